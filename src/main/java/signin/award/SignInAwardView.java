/*
 * Drives the sign-in reward strip and its action button. A horizontal RecyclerView shows today's
 * entries, a next-day entry and five dated placeholders, and the button's label and click handler
 * are rebuilt on each response. The constructor chooses the ad position ids, wires item clicks and
 * starts a looping pulse animation. updateAward then passes a RedBagSignResp to update, which
 * rebuilds dataSet and picks one of three button states. Clicks pass a login check and then the
 * AdComplianceDialog, whose callback calls the presenter; the static currentTrack is shared by all
 * instances and is overwritten just before each tracking call.
 */
package signin.award;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrarel.customer.signin.entity.RedBagSignResp;
import com.galrarel.customer.signin.entity.SignListTodayBean;
import com.galrarel.customer.signin.widget.DailyAwardItemAdapter;
import com.galrarel.signin.R;
import com.obdatix.common.adapter.RecyclerViewBaseAdapter;
import com.obdatix.common.component.dialog.AdComplianceDialog;
import com.obdatix.common.entity.TrackPositionIdEntity;

import app.signin.module.task.AdPositionCodes;
import app.signin.module.task.contract.SignInContract;
import app.common.support.LoginUtil;
import app.common.support.ToastUtil;
import app.common.support.TrackUtil;
import app.qts.common.config.AdSwitchUtil;
import app.qts.lib.route.core.navigator.RouteNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInAwardView {
    public TextView actionButton;
    public SignInContract.SignInPresenter presenter;
    public RecyclerView awardRecycler;
    public DailyAwardItemAdapter awardAdapter;
    /**
     * Backing list handed to the adapter; update clears and refills it, so each response replaces
     * the previous list rather than adding to it.
     */
    public List<SignListTodayBean> dataSet = new ArrayList<>();
    /**
     * Built once in the constructor and appended to the end of dataSet on every rebuild.
     */
    public List<SignListTodayBean> placeholderList = new ArrayList<>();
    public long bagAdPosId = 0;
    public long taskAdPosId = 0;
    public AdComplianceDialog adDialog;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    /**
     * Static, so every instance reads and writes the same track; it is set right before being
     * passed to TrackUtil.
     */
    public static TrackPositionIdEntity currentTrack;
    public ValueAnimator buttonAnimator;
    public SignInAwardView(Context ctx, View view, final SignInContract.SignInPresenter signInPresenter, final AdComplianceDialog adComplianceDialog) {
        presenter = signInPresenter;
        // Each position id depends on AdSwitchUtil.isFullAd with its own argument (8 for the
        // sign-in bag, 7 for tasks); the same arguments are checked again at click time when
        // calling the presenter.
        bagAdPosId = AdSwitchUtil.isFullAd(ctx, 8) ? AdPositionCodes.SIGN_FULL_AD_POSITION : AdPositionCodes.SIGN_REWARD_AD_POSITION;
        adDialog = adComplianceDialog;
        taskAdPosId = AdSwitchUtil.isFullAd(ctx, 7) ? AdPositionCodes.TASK_FULL_AD_POSITION : AdPositionCodes.TASK_REWARD_AD_POSITION;
        actionButton = view.findViewById(R.id.bt_tv);
        awardAdapter = new DailyAwardItemAdapter(bagAdPosId);
        awardRecycler = view.findViewById(R.id.reward_recycler);
        awardRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        awardRecycler.setAdapter(awardAdapter);
        awardRecycler.setNestedScrollingEnabled(false);
        awardAdapter.setOnItemClick(new RecyclerViewBaseAdapter.OnItemClickListener<SignListTodayBean>() {
            @Override
            public void onClick(SignListTodayBean data, int position) {
                if (data != null) {
                    // Only entries of type 0 with sign status 0 react; any other item click is
                    // ignored.
                    if (data.getType() == 0 && data.getSignStatus() == 0) {
                        // A logged-out user is sent to the login route and no dialog opens.
                        if (LoginUtil.isLogout(view.getContext())) {
                            RouteNavigator.newInstance("/login/login").navigation();
                            return;
                        } else {
                            // The sign-in request runs only when the dialog invokes this callback;
                            // the null return satisfies the callback's return type.
                            adComplianceDialog.build(0, () -> {
                                signInPresenter.toSignIn(AdSwitchUtil.isFullAd(view.getContext(), 8));
                                return null;
                            });
                            // Positions are reported one-based: tapping the first item logs 1.
                            adComplianceDialog.setTraceData(1480L, 1025L, position + 1, bagAdPosId);
                            adComplianceDialog.show();
                            setCurrentTrack(new TrackPositionIdEntity(1480L, 1003L));
                            TrackUtil.statisticADEventActionC(getCurrentTrack(), position + 1, bagAdPosId);
                        }
                    }
                }
            }
        });
        // The calendar moves two days ahead and then one more before each title, so the five
        // placeholders are titled today plus three through today plus seven, formatted MM-dd.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 2);
        for (int i = 0; i < 5; i++) {
            SignListTodayBean placeholder = new SignListTodayBean();
            placeholder.setType(4);
            calendar.add(Calendar.DATE, 1);
            placeholder.setTitle(dateFormat.format(calendar.getTime()));
            placeholderList.add(placeholder);
        }
        // Until a response arrives, the adapter shows the placeholders alone.
        dataSet.clear();
        dataSet.addAll(placeholderList);
        awardAdapter.updateDataSet(dataSet);
        // Each cycle shrinks the button to 90% at the one-second mark and returns to full size at
        // two seconds; 100000 restarts at 2000 ms keep it pulsing for about 55 hours unless it is
        // cancelled or paused.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f);
        buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(actionButton, scaleXHolder, scaleYHolder);
        buttonAnimator.setDuration(2000);
        buttonAnimator.setInterpolator(new LinearInterpolator());
        buttonAnimator.setRepeatMode(ValueAnimator.RESTART);
        buttonAnimator.setRepeatCount(100000);
        buttonAnimator.start();
    }

    public static TrackPositionIdEntity getCurrentTrack() {
        return currentTrack;
    }

    /**
     * Returns its argument so it can be used inline.
     */
    public static TrackPositionIdEntity setCurrentTrack(TrackPositionIdEntity currentTrack) {
        SignInAwardView.currentTrack = currentTrack;
        return currentTrack;
    }

    /**
     * Appends to dataSet, which update has just filled with today's entries. It adds a next-day
     * entry built from getSignNext (type 1 once today's sign-in is complete, otherwise 2), then a
     * bare type-3 entry, then the placeholders. Needs getSignNext to be non-null.
     */
    private void buildSignList(RedBagSignResp data) {
        SignListTodayBean next = new SignListTodayBean();
        next.setSignAmount(data.getSignNext().getSignAmount());
        next.setSignStatus(data.getSignNext().getSignStatus());
        next.setBagAmount(data.getSignNext().getBagAmount());
        next.setType(data.isSignComplete() ? 1 : 2);
        dataSet.add(next);
        SignListTodayBean divider = new SignListTodayBean();
        divider.setType(3);
        dataSet.add(divider);
        dataSet.addAll(placeholderList);
    }

    /**
     * Returns at once on null data. The list is replaced only when getSignListToday is present,
     * and the button is left unchanged when getTask is null.
     */
    private void update(final RedBagSignResp data) {
        if (data == null) return;
        if (data.getSignListToday() != null) {
            dataSet.clear();
            dataSet.addAll(data.getSignListToday());
            if (data.getSignNext() != null) {
                buildSignList(data);
            }
            awardAdapter.updateDataSet(dataSet);
        }
        if (data.getTask() == null) return;
        // First state: today's sign-in is not complete, so the button signs in.
        if (!data.isSignComplete() && data.getSignListToday() != null) {
            actionButton.setText("领取今日红包");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtil.isLogout(view.getContext())) {
                        RouteNavigator.newInstance("/login/login").navigation();
                        return;
                    } else {
                        // The sign-in request and a second click with track 1026 run only when the
                        // dialog calls back, while the 1004 click below is logged as soon as the
                        // dialog opens.
                        adDialog.build(0, () -> {
                            presenter.toSignIn(AdSwitchUtil.isFullAd(view.getContext(), 8));
                            setCurrentTrack(new TrackPositionIdEntity(1480L, 1026L));
                            TrackUtil.statisticADEventActionC(getCurrentTrack(), 1, bagAdPosId);
                            return null;
                        });
                        adDialog.setTraceData(1480L, 1026L, 1, bagAdPosId);
                        adDialog.show();
                        setCurrentTrack(new TrackPositionIdEntity(1480L, 1004L));
                        TrackUtil.statisticADEventActionC(getCurrentTrack(), 1, bagAdPosId);
                    }
                }
            });
            // An exposure is logged whenever this state is applied, with index 1 and the bag
            // position.
            currentTrack = new TrackPositionIdEntity(1480L, 1004L);
            TrackUtil.statisticADEventActionP(currentTrack, 1, bagAdPosId);
        } else {
            // Second state: all bags are opened when the finish count equals the total, for
            // example 5/5, so the pulse stops and tapping only shows a toast.
            if (data.getTask().getFinishCount() == data.getTask().getCount()) {
                if (buttonAnimator != null) {
                    buttonAnimator.cancel();
                }
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showShortStr("福袋已拆完，请明日再来");
                    }
                });
                actionButton.setText("福袋已拆完，明日领红包("
                        + data.getTask().getFinishCount() + "/" + data.getTask().getCount() + ")");
            } else {
                // Third state: bags remain. For example, 3 of 5 finished gives a label ending in
                // (3/5). Tapping requests a bag through getRedBag with the full-ad flag for
                // argument 7 and the data captured when this handler was built.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginUtil.isLogout(view.getContext())) {
                            RouteNavigator.newInstance("/login/login").navigation();
                            return;
                        }
                        adDialog.build(0, () -> {
                            presenter.getRedBag(AdSwitchUtil.isFullAd(view.getContext(), 7), false, data);
                            setCurrentTrack(new TrackPositionIdEntity(1480L, 1026L));
                            TrackUtil.statisticADEventActionC(getCurrentTrack(), 1, bagAdPosId);
                            return null;
                        });
                        adDialog.setTraceData(1480L, 1027L, 2, bagAdPosId);
                        adDialog.show();
                        setCurrentTrack(new TrackPositionIdEntity(1480L, 1004L));
                        TrackUtil.statisticADEventActionC(getCurrentTrack(), 2, taskAdPosId);
                    }
                });

                actionButton.setText("拆福袋，提升明日奖励("
                        + data.getTask().getFinishCount() + "/" + data.getTask().getCount() + ")");
            }
            // The exposure here is logged with index 2 and the task position.
            currentTrack = new TrackPositionIdEntity(1480L, 1004L);
            TrackUtil.statisticADEventActionP(currentTrack, 2, taskAdPosId);
        }

    }

    /**
     * Pausing keeps the pulse at its current point, so onResume continues from there instead of
     * restarting.
     */
    public void onPause(){
        if (buttonAnimator != null){
            buttonAnimator.pause();
        }
    }
    public void onResume(){
        if (buttonAnimator != null){
            buttonAnimator.resume();
        }
    }
    /**
     * Forwards only responses that carry today's list, so a response without it leaves both the
     * list and the button untouched.
     */
    public void updateAward(RedBagSignResp data) {
        if (data != null && data.getSignListToday() != null) {
            update(data);
        }
    }
}
