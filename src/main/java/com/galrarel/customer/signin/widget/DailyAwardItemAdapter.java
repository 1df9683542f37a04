package com.galrarel.customer.signin.widget;

import android.view.View;
import android.widget.TextView;

import com.galrarel.customer.signin.entity.SignListTodayBean;
import com.galrarel.signin.R;
import com.obdatix.common.adapter.RecyclerViewBaseAdapter;
import com.obdatix.common.entity.TrackPositionIdEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.common.support.TrackUtil;

/**
 * The daily sign-in strip. Each SignListTodayBean is one cell whose look follows its type:
 * 0 today's slot (to sign or signed), 1 next day once today is signed, 2 next day while today is
 * unsigned, 3 divider, 4 future-day placeholder titled with its date.
 */
public class DailyAwardItemAdapter extends RecyclerViewBaseAdapter<SignListTodayBean> {
    /** Today's unsigned slots open the sign ad; their exposure is reported against this ad position. */
    private final long adPosId;
    /**
     * The track position ids under which these slot exposures are reported.
     */
    private final TrackPositionIdEntity slotTrack = new TrackPositionIdEntity(1480L, 1003L);

    public DailyAwardItemAdapter(long adPosId) {
        this.adPosId = adPosId;
    }

    @Override
    public int getItemViewType(int position) {
        // The cell type is the bean's type, so types 0 to 2 share the slot layout.
        return dataSet.get(position).getType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Types 3 and 4 have their own layouts, and every other type is a slot.
        if (viewType == 3) {
            return R.layout.item_daily_award_divider;
        } else if (viewType == 4) {
            return R.layout.item_daily_award_future;
        }
        return R.layout.item_daily_award_slot;
    }

    @Override
    protected void onBind(View itemView, SignListTodayBean data, int position) {
        switch (data.getType()) {
            case 0: {
                boolean signed = data.getSignStatus() == 1;
                bindSlot(itemView, data,
                        signed ? R.string.daily_award_signed : R.string.daily_award_unsigned,
                        signed ? R.drawable.daily_award_bg_plain : R.drawable.daily_award_bg_active);
                // Reported on every bind, so a slot scrolled back into view reports its exposure
                // again.
                if (!signed) {
                    // Positions are reported one-based, as the click on this slot is.
                    TrackUtil.statisticADEventActionP(slotTrack, position + 1, adPosId);
                }
                break;
            }
            case 1:
                bindSlot(itemView, data, R.string.daily_award_next_signed, R.drawable.daily_award_bg_next);
                break;
            case 2:
                bindSlot(itemView, data, R.string.daily_award_next_unsigned, R.drawable.daily_award_bg_next);
                break;
            case 4:
                ((TextView) itemView.findViewById(R.id.item_daily_award_title)).setText(data.getTitle());
                break;
            // The divider, type 3, binds nothing.
            default:
                break;
        }
    }

    /** The cell shows the sign amount plus the red bags it carries. */
    private void bindSlot(View itemView, SignListTodayBean data, int statusRes, int backgroundRes) {
        TextView amountTv = itemView.findViewById(R.id.item_daily_award_amount);
        TextView statusTv = itemView.findViewById(R.id.item_daily_award_status);
        // String.valueOf keeps the decimal the double prints, whereas new BigDecimal(0.1) would
        // carry 0.1000000000000000055... The sum rounds half up, e.g. 0.125 gives "0.13", and 0.3
        // plus 0.2 gives "0.50".
        String yuan = new BigDecimal(String.valueOf(data.getSignAmount())).add(new BigDecimal(String.valueOf(data.getBagAmount())))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
        amountTv.setText(itemView.getContext().getString(R.string.daily_award_amount, yuan));
        statusTv.setText(statusRes);
        itemView.setBackgroundResource(backgroundRes);
    }
}
