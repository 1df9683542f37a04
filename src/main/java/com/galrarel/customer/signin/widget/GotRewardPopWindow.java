/*
 * Shows a full-screen, focusable popup on a transparent background whose only button closes it.
 * render writes the reward's coin amount into the amount line through a format string, and it can
 * be called again to replace that text.
 */
package com.galrarel.customer.signin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.customer.signin.entity.RewardBean;
import com.galrarel.signin.R;

/**
 * Tells the user the coins of a watched reward video have been credited.
 */
public class GotRewardPopWindow extends PopupWindow {
    /**
     * Kept only so render can format the amount string.
     */
    private final Context context;
    private final TextView amountTv;

    public GotRewardPopWindow(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.pop_got_reward, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        amountTv = contentView.findViewById(R.id.tv_got_reward_amount);
        contentView.findViewById(R.id.tv_got_reward_btn).setOnClickListener(v -> dismiss());
    }

    public void render(RewardBean rewardBean) {
        // Any earlier text is replaced, so one instance can be refilled before each show.
        amountTv.setText(context.getString(R.string.sign_pop_got_reward_amount, rewardBean.getCoinAmount()));
    }
}
