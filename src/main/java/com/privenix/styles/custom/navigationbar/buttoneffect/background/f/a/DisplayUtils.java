/*
 * Converts a dp length to pixels by scaling it by densityDpi over the 160 dpi baseline, so 10 dp
 * at 320 dpi gives 20 px.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.f.a;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
