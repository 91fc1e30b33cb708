// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
// Only the private legacy-native code, which nothing calls, names this: it need only compile.
package com.qq.e.ads.nativ;

public interface NativeADDataRef {
    String getDesc();
}
