// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
