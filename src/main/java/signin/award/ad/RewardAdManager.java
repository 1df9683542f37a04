/*
 * Defines the contract that each manager returned by RewardAdManagerFactory implements: load an ad
 * for a video bean with a listener, show it on an activity, and release it with destroyAd.
 * RewardAdListener carries load, completion, skip, cancel and close events back to the caller.
 */
package signin.award.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;

public interface RewardAdManager {
    void destroyAd();
    /**
     * 广告的加载
     */
    void loadAd(int orient, TaskIncentiveResp.VideoBean bean, RewardAdListener adLoadListener);

    /**
     * 广告资源的监听
     */
    void setRewardVideoAdLoadListener(RewardAdListener rewardVideoAdLoadListener);

    /**
     * 广告的展示
     */
    void showAd(Activity activity);

    /**
     * In TTRewardAdManager, onRewardVideoComplete receives the bean given to loadAd, and
     * onRewardVideoAdLoad and onRewardCancel are never called.
     */
    interface RewardAdListener {
        void onRewardVideoAdLoad();
        void onRewardFullVideoAdLoad(TTFullScreenVideoAd fullScreenAd);
        void onRewardLoadError();
        void onRewardVideoComplete(TaskIncentiveResp.VideoBean bean);
        void onRewardCancel();
        void onAdSkip();
        void onAdClose();
    }
}
