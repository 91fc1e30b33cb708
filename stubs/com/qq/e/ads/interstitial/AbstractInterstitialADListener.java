// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
    public void onADClicked() {
    }

    public void onADClosed() {
    }

    public void onADExposure() {
    }

    public void onADOpened() {
    }

    public abstract void onNoAD(AdError adError);

    public abstract void onADReceive();
}
