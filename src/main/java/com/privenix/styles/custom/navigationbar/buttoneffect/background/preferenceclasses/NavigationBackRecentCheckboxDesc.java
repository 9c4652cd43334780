/*
 * Checkbox preference row that mirrors the "isReverseBtn" boolean in the "MyNavigationBar" file,
 * with a default of false, and also fills native ad views in the same row through AdsHelper. On
 * bind the chk_back_recent checkbox is set from the stored value. Each toggle then announces
 * "isReverseBtn,<value>" as an accessibility event and writes the value back with apply(). Only
 * the two-argument constructor, which XML inflation calls, opens the preferences file that the
 * bind code reads.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class NavigationBackRecentCheckboxDesc extends CheckBoxPreference {
    Context context;
    SharedPreferences preferences;

    public NavigationBackRecentCheckboxDesc(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationBackRecentCheckboxDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadPreferences(attrs);
    }

    public NavigationBackRecentCheckboxDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationBackRecentCheckboxDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void loadPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TemplateView templateView = (TemplateView) holder.findViewById(R.id.my_template);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) holder.findViewById(R.id.native_banner_ad_container);
        // The ad load uses the static HomeActivity.instance, so that activity instance must be set
        // whenever the row is bound.
        AdsHelper.loadNativeBannerAdInLayout(HomeActivity.instance, templateView, nativeAdLayout);

        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.chk_back_recent);
        // False is returned when the key has never been written, so the checkbox starts unchecked
        // on a fresh install.
        checkBox.setChecked(preferences.getBoolean("isReverseBtn", false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // For example, unchecking produces the description "isReverseBtn,false"; the
                // announcement is sent before the preference is written.
                checkBox.setContentDescription("isReverseBtn," + String.valueOf(isChecked));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // apply() makes the new value visible in memory at once and saves it to disk
                // asynchronously.
                preferences.edit().putBoolean("isReverseBtn", isChecked).apply();
            }
        });
    }
}
