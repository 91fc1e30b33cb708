// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.nativ;

public class NativeADDataRef {
    private final String desc;

    public NativeADDataRef(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
