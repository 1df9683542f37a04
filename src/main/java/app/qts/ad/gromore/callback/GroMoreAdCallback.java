package app.qts.ad.gromore.callback;

/**
 * Events of one GroMore reward video: load, load failure, show, show failure, reward (verified or
 * not) and close.
 */
public interface GroMoreAdCallback {
    void onVideoAdLoad();

    void onVideoAdLoadFailed();

    void onRewardedAdShowFail();

    /**
     * isVerify is false when the reward was not verified.
     */
    void onRewardComplete(boolean isVerify);

    void onAdClose();

    void onAdShow();
}
