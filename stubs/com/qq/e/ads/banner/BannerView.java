// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** A placeholder banner; it reports exposure when attached to a window. */
public class BannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private BannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Banner ad");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setPadding(16, 16, 16, 16);
        addView(placeholder);
    }

    /** The placeholder has one creative, so there is nothing to rotate. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    /**
     * This stub answers at once on the calling thread, whereas the real SDK loads over the network
     * and calls the listener later.
     */
    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty app id or unit id"));
        } else {
            listener.onADReceiv();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }
}
