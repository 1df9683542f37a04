/*
 * Chooses which RewardAdManager to build from a network type and a full-video flag, passing it the
 * matching code from the VideoAdCodeBean given at construction.
 */
package signin.award.ad;

import android.content.Context;

import com.obdatix.common.entity.VideoAdCodeBean;

public class RewardAdManagerFactory {
    public static final String TAG = "SignInAdFactory";
    public static final int TYPE_CSJ = 1;
    public static final int TYPE_YLH = 2;
    public static final int TYPE_KS = 3;

    public VideoAdCodeBean adCodeBean;

    public RewardAdManagerFactory() {
    }

    public RewardAdManagerFactory(VideoAdCodeBean rewardCode) {
        adCodeBean = rewardCode;
    }

    /**
     * Returns null when built with the no-argument constructor. TYPE_YLH and TYPE_KS ignore
     * fullVideo. Any other type, including TYPE_CSJ or an unknown value, gives TTRewardAdManager
     * with the full code when fullVideo is true and CsjRewardAdManager otherwise. For example,
     * type 1 with fullVideo false gives CsjRewardAdManager.
     */
    public RewardAdManager getAdManager(Context ctx, int type, boolean fullVideo) {
        if (adCodeBean == null){
            return null;
        }
        if (type == TYPE_YLH) {
            return new YlhRewardAdManager(ctx, adCodeBean.getYlhRewardCode());
        } else if (type == TYPE_KS) {
            return new KsRewardAdManager(adCodeBean.getKsRewardCode());
        } else if (fullVideo) {
            return new TTRewardAdManager(ctx, adCodeBean.getCsjFullCode());
        } else {
            return new CsjRewardAdManager(ctx, adCodeBean.getCsjRewardCode());
        }
    }
}
