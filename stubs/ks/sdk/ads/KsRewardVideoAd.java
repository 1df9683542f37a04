// Stand-in for the KS ad network's reward video ad: showing it plays through (verified reward, page
// closed), each event posted on the main looper.
package ks.sdk.ads;

import android.app.Activity;

public class KsRewardVideoAd {
    private InteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        KsAdLoader.MAIN.post(() -> {
            if (listener != null) listener.onRewardVerify();
        });
        KsAdLoader.MAIN.post(() -> {
            if (listener != null) listener.onPageDismiss();
        });
    }

    public interface InteractionListener {
        void onRewardVerify();

        void onVideoSkipped();

        void onPageDismiss();
    }
}
