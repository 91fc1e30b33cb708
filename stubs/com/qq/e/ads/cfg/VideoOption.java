// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.cfg;

/** The placeholder ads play no video, so the options are taken and not used. */
public class VideoOption {
    public enum AutoPlayPolicy {
        WIFI
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
