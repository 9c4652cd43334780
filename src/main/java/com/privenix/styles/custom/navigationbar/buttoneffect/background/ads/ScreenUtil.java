/*
 * Returns the full display width in pixels from the system Resources, which needs no Context.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.ads;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenWidth() {
        Resources res = Resources.getSystem();
        return res.getDisplayMetrics().widthPixels;
    }
}
