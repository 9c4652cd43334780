package com.privenix.styles.custom.navigationbar.buttoneffect.background.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.fragment.InstructionsFragment;

/**
 * Shown above HomeActivity while the accessibility service is off. It hosts InstructionsFragment,
 * which leads the user to the system accessibility settings.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so HomeActivity can close this screen when the user leaves.
     */
    public static StartActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        instance = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flInstructions, new InstructionsFragment()).commit();
        }
    }
}
