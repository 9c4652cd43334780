/*
 * A checkbox preference row whose own CheckBox mirrors the "isVibrate" flag in the
 * "MyNavigationBar" file. Each bind sets the box from the stored value, which is false when the
 * key is absent, and installs a listener. That listener saves every change, updates the box's
 * content description and sends an accessibility announcement.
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

public class NavigationVibrateCheckboxDesc extends CheckBoxPreference {

    Context context;
    /**
     * Only the (Context, AttributeSet) constructor sets this. Binding reads from it, so the row
     * must be built that way.
     */
    SharedPreferences preferences;

    public NavigationVibrateCheckboxDesc(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationVibrateCheckboxDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPreferences(attrs);
    }

    public NavigationVibrateCheckboxDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationVibrateCheckboxDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void initPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.chk_vibrate);
        // The state is set before the new listener is attached, so this initial set is not saved
        // as a change. On a reused view, an earlier listener would only write back the value it
        // just read.
        checkBox.setChecked(preferences.getBoolean("isVibrate", false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                // For example, checking the box gives the description "isVibrate,true". The
                // announcement event then lets accessibility services report the new state.
                checkBox.setContentDescription("isVibrate," + String.valueOf(isChecked));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // apply() updates the in-memory value at once and writes it to disk in the
                // background.
                preferences.edit().putBoolean("isVibrate", isChecked).apply();
            }
        });
    }
}
