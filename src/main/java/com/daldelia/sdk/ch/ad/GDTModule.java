/*
 * Connects an ad SDK to the BaseChannel framework for interstitial, rewarded video, banner, native
 * and splash ads. For each unit id configured for a preloaded type, it waits for the
 * initialization result, builds the SDK ad object, stores it with setAdView and starts loading.
 * SDK listener callbacks are turned into the BaseChannel hooks onAdLoaded, onAdDisplay, onAdClose,
 * onAdCompletion and onAdPlayError, and isReady reads that state back through getUnitStatus. The
 * show methods fetch the stored object by type and unit id and display it. Splash ads are instead
 * built when they are shown, and native express ads appear inside a dimmed layout hosted by a
 * NativeRenderDialog.
 */
package com.daldelia.sdk.ch.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.daldelia.sdk.base.BannerManager;
import com.daldelia.sdk.base.BaseChannel;
import com.daldelia.sdk.base.ChannelType;
import com.daldelia.sdk.base.PushItem;
import com.daldelia.sdk.base.PushType;
import com.daldelia.sdk.base.Tools;
import com.daldelia.sdk.base._Callback;
import com.daldelia.sdk.ch.ui.NativeRenderDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Channel implementation for this SDK, reached only through getInstance because the constructor is
 * private.
 */
public class GDTModule extends BaseChannel {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    static private GDTModule _instance = null;

    private GDTModule() {
        // Reports initialization success as soon as the instance is built; no SDK setup call is
        // made here first.
        onInitizeSuccess();
    }

    /**
     * Creates the singleton lazily on first use, which also triggers onInitizeSuccess exactly
     * once.
     */
    static public BaseChannel getInstance() {
        if(_instance == null) {
            _instance = new GDTModule();
        }
        return _instance;
    }

    @Override
    public ChannelType getChannel() {
        return ChannelType.gdt;
    }

    @Override
    public boolean hasAdType(PushType type) {
        // Interstitial, video, splash, banner and native are supported; every other type falls
        // through to false.
        switch (type) {
            case AD:
            case Video:
            case Open:
            case Banner:
            case Native:
                return true;
        }
        return false;
    }

    @Override
    public boolean validateParam(PushType type) {
        // Accepts every type without checking its configured parameters.
        return true;
    }

    @Override
    public boolean isReady(PushItem data) {
        // Interstitial, banner and native readiness come straight from the status recorded by the
        // listener hooks. Video adds expiry and already-shown checks. Splash is always ready
        // because its ad is built at show time.
        switch (data.mUnitType) {
            case AD:
            case Banner:
            case Native:
                return getUnitStatus(data.mUnitId);
            case Video: {
                // The rewarded video object is the one stored by createVideoItem under the item's
                // unit type and id; null means nothing was created for this unit.
                RewardVideoAD rewardVideoAD = (RewardVideoAD)getAdView(data.mUnitType, data.mUnitId);
                if(rewardVideoAD == null) {
                    return false;
                }else if(!rewardVideoAD.hasShown()){
                    // Treats the ad as expired one second early. For example, with an expire
                    // timestamp of 50000 and a current elapsedRealtime of 49200, 49200 >= 49000 is
                    // true, so the ad is reloaded and reported as not ready.
                    long delta = 1000;   //宽限1秒
                    boolean expire = SystemClock.elapsedRealtime() >= (rewardVideoAD.getExpireTimestamp() - delta);
                    if(expire){
                        // Reloading builds and stores a fresh RewardVideoAD through reloadAd, so
                        // the next readiness check sees the new object.
                        reloadAd(data.mPoolType, data.mUnitId);
                        return false;
                    }
                    return getUnitStatus(data.mUnitId);
                }else{
                    // An ad that has already been shown is treated as spent. It is replaced with a
                    // new load and counts as not ready until that load reports back.
                    reloadAd(data.mPoolType, data.mUnitId);
                    return false;
                }
            }
            case Open:
                // Nothing is preloaded for splash, so there is no status to check.
                return true;
        }
        return false;
    }

    @Override
    public void reloadAd(PushType type, String id) {
        // Rebuilds the SDK object for the unit. Native maps to the express ad path, and Open and
        // any other type are ignored.
        switch (type) {
            case AD:    createAdItem(id); break;
            case Video: createVideoItem(id); break;
            case Banner:    createBannerItem(id); break;
            case Native:    createExpressItem(id); break;
        }
    }

    //
    // ********* 插屏 ************
    //
    @Override
    protected void doInitAdLogic() {
        // Each interstitial unit id from the configuration gets its own ad object, created only
        // after the initialization result arrives.
        super.doInitAdLogic();
        List<String> adCodes = getAdParams(PushType.AD);
        for (int i = 0; i < adCodes.size(); ++i) {
            final String unit = adCodes.get(i);
            // Creation is deferred to this callback so that no SDK object is built before the base
            // class reports initialization.
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object data) {
                    createAdItem(unit);
                }
            });
        }
    }

    private void createAdItem(final String unit) {
        // Builds one interstitial for the unit, wiring SDK events to the channel hooks and
        // starting the load right away.
        InterstitialAD iad = new InterstitialAD(getActivity(), getAppId(), unit);
        iad.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADClicked() {
                super.onADClicked();
                printLog(PushType.AD, "onADClicked: " + unit);
            }

            @Override
            public void onADClosed() {
                super.onADClosed();
                // Closing reports both close and completion, in that order, so the interstitial
                // counts as finished whenever the user dismisses it.
                onAdClose(PushType.AD, unit);
                onAdCompletion(PushType.AD, unit);
            }

            @Override
            public void onADExposure() {
                super.onADExposure();
                printLog(PushType.AD, "onADExposure: " + unit);
                onAdDisplay(PushType.AD, unit);
            }

            @Override
            public void onADOpened() {
                super.onADOpened();
                printLog(PushType.AD, "onADOpened: " + unit);
            }

            @Override
            public void onNoAD(AdError adError) {
                printLog(PushType.AD, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
                // A failed load is reported as a play error carrying the SDK message; nothing
                // retries here.
                onAdPlayError(PushType.AD, unit, adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                // Loaded status is set here, which is what getUnitStatus later reports to isReady.
                onAdLoaded(PushType.AD, unit);
            }
        });

        // Stored before loadAD, so showAd and isReady can find this object; a later call for the
        // same unit replaces it.
        setAdView(PushType.AD, unit, iad);
        iad.loadAD();
    }

    @Override
    public void showAd(int group, PushItem data) {
        // Shows the stored interstitial for the unit, or reports a cache error through
        // onCacheError when none was created.
        super.showAd(group, data);
        InterstitialAD iad = (InterstitialAD)getAdView(PushType.AD, data.mUnitId);
        if(iad == null) {
            // A missing object is reported through onCacheError instead of being created on the
            // spot.
            onCacheError(PushType.AD, data);
        }else{
            iad.show();
        }
    }


    //
    // ********* 视频 ************
    //
    @Override
    protected void doInitVideoLogic() {
        super.doInitVideoLogic();
        List<String> adCodes = getAdParams(PushType.Video);
        for (int i = 0; i < adCodes.size(); ++i) {
            final String unit = adCodes.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object data) {
                    createVideoItem(unit);
                }
            });
        }
    }

    private void createVideoItem(final String unit) {
        // Each listener method closes over the unit id, so every event is reported against the
        // unit that created this object.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(getActivity(), getAppId(), unit, new RewardVideoADListener(){
            @Override
            public void onADLoad() {
                printLog(PushType.Video, "onADLoad: " + unit);
                // Load status is set on onADLoad, not on onVideoCached, so readiness does not wait
                // for the video to finish caching.
                onAdLoaded(PushType.Video, unit);
            }

            @Override
            public void onVideoCached() {
                printLog(PushType.Video, "onVideoCached: " + unit);
            }

            @Override
            public void onADShow() {
                printLog(PushType.Video, "onADShow: " + unit);
                onAdDisplay(PushType.Video, unit);
            }

            @Override
            public void onADExpose() {
                printLog(PushType.Video, "onADExpose: " + unit);
            }

            @Override
            public void onReward() {
                // Completion is reported only when the reward fires. Closing early reports just
                // onAdClose.
                onAdCompletion(PushType.Video, unit);
            }

            @Override
            public void onADClick() {
                printLog(PushType.Video, "onADClick: " + unit);
            }

            @Override
            public void onVideoComplete() {
                printLog(PushType.Video, "onVideoComplete: " + unit);
            }

            @Override
            public void onADClose() {
                onAdClose(PushType.Video, unit);
            }

            @Override
            public void onError(AdError adError) {
                String log = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                printLog(PushType.Video, "onError: " + log);
                onAdPlayError(PushType.Video, unit, adError.getErrorMsg());
            }
        });

        setAdView(PushType.Video, unit, rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    @Override
    public void showVideo(int group, PushItem data) {
        super.showVideo(group, data);
        // Looked up with the item's own unit type, while a missing object is always reported under
        // Video.
        RewardVideoAD vd = (RewardVideoAD)getAdView(data.mUnitType, data.mUnitId);
        if(vd == null) {
            onCacheError(PushType.Video, data);
        }else{
            vd.showAD();
        }
    }

    //
    // ************ Banner **********
    //

    @Override
    protected void doInitBannerLogic() {
        super.doInitBannerLogic();
        List<String> adCodes = getAdParams(PushType.Banner);
        for (int i = 0; i < adCodes.size(); ++i) {
            final String unit = adCodes.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object data) {
                    createBannerItem(unit);
                }
            });
        }
    }

    private void createBannerItem(final String unit) {
        // Uses the standard banner size, with one view per unit that is shared with BannerManager.
        final BannerView bannerVd = new BannerView(getActivity(), ADSize.BANNER, getAppId(), unit);
        // Sets the banner's automatic refresh interval to 30 in the SDK's units.
        bannerVd.setRefresh(30);
        bannerVd.setADListener(new BannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                onAdPlayError(PushType.Banner, unit, adError.getErrorMsg());
            }

            @Override
            public void onADReceiv() {
                onAdLoaded(PushType.Banner, unit);
            }

            @Override
            public void onADExposure() {
                onAdDisplay(PushType.Banner, unit);
            }

            @Override
            public void onADClosed() {
                onAdClose(PushType.Banner, unit);
            }

            @Override
            public void onADClicked() {
                printLog(PushType.Banner, "onADClicked: " + unit);
            }

            @Override
            public void onADLeftApplication() {
                printLog(PushType.Banner, "onADLeftApplication: " + unit);
            }

            @Override
            public void onADOpenOverlay() {
                printLog(PushType.Banner, "onADOpenOverlay: " + unit);
            }

            @Override
            public void onADCloseOverlay() {
                printLog(PushType.Banner, "onADCloseOverlay: " + unit);
            }
        });

        setAdView(PushType.Banner, unit, bannerVd);
        // Registered with BannerManager by unit id so that showBanner can find and attach this
        // exact view.
        BannerManager.setBannerView(unit, bannerVd);
        // Loading starts before the view is on screen; showBanner only attaches the view and never
        // starts a load.
        bannerVd.loadAD();
    }

    @Override
    protected void showBanner(int position, PushItem data) {
        super.showBanner(position, data);
        // Nothing happens when no banner has been registered for the unit.
        View view = BannerManager.getBannerView(data.mUnitId);
        if(view == null) {
            return;
        }else if(view.getParent() == null) {
            BannerManager.addBannerToScreen(view);
        }
    }

    //
    // ****************** Native 模版 *****************
    //

    @Override
    protected void doInitNativeLogic() {
        // Native units are served by the express ad path, so each configured id gets a
        // NativeExpressAD.
        super.doInitNativeLogic();
        List<String> adCodes = getAdParams(PushType.Native);
        for (int i = 0; i < adCodes.size(); ++i) {
            final String unit = adCodes.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object data) {
                    createExpressItem(unit);
                }
            });
        }
    }

    /**
     * Creates a plain native ad. The loader object is stored first and replaced by the first data
     * item once it loads.
     */
    private void createNativeItem(final String unit) {
        NativeAD nativeAD = new NativeAD(getActivity(), getAppId(), unit, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                onAdLoaded(PushType.Native, unit);
                // loadAD(1) asks for one ad, and only the first list entry is kept as the unit's
                // stored object.
                setAdView(PushType.Native, unit, list.get(0));
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                // Each status change replaces the stored data reference with the updated one.
                setAdView(PushType.Native, unit, nativeADDataRef);
                printLog(PushType.Native, "onADStatusChanged: " + unit + ", " + nativeADDataRef.getDesc());
            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                onAdPlayError(PushType.Native, unit, adError.getErrorMsg());
                // On error the stored entry is cleared, so later lookups for the unit return null.
                setAdView(PushType.Native, unit, null);
            }

            @Override
            public void onNoAD(AdError adError) {
                onAdPlayError(PushType.Native, unit, adError.getErrorMsg());
            }
        });
        setAdView(PushType.Native, unit, nativeAD);
        nativeAD.loadAD(1);
    }

    @Override
    public void showNative(int x, int y, int height, int position, int bgColor, PushItem data) {
        // The position, size and color arguments go only to the base class; the ad is always shown
        // as the dialog from showExpressItem.
        super.showNative(x, y, height, position, bgColor, data);
        showExpressItem(data.mUnitId);
    }

    @Override
    public boolean doPlayOpenScreenAd(final Activity act, final PushItem data) {
        super.doPlayOpenScreenAd(act, data);
        // The splash is built fresh for each call with the given activity, and a fetch delay of 0
        // is passed as the last argument.
        SplashAD splashAD = new SplashAD(act, null, getAppId(), data.mUnitId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal counts as completion, whether the splash ended by itself or was
                // closed.
                onAdCompletion(PushType.Open, data.mUnitId);
            }

            @Override
            public void onNoAD(AdError adError) {
                onAdPlayError(PushType.Open, data.mUnitId, adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                onAdDisplay(PushType.Open, data.mUnitId);
            }

            @Override
            public void onADClicked() {
                printLog(PushType.Open, "onADClicked: " + data.mUnitId);
            }

            @Override
            public void onADTick(long l) {
                printLog(PushType.Open, "onADTick: " + data.mUnitId + ", " + l);
            }

            @Override
            public void onADExposure() {
                printLog(PushType.Open, "onADExposure: " + data.mUnitId);
            }
        }, 0);
        // Fetches and shows in one step, inside the container returned by getViewGroup for this
        // activity.
        splashAD.fetchAndShowIn(getViewGroup(act));
        // Always returns true. The real outcome arrives later through onAdDisplay, onAdPlayError
        // or onAdCompletion.
        return true;
    }


    /**
     * Picks the express ad width from screen orientation, with height left to the SDK. A 1920x1080
     * screen is wider than tall, so the width is 400; a portrait or square screen gets 250.
     */
    private com.qq.e.ads.nativ.ADSize getMyADSize() {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int width = dm.widthPixels > dm.heightPixels ? 400 : 250;
        return new com.qq.e.ads.nativ.ADSize(width, com.qq.e.ads.nativ.ADSize.AUTO_HEIGHT);
    }

    private void createExpressItem(final String unit) {
        try {
            // The ad size is read when the object is built, so a later rotation does not resize an
            // ad that is already loading.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(),
                    getAppId(), unit, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    onAdLoaded(PushType.Native, unit);
                    // Unlike the other types, nothing is stored before the load succeeds; the
                    // first loaded view becomes the unit's stored object.
                    setAdView(PushType.Native, unit, list.get(0));
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    // Display is reported once, in showExpressItem. Render and exposure only log.
                    printLog(PushType.Native, "onRenderSuccess: " + unit);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    // Render failure is reported as a play error with a fixed message, since no
                    // SDK error object is given here.
                    onAdPlayError(PushType.Native, unit, "renderFail");
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    printLog(PushType.Native, "onADExposure: " + unit);
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // Closing the ad inside the dialog reports close only; completion comes from
                    // the dialog callback in showExpressItem.
                    onAdClose(PushType.Native, unit);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    printLog(PushType.Native, "onADOpenOverlay: " + unit);
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError adError) {
                    printLog(PushType.Native, "onNoAD: " + String.format("onNoAD, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    // A failed load is logged with its code and message and then reported as a
                    // play error.
                    onAdPlayError(PushType.Native, unit, adError.getErrorMsg());
                }
            });

            // Video creatives start playing automatically only on Wi-Fi and start muted.
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI network auto play policy
                    .setAutoPlayMuted(true)
                    .build());

            // Requests one ad; onADLoaded keeps only the first view anyway.
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored express ad. It wraps the inflated dialog layout in a full-screen dimmed
     * RelativeLayout, puts the ad view into its container, renders it, then opens a
     * NativeRenderDialog and reports display.
     */
    protected void showExpressItem(final String unit) {
        RelativeLayout mainLayout = new RelativeLayout(getActivity());
        // The ARGB color is partly transparent black, dimming whatever is behind the dialog.
        mainLayout.setBackgroundColor(Color.parseColor("#50000000"));

        ExpressAdDialogInfo adDialog = getExpressAdDialog(mainLayout);
        mainLayout.addView(adDialog.root);
        mainLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        mainLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

        // Requires a NativeExpressADView already stored for the unit by onADLoaded in
        // createExpressItem.
        NativeExpressADView expressAdItem = (NativeExpressADView)getAdView(PushType.Native, unit);
        adDialog.container.addView(expressAdItem);
        // Rendering starts only after the view is attached to its container, and render success is
        // only logged.
        expressAdItem.render();

        // The dialog callback reports completion only when it passes null; any non-null result
        // ends without onAdCompletion.
        NativeRenderDialog page = new NativeRenderDialog(getActivity(), mainLayout, new _Callback() {
            @Override
            public void OnResult(Object data) {
                if(data == null) {
                    onAdCompletion(PushType.Native, unit);
                }
            }
        });
        page.show();
        onAdDisplay(PushType.Native, unit);
    }

    /**
     * Holds the inflated express dialog root and the view group that receives the ad view.
     */
    private class ExpressAdDialogInfo {
        public View root;
        public ViewGroup container;
    }

    /**
     * Resolves the layout and the container id by resource name through Tools, so both must exist
     * in the app's resources.
     */
    private ExpressAdDialogInfo getExpressAdDialog(RelativeLayout mainLayout) {
        ExpressAdDialogInfo adDialogInfo = new ExpressAdDialogInfo();
        int id = Tools.getLayout(getActivity(), "gdt_activity_native_express");
        adDialogInfo.root = View.inflate(getActivity(), id, null);
        id = Tools.getId(getActivity(), "container");
        adDialogInfo.container = adDialogInfo.root.findViewById(id);
        return adDialogInfo;
    }


    /**
     * Holds the views of the self-rendered native layout that showUnifiedAd fills and binds.
     */
    private class UnifiedAdDialogInfo {
        public View root;
        public NativeAdContainer container;
        public Button button;
        public ImageView imgClose;
        public ImageView logo;
        public ImageView img_poster;
        public TextView text_desc;
        public TextView text_title;
    }

    /**
     * Loads one self-rendered native ad and stores its first data item only when the list is
     * non-empty. An exception during creation is dropped, so no ad is stored and no hook is
     * called.
     */
    private void createUnifiedItem(final String unit) {
        try {
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(getActivity(), getAppId(), unit, new NativeADUnifiedListener(){
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    if(list != null && list.size() > 0) {
                        onAdLoaded(PushType.Native, unit);
                        setAdView(PushType.Native, unit, list.get(0));
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    printLog(PushType.Native, "error code="+adError.getErrorCode()+",error msg="+adError.getErrorMsg());
                    onAdPlayError(PushType.Native, unit, adError.getErrorMsg());
                }
            });
            nativeUnifiedAD.loadData(1);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the self-rendered layout and looks up each child view by resource name. A name
     * missing from the layout gives a null field.
     */
    private UnifiedAdDialogInfo getUnifiedAdDialogInfo() {
        UnifiedAdDialogInfo info = new UnifiedAdDialogInfo();
        int id = Tools.getLayout(getActivity(), "gdt_native_xr_ad");
        info.root = View.inflate(getActivity(), id, null);
        id = Tools.getId(getActivity(), "native_ad_container");
        info.container = info.root.findViewById(id);
        id = Tools.getId(getActivity(), "btn_download");
        info.button = info.root.findViewById(id);
        id = Tools.getId(getActivity(), "gdt_close");
        info.imgClose = info.root.findViewById(id);
        id = Tools.getId(getActivity(), "img_logo");
        info.logo = info.root.findViewById(id);
        id = Tools.getId(getActivity(), "img_poster");
        info.img_poster = info.root.findViewById(id);
        id = Tools.getId(getActivity(), "text_title");
        info.text_title = info.root.findViewById(id);
        id = Tools.getId(getActivity(), "text_desc");
        info.text_desc = info.root.findViewById(id);

        return info;
    }

    /**
     * Rebuilt on every showUnifiedAd call, so it always targets the most recently inflated ad
     * view.
     */
    private AQuery mAQuery;
    private int getId(String name) {
        return Tools.getId(getActivity(), name);
    }
    /**
     * Builds a full-screen dimmed overlay directly on the activity, fills the ad views according
     * to the ad's pattern type, binds click areas through the SDK, and wires the close button to
     * tear the overlay down.
     */
    private void showUnifiedAd(String unit) {
        NativeUnifiedADData data = (NativeUnifiedADData)getAdView(PushType.Native, unit);

        RelativeLayout mainLayout = new RelativeLayout(getActivity());
        mainLayout.setBackgroundColor(Color.parseColor("#50000000"));
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay goes straight into the activity content with MATCH_PARENT in both
        // directions, above the existing content.
        getActivity().addContentView(mainLayout, mainLayoutParams);
        mainLayout.setGravity(Gravity.CENTER);

        UnifiedAdDialogInfo ad = getUnifiedAdDialogInfo();
        ad.root.setBackgroundColor(Color.WHITE);
        mainLayout.addView(ad.root);
        mAQuery = new AQuery(getActivity());
        // The AQuery bound to ad.root is the one used below, so id lookups resolve inside the
        // inflated ad view.
        mAQuery = new AQuery(ad.root);

        int adPatternType = data.getAdPatternType();
        // 1, 2: icon + poster; 3: three images; 4: single image
        if (adPatternType == 1 || adPatternType == 2) {
            mAQuery.id(getId("img_logo")).image(data.getIconUrl(), false, true);
            mAQuery.id(getId("img_poster")).image(data.getImgUrl(), false, true);
            mAQuery.id(getId("text_title")).text(data.getTitle());
            mAQuery.id(getId("text_desc")).text(data.getDesc());
        } else if (adPatternType == 3) {
            // The three-image pattern reads list indices 0 to 2 and uses its own title and
            // description view ids.
            mAQuery.id(getId("img_1")).image(data.getImgList().get(0), false, true);
            mAQuery.id(getId("img_2")).image(data.getImgList().get(1), false, true);
            mAQuery.id(getId("img_3")).image(data.getImgList().get(2), false, true);
            mAQuery.id(getId("native_3img_title")).text(data.getTitle());
            mAQuery.id(getId("native_3img_desc")).text(data.getDesc());
        } else if (adPatternType == 4) {
            // The single-image pattern puts the main image into the logo view and clears the
            // poster view.
            mAQuery.id(getId("img_logo")).image(data.getImgUrl(), false, true);
            mAQuery.id(getId("img_poster")).clear();
            mAQuery.id(getId("text_title")).text(data.getTitle());
            mAQuery.id(getId("text_desc")).text(data.getDesc());
        }

        // These five views become the ad's click areas; the close image is left out so that it
        // only dismisses the overlay.
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(ad.button);
        clickableViews.add(ad.img_poster);
        clickableViews.add(ad.logo);
        clickableViews.add(ad.text_desc);
        clickableViews.add(ad.text_title);
        // Binding hands the container and the click views to the SDK, which then handles clicks on
        // them itself.
        data.bindAdToView(getActivity(), ad.container, null, clickableViews);
        data.setNativeAdEventListener(new NativeADEventListener(){
            @Override
            public void onADExposed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {

            }
        });

        // Closing empties the overlay and removes it from its parent, returning the activity to
        // its earlier content.
        ad.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.removeAllViews();
                ViewGroup vg = (ViewGroup) mainLayout.getParent();
                // Returns early when the overlay is already detached, so a second tap does
                // nothing.
                if (vg == null) {
                    return;
                }
                vg.removeView(mainLayout);
            }
        });

        // Sets the button label once, from the ad's state at show time.
        updateAdAction(ad.button, data);
    }

    /**
     * Labels the action button from the ad data. Non-app ads get the same label as the default
     * case, and each known app status code maps to a fixed label. Status 4 shows download progress
     * as a percentage, such as "42%", and any unlisted code falls back to the default label.
     */
    private void updateAdAction(Button button, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            button.setText("浏览");
            return;
        }

        switch (data.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(data.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }
}
