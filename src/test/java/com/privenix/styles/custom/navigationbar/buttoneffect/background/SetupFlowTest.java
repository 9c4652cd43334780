/*
 * Follows the accessibility setup flow across HomeActivity, StartActivity, PermissionClassService
 * and NavigationUseActivity, turning the service on and off through enableService. Intents are
 * read from the application's shadow queue, so launches made by the service count as well as those
 * made by activities. Timing assertions move the main looper in steps, which fixes when the
 * service reacts once it is enabled.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.HomeActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.NavigationUseActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.activity.StartActivity;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.navigationservice.PermissionClassService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The accessibility setup flow, with the host's list of enabled services set by the test. */
public class SetupFlowTest extends RobolectricBase {

    private String nextActivity() {
        // Taking an intent from the queue removes it, so each call sees only launches made since
        // the last one; null when there are none.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeAsksForStartOnEveryResumeWhileTheServiceIsOff() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(StartActivity.class.getName(), nextActivity());
        // Each resume checks again: it asks for StartActivity while the service is off and asks
        // for nothing once it is listed.
        home.pause().resume();
        assertEquals(StartActivity.class.getName(), nextActivity());
        enableService();
        home.pause().resume();
        assertNull(nextActivity());
    }

    @Test
    public void startShowsTheInstructionsAndOpensAccessibilitySettings() {
        StartActivity start = launch(StartActivity.class, new Intent(app, StartActivity.class));
        assertSame(start, StartActivity.instance);
        assertEquals(PermissionClassService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ImageView step1 = start.findViewById(R.id.ivStep1), step2 = start.findViewById(R.id.ivStep2);
        // The step images load off the main thread, so waitFor keeps the looper moving until both
        // have a drawable.
        waitFor(() -> step1.getDrawable() != null && step2.getDrawable() != null);
        // the native-ad slot: Facebook fails first, then the Google template fails and hides
        waitFor(() -> start.findViewById(R.id.template).getVisibility() == View.GONE);
        start.findViewById(R.id.btnGoToSettings).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", settings.getAction());
        // The settings screen is started from the application, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void serviceBringsHomeBackOnceEnabledAndHomeShowsHowToUse() {
        ServiceController<PermissionClassService> service = Robolectric.buildService(PermissionClassService.class).create();
        idle(500);
        enableService();
        // By 799 ms after create nothing has started; at 800 ms the service launches HomeActivity
        // and stops itself.
        idle(299);
        assertNull(nextActivity());
        idle(1);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("just_enable", false));
        // The flags must be exactly NEW_TASK and NO_ANIMATION, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION, home.getFlags());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        launch(HomeActivity.class, home);
        // The just_enable extra makes HomeActivity start NavigationUseActivity.
        Intent use = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationUseActivity.class.getName(), use.getComponent().getClassName());
        NavigationUseActivity useScreen = launch(NavigationUseActivity.class, use);
        useScreen.findViewById(R.id.iv_back).performClick();
        assertTrue(useScreen.isFinishing());
    }

    @Test
    public void serviceDestroyedBeforeTheServiceIsEnabledPollsNoMore() {
        // Once destroyed, the service does not react to the service being enabled, even a full
        // second later.
        Robolectric.buildService(PermissionClassService.class).create().destroy();
        enableService();
        idle(1000);
        assertNull(nextActivity());
    }

    @Test
    public void backOnHomeFinishesItAndStart() {
        StartActivity start = launch(StartActivity.class, new Intent(app, StartActivity.class));
        HomeActivity home = launchHome();
        // Back on HomeActivity finishes the StartActivity launched earlier as well as HomeActivity
        // itself.
        home.findViewById(R.id.iv_back).performClick();
        assertTrue(home.isFinishing());
        assertTrue(start.isFinishing());
    }
}
