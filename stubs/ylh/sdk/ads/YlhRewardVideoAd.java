// Stand-in for the YLH ad network's reward video SDK (a plain stand-in: the ad service is not
// rebuilt here). A load succeeds for a non-empty position id and fails (onError) for an empty one;
// showing a loaded ad plays through (reward, close). Events arrive posted on the main looper.
package ylh.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class YlhRewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String posId;
    private final Listener listener;

    public YlhRewardVideoAd(Context context, String posId, Listener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(5001, "position id is empty");
            } else {
                listener.onAdLoad();
            }
        });
    }

    public void showAd(Activity activity) {
        MAIN.post(listener::onReward);
        MAIN.post(listener::onAdClose);
    }

    public interface Listener {
        void onAdLoad();

        void onError(int code, String msg);

        void onReward();

        void onVideoSkipped();

        void onAdClose();
    }
}
