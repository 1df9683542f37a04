package com.galrarel.customer.signin.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.customer.signin.ui.ADSignTaskFragment;
import com.galrarel.signin.R;
import com.obdatix.common.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.signin.module.task.listener.SignPopupClickListener;

/**
 * Invites the user to collect today's sign-in red bags: how many there are, their total and the
 * lucky-bag part of it. The sign-in screen shows it at most once a calendar day, judged by the day
 * this popup stores under the screen's sign key each time it shows.
 */
public class SignSuccessPopupWindow extends PopupWindow {
    private final Activity activity;
    private final TextView amountTv;
    private final TextView bagTv;
    private SignPopupClickListener signPopupClick;

    public SignSuccessPopupWindow(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.pop_sign_success, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        amountTv = contentView.findViewById(R.id.tv_sign_amount);
        bagTv = contentView.findViewById(R.id.tv_sign_bag);
        // The popup stays open while the ad loads; the screen closes it once the video is watched.
        contentView.findViewById(R.id.tv_sign_btn).setOnClickListener(v -> {
            if (signPopupClick != null) {
                signPopupClick.getRedBag();
            }
        });
        contentView.findViewById(R.id.tv_pop_close).setOnClickListener(v -> dismiss());
    }

    public void setSignPopupClick(SignPopupClickListener listener) {
        signPopupClick = listener;
    }

    /** Amounts come rounded to 2 places, so 0.3 prints as "0.3". No bag line when bagAmount is 0. */
    public void render(int count, double allAmount, double bagAmount) {
        // String.valueOf prints a whole amount with a trailing .0: 2.0 shows as "2.0".
        amountTv.setText(activity.getString(R.string.sign_pop_sign_amount, count, String.valueOf(allAmount)));
        // A negative bagAmount hides the line too.
        if (bagAmount > 0) {
            bagTv.setText(activity.getString(R.string.sign_pop_sign_bag, String.valueOf(bagAmount)));
            bagTv.setVisibility(View.VISIBLE);
        } else {
            bagTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The day is stored only after super has shown the popup, so a show that throws does not
        // use up the day. The format uses the device's default time zone, so the day turns at
        // local midnight.
        super.showAtLocation(parent, gravity, x, y);
        // Today's date (yyyy-MM-dd), which the screen compares before showing the popup again.
        SPUtil.setStringPopupValue(activity, ADSignTaskFragment.signKey, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }
}
