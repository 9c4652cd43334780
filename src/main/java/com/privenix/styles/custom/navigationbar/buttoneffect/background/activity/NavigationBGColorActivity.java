/*
 * Lets the user pick the navigation bar background colour from a colour wheel dialog. The button
 * opens the picker. Pressing ok writes the colour under colorBg in MyNavigationBar and announces
 * "colorBg,<color>" from the tapped button. It then sets AdsHelper.adLoadCount, updates the
 * preview in NavigationBGColorPrefe, and saves the colour again through PrefsHelper under
 * bgColorNameKey. The live-selection callback and cancel do nothing, so nothing changes until ok
 * is pressed. Back goes through AdsHelper.finishWithAd.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses.NavigationBGColorPrefe;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.PrefsHelper;

public class NavigationBGColorActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    SharedPreferences preferences;
    private Button colorButton;
    private TextView titleView;

    private void initPreferences() {
        this.preferences = getApplicationContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public void onBackPressed() {
        AdsHelper.finishWithAd(this);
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
        // This layout is shared with NavigationButtonColorActivity; both screens bind
        // btnGoToSettings and tv_title from it.
        setContentView(R.layout.activity_bg_and_button_color);

       AdsHelper.showFacebookBanner(this);

        this.colorButton =  findViewById(R.id.btnGoToSettings);

        this.backButton =  findViewById(R.id.iv_back);

        this.backButton.setOnClickListener(this);
        this.titleView =  findViewById(R.id.tv_title);


        this.titleView.setText("Color");
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                // The picker always opens at color_red, not at the stored colorBg value.
                ColorPickerDialogBuilder.with(NavigationBGColorActivity.this).setTitle("Choose Background Color").initialColor(getResources().getColor(R.color.color_red)).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(8).setOnColorSelectedListener(new OnColorSelectedListener() {
                            public void onColorSelected(int selectedColor) {

                            }
                        }
                ).setPositiveButton("ok", new ColorPickerClickListener() {
                            // selectedColor is a packed ARGB int, so it is announced in decimal;
                            // opaque white, for example, goes out as "colorBg,-1".
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] selectedColors) {
                                if (view != null) {
                                    view.setContentDescription("colorBg" + "," + selectedColor);
                                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                                }
                                preferences.edit().putInt("colorBg", selectedColor).apply();
                                AdsHelper.adLoadCount = selectedColor;
                                // colorPreview is a static field, so it must be non-null when ok
                                // is pressed, or this call throws.
                                NavigationBGColorPrefe.colorPreview.setColor(selectedColor);
                                PrefsHelper.savePreference(NavigationBGColorActivity.this, PrefsHelper.bgColorNameKey, selectedColor);
                            }
                        }
                ).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).build().show();
            }
        });
        // Runs after the listener is attached. This works because preferences is read only when ok
        // is pressed, after onCreate has returned.
        initPreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so any ad that is not loaded is requested again.
        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            AdsApplicationClass.getInstance().loadFacebookAd();
        }
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            AdsApplicationClass.getInstance().loadGoogleAd();
        }
    }
}
