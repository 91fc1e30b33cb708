// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
// Only the private unified-native code, which nothing calls, names this: it need only compile.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    int getAdPatternType();
    String getIconUrl();
    String getImgUrl();
    List<String> getImgList();
    String getTitle();
    String getDesc();
    boolean isAppAd();
    int getAppStatus();
    int getProgress();
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews);
    void setNativeAdEventListener(NativeADEventListener listener);
}
