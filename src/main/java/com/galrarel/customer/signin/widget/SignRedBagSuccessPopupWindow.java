/*
 * Shows a full-screen, focusable popup after a red-bag sign-in. render takes today's slot list and
 * today's signed count from the response. It shows the amount of the last signed slot and the
 * progress as signed out of the total, and shows the pack button with the next slot's amount only
 * while slots remain. Both action buttons forward to the listener without dismissing; only the
 * close mark closes the popup.
 */
package com.galrarel.customer.signin.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.customer.signin.entity.RedBagSignResp;
import com.galrarel.customer.signin.entity.SignListTodayBean;
import com.galrarel.signin.R;

import java.util.List;

/**
 * Shown after a sign-in: the amount of the slot just signed and today's progress. While slots
 * remain it offers to sign the next one (onPackClick); it always offers to book tomorrow's red bag
 * (onPreClick).
 */
public class SignRedBagSuccessPopupWindow extends PopupWindow {
    /**
     * Used to resolve and format the popup's strings in render.
     */
    private final Activity activity;
    private final TextView amountTv;
    private final TextView progressTv;
    private final TextView packTv;
    private SignRedBagListener signRedBagListener;

    public interface SignRedBagListener {
        void onPackClick();

        void onPreClick();
    }

    public SignRedBagSuccessPopupWindow(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.pop_sign_red_bag_success, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        amountTv = contentView.findViewById(R.id.tv_red_bag_amount);
        progressTv = contentView.findViewById(R.id.tv_red_bag_progress);
        packTv = contentView.findViewById(R.id.tv_red_bag_pack);
        packTv.setOnClickListener(v -> {
            // With no listener set, taps on either action button do nothing.
            if (signRedBagListener != null) {
                signRedBagListener.onPackClick();
            }
        });
        contentView.findViewById(R.id.tv_red_bag_pre).setOnClickListener(v -> {
            if (signRedBagListener != null) {
                signRedBagListener.onPreClick();
            }
        });
        contentView.findViewById(R.id.tv_pop_close).setOnClickListener(v -> dismiss());
    }

    public void setSignRedBagListener(SignRedBagListener listener) {
        signRedBagListener = listener;
    }

    /** The screen passes a response with at least one slot signed today. */
    public void render(RedBagSignResp resp) {
        List<SignListTodayBean> slots = resp.getSignListToday();
        int signed = resp.getSignCompleteNumToday();
        // The last signed slot is at index signed - 1. For example, with 3 slots and 2 signed, the
        // amount comes from slots.get(1) and the progress reads 2 of 3. With 0 signed, get(-1)
        // throws.
        amountTv.setText(activity.getString(R.string.sign_pop_red_bag_amount, String.valueOf(slots.get(signed - 1).getSignAmount())));
        progressTv.setText(activity.getString(R.string.sign_pop_red_bag_progress, signed, slots.size()));
        // Both conditions are checked: a complete response hides the button even if slots are
        // left, and 3 signed of 3 hides it even if the flag is false.
        if (!resp.isSignComplete() && signed < slots.size()) {
            // Index signed is the first unsigned slot; with 2 signed, this is slots.get(2), the
            // third slot.
            packTv.setText(activity.getString(R.string.sign_pop_red_bag_pack, String.valueOf(slots.get(signed).getSignAmount())));
            packTv.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a reused instance does not keep the button from an earlier
            // render.
            packTv.setVisibility(View.GONE);
        }
    }
}
