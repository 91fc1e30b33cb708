// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** Shows a full-size placeholder in the container for 5 s, then removes it. */
public class SplashAD {
    static private final long SHOW_MS = 5000;
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    /**
     * Ignores skipContainer and fetchDelay, which the real SDK uses for its skip view and its
     * fetch timeout.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty app id or unit id"));
            return;
        }
        final TextView placeholder = new TextView(activity);
        placeholder.setText("Splash ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        // This stub never calls onADTick or onADClicked, unlike the real SDK, and always dismisses
        // after a fixed delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(placeholder);
                listener.onADDismissed();
            }
        }, SHOW_MS);
    }
}
