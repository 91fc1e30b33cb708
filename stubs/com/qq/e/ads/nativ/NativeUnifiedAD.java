// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
// Only the private unified-native code, which nothing calls, names this: it need only compile.
package com.qq.e.ads.nativ;

import android.content.Context;

public class NativeUnifiedAD {
    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
    }

    public void loadData(int count) {
    }
}
