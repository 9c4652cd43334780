/*
 * Resolves the launcher intent through the package manager, then builds and sets up that activity.
 * After 600 ms of looper time it reports the service switch state, walks the preference container
 * with print, and names any activity it asked to start. Finally it draws the decor view into a
 * PNG.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jrummyapps.android.colorpicker.ColorPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: launches the manifest's launcher activity inside Robolectric as Android
 * would, prints what the screen shows and saves it as target/home.png.
 * Run: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Puts the Facebook ads SDK into fallback mode before any activity starts, so that ad
        // calls made during setup run in that mode.
        DynamicLoaderFactory.setFallbackMode(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws at once if the launcher component is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Lets posted main-thread work run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        System.out.println("Launched " + activity.getClass().getSimpleName());
        LabeledSwitch toggle = activity.findViewById(R.id.actionbar_service_toggle);
        System.out.println("Service switch: " + (toggle.isOn() ? "ON" : "OFF"));
        print(activity.findViewById(R.id.flPreference));
        // Null when the launcher did not ask for another screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Next activity asked for: " + (next == null ? "none" : next.getComponent().getClassName()));
        View root = activity.getWindow().getDecorView();
        // Takes the decor view's laid-out size, so setup must already have run layout; a zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/home.png");
    }

    /** Prints each shown row's title with the state beside it. */
    private static void print(View view) {
        // Recurses through groups, so only leaf views are tested as titles.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getId() == android.R.id.title && view.isShown()) {
            StringBuilder row = new StringBuilder("  " + ((TextView) view).getText());
            ViewGroup parent = (ViewGroup) view.getParent();
            // A row's state is read from the title's siblings: a checkbox, a colour panel or a
            // seek-bar value text, each appended after a colon.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View state = parent.getChildAt(i);
                if (state instanceof CheckBox) {
                    row.append(": ").append(((CheckBox) state).isChecked() ? "checked" : "unchecked");
                } else if (state instanceof ColorPanelView) {
                    // toHexString of an ARGB int gives eight digits when alpha is set, so opaque
                    // red prints as ffff0000.
                    row.append(": #").append(Integer.toHexString(((ColorPanelView) state).getColor()));
                } else if (state.getId() == R.id.seekbar_value) {
                    row.append(": ").append(((TextView) state).getText());
                }
            }
            System.out.println(row);
        }
    }
}
