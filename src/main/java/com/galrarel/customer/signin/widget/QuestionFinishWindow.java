/*
 * Shows a full-screen, focusable popup with a title, a coin line, an optional tip and an action
 * button, plus a close mark that dismisses it. render fills all three texts from its arguments,
 * and the tip line is shown or hidden on every call. The button's listener is attached straight to
 * the button view, so the popup itself adds no behaviour to that click.
 */
package com.galrarel.customer.signin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.customer.signin.entity.GoldInfoBean;
import com.galrarel.signin.R;

/**
 * Today's answers (type 7) or questionnaires (type 8) are used up: offers the coin download task
 * instead, with its coins and the withdrawal tip of the user's coin account.
 */
public class QuestionFinishWindow extends PopupWindow {
    private final Context context;
    private final TextView titleTv;
    private final TextView coinTv;
    private final TextView tipsTv;
    private final TextView btnTv;

    public QuestionFinishWindow(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.pop_question_finish, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = contentView.findViewById(R.id.tv_question_title);
        coinTv = contentView.findViewById(R.id.tv_question_coin);
        tipsTv = contentView.findViewById(R.id.tv_question_tips);
        btnTv = contentView.findViewById(R.id.tv_question_btn);
        contentView.findViewById(R.id.tv_pop_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Attaches directly to the button, replacing any earlier listener; the popup stays open unless
     * the listener closes it.
     */
    public void setBtnClickListener(View.OnClickListener listener) {
        btnTv.setOnClickListener(listener);
    }

    public void render(int type, int coinAmount, GoldInfoBean.CoinInfo coinInfo) {
        // Only 7 selects the answer title; 8 or any other value selects the questionnaire title.
        titleTv.setText(type == 7 ? R.string.sign_pop_answer_used_up : R.string.sign_pop_questionnaire_used_up);
        coinTv.setText(context.getString(R.string.sign_pop_question_coin, coinAmount));
        // Same tip as the reward popup: it leads to the first withdrawal only.
        if (coinInfo.isWithdrawaled()) {
            tipsTv.setVisibility(View.GONE);
        } else {
            // lessCoin is passed through String.valueOf, while the amount goes to the format
            // string as returned.
            tipsTv.setText(context.getString(R.string.sign_pop_coin_tips, String.valueOf(coinInfo.getLessCoin()), coinInfo.getAmount()));
            // Set back to VISIBLE because an earlier render on the same instance may have hidden
            // it.
            tipsTv.setVisibility(View.VISIBLE);
        }
    }
}
