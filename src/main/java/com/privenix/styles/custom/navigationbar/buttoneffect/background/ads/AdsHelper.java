/*
 * Places banner and native ads into an activity's views and holds back starting or finishing an
 * activity until an interstitial callback runs. Each Facebook method hands off to a Google
 * counterpart on error or, for interstitials, when no Facebook ad is loaded: showFacebookBanner to
 * showAdaptiveBanner, the two native banner loaders to the template loaders, and the three
 * Facebook interstitial methods to showAdThenStart, showAdThenStartConditional and finishWithAd.
 * Interstitials and their loaded checks live on the AdsApplicationClass singleton, and each Google
 * close handler drops the used interstitial and request before calling loadGoogleAd.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class AdsHelper {
    public static int adLoadCount = 0;
    public static int nativeShownCount = 0;
    public static int interstitialShownCount = 0;
    /**
     * The latest dialog. Each showLoadingDialog call replaces this reference, so the delayed task
     * in showInterstitialWithDelay keeps the dialog that its own call showed and cancels that one.
     */
    public static Dialog loadingDialog = null;

    /**
     * Facebook placement used by showFacebookBanner; it is public and non-final, so callers can
     * assign it before the banner is loaded.
     */
    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Placement shared by both Facebook native banner loaders, loadNativeBannerAd and
     * loadNativeBannerAdInLayout.
     */
    public static String nativeBannerPlacementId = "YOUR_NATIVE_BANNER_PLACEMENT_ID";
    public static String imageAdPlacementId = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";

    /**
     * Loads a Google adaptive banner, sized to the screen width, into the LinearLayout with id
     * banner_container. If the layout lacks that id, findViewById returns null and addView throws
     * a NullPointerException, which the catch only prints. The container is not cleared first, so
     * when this runs from showFacebookBanner's onError, the Facebook view added there stays as an
     * earlier child.
     */
    public static void showAdaptiveBanner(final Activity activity) {
        try {
            AdView adView = new AdView(activity);
            // The Google banner unit id comes from the string resource banner_ad_unit_id, not from
            // the Facebook placement fields above.
            adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
            adView.setAdSize(adaptiveBannerSize(activity));
            final LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
            bannerContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Hidden on failure; only the onAdLoaded override shows the container again.
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Needed because an earlier failure, or the layout itself, may have left the
                    // container GONE.
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in banner_container with a 50 dp tall Facebook banner. On a load error
     * it calls showAdaptiveBanner for the same activity, so the container gets a Google banner
     * instead.
     */
    public static void showFacebookBanner(final Activity activity) {
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        final LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        // Clearing first keeps repeated calls from stacking several banners in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                //Nothing to do. When user clicks the banner.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "facebook banner onError ===>" + adError.getErrorMessage());
                showAdaptiveBanner(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "facebook onAdLoaded Banner");
                // Only success changes visibility here; an error leaves the container as it was
                // and lets the Google fallback decide.
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    /**
     * Returns a Google anchored adaptive banner size for the current orientation, using the
     * default display's full width converted to dp.
     */
    private static AdSize adaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates: 1080 px at density 2.75 is 392.7, so 392 dp is requested.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Creates and shows a new loading dialog on every call and stores it in loadingDialog without
     * dismissing any dialog stored there before. Because setCancelable(false) blocks back presses
     * and outside taps, only code, such as the delayed task in showInterstitialWithDelay, closes
     * it.
     */
    public static void showLoadingDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        // Window features must be requested before setContentView adds content; Android throws if
        // they are requested afterwards.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.dialog_ads_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /*
    show ad before starting new activity
     */
    public static void showAdThenStart(final Activity activity, final Intent intent) {
        // With no loaded Google interstitial, navigation happens at once. Otherwise it happens
        // only in the onAdClosed override. The failure and onAdLoaded overrides only call super,
        // so if onAdClosed never runs, the activity is neither started nor finished.
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            activity.startActivity(intent);
            activity.finish();
        } else {
            // This replaces any earlier listener on the shared interstitial, so when calls
            // overlap, only the latest call's intent is started on close.
            AdsApplicationClass.getInstance().googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Code to be executed when the interstitial ad is closed.
                    AdsApplicationClass.getInstance().googleInterstitial.setAdListener(null);
                    AdsApplicationClass.getInstance().googleInterstitial = null;
                    AdsApplicationClass.getInstance().googleAdRequest = null;
                    AdsApplicationClass.getInstance().loadGoogleAd();
                    // startActivity runs before finish, so the new activity is launched while this
                    // one is still alive.
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
    }

    /*
    show ad conditional before starting new activity
     */
    public static void showAdThenStartConditional(final Activity activity, final Intent intent, boolean finishActivity) {
        // Same flow as showAdThenStart, but finishActivity decides whether the calling activity
        // finishes or stays on the back stack; both branches start the intent.
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            if (finishActivity) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        } else {
            // As in showAdThenStart, navigation waits for onAdClosed, and the failure and
            // onAdLoaded overrides only call super.
            AdsApplicationClass.getInstance().googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Code to be executed when the interstitial ad is closed.
                    AdsApplicationClass.getInstance().googleInterstitial.setAdListener(null);
                    AdsApplicationClass.getInstance().googleInterstitial = null;
                    AdsApplicationClass.getInstance().googleAdRequest = null;
                    AdsApplicationClass.getInstance().loadGoogleAd();
                    if (finishActivity) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /*
    show interstitial ad if already loaded conditional
     */
    public static void showInterstitialThenStart(final Activity activity, final Intent intent) {
        // Facebook first: with no loaded Facebook interstitial, control passes straight to
        // showAdThenStart and its Google check. Otherwise navigation waits for
        // onInterstitialDismissed, and a Facebook error also falls back to showAdThenStart.
        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            showAdThenStart(activity, intent);
        } else {
            AdsApplicationClass.getInstance().facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Unlike the Google close handlers, nothing here clears facebookInterstitial
                    // or requests another Facebook load.
                    activity.startActivity(intent);
                    activity.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On error the Google path decides: it starts at once if no Google
                    // interstitial is loaded, otherwise it waits for that ad's close.
                    showAdThenStart(activity, intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    /*
    show interstitial ad if already loaded with delay conditional
     */
    public static void showInterstitialWithDelay(final Activity activity, final Intent intent, final boolean finishActivity) {
        // Shows the loading dialog, then after 1500 ms closes it and makes the same
        // Facebook-then-Google choice as showInterstitialThenStart, passing finishActivity through
        // to showAdThenStartConditional.
        showLoadingDialog(activity);
        final Dialog dialog = loadingDialog;
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, normally the main thread; run() later executes on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
                // The loaded check runs after the delay, so a Facebook interstitial that finishes
                // loading during the 1500 ms is still used.
                if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
                    showAdThenStartConditional(activity, intent, finishActivity);
                } else {
                    // This replaces any earlier listener on the shared Facebook interstitial, so
                    // overlapping calls navigate only with the latest intent.
                    AdsApplicationClass.getInstance().facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Mirrors showAdThenStartConditional: the intent starts either way,
                            // and finishActivity only decides whether this activity finishes.
                            if (finishActivity) {
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                activity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            showAdThenStartConditional(activity, intent, finishActivity);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            }
        }, 1500);
    }

    /*
    showing ad then finish conditional
     */
    public static void finishWithAd(Activity activity) {
        // Finishes at once when no Google interstitial is loaded. Otherwise finishing waits for
        // the onAdClosed override.
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            activity.finish();
        } else {
            AdsApplicationClass.getInstance().googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Code to be executed when the interstitial ad is closed.
                    AdsApplicationClass.getInstance().googleInterstitial.setAdListener(null);
                    AdsApplicationClass.getInstance().googleInterstitial = null;
                    AdsApplicationClass.getInstance().googleAdRequest = null;
                    AdsApplicationClass.getInstance().loadGoogleAd();
                    activity.finish();
                }
            });
        }
    }

    /*
    show interstitial ad if already loaded then finish conditional
     */
    public static void showInterstitialThenFinish(final Activity activity) {
        // Facebook first, then Google: finishWithAd handles both a missing Facebook interstitial
        // and any Facebook error, while onInterstitialDismissed finishes directly.
        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            finishWithAd(activity);
        } else {
            AdsApplicationClass.getInstance().facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Only finishes; no intent is started, and the Facebook interstitial is not
                    // reset or reloaded.
                    activity.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    finishWithAd(activity);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    /*
    showing native ads, if facebook native ad load failed then load google native ad and inflate to layout
     */
    public static void loadNativeBannerAd(final Activity activity, final View view) {
        // The caller's view must contain a NativeAdLayout with id native_banner_ad_container for
        // the Facebook path and a TemplateView with id template for the Google fallback, because
        // each path looks up its own id inside the same view.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, nativeBannerPlacementId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                loadTemplateNativeAd(activity, view);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // The captured nativeBannerAd is the instance whose load just succeeded, so it is
                // the one bound to the layout.
                inflateNativeBannerAd(activity, nativeBannerAd, view);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    /*
    showing native ads in specific layout, if facebook native ad load failed then load google native ad and inflate to layout
     */
    public static void loadNativeBannerAdInLayout(final Activity activity, final TemplateView templateView, final NativeAdLayout viewNativeAdLayout) {
        // Same as loadNativeBannerAd, but with both target views passed in. The NativeAdLayout
        // becomes the root view for inflateNativeBannerAd, and View.findViewById also matches the
        // root itself, so viewNativeAdLayout must either carry the id native_banner_ad_container
        // or contain a view that does.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, nativeBannerPlacementId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                loadTemplateNativeAdInLayout(activity, templateView, viewNativeAdLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                inflateNativeBannerAd(activity, nativeBannerAd, viewNativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    /*
    inflating facebook native ad view on layout
     */
    public static void inflateNativeBannerAd(Activity activity, NativeBannerAd nativeBannerAd, View view) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand. The container is not cleared, so each call appends another ad unit.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        nativeAdLayout.setVisibility(View.VISIBLE);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView gets the ad and its NativeAdLayout; removeAllViews followed by addView
        // at index 0 keeps a single options view in the container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only these two views take clicks; the social context and sponsored label in adView do
        // not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /*
    loading google template native ad, for activity
     */
    public static void loadTemplateNativeAd(final Activity activity, View view) {
        // view must hold a TemplateView with R.id.template. It is hidden on load failure and shown
        // again only in the onAdLoaded override.
        final TemplateView templateView = view.findViewById(R.id.template);
        // The Google native unit id comes from the string resource native_ads_id, shared with
        // loadTemplateNativeAdInLayout.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_ads_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // An empty style is built, so no style values are set from here; setNativeAd then
                // fills the template from the loaded ad.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            }
        });
        final AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Handle the failure by logging, altering the UI, and so on.
                templateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                templateView.setVisibility(View.VISIBLE);
            }
        }).build();
        // Unlike showAdaptiveBanner, this request adds no test device.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /*
    loading google template native ad, in specific layout
     */
    public static void loadTemplateNativeAdInLayout(final Activity activity, final TemplateView templateView, final NativeAdLayout viewNativeAdLayout) {
        // Same as loadTemplateNativeAd, except the TemplateView is passed in rather than looked up
        // by id, so no view lookup can fail here.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_ads_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            }
        });
        final AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Handle the failure by logging, altering the UI, and so on.
                templateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                templateView.setVisibility(View.VISIBLE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
