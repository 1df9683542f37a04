/*
 * Shows a full-screen popup whose whole root area acts as one button for unpacking a reward. The
 * constructor inflates and configures the window, then picks the task ad position from
 * AdSwitchUtil.isFullAd. bindView must be called afterwards to set the title, log the exposure and
 * attach the click handler. A tap forwards to the listener registered with setOnUnPackClick, if
 * one is set, and then logs a click with the same track entity.
 */
package signin.award;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.signin.R;
import com.obdatix.common.entity.TrackPositionIdEntity;

import app.signin.module.task.AdPositionCodes;
import app.common.support.TrackUtil;
import app.qts.common.config.AdSwitchUtil;

public class UnpackRewardPopup extends PopupWindow {

    public Context context;
    public ImageView rewardImage;
    public TextView titleView, tipsView;
    public LinearLayout rootLayout;
    public int rewardState;
    public OnUnpackClickListener unpackClickListener;
    public TrackPositionIdEntity trackEntity = new TrackPositionIdEntity(1480L, 1005L);
    public long adPosId = 0;


    public interface OnUnpackClickListener {
        void onClick();
    }

    /**
     * parent and trackPosition are not used. Tracking always uses the fixed trackEntity.
     */
    public UnpackRewardPopup(Context context, View parent, TrackPositionIdEntity trackPosition) {
        this.context = context;
        initPopup();
        adPosId = AdSwitchUtil.isFullAd(context, 7) ? AdPositionCodes.TASK_FULL_AD_POSITION : AdPositionCodes.TASK_REWARD_AD_POSITION;
    }

    /**
     * Width and height match the parent and clipping is off, so the content can cover the whole
     * screen. The window itself takes no focus and is not closed by outside touches.
     */
    private void initPopup() {
        View contentView = View.inflate(context, R.layout.unpack_reward_pop, null);
        setContentView(contentView);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new BitmapDrawable());
        // bindViews must run before the two rootLayout lines below, because rootLayout is null
        // until it runs.
        bindViews(contentView);
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
    }

    private void bindViews(View v) {
        rootLayout = v.findViewById(R.id.ll_pop_root);
        rewardImage = v.findViewById(R.id.iv_complete_unpack_reward);
        titleView = v.findViewById(R.id.tv_complete_tsk_title);
        tipsView = v.findViewById(R.id.tv_complete_tips);
    }

    public void bindView() {
        // Each call logs another exposure and replaces the click listener, so calling bindView
        // twice logs twice.
        TrackUtil.statisticADEventActionP(trackEntity, 1, adPosId);
        titleView.setText(R.string.watch_ad_title);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the click is logged even when none is set.
                if (unpackClickListener != null) {
                    unpackClickListener.onClick();
                }
                TrackUtil.statisticADEventActionC(trackEntity, 1, adPosId);
            }
        });
    }

    public void setOnUnPackClick(OnUnpackClickListener listener) {
        unpackClickListener = listener;
    }
}
