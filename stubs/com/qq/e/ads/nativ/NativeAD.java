// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty app id or unit id"));
            return;
        }
        List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
        for (int i = 0; i < count; ++i) {
            list.add(new NativeADDataRef("Native ad " + (i + 1) + " of " + posId));
        }
        listener.onADLoaded(list);
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);
        void onADStatusChanged(NativeADDataRef nativeADDataRef);
        void onADError(NativeADDataRef nativeADDataRef, AdError adError);
        void onNoAD(AdError adError);
    }
}
