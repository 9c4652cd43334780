/*
 * Reports whether any enabled accessibility service, of any feedback type, has an id containing
 * this app's package name.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityChecker {

    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // getSystemService can return null, and that case yields false.
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager
                    .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            // A null or empty list also yields false.
            if (enabledAccessibilityServiceList != null && enabledAccessibilityServiceList.size() > 0) {
                for (AccessibilityServiceInfo enabledService : enabledAccessibilityServiceList) {
                    // Service ids have the form package/class, and this is a substring match, so a
                    // service from any package whose name contains this string also counts.
                    if (enabledService.getId().contains("com.privenix.styles.custom.navigationbar.buttoneffect.background")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
