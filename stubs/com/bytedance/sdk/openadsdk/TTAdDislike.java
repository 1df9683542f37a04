// Stand-in for the Pangle (CSJ) ad SDK's dislike (close) dialog: holds the callback type the app
// passes to TTNativeExpressAd.setDislikeCallback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
