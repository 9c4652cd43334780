/*
 * Preference row whose llAnimation area, when clicked, builds an intent for
 * AnimationSelectionActivity and passes it to AdsHelper.showInterstitialWithDelay. It neither
 * reads nor writes a stored value in the shown methods. Both the intent and the call use the
 * static HomeActivity.instance rather than the preference's own context, so that instance must be
 * set whenever the row is clicked. The two-argument constructor, which XML inflation uses, also
 * opens the "MyNavigationBar" file.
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
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.AnimationSelectionActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;

public class NavigationBGAnimationPrefe extends Preference {
    Context context;
    SharedPreferences preferences;

    public NavigationBGAnimationPrefe(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationBGAnimationPrefe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadPreferences(attrs);
    }

    public NavigationBGAnimationPrefe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationBGAnimationPrefe(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void loadPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The cast assumes the bound layout holds a LinearLayout with id llAnimation; if it is
        // missing, findViewById returns null and setting the listener throws.
        LinearLayout llAnimation = (LinearLayout) holder.findViewById(R.id.llAnimation);
        llAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row only hands the intent over: whether and when AnimationSelectionActivity
                // starts is decided inside AdsHelper, and so is the meaning of the false flag.
                Intent intent = new Intent(HomeActivity.instance, AnimationSelectionActivity.class);
                AdsHelper.showInterstitialWithDelay(HomeActivity.instance, intent, false);
            }
        });
    }
}
