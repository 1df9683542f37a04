/*
 * Shows a full-screen, focusable popup with a title, a message, an action button and a close mark.
 * render stores the type and picks both texts from it. The action button passes that stored type
 * to the listener and leaves the popup open; only the close mark dismisses it. Call render before
 * the popup can be clicked so the listener receives the intended type.
 */
package com.galrarel.customer.signin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.signin.R;

/**
 * Leads the user to another app once today's answers (type 0) or questionnaires (type 1) are used
 * up. The button hands the rendered type back, which picks the app to download.
 */
public class LeadingPopWindow extends PopupWindow {
    private final TextView titleTv;
    private final TextView contentTv;
    private ClickBtnListener clickBtnListener;
    /**
     * Stays 0 until render is called, so a click before any render reports type 0.
     */
    private int leadingType;

    public interface ClickBtnListener {
        void onClick(int leadingType);
    }

    public LeadingPopWindow(Context context) {
        View contentView = View.inflate(context, R.layout.pop_leading, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = contentView.findViewById(R.id.tv_leading_title);
        contentTv = contentView.findViewById(R.id.tv_leading_content);
        // This listener does not dismiss the popup; closing it is up to the listener or the close
        // mark.
        contentView.findViewById(R.id.tv_leading_btn).setOnClickListener(v -> {
            if (clickBtnListener != null) {
                // Passes the type from the latest render, not the type at the time the popup was
                // built.
                clickBtnListener.onClick(leadingType);
            }
        });
        contentView.findViewById(R.id.tv_pop_close).setOnClickListener(v -> dismiss());
    }

    public void setClickBtnListener(ClickBtnListener listener) {
        clickBtnListener = listener;
    }

    public void render(int type) {
        leadingType = type;
        // Only 0 selects the answer texts; any other value, such as 1 or 5, selects the
        // questionnaire texts.
        titleTv.setText(type == 0 ? R.string.sign_pop_answer_used_up : R.string.sign_pop_questionnaire_used_up);
        contentTv.setText(type == 0 ? R.string.sign_pop_leading_answer : R.string.sign_pop_leading_questionnaire);
    }
}
