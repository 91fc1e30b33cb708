/*
 * Base of an ad channel: init stores the activity, app id, unit lists and listener, then runs the
 * interstitial, video, banner and native init hooks in that order. Subclasses load ads through the
 * SDK, keep the SDK objects in the ad-view map and call the onAd methods, which update a per-unit
 * loaded flag and send the event text to the listener. Work that needs the SDK set up can be
 * queued with waitForInitializeResult until onInitizeSuccess releases it. The show methods and
 * init hooks here only log, so a subclass that does not override one shows nothing for that type.
 */
package com.daldelia.sdk.base;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad channel: keeps what the caller gave at init, the SDK objects and load status of each unit,
 * and reports every ad event to the caller's listener as one String, e.g. "onAdCompletion Video v1".
 */
public abstract class BaseChannel {
    private Activity mActivity;
    private String mAppId;
    /**
     * Unit ids per ad type, exactly as the caller passed them; the map may be null, and
     * getAdParams turns a null map or a missing type into an empty list.
     */
    private Map<PushType, List<String>> mUnits;
    private _Callback mListener;
    private boolean mInitialized = false;
    /**
     * Callbacks queued before onInitizeSuccess; each runs once, and the list is then cleared.
     */
    private final List<_Callback> mWaiting = new ArrayList<_Callback>();
    /**
     * SDK objects keyed by type and unit joined with a space, e.g. "Banner b-1", so one unit id
     * used under two types keeps two entries.
     */
    private final Map<String, Object> mAdViews = new HashMap<String, Object>();
    /**
     * Loaded flag keyed by unit id alone, not by type, so the same id under two types shares one
     * flag; a unit that never loaded counts as false.
     */
    private final Map<String, Boolean> mUnitStatus = new HashMap<String, Boolean>();

    public abstract ChannelType getChannel();

    public abstract boolean hasAdType(PushType type);

    public abstract boolean validateParam(PushType type);

    public abstract boolean isReady(PushItem data);

    public abstract void reloadAd(PushType type, String id);

    /**
     * The fields are set before the hooks run because the hooks read getAdParams and may report
     * events to the listener. Calling init again replaces these four values but keeps the ad-view,
     * status and waiting maps and the initialized flag.
     */
    public void init(Activity activity, String appId, Map<PushType, List<String>> units, _Callback listener) {
        mActivity = activity;
        mAppId = appId;
        mUnits = units;
        mListener = listener;
        doInitAdLogic();
        doInitVideoLogic();
        doInitBannerLogic();
        doInitNativeLogic();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getAppId() {
        return mAppId;
    }

    protected List<String> getAdParams(PushType type) {
        List<String> units = mUnits == null ? null : mUnits.get(type);
        return units == null ? Collections.<String>emptyList() : units;
    }

    /**
     * The flag is set before the loop, so a callback that calls waitForInitializeResult runs at
     * once instead of adding to mWaiting while the list is being iterated.
     */
    protected void onInitizeSuccess() {
        mInitialized = true;
        for (_Callback callback : mWaiting) {
            callback.OnResult(null);
        }
        mWaiting.clear();
    }

    /** Runs the callback once the init result is in: at once when it already is. */
    protected void waitForInitializeResult(_Callback callback) {
        if (mInitialized) {
            callback.OnResult(null);
        } else {
            mWaiting.add(callback);
        }
    }

    protected void setAdView(PushType type, String unit, Object view) {
        mAdViews.put(type + " " + unit, view);
    }

    protected Object getAdView(PushType type, String unit) {
        return mAdViews.get(type + " " + unit);
    }

    protected boolean getUnitStatus(String unit) {
        return Boolean.TRUE.equals(mUnitStatus.get(unit));
    }

    /**
     * Only load, display and play error change the flag: a load sets it to true, display and play
     * error set it to false, and close and completion leave it as it is.
     */
    protected void onAdLoaded(PushType type, String unit) {
        mUnitStatus.put(unit, true);
        report(type, "onAdLoaded " + type + " " + unit);
    }

    protected void onAdDisplay(PushType type, String unit) {
        mUnitStatus.put(unit, false);
        report(type, "onAdDisplay " + type + " " + unit);
    }

    protected void onAdClose(PushType type, String unit) {
        report(type, "onAdClose " + type + " " + unit);
    }

    protected void onAdCompletion(PushType type, String unit) {
        report(type, "onAdCompletion " + type + " " + unit);
    }

    protected void onAdPlayError(PushType type, String unit, String msg) {
        mUnitStatus.put(unit, false);
        report(type, "onAdPlayError " + type + " " + unit + " " + msg);
    }

    protected void onCacheError(PushType type, PushItem data) {
        report(type, "onCacheError " + type + " " + data.mUnitId);
    }

    /**
     * Every event is logged; when no listener was given, the event is only logged.
     */
    private void report(PushType type, String event) {
        printLog(type, event);
        if (mListener != null) {
            mListener.OnResult(event);
        }
    }

    protected void printLog(PushType type, String msg) {
        // The tag is the channel's enum name, e.g. "gdt", and the message carries the type in
        // brackets, e.g. "[Banner] showBanner 0 b-1".
        Log.d(getChannel().name(), "[" + type + "] " + msg);
    }

    /**
     * Only logs and reports no event; data must be non-null, since its unit id is read.
     */
    public void showAd(int group, PushItem data) {
        printLog(PushType.AD, "showAd " + group + " " + data.mUnitId);
    }

    public void showVideo(int group, PushItem data) {
        printLog(PushType.Video, "showVideo " + group + " " + data.mUnitId);
    }

    /** The public banner entry: a subclass's showBanner does the work. */
    public void playBanner(int position, PushItem data) {
        showBanner(position, data);
    }

    protected void showBanner(int position, PushItem data) {
        printLog(PushType.Banner, "showBanner " + position + " " + data.mUnitId);
    }

    public void showNative(int x, int y, int height, int position, int bgColor, PushItem data) {
        printLog(PushType.Native, "showNative " + x + "," + y + " " + height + " " + position + " " + data.mUnitId);
    }

    /**
     * Here false means that no open-screen ad was shown.
     */
    public boolean doPlayOpenScreenAd(Activity act, PushItem data) {
        printLog(PushType.Open, "doPlayOpenScreenAd " + data.mUnitId);
        return false;
    }

    protected void doInitAdLogic() {
        printLog(PushType.AD, "doInitAdLogic " + getAdParams(PushType.AD));
    }

    protected void doInitVideoLogic() {
        printLog(PushType.Video, "doInitVideoLogic " + getAdParams(PushType.Video));
    }

    protected void doInitBannerLogic() {
        printLog(PushType.Banner, "doInitBannerLogic " + getAdParams(PushType.Banner));
    }

    protected void doInitNativeLogic() {
        printLog(PushType.Native, "doInitNativeLogic " + getAdParams(PushType.Native));
    }

    protected ViewGroup getViewGroup(Activity act) {
        // android.R.id.content is the activity's content frame, which is the same parent that
        // addContentView adds to.
        return act.findViewById(android.R.id.content);
    }
}
