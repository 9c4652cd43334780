/*
 * Main settings screen. It hosts SettingsFragment, an on/off switch whose state is stored as
 * switchOn, and a back path that may show an ad before closing. Changes are saved to the
 * MyNavigationBar shared preferences and also announced from the switch view as "key,value"
 * accessibility announcements. When the activity is started with the isReset extra and the stored
 * isReset flag is also true, it schedules ResetSettingsTask to announce default values and then
 * clear the flag. onResume opens StartActivity whenever AccessibilityChecker reports that the
 * service is disabled, and it requests any ad that is not yet loaded.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture.AccessibilityChecker;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.fragment.SettingsFragment;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.ads.AdListener;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public HomeActivity() {
    }

    /**
     * Set in onCreate to the most recently created instance; nothing in this class clears it.
     */
    public static HomeActivity instance;
    private SharedPreferences preferences;
    private ImageView backButton;

    private LabeledSwitch toggle;

    /**
     * Reads switchOn and isReset, so preferences must already be set; onCreate calls this method
     * last for that reason.
     */
    private void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.flPreference, new SettingsFragment()).commit();
        if (getIntent() != null) {
            // With the just_enable extra, NavigationUseActivity is opened on top of this screen as
            // soon as it is created.
            if (getIntent().getBooleanExtra("just_enable", false)) {
                startActivity(new Intent(HomeActivity.this, NavigationUseActivity.class));
            }
        }
        toggle = findViewById(R.id.actionbar_service_toggle);
        // Context.getColor(int) exists only from API 23, so on older devices the switch keeps its
        // default colours.
        if (Build.VERSION.SDK_INT >= 23) {
            toggle.setColorOn(getColor(R.color.color_red));
            toggle.setColorOff(getColor(R.color.color_green));
        }
        // Falls back to on when switchOn has never been written.
        toggle.setOn(preferences.getBoolean("switchOn", true));
        toggle.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                preferences.edit().putBoolean("switchOn", isOn).apply();
                // The boolean is turned into text, so switching off announces "switchOn,false".
                toggle.setContentDescription("switchOn" + "," + String.valueOf(isOn));
                toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            }
        });
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("isReset", false)) {
                // Both the intent extra and the stored flag must be true. ResetSettingsTask clears
                // the stored flag, so a later launch with the same extra does nothing.
                if (preferences.getBoolean("isReset", false)) {

                    // Handler() posts to the current main-thread looper, so the announcements run
                    // 200 ms later, after onCreate has returned.
                    new Handler().postDelayed(new ResetSettingsTask(HomeActivity.this), 200);
                }
            }
        }
    }

    /**
     * An inner class, so run can use the enclosing activity's toggle and preferences.
     */
    class ResetSettingsTask implements Runnable {
        HomeActivity activity;

        ResetSettingsTask(HomeActivity activity) {
            this.activity = activity;
        }

        // Announces each default setting as a "key,value" content description
        @Override
        public void run() {
            // Each announcement first overwrites the content description, so a listener receives
            // the pairs in this exact order. The last pair leaves the switch described as
            // "isBGSelection,bgColor".
            toggle.setContentDescription("isAutoHide" + "," + String.valueOf(false));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("isVibrate" + "," + String.valueOf(false));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("colorBtn" + "," + String.valueOf(Color.WHITE));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // This is black with alpha 85 out of 255, sent as the decimal form of its packed int.
            toggle.setContentDescription("colorBg" + "," + String.valueOf(Color.argb(85, 0, 0, 0)));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("sbHeight" + "," + String.valueOf(100));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("isReverseBtn" + "," + String.valueOf(false));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("isIcon" + "," + String.valueOf(0));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("isBgAnim" + "," + String.valueOf(0));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("isBgImg" + "," + String.valueOf(0));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            toggle.setContentDescription("isBGSelection" + "," + String.valueOf("bgColor"));
            toggle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // The flag is cleared only after all ten pairs are sent, so the reset does not repeat
            // on the next launch that carries isReset.
            preferences.edit().putBoolean("isReset", false).apply();

        }
    }


    @Override
    public void onBackPressed() {

        // If showGoogleAd returns true, closing waits for the ad's onAdClosed; otherwise both
        // screens close at once in the else branch.
        if (AdsApplicationClass.getInstance().showGoogleAd()) {

            AdsApplicationClass.getInstance().googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // On close, the listener is detached and the interstitial and request
                    // references are dropped before a new load is requested.
                    AdsApplicationClass.getInstance().googleInterstitial.setAdListener(null);
                    AdsApplicationClass.getInstance().googleInterstitial = null;
                    AdsApplicationClass.getInstance().googleAdRequest = null;
                    AdsApplicationClass.getInstance().loadGoogleAd();

                    // StartActivity is also finished while it is still referenced, so leaving this
                    // screen does not return to it.
                    if (StartActivity.instance != null) {
                        StartActivity.instance.finish();
                    }
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } else {
            if (StartActivity.instance != null) {
                StartActivity.instance.finish();
            }
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;

        AdsHelper.showFacebookBanner(this);

        this.preferences = getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back with the service still off opens StartActivity
        // again.
        if (!AccessibilityChecker.isAccessibilityServiceEnabled(this)) {
            startActivity(new Intent(HomeActivity.this, StartActivity.class));
        }

        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            AdsApplicationClass.getInstance().loadFacebookAd();
        }

        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            AdsApplicationClass.getInstance().loadGoogleAd();
        }

    }

}
