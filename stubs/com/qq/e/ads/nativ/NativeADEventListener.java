// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
// Only the private unified-native code, which nothing calls, names this: it need only compile.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();
    void onADClicked();
    void onADError(AdError adError);
    void onADStatusChanged();
}
