// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
// Only the private legacy-native code, which nothing calls, names this: it need only compile.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAD {
    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
    }

    public void loadAD(int count) {
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);
        void onADStatusChanged(NativeADDataRef nativeADDataRef);
        void onADError(NativeADDataRef nativeADDataRef, AdError adError);
        void onNoAD(AdError adError);
    }
}
