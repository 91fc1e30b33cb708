// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** A loaded video expires a few minutes later; showing it opens a placeholder dialog and grants the reward. */
public class RewardVideoAD {
    static private final long LIFETIME_MS = 3 * 60 * 1000;
    private final Context context;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub answers at once on the calling thread, whereas the real SDK loads over the network
     * and calls back later.
     */
    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(4001, "empty app id or unit id"));
            return;
        }
        expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME_MS;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * This stub grants the reward as soon as the ad shows; the real SDK grants it only after
     * playback.
     */
    public void showAD() {
        shown = true;
        TextView placeholder = new TextView(context);
        placeholder.setText("Rewarded video ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.BLUE);
        placeholder.setPadding(64, 64, 64, 64);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClose();
            }
        });
        dialog.show();
        listener.onADShow();
        listener.onADExpose();
        listener.onReward();
        listener.onVideoComplete();
    }
}
