/*
 * Wraps the ad SDK's native express load. loadAd builds a slot for the stored code, and the load
 * callback keeps the first ad, forwards its click, show and render events to NativeAdListener,
 * passes it to onClose and then renders it. Only one ad is held at a time, and a new load or
 * onDestroy destroys the one held.
 */
package app.qts.common.util.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads and renders a native express (feed) ad for one code. Each load replaces the previous ad.
 */
public class NativeExpressAdManager {
    private final String codeId;
    private final NativeAdListener listener;
    private final TTAdNative adNative;
    /**
     * Null before the first successful load and after onDestroy.
     */
    private TTNativeExpressAd expressAd;

    public NativeExpressAdManager(Activity activity, String codeId, NativeAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * Loads count ads of width x height dp (a height of 0 lets the ad take the height it needs) and
     * renders the first one.
     */
    public void loadAd(int count, int width, int height) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors also go to onRenderFail, so the listener has one failure callback
                // for both loading and rendering.
                listener.onRenderFail(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer keeps the previous ad and tells the listener nothing.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // The earlier ad is destroyed before it is replaced, so repeated loads hold only
                // one ad.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onRenderFail(msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        listener.onRenderSuccess(view, width, height);
                    }
                });
                // Hands the ad over before it shows, so the caller binds what its close mark does.
                listener.onClose(expressAd);
                expressAd.render();
            }
        });
    }

    /**
     * A second call does nothing, because the field is cleared after the first one.
     */
    public void onDestroy() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * onClose receives the ad itself before it renders; it is not a report that the user closed
     * the ad.
     */
    public interface NativeAdListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(String errMsg);

        void onClose(TTNativeExpressAd ad);

        void onAdClicked();

        void onAdShow();
    }
}
