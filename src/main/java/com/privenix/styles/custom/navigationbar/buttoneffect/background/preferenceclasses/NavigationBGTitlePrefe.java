/*
 * Category header that restyles its title on every bind: normal case instead of all caps, a size
 * taken from the _8sdp dimension, and the colorPrimary color.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;

public class NavigationBGTitlePrefe extends PreferenceCategory {
    Context context;

    public NavigationBGTitlePrefe(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationBGTitlePrefe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NavigationBGTitlePrefe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationBGTitlePrefe(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Relies on the category layout having the standard android.R.id.title view; without it
        // the lookup returns null and the calls below throw.
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        title.setAllCaps(false);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time, as sp or dp units would.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getApplicationContext().getResources().getDimension(R.dimen._8sdp));
        title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
