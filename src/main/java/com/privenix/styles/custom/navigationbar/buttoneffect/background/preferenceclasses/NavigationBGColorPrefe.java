/*
 * Preference row that previews the navigation-bar background color in a square ColorPanelView and
 * opens NavigationBGColorActivity through AdsHelper.showInterstitialWithDelay when its ll_bg area
 * is clicked. On each bind it reads the color stored under PrefsHelper.bgColorNameKey. A non-zero
 * value is shown and copied into "colorBg", while zero shows the color_background resource
 * instead. The last bound panel is kept in a public static field that can be reached without an
 * instance.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.PrefsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationBGColorActivity;
import com.jrummyapps.android.colorpicker.ColorPanelView;
import com.jrummyapps.android.colorpicker.ColorShape;

public class NavigationBGColorPrefe extends Preference {
    /**
     * Being static, this points at the panel of whichever instance bound last, and it keeps that
     * view referenced after the screen is gone.
     */
    public static ColorPanelView colorPreview;
    Context context;
    SharedPreferences preferences;

    public NavigationBGColorPrefe(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationBGColorPrefe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadPreferences(attrs);
    }

    public NavigationBGColorPrefe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationBGColorPrefe(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void loadPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        LinearLayout ll_bg = (LinearLayout) holder.findViewById(R.id.ll_bg);

        colorPreview = (ColorPanelView) holder.findViewById(R.id.cpv_preference_preview_color_panel);
        colorPreview.setShape(ColorShape.SQUARE);
        // Zero stands for "nothing chosen", so a stored fully transparent black, ARGB 0, cannot be
        // told apart and falls to the default branch. Each of the up to three reads goes through
        // HomeActivity.instance, which must therefore be non-null during bind.
        if (PrefsHelper.getPreference(HomeActivity.instance, PrefsHelper.bgColorNameKey) != 0) {
            // A chosen color is copied into "colorBg" in "MyNavigationBar" on every bind.
            preferences.edit().putInt("colorBg",
                    PrefsHelper.getPreference(HomeActivity.instance, PrefsHelper.bgColorNameKey)).apply();
            // The copy into "colorBg" is done before the preview is set, so both show the same
            // value read from PrefsHelper.
            colorPreview.setColor(PrefsHelper.getPreference(HomeActivity.instance, PrefsHelper.bgColorNameKey));
        } else {
            preferences.getInt("colorBg", -1);
            // In the default branch "colorBg" is left unchanged.
            colorPreview.setColor(HomeActivity.instance.getResources().getColor(R.color.color_background));
        }

        // The click listener is attached on every bind, so a recycled row view always opens the
        // color screen for the current instance.
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.instance, NavigationBGColorActivity.class);
                // Whether and when NavigationBGColorActivity starts is decided inside AdsHelper;
                // the row never starts it itself.
                AdsHelper.showInterstitialWithDelay(HomeActivity.instance, intent, false);
            }
        });
    }
}
