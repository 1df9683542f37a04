package signin.award.ad;

import android.app.Activity;
import android.content.Context;

import com.galrarel.customer.signin.entity.TaskIncentiveResp;

import app.common.support.ToastUtil;
import app.qts.common.util.log.Logger;
import ylh.sdk.ads.YlhRewardVideoAd;

/**
 * YLH reward video backend. Each load makes a new ad object; it can be shown once it has loaded.
 */
public class YlhRewardAdManager implements RewardAdManager {
    public static final String TAG = "SignInYlhAdManager";
    public Context context;
    public String codeId;
    public RewardAdListener listener;
    public YlhRewardVideoAd rewardVideoAd;
    public boolean loaded = false;

    public YlhRewardAdManager(Context ctx, String adCode) {
        context = ctx;
        codeId = adCode;
    }

    @Override
    public void destroyAd() {
        rewardVideoAd = null;
        loaded = false;
        listener = null;
    }

    @Override
    public void loadAd(int orient, TaskIncentiveResp.VideoBean bean, RewardAdListener rewardVideoAdLoadListener) {
        setRewardVideoAdLoadListener(rewardVideoAdLoadListener);
        if (bean == null) {
            return;
        }
        loaded = false;
        rewardVideoAd = new YlhRewardVideoAd(context, codeId, new YlhRewardVideoAd.Listener() {
            @Override
            public void onAdLoad() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardVideoAdLoad();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.i(TAG, "load error " + code + ": " + msg);
                if (listener != null) {
                    listener.onRewardLoadError();
                }
            }

            @Override
            public void onReward() {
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
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        rewardVideoAd.loadAd();
    }

    @Override
    public void setRewardVideoAdLoadListener(RewardAdListener rewardVideoAdLoadListener) {
        listener = rewardVideoAdLoadListener;
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd != null && loaded) {
            rewardVideoAd.showAd(activity);
        } else {
            Logger.i(TAG, "请先加载广告");
            ToastUtil.showShortStr("加载超时，请关闭后重新进入");
        }
    }
}
