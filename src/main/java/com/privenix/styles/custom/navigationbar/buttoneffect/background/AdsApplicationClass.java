/*
 * Application subclass that installs multidex, publishes itself as a static instance and holds one
 * interstitial ad from each of two ad SDKs for the app's screens to load and show. onCreate
 * assigns the instance and initializes the mobile ads SDK, so getInstance returns null before
 * that. Callers first call loadGoogleAd or loadFacebookAd, and later query or show through the
 * matching is…Loaded and show… methods. Those methods read the fields the load calls set and catch
 * every exception, so an absent or unready ad yields false.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class AdsApplicationClass extends MultiDexApplication {
    /**
     * Assigned in onCreate and shared across the process through getInstance.
     */
    private static AdsApplicationClass instance;
    public AdRequest googleAdRequest;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public InterstitialAd facebookInterstitial;

    public static AdsApplicationClass getInstance()
    {
        return instance;
    }

    /**
     * Builds a new interstitial on each call, replacing any previous one, then starts an
     * asynchronous load. Exceptions are only printed, so the field can end up set but never
     * loaded.
     */
    public void loadGoogleAd() {


        try {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            // The ad unit id comes from a string resource.
            googleInterstitial.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            googleAdRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();

            googleInterstitial.loadAd(googleAdRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex here runs before onCreate, so classes in secondary dex files can
        // load from then on.
        MultiDex.install(this);
    }

    /**
     * Replaces the interstitial with a new one for the placement id in AdsHelper and starts
     * loading it. The listener only logs display, dismissal and impression, and its load and error
     * callbacks do nothing, so readiness must be polled through isFacebookAdLoaded.
     */
    public void loadFacebookAd(){
        try{
            facebookInterstitial = new InterstitialAd(this, AdsHelper.interstitialPlacementId);

            facebookInterstitial.loadAd();

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("onInterstitialDisplayed","--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("onInterstitialDismissed","--> onInterstitialDismissed");

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("onLoggingImpression","--> onLoggingImpression");
                }
            };

            facebookInterstitial.setAdListener(adListener);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isFacebookAdLoaded(){
        try{
            if(facebookInterstitial.isAdLoaded() && facebookInterstitial != null)
                return true;
            else
                return false;
        }catch (Exception e){
            return false;
        }
    }

    public boolean showFacebookAd(){
        try{
            // show is reached only when the SDK reports a loaded ad. A null field throws inside
            // the try and yields false.
            if(facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                return true;
            }
            else {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Returns true only when the ad is loaded and show returns without throwing. Otherwise the
     * trace is printed and false is returned.
     */
    public boolean showGoogleAd(){
        boolean ans=false;
        try {
            if(googleInterstitial.isLoaded()) {
                googleInterstitial.show();
                ans=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ans;
    }



    public boolean isGoogleAdLoaded(){
        boolean ans=false;
        try {
            if(googleInterstitial.isLoaded() && googleInterstitial!=null) ans=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ans;
    }




    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        // Passes the instance just assigned as the context, and reads the app id from resources.
        MobileAds.initialize(AdsApplicationClass.getInstance(), getResources().getString(R.string.apps_id));

    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
