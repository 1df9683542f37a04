// Stand-in for the Pangle (CSJ) ad SDK's full-screen video ad: showing it plays through (show,
// video complete, close), each event posted on the main looper. Its media extra info carries the
// ad's own "tag_id".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TTFullScreenVideoAd {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTFullScreenVideoAd(String codeId) {
        mediaExtraInfo.put("tag_id", codeId + "-" + UUID.randomUUID());
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Kept for ads that offer an app download; the stand-in's videos offer none. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /**
     * Ignores the activity and shows nothing, while the SDK plays the video full-screen over it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onVideoComplete();
        });
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
