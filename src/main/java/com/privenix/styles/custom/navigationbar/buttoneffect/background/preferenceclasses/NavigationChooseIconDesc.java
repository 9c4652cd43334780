/*
 * A preference row that holds a native banner ad and a tappable area for choosing the navigation
 * icon. Each bind gives both ad containers to AdsHelper together with HomeActivity.instance, and
 * it wires the area so that a tap sends an IconSelectionActivity intent through AdsHelper's
 * interstitial call. HomeActivity.instance must refer to a live activity whenever the row is bound
 * or tapped.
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
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.IconSelectionActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class NavigationChooseIconDesc extends Preference {

    Context context;
    /**
     * Only the (Context, AttributeSet) constructor opens this. The other constructors leave it
     * null.
     */
    SharedPreferences preferences;


    public NavigationChooseIconDesc(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationChooseIconDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPreferences(attrs);
    }

    public NavigationChooseIconDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationChooseIconDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * The same "MyNavigationBar" file that the other navigation preference rows open.
     */
    private void initPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The row layout is expected to define both my_template and native_banner_ad_container.
        // Both are looked up and passed on together, and AdsHelper decides what fills them.
        TemplateView template = (TemplateView) holder.findViewById(R.id.my_template);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) holder.findViewById(R.id.native_banner_ad_container);
        // This runs on every bind, so a row that is bound again calls the ad helper again.
        AdsHelper.loadNativeBannerAdInLayout(HomeActivity.instance, template, nativeAdLayout);

        LinearLayout buttonLayout = (LinearLayout) holder.findViewById(R.id.llChooseIcon);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.instance, IconSelectionActivity.class);
                // The icon screen is not started here directly; the intent goes to AdsHelper.
                AdsHelper.showInterstitialWithDelay(HomeActivity.instance, intent, false);
            }
        });
    }

}
