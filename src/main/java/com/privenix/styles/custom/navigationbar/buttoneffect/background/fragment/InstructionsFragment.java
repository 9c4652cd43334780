/*
 * Builds the instructions screen: it inflates the layout, loads a native banner ad into it, shows
 * two instruction images through Glide and starts PermissionClassService. The settings button
 * opens the system accessibility settings, and if that launch throws, the general settings screen
 * instead. When showGoogleAd() reports true, the settings are opened only from the interstitial's
 * onAdClosed callback. That callback also detaches the listener, nulls the shared interstitial and
 * request fields on the application object and calls loadGoogleAd().
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.navigationservice.PermissionClassService;
import com.google.android.gms.ads.AdListener;

public class InstructionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_setting, container, false);

        // The banner is loaded into the freshly inflated layout, so this has to come after inflate
        // and before the view is returned.
        AdsHelper.loadNativeBannerAd(getActivity(), layout);

        ImageView ivStep1 = layout.findViewById(R.id.ivStep1);
        ImageView ivStep2 = layout.findViewById(R.id.ivStep2);
        Glide.with(getActivity()).load(R.drawable.instruction_1).into(ivStep1);
        Glide.with(getActivity()).load(R.drawable.instruction_2).into(ivStep2);
        layout.findViewById(R.id.btnGoToSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result opens settings straight away; a true result leaves opening to the
                // AdListener attached below.
                if (!AdsApplicationClass.getInstance().showGoogleAd()) {
                    try {
                        // Both launches add FLAG_ACTIVITY_NEW_TASK; any exception from the
                        // accessibility settings action falls through to the general settings
                        // action in the catch.
                        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent("android.settings.SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    // In this branch the listener is attached after showGoogleAd() has returned,
                    // and onAdClosed is the only place settings are opened, so if the ad never
                    // closes, the click does not lead to settings.
                    AdsApplicationClass.getInstance().googleInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Release the current interstitial, load a new one and open the settings
                            AdsApplicationClass.getInstance().googleInterstitial.setAdListener(null);
                            // The listener is detached before the fields are nulled, so this ad
                            // object keeps no reference back to the fragment.
                            AdsApplicationClass.getInstance().googleInterstitial = null;
                            AdsApplicationClass.getInstance().googleAdRequest = null;
                            AdsApplicationClass.getInstance().loadGoogleAd();
                            try {
                                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                InstructionsFragment.this.startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent("android.settings.SETTINGS");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                InstructionsFragment.this.startActivity(intent);
                            }
                        }

                        // These two callbacks only defer to AdListener; neither opens settings nor
                        // reloads an ad.
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });
                }
            }
        });
        // Runs on every view creation and starts the service's polling, which brings HomeActivity
        // back once the accessibility service reports enabled.
        getActivity().startService(new Intent(getActivity(), PermissionClassService.class));
        return layout;
    }
}
