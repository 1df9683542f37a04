// Stand-in for the Pangle (CSJ) ad SDK's reward video ad: showing it plays through (show, verified
// reward, close), each event posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and shows nothing, while the SDK plays the video over it.
     */
    public void showRewardVideoAd(Activity activity) {
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        // Watched to the end, so the reward is verified.
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onRewardVerify(true);
        });
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify);

        void onSkippedVideo();

        void onAdClose();
    }
}
