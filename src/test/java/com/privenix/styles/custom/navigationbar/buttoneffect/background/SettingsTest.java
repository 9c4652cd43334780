/*
 * Checks each row of HomeActivity's settings list against the shared store that RobolectricBase
 * reads, the text shown on screen and the "key,value" announcements. Every test launches
 * HomeActivity through launchHome, optionally after seeding stored values, then clicks, moves or
 * touches a row and reads all three back. Rows that open another screen go through assertOpens,
 * which waits out the loading dialog on the looper clock. The reset tests need enableService
 * first, so that HomeActivity does not also ask for StartActivity.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.method.AllCapsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jrummyapps.android.colorpicker.ColorPanelView;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.AnimationSelectionActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.BackgroundImagesActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.IconSelectionActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationBGColorActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationButtonColorActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.StartActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.PrefsHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** HomeActivity's settings list: each row stores, shows and announces its value. */
public class SettingsTest extends RobolectricBase {
    /**
     * The titles include the category headers checked at the end ("Options", "Change buttons",
     * "Background", "Size", "Reset") as well as the rows under them.
     */
    private static final String[] ROWS = {"Options", "Auto hide the navigation bar", "Vibrate on touch",
            "Swap back and recent buttons", "Change buttons", "Choose icons", "Button colour", "Background",
            "Background colour", "Background animation", "Background image", "Size", "Height", "Reset",
            "Reset all settings"};

    @Test
    public void launchShowsEveryRowAndAsksForStartWhileTheServiceIsOff() {
        HomeActivity home = launchHome();
        for (String title : ROWS) {
            // row climbs from the matching TextView to the RecyclerView's direct child, so an
            // absent title ends the test with an exception before this assert runs.
            assertNotNull(title, row(home, title));
        }
        // Nothing is stored, so the height row shows its default of 100%.
        assertEquals("100%", ((TextView) home.findViewById(R.id.seekbar_value)).getText().toString());
        // enableService is not called here, so the service counts as off and HomeActivity asks for
        // StartActivity at once.
        assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceSwitchStartsOnAndATapSavesAndAnnounces() {
        LabeledSwitch toggle = launchHome().findViewById(R.id.actionbar_service_toggle);
        // Nothing is stored under "switchOn", so the switch starts on.
        assertTrue(toggle.isOn());
        toggle.performClick();
        // The default of true means a missing write fails the test as well as a wrong one.
        assertFalse(stored().getBoolean("switchOn", true));
        assertTrue(announced().contains("switchOn,false"));
    }

    @Test
    public void checkboxRowsShowTheStoredValueAndAClickSavesAndAnnounces() {
        // Only auto hide is seeded as checked; vibrate and swap have no stored value and start
        // unchecked.
        stored().edit().putBoolean("isAutoHide", true).apply();
        HomeActivity home = launchHome();
        int[] boxes = {R.id.chk_auto, R.id.chk_vibrate, R.id.chk_back_recent};
        String[] keys = {"isAutoHide", "isVibrate", "isReverseBtn"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = home.findViewById(boxes[i]);
            assertEquals(keys[i], i == 0, box.isChecked());
            box.performClick();
            // Each click flips the box: auto hide goes true to false ("isAutoHide,false"), the
            // other two go false to true ("isVibrate,true"). The default passed is the old value,
            // so a skipped write fails.
            assertEquals(keys[i], i != 0, stored().getBoolean(keys[i], i == 0));
            assertTrue(keys[i], announced().contains(keys[i] + "," + (i != 0)));
        }
        // the native-ad slot of the reverse row: Facebook fails, then Google fails and hides it
        View template = row(home, "Swap back and recent buttons").findViewById(R.id.my_template);
        // waitFor runs the looper up to 100 s, long enough for both ad networks to fail offline.
        waitFor(() -> template.getVisibility() == View.GONE);
    }

    @Test
    public void heightShowsTheStoredPercentAndSavesOnlyWhenTheTouchEnds() {
        stored().edit().putInt("sbHeight", 200).apply();
        HomeActivity home = launchHome();
        SeekBar seekBar = home.findViewById(R.id.sbHeight);
        TextView value = home.findViewById(R.id.seekbar_value);
        assertEquals("200%", value.getText().toString());
        // Progress maps to 10 + progress × 190 / 100 percent: 50 gives 10 + 95 = 105%.
        seekBar.setProgress(50);
        assertEquals("105%", value.getText().toString());
        assertTrue(announced().contains("sbHeight,105"));
        // Moving the bar in code updates the text and announces, but the stored 200 stays until a
        // touch ends.
        assertEquals(200, stored().getInt("sbHeight", 0));
        long now = SystemClock.uptimeMillis();
        float x = 1, y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A press and release at x = 1 puts the bar at progress 0, and only ACTION_UP writes the
        // value.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("10%", value.getText().toString());
        assertEquals(10, stored().getInt("sbHeight", 0));
    }

    @Test
    public void heightMappingRunsBothWays() {
        HomeActivity home = launchHome();
        SeekBar seekBar = home.findViewById(R.id.sbHeight);
        TextView value = home.findViewById(R.id.seekbar_value);
        // The reverse mapping: (100 − 10) × 100 / 190 = 47.4, kept as 47.
        assertEquals("stored 100 stays 100", 47, seekBar.getProgress());
        seekBar.setProgress(0);
        // The ends of the bar: 0 gives 10% and 100 gives 10 + 190 = 200%.
        assertEquals("10%", value.getText().toString());
        seekBar.setProgress(100);
        assertEquals("200%", value.getText().toString());
    }

    @Test
    public void colourRowsShowTheChosenColoursAndOpenTheirPickers() {
        // Colours are chosen through PrefsHelper, not the shared store; the test expects both to
        // be readable from the shared store after launch.
        PrefsHelper.savePreference(app, PrefsHelper.buttonColorNameKey, 0xFF00FF00);
        PrefsHelper.savePreference(app, PrefsHelper.bgColorNameKey, 0xFF0000FF);
        HomeActivity home = launchHome();
        assertEquals(0xFF00FF00, ((ColorPanelView) row(home, "Button colour").findViewById(R.id.cpv_preference_preview_color_panel)).getColor());
        assertEquals(0xFF0000FF, ((ColorPanelView) row(home, "Background colour").findViewById(R.id.cpv_preference_preview_color_panel)).getColor());
        assertEquals(0xFF0000FF, stored().getInt("colorBg", 0));
        assertEquals("the button colour stays", 0xFF00FF00, stored().getInt("colorBtn", 0));
        assertOpens(home, home.findViewById(R.id.cpv_my_lout), NavigationButtonColorActivity.class);
        assertOpens(home, home.findViewById(R.id.ll_bg), NavigationBGColorActivity.class);
    }

    @Test
    public void colourRowsTreatZeroAsNoChoice() {
        HomeActivity home = launchHome();
        // With no choice saved, the panels fall back to opaque white and 0x55000000, and neither
        // key is written to the shared store.
        assertEquals(0xFFFFFFFF, ((ColorPanelView) row(home, "Button colour").findViewById(R.id.cpv_preference_preview_color_panel)).getColor());
        assertEquals(0x55000000, ((ColorPanelView) row(home, "Background colour").findViewById(R.id.cpv_preference_preview_color_panel)).getColor());
        assertFalse(stored().contains("colorBtn"));
        assertFalse(stored().contains("colorBg"));
    }

    @Test
    public void iconAnimationAndImageRowsOpenTheirScreens() {
        HomeActivity home = launchHome();
        // The two animation and image rows share the id llAnimation, so they are told apart
        // through their row titles.
        assertOpens(home, home.findViewById(R.id.llChooseIcon), IconSelectionActivity.class);
        assertOpens(home, row(home, "Background animation").findViewById(R.id.llAnimation), AnimationSelectionActivity.class);
        assertOpens(home, row(home, "Background image").findViewById(R.id.llAnimation), BackgroundImagesActivity.class);
    }

    /** A tap shows the loading dialog, and with no ad loaded the screen opens after 1.5 s. */
    private void assertOpens(HomeActivity home, View button, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so this empties the queue, for
        // example of the StartActivity asked for at launch, and the checks below see only the
        // tap's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what was asked for before
        }
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // At 1.4 s the dialog is still up and nothing has started; 200 ms later, 1.6 s after the
        // tap, the screen has started and the dialog has closed.
        idle(1400);
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening a settings screen leaves HomeActivity running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void resetCancelChangesNothingAndResetRestoresTheDefaults() {
        // With the service listed as enabled, the only activity HomeActivity starts here is its
        // own restart.
        enableService();
        stored().edit().putBoolean("isVibrate", true).putInt("sbHeight", 150).apply();
        PrefsHelper.savePreference(app, PrefsHelper.buttonColorNameKey, 0xFF00FF00);
        HomeActivity home = launchHome();
        home.findViewById(R.id.ll_reset).performClick();
        // idle(0) below runs the work the button posts; Cancel must leave the seeded vibrate value
        // and the activity alone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(stored().getBoolean("isVibrate", false));
        assertFalse(home.isFinishing());

        home.findViewById(R.id.ll_reset).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Defaults after reset: vibrate off, height 100, background 0x55000000 and button colour
        // opaque white.
        assertFalse(stored().getBoolean("isVibrate", true));
        assertEquals(100, stored().getInt("sbHeight", 0));
        assertEquals(0x55000000, stored().getInt("colorBg", 0));
        assertEquals(0xFFFFFFFF, PrefsHelper.getPreference(app, PrefsHelper.buttonColorNameKey));
        assertEquals(0x55000000, PrefsHelper.getPreference(app, PrefsHelper.bgColorNameKey));
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        // HomeActivity finishes and relaunches itself with an isReset extra.
        assertTrue(restart.getBooleanExtra("isReset", false));

        launch(HomeActivity.class, restart);
        // Relaunching announces each default; the colours appear as signed ints, so 0xFFFFFFFF is
        // -1 and 0x55000000 is 85 × 2^24 = 1426063360.
        assertTrue(announced().containsAll(Arrays.asList("isAutoHide,false", "isVibrate,false", "colorBtn,-1",
                "colorBg,1426063360", "sbHeight,100", "isReverseBtn,false", "isIcon,0", "isBgAnim,0", "isBgImg,0",
                "isBGSelection,bgColor")));
        // The default of true means the flag must be present and false once the reset has run.
        assertFalse(stored().getBoolean("isReset", true));
    }

    @Test
    public void resetRunsOnlyWithBothTheExtraAndTheStoredFlag() {
        enableService();
        Intent withExtra = new Intent(app, HomeActivity.class).putExtra("isReset", true);
        // The first launch has the extra but no stored flag; the second has the stored flag but no
        // extra; neither may reset.
        launch(HomeActivity.class, withExtra);
        stored().edit().putBoolean("isReset", true).apply();
        launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        // "isBgImg,0" is one of the announcements a reset makes, so its absence shows no reset
        // ran.
        assertFalse(announced().contains("isBgImg,0"));
        // A launch that does not reset leaves the stored flag as it was.
        assertTrue(stored().getBoolean("isReset", false));
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void categoryHeadersShowTheirTitlesInMixedCaseInPrimaryColourAt8sdp() {
        HomeActivity home = launchHome();
        int primary = home.getResources().getColor(R.color.colorPrimary);
        float size = home.getResources().getDimension(R.dimen._8sdp);
        for (String title : new String[]{"Options", "Change buttons", "Background", "Size", "Reset"}) {
            TextView header = row(home, title).findViewById(android.R.id.title);
            assertEquals(title, primary, header.getCurrentTextColor());
            assertFalse(title, header.getTransformationMethod() instanceof AllCapsTransformationMethod);
            assertEquals(title, size, header.getTextSize(), 0.01f);
        }
    }
}
