package signin.award.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;

import app.common.support.ToastUtil;
import app.qts.common.util.log.Logger;

/**
 * CSJ reward video backend. It holds one loaded ad at a time, replaced on each successful load.
 */
public class CsjRewardAdManager implements RewardAdManager {
    public static final String TAG = "SignInCsjAdManager";
    public TTAdNative adNative;
    public String codeId;
    public RewardAdListener listener;
    public TTRewardVideoAd rewardVideoAd;

    public CsjRewardAdManager(Context ctx, String adCode) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        adManager.requestPermissionIfNecessary(ctx);
        adNative = adManager.createAdNative(ctx);
        codeId = adCode;
    }

    @Override
    public void destroyAd() {
        rewardVideoAd = null;
        listener = null;
    }

    @Override
    public void loadAd(int orient, TaskIncentiveResp.VideoBean bean, RewardAdListener rewardVideoAdLoadListener) {
        setRewardVideoAdLoadListener(rewardVideoAdLoadListener);
        if (bean == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orient)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.i(TAG, "load error " + code + ": " + msg);
                if (listener != null) {
                    listener.onRewardLoadError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // Only a verified reward counts as a completed video.
                        if (rewardVerify && listener != null) {
                            listener.onRewardVideoComplete(bean);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                if (listener != null) {
                    listener.onRewardVideoAdLoad();
                }
            }
        });
    }

    @Override
    public void setRewardVideoAdLoadListener(RewardAdListener rewardVideoAdLoadListener) {
        listener = rewardVideoAdLoadListener;
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            Logger.i(TAG, "请先加载广告");
            ToastUtil.showShortStr("加载超时，请关闭后重新进入");
        }
    }
}
