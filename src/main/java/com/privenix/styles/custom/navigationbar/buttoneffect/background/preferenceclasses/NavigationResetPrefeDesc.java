/*
 * A preference row that asks for confirmation and then resets the navigation bar settings. On
 * Reset it writes default values for every listed key into the "MyNavigationBar" file, and it also
 * stores default colours and zero positions through PrefsHelper, so both stores agree. It then
 * finishes the running HomeActivity.instance and starts a new HomeActivity with reset extras, and
 * the settings are read again there. Cancel closes the dialog and changes nothing.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.preferenceclasses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.R;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.PrefsHelper;

public class NavigationResetPrefeDesc extends Preference {

    /**
     * The one-argument constructor leaves this null. Only the two-argument constructor sets both
     * this field and preferences, and the Reset handler needs both of them.
     */
    Context context;
    SharedPreferences preferences;


    public NavigationResetPrefeDesc(Context context) {
        super(context);
    }

    public NavigationResetPrefeDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPreferences(attrs);
    }

    public NavigationResetPrefeDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NavigationResetPrefeDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void initPreferences(AttributeSet attrs) {
        preferences = getContext().getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The row layout must contain ll_reset; the whole row acts as the reset button.
        LinearLayout buttonLayout = (LinearLayout) holder.findViewById(R.id.ll_reset);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "click");
                // The dialog is built on the context given at construction, so that context must
                // be able to show a window, such as an activity.
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage("Are you sure you want to reset all setting parameters to default? This will revert color and etc. to default.");

                alert.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Defaults: colorBtn is opaque white, and colorBg is black at alpha 85
                        // of 255, about one third opaque. apply() updates the in-memory values at
                        // once, so the restarted activity sees them before the disk write
                        // finishes.
                        preferences.edit()
                                .putBoolean("isAutoHide", false)
                                .putBoolean("isVibrate", false)
                                .putInt("colorBtn", Color.WHITE)
                                .putInt("colorBg", Color.argb(85, 0, 0, 0))
                                .putInt("sbHeight", 100)
                                .putBoolean("isReset", true)
                                .putBoolean("isReverseBtn", false)
                                .putInt("isIcon", 0)
                                .putInt("isBgAnim", 0)
                                .putString("isBGSelection", "bgColor")
                                .apply();


                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("isReset", true);
                        intent.putExtra("just_enable", false);

                        // These colour defaults come from the color_background and white resources
                        // and are kept in PrefsHelper's store. They are separate from the colorBg
                        // and colorBtn values written above, so each store is reset on its own.
                        PrefsHelper.savePreference(HomeActivity.instance, PrefsHelper.bgColorNameKey, HomeActivity.instance.getResources().getColor(R.color.color_background));
                        PrefsHelper.savePreference(HomeActivity.instance, PrefsHelper.buttonColorNameKey, HomeActivity.instance.getResources().getColor(R.color.white));
                        // Position 0 puts both colour selections back on their first entry.
                        PrefsHelper.savePreference(context, PrefsHelper.bgColorPositionKey, 0);
                        PrefsHelper.savePreference(context, PrefsHelper.buttonColorPositionKey, 0);

                        // The old instance is finished first and then used to launch its
                        // replacement. Starting an activity from one that is finishing is allowed,
                        // so the user lands on a fresh screen that shows the defaults.
                        HomeActivity.instance.finish();
                        HomeActivity.instance.startActivity(intent);
                    }
                });
                // A null listener means Cancel only dismisses the dialog, and no preference is
                // touched.
                alert.setNegativeButton("Cancel", null);
                alert.show();
            }
        });
    }


}
