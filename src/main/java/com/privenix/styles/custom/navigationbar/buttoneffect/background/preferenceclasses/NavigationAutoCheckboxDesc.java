/*
 * Checkbox preference row that mirrors the "isAutoHide" boolean in the "MyNavigationBar"
 * preferences file. On bind it sets the chk_auto checkbox from the stored value, which defaults to
 * false when the key was never written. Each toggle then announces "isAutoHide,<value>" as an
 * accessibility event and writes the new value back. XML inflation calls the two-argument
 * constructor, which is the only one that opens the preferences file that onBindViewHolder reads
 * and writes.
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

public class NavigationAutoCheckboxDesc extends CheckBoxPreference {
    Context context;
    SharedPreferences preferences;

    public NavigationAutoCheckboxDesc(Context context) {
        super(context);
    }

    public NavigationAutoCheckboxDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadPreferences(attrs);
    }

    public NavigationAutoCheckboxDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationAutoCheckboxDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void loadPreferences(AttributeSet attrs) {
        // The same file name is opened by the other rows in this package, so these keys sit beside
        // "sbHeight", "colorBg" and "isReverseBtn".
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The row's layout must contain a CheckBox with id chk_auto; the cast and calls below
        // assume it is there.
        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.chk_auto);
        checkBox.setChecked(preferences.getBoolean("isAutoHide", false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The description pairs key and value, for example "isAutoHide,true" after
                // checking, and TYPE_ANNOUNCEMENT sends it out as an accessibility event.
                checkBox.setContentDescription("isAutoHide," + String.valueOf(isChecked));
                checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so other readers of this file in the process see the new value
                // immediately.
                preferences.edit().putBoolean("isAutoHide", isChecked).apply();
            }
        });
    }
}
