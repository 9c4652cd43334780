/*
 * Opens each picker activity through launch and waits for its banner area to hide and its row list
 * to fill. It then taps rows or drives the colour dialog. The checks cover what stored() then
 * holds, what was announced and which row is highlighted. The colour tests launch HomeActivity
 * first, so its settings row can be checked against the saved colour.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jrummyapps.android.colorpicker.ColorPanelView;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.AnimationSelectionActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.BackgroundImagesActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.IconSelectionActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationBGColorActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationButtonColorActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The picker screens, each opened as its settings row opens it. */
public class PickerScreensTest extends RobolectricBase {

    private <T extends Activity> T open(Class<T> screen) {
        T activity = launch(screen, new Intent(app, screen));
        // Facebook's banner fails, then Google's fallback fails and hides the container
        View banner = activity.findViewById(R.id.banner_container);
        // findViewById returns null on a screen without this container, and the wait would then
        // throw.
        waitFor(() -> banner.getVisibility() == View.GONE);
        return activity;
    }

    private static LinearLayout list(Activity screen, int listId, int rows) {
        LinearLayout list = screen.findViewById(listId);
        // Polls until exactly rows children exist; a screen with any other count never ends the
        // wait.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static int background(ViewGroup list, int row) {
        // The row's llMain background must be a plain ColorDrawable, or the cast fails.
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.llMain).getBackground()).getColor();
    }

    @Test
    public void iconScreenHighlightsTheSavedSetAndATapMovesIt() {
        // Stored before launch, so the screen starts with row 3 highlighted.
        stored().edit().putInt("isIcon", 3).apply();
        IconSelectionActivity screen = open(IconSelectionActivity.class);
        LinearLayout list = list(screen, R.id.llIcon, 21);
        // Any dialog the screen showed while loading is closed by the time the rows are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int black = screen.getResources().getColor(R.color.black);
        assertEquals(black, background(list, 3));
        // Icons are zero-based, unlike the image screen: child 5 saves 5.
        list.getChildAt(5).performClick();
        assertEquals(5, stored().getInt("isIcon", 0));
        assertTrue(announced().contains("isIcon,5"));
        assertEquals(black, background(list, 5));
        // The previously highlighted row goes back to colorPrimaryDark.
        assertEquals(screen.getResources().getColor(R.color.colorPrimaryDark), background(list, 3));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void animationScreenShowsTheGifsAndATapSavesItsIndex() {
        // Fifteen rows, where child 14 saves 15, so animations are one-based like images.
        LinearLayout list = list(open(AnimationSelectionActivity.class), R.id.llAnimation, 15);
        ImageView gif = list.getChildAt(14).findViewById(R.id.ivAnimation);
        // Waits for Glide to decode the GIF before tapping.
        waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        list.getChildAt(14).performClick();
        assertEquals(15, stored().getInt("isBgAnim", 0));
        assertTrue(announced().contains("isBgAnim,15"));
    }

    @Test
    public void backgroundImageScreenSavesOneToN() {
        LinearLayout list = list(open(BackgroundImagesActivity.class), R.id.llAnimation, 8);
        ImageView image = list.getChildAt(0).findViewById(R.id.ivAnimation);
        // Waits until Glide has set a drawable of the width the check expects before tapping.
        waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 160);
        list.getChildAt(0).performClick();
        assertEquals(1, stored().getInt("isBgImg", 0));
        // Child 7 saves 8, the top of the range, overwriting the earlier tap's 1.
        list.getChildAt(7).performClick();
        assertEquals(8, stored().getInt("isBgImg", 0));
        // Earlier announcements are still found after later taps.
        assertTrue(announced().contains("isBgImg,1"));
    }

    /** Opens the screen's colour dialog, taps the third swatch and presses OK or Cancel. */
    private int pickThirdSwatch(Activity screen, String title, int button) {
        screen.findViewById(R.id.btnGoToSettings).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // The swatches are direct children of the dialog's view, so index 2 is the third.
        View swatch = ((ViewGroup) shadowOf(dialog).getView()).getChildAt(2);
        swatch.performClick();
        dialog.getButton(button).performClick();
        // Runs posted work, so the button's handler has finished before anything is read.
        idle(0);
        // The picked colour is the default colour of the swatch's GradientDrawable.
        return ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
    }

    /** Cancel saves nothing; OK saves red when no swatch is tapped, else the third swatch, which the settings row then shows. */
    private void assertColourScreenSaves(Class<? extends Activity> screenClass, String title, String key,
                                         String prefsKey, String rowTitle) {
        HomeActivity home = launchHome();
        Activity screen = open(screenClass);
        pickThirdSwatch(screen, title, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(stored().contains(key));
        screen.findViewById(R.id.btnGoToSettings).performClick();
        // Pressing OK without tapping a swatch saves the dialog's starting colour.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0xFFE53935, stored().getInt(key, 0));
        int colour = pickThirdSwatch(screen, title, DialogInterface.BUTTON_POSITIVE);
        assertEquals(colour, stored().getInt(key, 0));
        // The same colour is readable through PrefsHelper under its name key, and the home
        // screen's row preview shows it.
        assertEquals(colour, PrefsHelper.getPreference(app, prefsKey));
        assertEquals(colour, ((ColorPanelView) row(home, rowTitle).findViewById(R.id.cpv_preference_preview_color_panel)).getColor());
    }

    @Test
    public void buttonColourScreenSavesThePickedColourAndTheRowShowsIt() {
        assertColourScreenSaves(NavigationButtonColorActivity.class, "Choose Button Color", "colorBtn",
                PrefsHelper.buttonColorNameKey, "Button colour");
    }

    @Test
    public void backgroundColourScreenSavesThePickedColourAndTheRowShowsIt() {
        assertColourScreenSaves(NavigationBGColorActivity.class, "Choose Background Color", "colorBg",
                PrefsHelper.bgColorNameKey, "Background colour");
    }
}
