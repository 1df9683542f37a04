/*
 * Builds its views once in the constructor and is set up through chainable setters that each
 * return the dialog. This lets a caller fill in all texts and the listener in one expression
 * before showing it. The window is stretched to the full screen without dimming. The single button
 * forwards to whichever ConfirmListener was set last.
 */
package com.galrarel.customer.signin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrarel.signin.R;

/**
 * The red bag just opened: its amount, the lucky-bag total with the next sign-in, the sign-in's own
 * reward, and a button whose text and action the screen sets (go on unpacking or finish).
 */
public class AcceptSignInRewardDialog extends Dialog {
    private final TextView tipsTv;
    private final TextView luckyBagTv;
    private final TextView originTv;
    private final TextView btnTv;
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onClick();
    }

    public AcceptSignInRewardDialog(Activity activity) {
        super(activity);
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_accept_sign_reward);
        // The layout brings its own full-screen mask.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applied after setContentView, so the dialog fills the whole screen instead of wrapping
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout draws its own mask, so the window's default dimming would darken the screen a
        // second time.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tipsTv = findViewById(R.id.tv_accept_tips);
        luckyBagTv = findViewById(R.id.tv_accept_lucky_bag);
        originTv = findViewById(R.id.tv_accept_origin);
        btnTv = findViewById(R.id.tv_accept_btn);
        // With no listener set a click does nothing; the dialog never dismisses itself, so closing
        // it is left to the listener.
        btnTv.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick();
            }
        });
    }

    public AcceptSignInRewardDialog setTipsMoney(String money) {
        // Each money setter wraps the raw amount text into its own format string; for example,
        // "0.10" is placed inside sign_pop_accept_tips.
        tipsTv.setText(getContext().getString(R.string.sign_pop_accept_tips, money));
        return this;
    }

    public AcceptSignInRewardDialog setLuckyBagMoney(String money) {
        luckyBagTv.setText(getContext().getString(R.string.sign_pop_accept_lucky_bag, money));
        return this;
    }

    public AcceptSignInRewardDialog setOriginReward(String money) {
        originTv.setText(getContext().getString(R.string.sign_pop_accept_origin, money));
        return this;
    }

    /**
     * Unlike the money setters, the button text is shown exactly as given.
     */
    public AcceptSignInRewardDialog setBtnTips(String tips) {
        btnTv.setText(tips);
        return this;
    }

    public AcceptSignInRewardDialog setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
        return this;
    }
}
