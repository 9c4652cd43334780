/*
 * Lists sets of navigation icons, one row per set showing its back, home and recent images. The
 * chosen set is stored as an integer index under isIcon in the MyNavigationBar shared preferences.
 * LoadIconsTask shows a blocking progress dialog, builds every row on the UI thread in
 * onPostExecute, and then dismisses the dialog. The row matching the stored index starts with a
 * black background. A tap saves the new index, announces "isIcon,<index>" from the row, and calls
 * highlightSelected so that only the chosen row is black. Back goes through
 * AdsHelper.finishWithAd.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.AdsApplicationClass;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;

public class IconSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The three arrays are read together by one index, so they must stay the same length, 21 each
     * here. Row i shows mainIconIds[i], homeIconIds[i] and recentIconIds[i], and i is the value
     * stored under isIcon.
     */
    private int[] mainIconIds = {R.drawable.ic_back1, R.drawable.ic_back2, R.drawable.ic_back5, R.drawable.ic_back8,
            R.drawable.ic_back11, R.drawable.ic_back14, R.drawable.ic_back17, R.drawable.ic_back20,
            R.drawable.ic_back23, R.drawable.ic_back26, R.drawable.ic_back29, R.drawable.ic_back32,
            R.drawable.ic_back35, R.drawable.ic_back38, R.drawable.ic_back41, R.drawable.ic_back44,
            R.drawable.ic_back47, R.drawable.ic_back50, R.drawable.ic_back53, R.drawable.ic_back57,
            R.drawable.ic_back60};
    private int[] homeIconIds = {R.drawable.ic_back1_1, R.drawable.ic_back3, R.drawable.ic_back6, R.drawable.ic_back9,
            R.drawable.ic_back12, R.drawable.ic_back15, R.drawable.ic_back18, R.drawable.ic_back21,
            R.drawable.ic_back24, R.drawable.ic_back27, R.drawable.ic_back30, R.drawable.ic_back33,
            R.drawable.ic_back36, R.drawable.ic_back39, R.drawable.ic_back42, R.drawable.ic_back45,
            R.drawable.ic_back48, R.drawable.ic_back51, R.drawable.ic_back54, R.drawable.ic_back58,
            R.drawable.ic_back61};
    private int[] recentIconIds = {R.drawable.ic_back1_2, R.drawable.ic_back4, R.drawable.ic_back7, R.drawable.ic_back10,
            R.drawable.ic_back13, R.drawable.ic_back16, R.drawable.ic_back19, R.drawable.ic_back22,
            R.drawable.ic_back25, R.drawable.ic_back28, R.drawable.ic_back31, R.drawable.ic_back34,
            R.drawable.ic_back37, R.drawable.ic_back40, R.drawable.ic_back43, R.drawable.ic_back46,
            R.drawable.ic_back49, R.drawable.ic_back52, R.drawable.ic_back55, R.drawable.ic_back59,
            R.drawable.ic_back62};
    private ImageView backButton;
    private LinearLayout iconContainer;
    SharedPreferences preferences;

    /**
     * Depends on child i of iconContainer being the row for set i. This holds because rows are
     * added in array order and none are skipped. For example, selecting index 2 paints child 2
     * black and every other child colorPrimaryDark.
     */
    private void highlightSelected(int selectedIndex) {
        for (int i = 0; i < this.iconContainer.getChildCount(); i++) {
            View childView = this.iconContainer.getChildAt(i);
            LinearLayout linearLayout = childView.findViewById(R.id.llMain);
            if (selectedIndex == i) {
                linearLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black));
            } else {
                linearLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    private void loadIcons() {
        new LoadIconsTask().execute();
    }

    private void initPreferences() {
        // Uses the same file name as the other settings screens, so isIcon written here lands in
        // the store they share.
        this.preferences = getApplicationContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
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
        setContentView(R.layout.icon_selection_activity);
        AdsHelper.showFacebookBanner(this);
        // Must run before loadIcons, because onPostExecute reads isIcon while it builds the rows.
        initPreferences();
        this.iconContainer = findViewById(R.id.llIcon);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        loadIcons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so any ad that is not loaded is requested again each time the
        // screen returns.
        if (!AdsApplicationClass.getInstance().isFacebookAdLoaded()) {
            AdsApplicationClass.getInstance().loadFacebookAd();
        }
        if (!AdsApplicationClass.getInstance().isGoogleAdLoaded()) {
            AdsApplicationClass.getInstance().loadGoogleAd();
        }
    }

    /**
     * doInBackground returns at once, so inflating the rows and loading the drawables both happen
     * in onPostExecute on the UI thread while the dialog is up.
     */
    private class LoadIconsTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        private LoadIconsTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing first keeps a second run from adding another copy of every row.
            iconContainer.removeAllViews();
            for (int i = 0; i < mainIconIds.length; i++) {
                final View row = LayoutInflater.from(IconSelectionActivity.this).inflate(R.layout.icon_row_item, null);
                LinearLayout mainLayout = row.findViewById(R.id.llMain);
                ImageView backImageView = row.findViewById(R.id.ivBack);
                ImageView homeImageView = row.findViewById(R.id.ivHome);
                ImageView recentImageView = row.findViewById(R.id.ivRecent);
                Drawable drawableBack = getApplicationContext().getResources().getDrawable(mainIconIds[i]);
                Drawable drawableHome = getApplicationContext().getResources().getDrawable(homeIconIds[i]);
                Drawable drawableRecent = getApplicationContext().getResources().getDrawable(recentIconIds[i]);
                backImageView.setImageDrawable(drawableBack);
                homeImageView.setImageDrawable(drawableHome);
                recentImageView.setImageDrawable(drawableRecent);
                // Only the first highlight is set here; the other rows keep the layout's
                // background until highlightSelected runs. If isIcon was never written, set 0
                // starts highlighted.
                if (preferences.getInt("isIcon", 0) == i) {
                    mainLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black));
                }
                // Each listener captures its own index; for example, the fifth row stores 4.
                final int index = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v != null) {
                            v.setContentDescription("isIcon" + "," + index);
                            v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        }
                        // Saved before repainting. highlightSelected does not read preferences; it
                        // works from the index passed in.
                        preferences.edit().putInt("isIcon", index).apply();
                        highlightSelected(index);
                    }
                });
                iconContainer.addView(row);
            }
            // The dialog cannot be cancelled, so input stays blocked until all 21 rows exist.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(IconSelectionActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
