package com.privenix.styles.custom.navigationbar.buttoneffect.background.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.e;
import androidx.preference.g;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;

public class SettingsFragment extends g {
    public SharedPreferences preferences;

    @Override
    public void E() {
        super.E();
        // Only starts a load when none is held, so each visit does not start a second request.
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded())
            AdsApplicationClass.getInstance().loadGoogleAd();
    }

    @Override
    public void a(Bundle savedInstanceState, String rootKey) {
        e(R.xml.preferences);
        e activity = r();
        assert activity != null;
        // This store is "MyNavigationBar2", not the "MyNavigationBar" store the preference rows
        // read and write, so their values are not visible through this field.
        preferences = activity.getSharedPreferences("MyNavigationBar2", Context.MODE_PRIVATE);
    }
}
