/*
 * Stores and reads int settings in one private SharedPreferences file, keyed by the public
 * constants for background and button color name and position.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * File name of the preferences store used by both public methods.
     */
    private static String prefsName = "navigation_bar2";
    public static String bgColorNameKey = "bg_color_name";
    public static String buttonColorNameKey = "button_color_name";

    public static String buttonColorPositionKey = "button_color_position";
    public static String bgColorPositionKey = "bg_color_position";


    public static int getPreference(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A key that was never saved reads as 0, so a missing position and position 0 look the
        // same.
        return prefs.getInt(key, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.putInt(key, value).commit();
    }
}
