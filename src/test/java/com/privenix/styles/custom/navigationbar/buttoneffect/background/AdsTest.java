/*
 * Runs the ad plumbing under Robolectric with no ad ever filling. It covers the application's
 * interstitial loaders and the AdsHelper navigation calls that must carry on when nothing is
 * ready. It also covers the timed loading dialog, the banner and native fallbacks that end by
 * hiding their container, and the hour-and-date frequency check. The navigation, dialog and native
 * tests host the helpers in NavigationUseActivity. The clock is driven with idle and waitFor, both
 * taken from RobolectricBase.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationUseActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.f.a.AdFrequencyChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The ad plumbing with no ad to be had: Facebook's offline fallback and Google's SDK with no network. */
public class AdsTest extends RobolectricBase {

    /**
     * One shared intent that started compares by reference, so a match shows that the helper
     * started this very intent.
     */
    private final Intent next = new Intent(Intent.ACTION_VIEW);

    private NavigationUseActivity screen() {
        return launch(NavigationUseActivity.class, new Intent(app, NavigationUseActivity.class));
    }

    private boolean started(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call
        // consumes one start; calling started twice checks two starts.
        return shadowOf(activity).getNextStartedActivity() == next;
    }

    @Test
    public void appKeepsOneInterstitialPerNetworkAndAnswersFalseWithNoneLoaded() {
        AdsApplicationClass ads = AdsApplicationClass.getInstance();
        // The helpers reach this same application object through getInstance.
        assertSame(app, ads);
        // before any load the interstitials are unset, and each call still answers false
        assertFalse(ads.isGoogleAdLoaded() || ads.isFacebookAdLoaded() || ads.showGoogleAd() || ads.showFacebookAd());
        ads.loadGoogleAd();
        ads.loadFacebookAd();
        InterstitialAd google = ads.googleInterstitial;
        com.facebook.ads.InterstitialAd facebook = ads.facebookInterstitial;
        ads.loadGoogleAd();
        ads.loadFacebookAd();
        // A second load replaces each interstitial with a new object rather than reusing the
        // first.
        assertNotSame(google, ads.googleInterstitial);
        assertNotSame(facebook, ads.facebookInterstitial);
        // Even after 600 ms of main-looper time with no network, both report not loaded and
        // neither shows.
        idle(600);
        assertFalse(ads.isGoogleAdLoaded() || ads.isFacebookAdLoaded() || ads.showGoogleAd() || ads.showFacebookAd());
    }

    @Test
    public void navigationWithNoInterstitialGoesOnAtOnce() {
        NavigationUseActivity screen = screen();
        AdsHelper.showAdThenStart(screen, next);
        // With nothing loaded, both start helpers start next and finish the screen without
        // waiting.
        assertTrue(started(screen) && screen.isFinishing());

        screen = screen();
        AdsHelper.showInterstitialThenStart(screen, next);
        assertTrue(started(screen) && screen.isFinishing());

        screen = screen();
        // The flag chooses whether the screen finishes after starting: false keeps it open, true
        // finishes it.
        AdsHelper.showAdThenStartConditional(screen, next, false);
        assertTrue(started(screen));
        assertFalse(screen.isFinishing());
        AdsHelper.showAdThenStartConditional(screen, next, true);
        assertTrue(started(screen) && screen.isFinishing());

        screen = screen();
        AdsHelper.finishWithAd(screen);
        assertTrue(screen.isFinishing());

        screen = screen();
        AdsHelper.showInterstitialThenFinish(screen);
        assertTrue(screen.isFinishing());
        // The finish-only helper starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void delayedInterstitialShowsAFixedLoadingDialogForOneAndAHalfSeconds() {
        NavigationUseActivity screen = screen();
        // The final false leaves the screen open after the start, as the last check of this block
        // confirms.
        AdsHelper.showInterstitialWithDelay(screen, next, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // At 1499 ms the dialog is still up and nothing has started; one more millisecond reaches
        // the 1500 ms delay.
        idle(1499);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle(1);
        assertFalse(dialog.isShowing());
        assertTrue(started(screen));
        assertFalse(screen.isFinishing());

        // a double tap: each call's task closes its own dialog
        AdsHelper.showInterstitialWithDelay(screen, next, false);
        Dialog first = ShadowDialog.getLatestDialog();
        AdsHelper.showInterstitialWithDelay(screen, next, false);
        idle(1500);
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two calls to started consume two intents, proving that both taps started next.
        assertTrue(started(screen) && started(screen));

        AdsHelper.showInterstitialWithDelay(screen, next, true);
        idle(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(started(screen) && screen.isFinishing());
    }

    @Test
    public void facebookBannerFallsBackToGoogleWhoseFailureHidesTheContainer() {
        Activity activity = launch(Activity.class, null);
        activity.setContentView(R.layout.banner_container);
        ViewGroup container = activity.findViewById(R.id.banner_container);
        // After two calls the container still holds one banner of each kind, Facebook's first and
        // Google's second, so a repeat call does not pile up views.
        AdsHelper.showFacebookBanner(activity);
        idle(600);
        AdsHelper.showFacebookBanner(activity);
        idle(600);
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(container.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        // Polled rather than idled for a set time until the Google failure hides the whole
        // container.
        waitFor(() -> container.getVisibility() == View.GONE);
    }

    @Test
    public void nativeBannersFallBackToTheGoogleTemplateWhoseFailureHidesIt() {
        NavigationUseActivity screen = screen();
        View fragment = LayoutInflater.from(screen).inflate(R.layout.fragment_setting, null);
        // This variant works on an inflated settings fragment view, while the layout variant below
        // takes the template and ad container directly.
        AdsHelper.loadNativeBannerAd(screen, fragment);
        ViewGroup slot = new android.widget.FrameLayout(screen);
        LayoutInflater.from(screen).inflate(R.layout.native_ad_slot, slot);
        TemplateView template = slot.findViewById(R.id.my_template);
        AdsHelper.loadNativeBannerAdInLayout(screen, template, (NativeAdLayout) slot.findViewById(R.id.native_banner_ad_container));
        // The template stays visible until its own load fails.
        assertEquals(View.VISIBLE, template.getVisibility());
        waitFor(() -> fragment.findViewById(R.id.template).getVisibility() == View.GONE
                && template.getVisibility() == View.GONE);
    }

    @Test
    public void adsAreAllowedOnlyAfterTheFirstOpenInAnotherHourOrDate() {
        SharedPreferences preferences = app.getSharedPreferences("ads", 0);
        // The first call stores hour 14 and date 3 and refuses; the same pair is refused again,
        // while a change in either the hour or the date allows an ad.
        assertFalse(AdFrequencyChecker.isAdAllowed(preferences, 14, 3));
        assertEquals(14, preferences.getInt("last_hour", -1));
        assertEquals(3, preferences.getInt("last_date", -1));
        assertFalse(AdFrequencyChecker.isAdAllowed(preferences, 14, 3));
        assertTrue(AdFrequencyChecker.isAdAllowed(preferences, 15, 3));
        assertTrue(AdFrequencyChecker.isAdAllowed(preferences, 14, 4));
    }
}
