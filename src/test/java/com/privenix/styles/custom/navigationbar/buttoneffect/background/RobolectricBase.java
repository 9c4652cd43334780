package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the app as Android starts it, its stored values and its announcements. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {
    protected Application app;

    @Before
    public void startApp() {
        DynamicLoaderFactory.setFallbackMode(true);
        app = RuntimeEnvironment.getApplication();
        accessibility().setEnabled(true);
    }

    /**
     * Runs the main looper on by a minute and a half, so that Google's loads, which fail after
     * about a minute with no network, end in this test and don't hold up the next one's.
     */
    @After
    public void letGoogleAdsFail() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            idle(3000);
            Thread.sleep(20);
        }
    }

    protected ShadowAccessibilityManager accessibility() {
        return shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE));
    }

    protected SharedPreferences stored() {
        return app.getSharedPreferences("MyNavigationBar", Context.MODE_PRIVATE);
    }

    /** Makes the host list an enabled accessibility service of this app. */
    protected void enableService() {
        android.accessibilityservice.AccessibilityServiceInfo info = new android.accessibilityservice.AccessibilityServiceInfo();
        info.setComponentName(new android.content.ComponentName(app.getPackageName(), app.getPackageName() + ".NavigationService"));
        accessibility().setEnabledAccessibilityServiceList(java.util.Collections.singletonList(info));
    }

    /** The "key,value" texts announced so far. */
    protected List<String> announced() {
        List<String> texts = new ArrayList<>();
        for (AccessibilityEvent event : accessibility().getSentAccessibilityEvents()) {
            if (event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                texts.add(String.valueOf(event.getContentDescription()));
            }
        }
        return texts;
    }

    /** Runs the main looper on, so posted work and the ad networks' failures are delivered. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits for work on other threads, such as Glide's, running the main looper on a second a
     * step meanwhile; Google's ads report their failure after about a minute on that clock.
     */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(1000);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** HomeActivity started the way the launcher starts it, from the manifest. */
    protected HomeActivity launchHome() {
        return launch(HomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle(600);
        return activity;
    }

    /** The settings row whose title reads the given text. */
    protected static View row(Activity activity, String title) {
        View row = find(activity.findViewById(R.id.flPreference), title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View find(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
