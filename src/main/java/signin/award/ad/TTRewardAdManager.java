/*
 * Loads and shows a full-screen video ad through the openadsdk SDK for one code id, reporting
 * events to a RewardAdListener. loadAd stores the listener and requests an ad for the given
 * orientation. On success it keeps the ad, attaches interaction and download listeners and reports
 * onRewardFullVideoAdLoad, and showAd then displays the kept ad. destroyAd drops both the ad and
 * the listener, after which callbacks that read the field stay silent. Calls must go loadAd, then
 * the load callback, then showAd.
 */
package signin.award.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;

import app.common.support.ToastUtil;
import app.qts.common.util.log.Logger;

public class TTRewardAdManager implements RewardAdManager {
    public static final String TAG = "SignInTTAdManager";
    public TTAdNative adNative;
    public String codeId;
    public RewardAdListener listener;
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Set by the first onDownloadActive callback and cleared by onIdle, so the progress message is
     * logged once per download rather than on every progress update.
     */
    public boolean downloading = false;

    /**
     * The SDK's permission request runs for each new manager, before the native loader is created
     * for ctx.
     */
    public TTRewardAdManager(Context ctx, String adCode) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        adManager.requestPermissionIfNecessary(ctx);
        adNative = adManager.createAdNative(ctx);
        codeId = adCode;
    }

    @Override
    public void destroyAd() {
        fullScreenAd = null;
        listener = null;
    }

    /**
     * 广告加载
     */
    @Override
    public void loadAd(int orient, TaskIncentiveResp.VideoBean bean,  RewardAdListener rewardVideoAdLoadListener) {
        // The listener is replaced before the null check, so a null bean still swaps the listener
        // but loads nothing and reports nothing.
        setRewardVideoAdLoadListener(rewardVideoAdLoadListener);
        if (bean == null){
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)         //广告位Id
                .setSupportDeepLink(true)  //支持DeepLink
                .setImageAcceptedSize(1080, 1920)  //传入视频分辨率
                .setOrientation(orient)  //设置横竖屏方向  TTAdConstant.VERTICAL:竖屏，TTAdConstant.HORIZONTAL:横屏
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Errors go to the listener passed to this call, while the other callbacks read
                // the field, which setRewardVideoAdLoadListener or destroyAd may have changed
                // since.
                if (rewardVideoAdLoadListener != null){
                    rewardVideoAdLoadListener.onRewardLoadError();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Kept so showAd can display it; a later successful load replaces it.
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null){
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null){
                            // Completion hands back the bean captured from this loadAd call, so
                            // the caller learns which video was finished.
                            listener.onRewardVideoComplete(bean);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null){
                            listener.onAdSkip();
                        }
                    }
                });
                // Download events only log and update the downloading flag; none of them reach the
                // listener.
                fullScreenAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloading) {
                            downloading = true;
                            Logger.i(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.i(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.i(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.i(TAG, "安装完成，点击下载区域打开");
                    }
                });
                // Reported only after both listeners are attached, so an ad shown from this
                // callback already has its events wired.
                if (listener != null){
                    listener.onRewardFullVideoAdLoad(ad);
                }
            }

            // Cache notifications are ignored; only the load callback signals readiness.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public void setRewardVideoAdLoadListener(RewardAdListener rewardVideoAdLoadListener) {
        listener = rewardVideoAdLoadListener;
    }


    @Override
    public void showAd( final Activity activity) {
        // Calling before a load succeeds, or after destroyAd, logs and shows a toast instead of
        // displaying anything.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        } else {
            Logger.i(TAG, "请先加载广告");
            ToastUtil.showShortStr("加载超时，请关闭后重新进入");
        }
    }
}
