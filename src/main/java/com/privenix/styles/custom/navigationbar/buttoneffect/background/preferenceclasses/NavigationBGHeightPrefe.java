/*
 * Seek-bar preference row that edits the navigation-bar height percentage stored as "sbHeight" in
 * "MyNavigationBar", with a default of 100. Progress p maps to the percentage ceil(p * 1.9) + 10.
 * The listener shows that value as text, announces "sbHeight,<value>" for accessibility and keeps
 * it in height, which is saved only when the user stops dragging. On bind the row also fills its
 * native ad views through AdsHelper.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class NavigationBGHeightPrefe extends Preference {
    SharedPreferences preferences;
    private SeekBar seekBar;
    private TextView valueText;
    /**
     * Current percentage: it starts at 100, the stored value replaces it at construction, and
     * every progress change updates it.
     */
    int height = 100;

    public NavigationBGHeightPrefe(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadPreferences(attrs);
    }

    public NavigationBGHeightPrefe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadPreferences(attrs);
    }

    private void loadPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
        // Reads once per instance, so a value written elsewhere after construction is not picked
        // up until a new row is built.
        height = preferences.getInt("sbHeight", 100);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TemplateView templateView = (TemplateView) holder.findViewById(R.id.my_template);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) holder.findViewById(R.id.native_banner_ad_container);
        // The ad load runs on each bind and uses the static HomeActivity.instance as its context.
        AdsHelper.loadNativeBannerAdInLayout(HomeActivity.instance, templateView, nativeAdLayout);

        valueText = (TextView) holder.findViewById(R.id.seekbar_value);
        seekBar = (SeekBar) holder.findViewById(R.id.sbHeight);
        // The listener is attached before setProgress, so a real progress change on bind also
        // fills the text. For example, a height of 100 gives (100 - 10) / 1.9 = 47.37, truncated
        // to 47, which maps back to ceil(89.3) + 10 = 100.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Inverse of the progress-to-percentage mapping used by the listener
        seekBar.setProgress((int) (((height - 10) / 1.9)));
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        NavigationBGHeightPrefe owner;

        SeekBarListener(NavigationBGHeightPrefe owner) {
            this.owner = owner;
        }

        @Override
        public void onProgressChanged(SeekBar sb, int progressValue, boolean fromUser) {
            // Worked values: progress 0 gives 10 and progress 1 gives ceil(1.9) + 10 = 12; the
            // upper end depends on the seek bar's max set in the layout.
            int value = (int) Math.ceil(progressValue * 1.9) + 10;
            valueText.setText(String.valueOf(value) + "%");
            seekBar.setContentDescription("sbHeight," + value);
            seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            height = value;
        }

        @Override
        public void onStartTrackingTouch(SeekBar sb) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar sb) {
            // Only the end of a touch drag persists the value, so the programmatic setProgress on
            // bind changes height without saving it.
            preferences.edit().putInt("sbHeight", height).apply();
        }
    }
}
