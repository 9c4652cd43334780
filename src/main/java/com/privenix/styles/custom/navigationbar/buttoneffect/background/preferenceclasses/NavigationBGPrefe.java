/*
 * Preference row that, on bind, fills its native ad views through
 * AdsHelper.loadNativeBannerAdInLayout and makes its llAnimation area open
 * BackgroundImagesActivity via AdsHelper.showInterstitialWithDelay. Both calls use the static
 * HomeActivity.instance as context, so that activity instance must be set whenever the row is
 * bound or clicked. The click area has the same llAnimation id as the animation row but a
 * different target activity. The two-argument constructor, which XML inflation uses, also opens
 * the "MyNavigationBar" file.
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
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.BackgroundImagesActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class NavigationBGPrefe extends Preference {
    Context context;
    SharedPreferences preferences;

    public NavigationBGPrefe(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationBGPrefe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadPreferences(attrs);
    }

    public NavigationBGPrefe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationBGPrefe(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void loadPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The ad lookup and load run on every bind, so a recycled row view that comes back into
        // view asks AdsHelper again with the same two views.
        TemplateView templateView = (TemplateView) holder.findViewById(R.id.my_template);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) holder.findViewById(R.id.native_banner_ad_container);
        AdsHelper.loadNativeBannerAdInLayout(HomeActivity.instance, templateView, nativeAdLayout);

        // The cast assumes the layout holds a LinearLayout with id llAnimation; if it is missing,
        // the listener call throws.
        LinearLayout llAnimation = (LinearLayout) holder.findViewById(R.id.llAnimation);
        llAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is only handed over; whether and when BackgroundImagesActivity starts
                // is decided inside AdsHelper.
                Intent intent = new Intent(HomeActivity.instance, BackgroundImagesActivity.class);
                AdsHelper.showInterstitialWithDelay(HomeActivity.instance, intent, false);
            }
        });
    }
}
