/*
 * Shows the preference screen from R.xml.preferences and, on each resume, asks the application
 * object to load a Google ad if isGoogleAdLoaded() reports none.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;

public class SettingsFragment extends PreferenceFragmentCompat {
    public SharedPreferences preferences;

    @Override
    public void onResume() {
        super.onResume();
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded())
            AdsApplicationClass.getInstance().loadGoogleAd();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        FragmentActivity activity = getActivity();
        // Java assertions are off by default on Android at runtime, so a null activity is not
        // stopped here.
        assert activity != null;
        // Uses the "MyNavigationBar2" file, a different name from the "MyNavigationBar" file that
        // the custom preference rows read and write.
        preferences = activity.getSharedPreferences("MyNavigationBar2", Context.MODE_PRIVATE);
    }
}
