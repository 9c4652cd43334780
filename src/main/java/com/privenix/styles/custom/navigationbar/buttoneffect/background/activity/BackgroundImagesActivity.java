/*
 * Builds a picker screen on the animation-selection layout. onCreate opens the shared preferences,
 * then inflates one row per entry of imageResIds into the llAnimation container and has Glide load
 * each drawable with a progress placeholder. Each row gets a click listener that writes to those
 * preferences. The back arrow and the system back both leave through AdsHelper.finishWithAd.
 * onResume asks the application object to load any interstitial that is not yet loaded.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;

/**
 * Lists the background images. Tapping a row saves its index under "isBgImg" in the
 * "MyNavigationBar" preferences and announces it as "isBgImg,<index>". As with the animations,
 * 0 means no image, so the rows save 1 to 8.
 */
public class BackgroundImagesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Row order is the saved order: the drawable at position i is saved as i + 1, so inserting an
     * entry here changes the value that every later row saves.
     */
    private int[] imageResIds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4,
            R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8};
    private ImageView backButton;
    /**
     * Set in onCreate and read by the row listeners; clicks can only arrive after onCreate
     * returns, so the listeners never see it unset.
     */
    private SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        // Finishing is left to AdsHelper; the navigation test shows that with no interstitial
        // ready this finishes at once.
        AdsHelper.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_selection_activity);
        AdsHelper.showFacebookBanner(this);
        // Choices are kept in this file in private mode, so any reader must open the same name to
        // see them.
        this.preferences = getApplicationContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        LinearLayout imageContainer = findViewById(R.id.llAnimation);
        for (int i = 0; i < imageResIds.length; i++) {
            // With attachToRoot false the row takes the container's layout params but is not
            // attached yet; addView at the end of the loop attaches it once.
            View imageRow = LayoutInflater.from(this).inflate(R.layout.animation_row_item, imageContainer, false);
            ImageView imageView = imageRow.findViewById(R.id.ivAnimation);
            Glide.with(this).load(imageResIds[i]).placeholder(R.drawable.progresstwo).into(imageView);
            // A final copy is needed for capture by the anonymous listener, because the loop
            // variable i changes.
            final int index = i + 1;
            imageRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the event is sent so the announcement carries this text.
                    v.setContentDescription("isBgImg" + "," + index);
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    // apply writes to disk asynchronously, but readers of the same preferences
                    // object see the new value at once.
                    preferences.edit().putInt("isBgImg", index).apply();
                }
            });
            imageContainer.addView(imageRow);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each network is checked on its own, so a loaded ad is kept and only the missing one is
        // requested again.
        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            AdsApplicationClass.getInstance().loadFacebookAd();
        }
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            AdsApplicationClass.getInstance().loadGoogleAd();
        }
    }
}
