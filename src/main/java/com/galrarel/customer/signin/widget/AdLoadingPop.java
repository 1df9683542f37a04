package com.galrarel.customer.signin.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.signin.R;

/**
 * Covers the screen while a reward ad loads. It takes no focus and ignores touches outside, so
 * only the screen's loading gate closes it.
 */
public class AdLoadingPop extends PopupWindow {
    private final TextView loadingTv;

    public AdLoadingPop(Activity activity) {
        View contentView = View.inflate(activity, R.layout.pop_ad_loading, null);
        setContentView(contentView);
        // Full size, so the pop covers the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so the back key goes to the activity and never closes the pop.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingTv = contentView.findViewById(R.id.tv_loading_text);
    }

    public void setLoadingText(String text) {
        loadingTv.setText(text);
    }
}
