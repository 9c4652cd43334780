/*
 * A preference row that shows the current navigation button colour in a square swatch and opens
 * the colour picker when tapped. On each bind it reads the button colour stored through
 * PrefsHelper. A nonzero value is copied into the "MyNavigationBar" file under "colorBtn" and
 * shown; zero shows white instead. The swatch and the row layout are kept in public static fields,
 * so any class can reach the views of the most recently bound row. Both the read and the click use
 * HomeActivity.instance, which must refer to a live activity by then.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationButtonColorActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.PrefsHelper;
import com.jrummyapps.android.colorpicker.ColorPanelView;
import com.jrummyapps.android.colorpicker.ColorShape;

public class NavigationButtonColorPrefe extends Preference {

    /**
     * Overwritten on every bind, so this holds the swatch of the last bound holder, not of a
     * particular preference instance.
     */
    public static ColorPanelView colorPreview;
    public static LinearLayout buttonLayout;
    Context context;
    /**
     * Only the (Context, AttributeSet) constructor sets this. Binding with a nonzero saved colour
     * writes through it, so the row must be built that way.
     */
    SharedPreferences preferences;

    public NavigationButtonColorPrefe(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationButtonColorPrefe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPreferences(attrs);
    }

    public NavigationButtonColorPrefe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationButtonColorPrefe(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void initPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        colorPreview = (ColorPanelView) holder.findViewById(R.id.cpv_preference_preview_color_panel);
        colorPreview.setShape(ColorShape.SQUARE);

        buttonLayout = (LinearLayout) holder.findViewById(R.id.cpv_my_lout);
        // Zero counts as no saved colour. For example, a stored opaque red is mirrored into
        // "colorBtn" and painted, while 0 leaves the swatch white.
        if (PrefsHelper.getPreference(HomeActivity.instance, PrefsHelper.buttonColorNameKey) != 0) {
            preferences.edit().putInt("colorBtn", PrefsHelper.getPreference(HomeActivity.instance, PrefsHelper.buttonColorNameKey)).apply();
            colorPreview.setColor(PrefsHelper.getPreference(HomeActivity.instance, PrefsHelper.buttonColorNameKey));
        } else {
            preferences.getInt("colorBtn", -1);
            colorPreview.setColor(Color.WHITE);
        }


        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HomeActivity.instance, NavigationButtonColorActivity.class);
                // The picker is opened by handing the intent to AdsHelper instead of calling
                // startActivity here.
                AdsHelper.showInterstitialWithDelay(HomeActivity.instance, intent, false);
            }
        });

    }
}
