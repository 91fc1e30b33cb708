/*
 * Runs the library from start to end under Robolectric. It builds an activity, gives every ad type
 * one unit named after that type, and initializes the single GDTModule channel with a listener
 * that prints each event. It then shows each ad type in turn. Between steps it polls isReady,
 * dismisses the latest dialog and advances the paused main looper so that posted work and timers
 * run.
 */
package com.daldelia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldelia.sdk.base.BaseChannel;
import com.daldelia.sdk.base.PushItem;
import com.daldelia.sdk.base.PushType;
import com.daldelia.sdk.ch.ad.GDTModule;

import java.time.Duration;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The library's start, as an app uses it: `mvn test -Dtest=Example` prints every listener event. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private BaseChannel channel;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<PushType, List<String>> units = new EnumMap<>(PushType.class);
        for (PushType type : PushType.values()) {
            // Unit ids look like "Banner-unit", which matches the ids that waitUntilReady builds.
            units.put(type, Collections.singletonList(type + "-unit"));
        }
        channel = GDTModule.getInstance();
        channel.init(activity, "example-app", units, data -> System.out.println("listener: " + data));

        channel.showAd(0, waitUntilReady(PushType.AD));
        userCloses();
        channel.showVideo(0, waitUntilReady(PushType.Video));
        userCloses();
        channel.playBanner(0, waitUntilReady(PushType.Banner));
        // Zero-time idle runs work already posted to the main looper, such as attaching the
        // banner.
        idle(Duration.ZERO);
        channel.showNative(0, 0, 0, 0, 0, waitUntilReady(PushType.Native));
        userCloses();
        channel.doPlayOpenScreenAd(activity, waitUntilReady(PushType.Open));
        // Five seconds of looper time lets the timed work that follows the open-screen ad run
        // before the test ends.
        idle(Duration.ofSeconds(5));
    }

    private PushItem waitUntilReady(PushType type) {
        PushItem item = new PushItem(type + "-unit", type, type);
        // Loops forever if the unit never becomes ready; each pass advances the looper by 100 ms
        // so that queued loads can finish.
        while (!channel.isReady(item)) {
            idle(Duration.ofMillis(100));
        }
        return item;
    }

    private void userCloses() {
        // getLatestDialog returns null when no dialog has been shown, so this call needs an ad
        // that opened one.
        ShadowDialog.getLatestDialog().dismiss();
        idle(Duration.ZERO);
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
