/*
 * Keeps one banner view per unit id in a static map shared by the whole process, and adds a banner
 * to its activity's content as a full-width overlay aligned to the bottom.
 */
package com.daldelia.sdk.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner views by unit id, and the one place that puts a banner on screen.
 */
public class BannerManager {
    /**
     * A put with a unit that is already present replaces the old view; a unit never set gives
     * null.
     */
    static private final Map<String, View> sBanners = new HashMap<String, View>();

    static public void setBannerView(String unit, View view) {
        sBanners.put(unit, view);
    }

    static public View getBannerView(String unit) {
        return sBanners.get(unit);
    }

    /** Puts the view at the bottom of the screen of the activity it was made with. */
    static public void addBannerToScreen(View view) {
        ((Activity) view.getContext()).addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
