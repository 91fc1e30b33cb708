/*
 * Checks the GDTModule channel against the stub SDK under Robolectric. Every listener event is
 * recorded as a String, and the tests assert on that list, on the activity's content children and
 * on the latest dialog. GDTModule.getInstance() gives every test the same object, so each test
 * picks unit ids not used elsewhere; this keeps load flags and stored views left by earlier tests
 * from colliding. idle advances the paused main looper so that posted work and timers run.
 */
package com.daldelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.daldelia.sdk.base.BaseChannel;
import com.daldelia.sdk.base.PushItem;
import com.daldelia.sdk.base.PushType;
import com.daldelia.sdk.ch.ad.GDTModule;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each test uses its own unit ids, since the channel is a single instance. */
@RunWith(RobolectricTestRunner.class)
public class GDTModuleTest {
    /**
     * The message the stubs put in AdError when the app id or unit id is empty; error events end
     * with it.
     */
    private static final String NO_AD = "empty app id or unit id";
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ViewGroup content;
    /**
     * Each test instance gets the same channel, and init in each test replaces its activity and
     * listener but not what earlier tests stored.
     */
    private BaseChannel channel = GDTModule.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity's content frame, where the tests expect banners and the open-screen ad to
        // be added.
        content = activity.findViewById(android.R.id.content);
    }

    private void init(PushType type, String... ids) {
        Map<PushType, List<String>> units = new EnumMap<>(PushType.class);
        // With no ids this stores an empty list, as in the open-screen test, which calls init only
        // to set the activity and listener.
        units.put(type, Arrays.asList(ids));
        init(units);
    }

    private void init(Map<PushType, List<String>> units) {
        // The cast assumes that the listener only ever receives Strings; a null event is added as
        // null.
        channel.init(activity, "app", units, data -> events.add((String) data));
    }

    private static PushItem item(PushType type, String unit) {
        return new PushItem(unit, type, type);
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void userCloses() {
        ShadowDialog.getLatestDialog().dismiss();
        idle(Duration.ZERO);
    }

    private String last() {
        // Throws IndexOutOfBoundsException when no event has been recorded.
        return events.get(events.size() - 1);
    }

    private View shownNativeAd() {
        // The native ad is expected as the first child of the view with id container in the latest
        // dialog; getChildAt gives null if that view is empty.
        ViewGroup container = ShadowDialog.getLatestDialog().findViewById(R.id.container);
        return container.getChildAt(0);
    }

    @Test
    public void initLoadsConfiguredUnitsAndNothingForAnEmptyList() {
        Map<PushType, List<String>> units = new EnumMap<>(PushType.class);
        units.put(PushType.AD, Arrays.asList("i-ad"));
        units.put(PushType.Video, Arrays.asList("i-video"));
        units.put(PushType.Banner, Arrays.asList("i-banner"));
        units.put(PushType.Native, Arrays.asList());
        init(units);
        // Events come in the order of the init hooks, interstitial then video then banner, and the
        // empty native list loads nothing.
        assertEquals(Arrays.asList("onAdLoaded AD i-ad", "onAdLoaded Video i-video", "onAdLoaded Banner i-banner"), events);
        // Open is expected to be ready even though no Open unit was configured.
        for (PushType type : Arrays.asList(PushType.AD, PushType.Video, PushType.Banner, PushType.Open)) {
            assertTrue(channel.isReady(item(type, "i-" + type.name().toLowerCase())));
        }
        assertFalse(channel.isReady(item(PushType.Native, "i-native")));
    }

    @Test
    public void interstitialShowsClosesCompletesAndReportsErrors() {
        // The empty id makes the stub fail, so the event reads "onAdPlayError " + AD + " " + "" +
        // " " + message, which gives "onAdPlayError AD  empty app id or unit id" with two spaces.
        init(PushType.AD, "a-1", "");
        assertEquals("onAdPlayError AD  " + NO_AD, last());
        assertFalse(channel.isReady(item(PushType.AD, "")));
        assertTrue(channel.isReady(item(PushType.AD, "a-1")));

        channel.showAd(0, item(PushType.AD, "a-1"));
        assertEquals("onAdDisplay AD a-1", last());
        // Showing clears the loaded flag, so the same unit is not ready again until it is
        // reloaded.
        assertFalse(channel.isReady(item(PushType.AD, "a-1")));
        userCloses();
        // Close is expected before completion, and both arrive only after the dialog is dismissed.
        assertEquals(Arrays.asList("onAdClose AD a-1", "onAdCompletion AD a-1"), events.subList(events.size() - 2, events.size()));

        // A unit that was never configured gives a cache error instead of a display.
        channel.showAd(0, item(PushType.AD, "a-never"));
        assertEquals("onCacheError AD a-never", last());
    }

    @Test
    public void videoRewardsThenReloadsWhenShownOrAboutToExpire() {
        init(PushType.Video, "v-1", "");
        assertEquals("onAdPlayError Video  " + NO_AD, last());
        PushItem video = item(PushType.Video, "v-1");
        assertTrue(channel.isReady(video));

        events.clear();
        channel.showVideo(0, video);
        // The stub fires show, reward and completion inside showAD, so display and completion are
        // expected before the dialog closes.
        assertEquals(Arrays.asList("onAdDisplay Video v-1", "onAdCompletion Video v-1"), events);
        userCloses();
        assertEquals("onAdClose Video v-1", last());
        // isReady on a video that was shown is expected to answer false and to reload it. The stub
        // loads at once, so onAdLoaded is already the last event and the next call is true.
        assertFalse(channel.isReady(video));
        assertEquals("onAdLoaded Video v-1", last());
        assertTrue(channel.isReady(video));

        // 3 minutes minus 500 ms is 179,500 ms, which is still inside the stub's 180,000 ms
        // lifetime, so isReady is expected to treat a video this close to expiry as not ready and
        // reload it.
        idle(Duration.ofMinutes(3).minusMillis(500));
        // Cleared after idling, so only the reload triggered by isReady is counted.
        events.clear();
        assertFalse(channel.isReady(video));
        assertEquals(Arrays.asList("onAdLoaded Video v-1"), events);
        assertTrue(channel.isReady(video));

        channel.showVideo(0, item(PushType.Video, "v-never"));
        assertEquals("onCacheError Video v-never", last());
    }

    @Test
    public void bannerGoesOnScreenOnceAndReportsDisplay() {
        init(PushType.Banner, "b-1");
        int before = content.getChildCount();
        channel.playBanner(0, item(PushType.Banner, "b-1"));
        // A second call for the same unit must not add another view.
        channel.playBanner(0, item(PushType.Banner, "b-1"));
        idle(Duration.ZERO);
        assertEquals(before + 1, content.getChildCount());
        assertTrue(content.getChildAt(before) instanceof BannerView);
        // The display event comes from the stub banner's attach to the window, so it only appears
        // after the zero-time idle.
        assertEquals("onAdDisplay Banner b-1", last());

        events.clear();
        // An unknown unit is expected to add no view and report no event.
        channel.playBanner(0, item(PushType.Banner, "b-unknown"));
        idle(Duration.ZERO);
        assertEquals(before + 1, content.getChildCount());
        assertTrue(events.isEmpty());
    }

    @Test
    public void nativeShowsInDimmedDialogAndCompletesOnDismiss() {
        init(PushType.Native, "n-1");
        channel.showNative(0, 0, 0, 0, 0, item(PushType.Native, "n-1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shownNativeAd() instanceof NativeExpressADView);
        assertEquals("onAdDisplay Native n-1", last());
        userCloses();
        // Dismissing the dialog is expected to report completion, not close.
        assertEquals("onAdCompletion Native n-1", last());
    }

    @Test
    public void splashShowsInContentForFiveSecondsOrReportsNoAd() {
        init(PushType.AD);
        int before = content.getChildCount();
        // True is expected, with the view added to content at once; the five-second idle is
        // expected to remove it and report completion.
        assertTrue(channel.doPlayOpenScreenAd(activity, item(PushType.Open, "s-1")));
        assertEquals(before + 1, content.getChildCount());
        assertEquals("onAdDisplay Open s-1", last());
        idle(Duration.ofSeconds(5));
        assertEquals(before, content.getChildCount());
        assertEquals("onAdCompletion Open s-1", last());

        channel.doPlayOpenScreenAd(activity, item(PushType.Open, ""));
        assertEquals("onAdPlayError Open  " + NO_AD, last());
    }

    @Test
    public void reloadLoadsAFreshInstanceOfEachType() {
        init(PushType.Native, "r-Native");
        channel.showNative(0, 0, 0, 0, 0, item(PushType.Native, "r-Native"));
        View first = shownNativeAd();
        userCloses();
        for (PushType type : Arrays.asList(PushType.AD, PushType.Video, PushType.Banner, PushType.Native)) {
            events.clear();
            // Unit ids such as "r-AD" and "r-Native" come from the type names; each reload is
            // expected to report exactly one load.
            channel.reloadAd(type, "r-" + type);
            assertEquals(Arrays.asList("onAdLoaded " + type + " r-" + type), events);
        }
        channel.showNative(0, 0, 0, 0, 0, item(PushType.Native, "r-Native"));
        assertTrue(shownNativeAd() instanceof NativeExpressADView);
        // After the reload, showing the native unit is expected to use a new view instance, not
        // the one shown before.
        assertNotSame(first, shownNativeAd());
    }
}
