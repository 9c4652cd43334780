/*
 * Shows a list of animated GIF previews and stores the one the user taps as an integer index under
 * isBgAnim in the MyNavigationBar shared preferences. onCreate sets up the banner, preferences and
 * views, then starts LoadAnimationsTask. That task's onPreExecute shows a blocking progress
 * dialog, and its onPostExecute builds the rows on the UI thread before dismissing the dialog. A
 * tap saves the index and also announces it from the tapped row as "isBgAnim,<index>". Back, from
 * the toolbar icon or the system, goes through AdsHelper.finishWithAd.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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

public class AnimationSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The stored isBgAnim value is a position in this array. Rows are built only for positions 1
     * to length - 1, here 1 to 15, so a tap can store only those values, and each one maps to the
     * drawable at that same position.
     */
    private int[] animationResIds = {R.drawable.gif_1, R.drawable.gif_1, R.drawable.gif_2, R.drawable.gif_3,
            R.drawable.gif_4, R.drawable.gif_5, R.drawable.gif_6, R.drawable.gif_7,
            R.drawable.gif_8, R.drawable.gif_9, R.drawable.gif_10, R.drawable.gif_11,
            R.drawable.gif_12, R.drawable.gif_13, R.drawable.gif_14, R.drawable.gif_15};
    private ImageView backButton;
    private LinearLayout animationContainer;
    private SharedPreferences preferences;

    /**
     * Uses the application context and the same file name as the other settings screens, so the
     * values written here share one preference store with them.
     */
    private void initPreferences() {
        this.preferences = getApplicationContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    private void loadAnimations() {
        new LoadAnimationsTask().execute();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so closing the activity is left entirely to AdsHelper.finishWithAd.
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
        initPreferences();
        // These views must be looked up before loadAnimations runs, because onPostExecute adds
        // rows to animationContainer.
        this.animationContainer = findViewById(R.id.llAnimation);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        loadAnimations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so any ad that is not loaded is requested again each time this
        // screen returns to the front.
        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            AdsApplicationClass.getInstance().loadFacebookAd();
        }
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            AdsApplicationClass.getInstance().loadGoogleAd();
        }
    }

    /**
     * An inner class, so it can reach the activity's animationContainer, animationResIds and
     * preferences. doInBackground returns at once, so all row building happens in onPostExecute
     * while the dialog is shown.
     */
    private class LoadAnimationsTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        private LoadAnimationsTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing first keeps the rows from being added twice if the task runs again on the
            // same container.
            animationContainer.removeAllViews();
            for (int i = 0; i < animationResIds.length; i++) {
                // The first entry is skipped
                if (i != 0) {
                    View animationRow = LayoutInflater.from(AnimationSelectionActivity.this).inflate(R.layout.animation_row_item, null);
                    LinearLayout mainLayout = animationRow.findViewById(R.id.llMain);
                    ImageView animationImageView = animationRow.findViewById(R.id.ivAnimation);
                    // Glide shows the progresstwo drawable until the GIF is decoded and then plays
                    // it in the row's image view.
                    Glide.with(AnimationSelectionActivity.this).asGif().load(animationResIds[i]).placeholder(R.drawable.progresstwo).into(animationImageView);
                    // Each listener gets its own copy of the index. For example, the third row
                    // built captures 3 and stores 3 when tapped.
                    int finalI = i;
                    animationRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v != null) {
                                // The text has the form "key,value", so tapping the row for index
                                // 4 sends "isBgAnim,4". The null check guards only the
                                // announcement; the preference below is written either way.
                                v.setContentDescription("isBgAnim" + "," + finalI);
                                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                            }
                            preferences.edit().putInt("isBgAnim", finalI).apply();
                        }
                    });
                    animationContainer.addView(animationRow);
                }
            }
            // The dialog cannot be cancelled, so the user waits until every row has been added and
            // this call closes it.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AnimationSelectionActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
