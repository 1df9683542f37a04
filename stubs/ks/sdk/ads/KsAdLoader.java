// Stand-in for the KS ad network's loader (a plain stand-in: the ad service is not rebuilt here).
// A load succeeds for a non-empty position id and fails (onError) for an empty one; the result
// arrives posted on the main looper.
package ks.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class KsAdLoader {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadRewardVideoAd(String posId, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(40003, "position id is empty");
            } else {
                listener.onRewardVideoAdLoad(new KsRewardVideoAd());
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(KsRewardVideoAd ad);
    }
}
