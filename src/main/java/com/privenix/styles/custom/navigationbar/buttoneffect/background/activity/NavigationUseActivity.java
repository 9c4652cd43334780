/*
 * Shows a static instructions layout whose only control is the back arrow, which, like the system
 * back, leaves through AdsHelper.finishWithAd instead of calling finish directly.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.AdsHelper;

/**
 * Says how to use the navigation bar; HomeActivity opens it right after the service is enabled.
 */
public class NavigationUseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A plain View is enough, since onClick only compares identity.
     */
    private View backButton;

    @Override
    public void onBackPressed() {
        AdsHelper.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        // The identity check means any other view given this listener does nothing when clicked.
        if (v == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_use);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
    }
}
