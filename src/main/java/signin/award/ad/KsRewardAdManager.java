package signin.award.ad;

import android.app.Activity;

import com.galrarel.customer.signin.entity.TaskIncentiveResp;

import app.common.support.ToastUtil;
import app.qts.common.util.log.Logger;
import ks.sdk.ads.KsAdLoader;
import ks.sdk.ads.KsRewardVideoAd;

/**
 * KS reward video backend. It holds one loaded ad at a time, replaced on each successful load.
 */
public class KsRewardAdManager implements RewardAdManager {
    public static final String TAG = "SignInKsAdManager";
    public String codeId;
    public RewardAdListener listener;
    public KsRewardVideoAd rewardVideoAd;

    public KsRewardAdManager(String adCode) {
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
        KsAdLoader.loadRewardVideoAd(codeId, new KsAdLoader.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.i(TAG, "load error " + code + ": " + msg);
                if (listener != null) {
                    listener.onRewardLoadError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(KsRewardVideoAd ad) {
                rewardVideoAd = ad;
                rewardVideoAd.setInteractionListener(new KsRewardVideoAd.InteractionListener() {
                    @Override
                    public void onRewardVerify() {
                        if (listener != null) {
                            listener.onRewardVideoComplete(bean);
                        }
                    }

                    @Override
                    public void onVideoSkipped() {
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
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
