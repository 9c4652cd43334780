package com.privenix.styles.custom.navigationbar.buttoneffect.background.f.a;

import android.content.SharedPreferences;

public class AdFrequencyChecker {

    // False on the first open and while the stored hour and date both match the given ones.
    public static boolean isAdAllowed(SharedPreferences preferences, int hour, int date) {
        // On the very first call the current hour and date are stored and no ad is allowed; later
        // calls only read them.
        if (preferences.getBoolean("first_open", true)) {
            preferences.edit().putBoolean("first_open", false).putInt("last_hour", hour).putInt("last_date", date).apply();
            return false;
        }
        // -1 means no value was stored. Example: stored 14 and 3 gives false for (14, 3) and true
        // for (15, 3) or (14, 4).
        int lastHour = preferences.getInt("last_hour", -1);
        if (lastHour != -1) {
            if (lastHour == hour) {
                int lastDate = preferences.getInt("last_date", -1);
                if (lastDate != -1 && lastDate == date) return false;
            }
        }
        return true;
    }
}
