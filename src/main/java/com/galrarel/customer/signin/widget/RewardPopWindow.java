package com.galrarel.customer.signin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrarel.signin.R;
import com.obdatix.common.entity.TrackPositionIdEntity;

import app.common.support.TrackUtil;
import app.qts.common.util.ad.NativeExpressAdManager;

/**
 * Coin reward of a task: the coins got, the multiple a reward video would add, the withdrawal tip,
 * an action button and a banner ad. The screen reuses one instance and sets it up before each show.
 * Its exposure and button clicks are reported under the task area, with the task type as the item
 * and the task's reward video code as the ad.
 */
public class RewardPopWindow extends PopupWindow {
    /**
     * One entity for both the exposure and the click reports, so they land on the same position.
     */
    private final TrackPositionIdEntity trackEntity = new TrackPositionIdEntity(1480L, 1012L);
    private final Context context;
    private final TextView titleTv;
    private final TextView countTv;
    private final TextView tipsTv;
    private final TextView btnTv;
    private final FrameLayout bannerLayout;
    private View.OnClickListener btnClickListener;
    private NativeExpressAdManager bannerAd;
    private int taskType;
    private String adCode;
    private long bannerAdId;

    public RewardPopWindow(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.pop_reward, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = contentView.findViewById(R.id.tv_reward_title);
        countTv = contentView.findViewById(R.id.tv_reward_count);
        tipsTv = contentView.findViewById(R.id.tv_reward_tips);
        btnTv = contentView.findViewById(R.id.tv_reward_btn);
        bannerLayout = contentView.findViewById(R.id.fl_reward_banner);
        btnTv.setOnClickListener(v -> {
            if (btnClickListener != null) {
                btnClickListener.onClick(v);
            }
            // Reported after the listener runs, and also when no listener is set.
            TrackUtil.statisticADEventActionC(trackEntity, taskType, adId());
        });
        contentView.findViewById(R.id.tv_pop_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Read when the popup shows and on each click, so set it before showAtLocation.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Same timing as setTaskType: the exposure report parses it on show.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /** 0 hides the multiple line (the coins already include the video's incentive). */
    public void setCount(int count) {
        if (count > 0) {
            countTv.setText(context.getString(R.string.sign_pop_reward_count, count));
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
    }

    /** The tip leads to the first withdrawal, so it is hidden once the user has withdrawn. */
    public void setTips(boolean withdrawaled, String lessCoin, String amount) {
        if (withdrawaled) {
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setText(context.getString(R.string.sign_pop_coin_tips, lessCoin, amount));
            tipsTv.setVisibility(View.VISIBLE);
        }
    }

    /** The banner ad shown the next time the popup opens. */
    public void setBannerAdId(long bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public void setBtnText(String text) {
        btnTv.setText(text);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        btnClickListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Exposure is reported only once super has shown the popup; a show that throws reports
        // nothing and loads no banner.
        super.showAtLocation(parent, gravity, x, y);
        TrackUtil.statisticADEventActionP(trackEntity, taskType, adId());
        loadBanner();
    }

    @Override
    public void dismiss() {
        // Every dismiss path, the close mark and the back key included, goes through here and
        // frees the banner.
        super.dismiss();
        releaseBanner();
    }

    /** The code is empty for a network that has no code for the task; it is then reported as 0. */
    private long adId() {
        // A non-numeric code throws NumberFormatException here, on show or on click; "1024" is
        // reported as 1024.
        return TextUtils.isEmpty(adCode) ? 0 : Long.parseLong(adCode);
    }

    // One banner per show: the area stays hidden until the ad renders and hides again when it
    // fails or the user closes it.
    private void loadBanner() {
        // Frees any banner left from an earlier show, so at most one ad manager is alive.
        releaseBanner();
        // The context must be an Activity, or this cast throws. bannerAdId is 0 when it was never
        // set.
        bannerAd = new NativeExpressAdManager((Activity) context, Long.toString(bannerAdId), new NativeExpressAdManager.NativeAdListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Cleared first so the area holds one ad view.
                bannerLayout.removeAllViews();
                bannerLayout.addView(view);
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRenderFail(String errMsg) {
                bannerLayout.setVisibility(View.GONE);
            }

            // The ad is handed over before it shows: its close mark hides the banner.
            @Override
            public void onClose(TTNativeExpressAd ad) {
                ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        bannerLayout.removeAllViews();
                        bannerLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }
        });
        // One ad as wide as the popup's card content (dp), its height following the ad.
        bannerAd.loadAd(1, 268, 0);
    }

    private void releaseBanner() {
        if (bannerAd != null) {
            bannerAd.onDestroy();
            bannerAd = null;
        }
        // Also run on dismiss, so a reopened popup never shows the last ad's view.
        bannerLayout.removeAllViews();
        bannerLayout.setVisibility(View.GONE);
    }
}
