package app.qts.ad.gromore.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obdatix.ad.gromore.entity.AdConfigEntity;

import app.qts.ad.gromore.callback.GroMoreAdCallback;

/**
 * Plays the reward video of a server ad config: it loads the config's code and shows the ad as
 * soon as it has loaded. Events of each load go to the callback given with it, until destroy().
 */
public class GroMoreAdManager {
    /**
     * Orientation value the ad slot takes for a vertical video.
     */
    private static final int VERTICAL = 1;

    private final Activity activity;
    private final TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Set by destroy(); read in the load callbacks, which can arrive after the page has gone.
     */
    private boolean destroyed;

    public GroMoreAdManager(Activity activity) {
        this.activity = activity;
        TTAdManager adManager = TTAdSdk.getAdManager();
        // Asks for the SDK's permissions before the loader is created.
        adManager.requestPermissionIfNecessary(activity);
        adNative = adManager.createAdNative(activity);
    }

    public void loadAdWithCallback(AdConfigEntity config, GroMoreAdCallback callback) {
        // A missing config loads no code, so it ends in the load failure.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config == null ? null : config.getAdCode())
                .setSupportDeepLink(true)
                .setOrientation(VERTICAL)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure after destroy() is dropped, so the callback gets no events once
                // destroyed.
                if (!destroyed) {
                    callback.onVideoAdLoadFailed();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A load finishing after destroy() is neither kept nor shown.
                if (destroyed) {
                    return;
                }
                // Kept so destroy() can detach the listener from a playing ad.
                rewardVideoAd = ad;
                callback.onVideoAdLoad();
                // The listener is set before the ad is shown, so its first show event reaches the
                // callback.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callback.onAdShow();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        callback.onRewardComplete(rewardVerify);
                    }

                    // A skip sends no event of its own.
                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }
                });
                // The page may have gone while the ad loaded; there is nothing to show it on then.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    callback.onRewardedAdShowFail();
                } else {
                    ad.showRewardVideoAd(activity);
                }
            }
        });
    }

    /** Stops all events: pending loads report nothing and a playing ad loses its callback. */
    public void destroy() {
        destroyed = true;
        if (rewardVideoAd != null) {
            // Detaches the callback, so an ad still playing sends no more events.
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd = null;
        }
    }
}
