/*
 * A preference category header whose title is restyled on every bind: the text is not shown in all
 * caps, it is sized from the _8sdp dimension, and it is coloured with colorPrimary.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;

public class NavigationResetPrefeTitle extends PreferenceCategory {

    /**
     * Stored by every constructor so that resources can be resolved when the view is bound.
     */
    Context context;

    public NavigationResetPrefeTitle(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationResetPrefeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NavigationResetPrefeTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationResetPrefeTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Final so subclasses keep this styling. The layout must contain android.R.id.title, or setAllCaps
     * throws a NullPointerException.
     */
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView mTitle = (TextView) holder.findViewById(android.R.id.title);
        mTitle.setAllCaps(false);
        // getDimension already gives a pixel value scaled for the screen density, which is why
        // COMPLEX_UNIT_PX is used next; a unit such as SP would apply the scaling twice.
        float px = context.getApplicationContext().getResources().getDimension(R.dimen._8sdp);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        // Resources.getColor(int) looks up the colour without a theme, so any theme attributes in
        // it are not resolved.
        mTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
