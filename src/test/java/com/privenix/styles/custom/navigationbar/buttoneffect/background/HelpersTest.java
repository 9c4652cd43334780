/*
 * Checks helper classes used beside the screens: AppListAdapter's tiles and store links, the swipe
 * listener and its angle-to-direction mapping, the display-unit helpers, and TranscoderRegistry's
 * lookup order. Each test builds its inputs directly, with model filling an AdModel and swipe
 * feeding a hand-made down and move event pair into a fresh listener.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.TranscoderRegistry;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.adapter.AppListAdapter;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.ads.ScreenUtil;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.f.a.DisplayUtils;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture.GestureDirectionListener;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture.SwipeDirection;
import com.privenix.styles.custom.navigationbar.buttoneffect.background.model.AdModel;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The public helpers that a caller can use beside the screens. */
public class HelpersTest extends RobolectricBase {

    /**
     * link holds a package name, and the click checks below show the store URLs built from it.
     */
    private static AdModel model(String name, String link, String thumb) {
        AdModel model = new AdModel();
        model.setName(name);
        model.setLink(link);
        model.setThumbImage(thumb);
        return model;
    }

    @Test
    public void appListShowsSquareTilesWithTheirThumbnailAndOpensTheStoreListing() throws Exception {
        // A real 8x8 PNG in the cache directory gives the adapter a path it can decode, so the
        // tile ends up with a drawable.
        File thumb = new File(app.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = launch(Activity.class, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new AppListAdapter(activity, new ArrayList<>(Arrays.asList(
                model("Flashlight", "com.example.flash", thumb.getPath()),
                model("Notes", "com.example.notes", thumb.getPath())))));
        activity.setContentView(list);
        idle(100);
        View tile = list.getChildAt(1);
        // Each tile is a square whose side is 18% of the screen height, truncated to an int; a
        // 2000-pixel-high screen would give 360.
        int side = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.18);
        assertEquals(side, tile.getLayoutParams().width);
        assertEquals(side, tile.getLayoutParams().height);
        assertEquals("Notes", ((TextView) tile.findViewById(R.id.tv_app_name)).getText().toString());
        // The progress bar is hidden once the image load ends, so waiting on it keeps the drawable
        // check from running too early.
        waitFor(() -> tile.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) tile.findViewById(R.id.iv_ad_image)).getDrawable());

        // with a store app the market link opens; without one the web listing does
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        market.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // A fake store app and a fake browser each claim one scheme. checkActivities(true) makes
        // startActivity throw when no activity resolves the intent, which is what drives the
        // adapter onto its web fallback.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("store", "Store"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("store", "Store"), market);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("web", "Browser"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("web", "Browser"), web);
        shadowOf(app).checkActivities(true);
        tile.findViewById(R.id.iv_ad_image).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        // With the store gone the market intent no longer resolves, and the adapter opens the
        // https listing instead.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("store", "Store"));
        tile.findViewById(R.id.iv_ad_image).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * down is at (100,100) and move is at (toX,toY); stepY is passed as distanceY. Screen y grows
     * downward, so toY = 20 is an upward drag.
     */
    private static SwipeDirection swipe(float toX, float toY, float stepY) {
        SwipeDirection[] seen = new SwipeDirection[1];
        GestureDirectionListener listener = new GestureDirectionListener() {
            @Override
            public boolean onSwipeDirection(SwipeDirection direction) {
                seen[0] = direction;
                return true;
            }
        };
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0);
        // distanceX is always 0 here, since only the vertical step decides whether the scroll is
        // handled.
        boolean handled = listener.onScroll(down, move, 0, stepY);
        // The return value must agree with whether a direction was reported.
        assertEquals(handled, seen[0] != null);
        return seen[0];
    }

    @Test
    public void scrollHandsOnTheDirectionOfTheDragOnlyAfterAVerticalStepOverOnePixel() {
        // From (100,100) to (110,20) is dx 10 and 80 upward, an angle near 83 degrees, which falls
        // in up's range of 45 to 135.
        assertEquals(SwipeDirection.up, swipe(110, 20, 5));
        assertEquals(SwipeDirection.down, swipe(90, 180, -5));
        // From (100,100) to (20,90) is dx -80 and 10 upward, about 173 degrees, inside left's
        // range of 135 to 225.
        assertEquals(SwipeDirection.left, swipe(20, 90, 2));
        assertEquals(SwipeDirection.right, swipe(180, 110, -2));
        // A step of exactly 1 or -1 is not over one pixel, so nothing is reported even for a clear
        // upward drag.
        assertNull(swipe(100, 20, 1));
        assertNull(swipe(100, 20, -1));
    }

    @Test
    public void swipeDirectionEdgesBelongToTheRangeThatStartsThere() {
        // Angles are degrees counter-clockwise from the positive x axis, and each quarter includes
        // its lower edge; 315 wraps back to right.
        assertEquals(SwipeDirection.right, SwipeDirection.fromAngle(0));
        assertEquals(SwipeDirection.right, SwipeDirection.fromAngle(44.9));
        assertEquals(SwipeDirection.up, SwipeDirection.fromAngle(45));
        assertEquals(SwipeDirection.up, SwipeDirection.fromAngle(134.9));
        assertEquals(SwipeDirection.left, SwipeDirection.fromAngle(135));
        assertEquals(SwipeDirection.left, SwipeDirection.fromAngle(224.9));
        assertEquals(SwipeDirection.down, SwipeDirection.fromAngle(225));
        assertEquals(SwipeDirection.down, SwipeDirection.fromAngle(314.9));
        assertEquals(SwipeDirection.right, SwipeDirection.fromAngle(315));
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void displayHelpersAnswerFromTheDisplayMetrics() {
        // xxhdpi has density 3, so 10 dp is exactly 30 px.
        assertEquals(30f, DisplayUtils.dpToPx(10, app), 0f);
        // ScreenUtil takes no context, yet it still reports the 1080 px width that this
        // configuration gives.
        assertEquals(1080, ScreenUtil.getScreenWidth());
    }

    @Test
    public void transcoderRegistryFindsTheFirstMatchingEntry() {
        // Two distinct transcoders with the same pair show which registration wins.
        ResourceTranscoder<Object, String> first = (resource, options) -> null;
        ResourceTranscoder<Object, String> second = (resource, options) -> null;
        TranscoderRegistry registry = new TranscoderRegistry();
        registry.register(Object.class, String.class, first);
        registry.register(Object.class, String.class, second);
        // Both entries match this request, and get returns the earlier one.
        assertSame(first, registry.get(Integer.class, CharSequence.class));
        // Two matching entries give two copies of the requested target, CharSequence, not of the
        // registered String.
        assertEquals(Arrays.asList(CharSequence.class, CharSequence.class), registry.getTranscodeClasses(Integer.class, CharSequence.class));
        // an assignable pair needs no entry
        assertSame(UnitTranscoder.get(), registry.get(String.class, CharSequence.class));
        // An assignable pair yields the target exactly once, without consulting the entries.
        assertEquals(Collections.singletonList(CharSequence.class), registry.getTranscodeClasses(String.class, CharSequence.class));
        // a target that no entry's target satisfies
        assertThrows(IllegalArgumentException.class, () -> registry.get(Integer.class, Long.class));
        assertEquals(Collections.emptyList(), registry.getTranscodeClasses(Integer.class, Long.class));
    }
}
