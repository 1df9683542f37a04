/*
 * Runs the sign-in and task page. It shows balance and gold counts, today's sign-in red bag list,
 * a task list, a banner and a native ad, and turns taps into presenter requests or route
 * navigations. SignTaskPresenter is created with this view and answers through the
 * SignInContract.View methods here, which store the latest sign data, task list and config in
 * fields that later clicks read. Rewarded and full screen videos share one rewardAdManager field
 * and two readiness flags, so a video shows only after it has loaded and the 2.5 second loading
 * timer has fired. With compliance skip on, video flows go through GroMoreAdManager, whose
 * callbacks finish the same sign, red bag and coin task steps.
 */
package com.galrarel.customer.signin.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrarel.customer.signin.adapter.RecommendListAdapter;
import com.galrarel.customer.signin.entity.BillIdEntity;
import com.galrarel.customer.signin.entity.GoldInfoBean;
import com.galrarel.customer.signin.entity.RedBagSignResp;
import com.galrarel.customer.signin.entity.RewardBean;
import com.galrarel.customer.signin.entity.SignInAcmEntity;
import com.galrarel.customer.signin.entity.SignInBean;
import com.galrarel.customer.signin.entity.SignInTaskBean;
import com.galrarel.customer.signin.entity.SignListTodayBean;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;
import com.galrarel.customer.signin.entity.TaskListItemBean;
import com.galrarel.customer.signin.entity.TaskResultBean;
import com.galrarel.customer.signin.widget.AcceptSignInRewardDialog;
import com.galrarel.customer.signin.widget.AdLoadingPop;
import com.galrarel.customer.signin.widget.GotRewardPopWindow;
import com.galrarel.customer.signin.widget.LeadingPopWindow;
import com.galrarel.customer.signin.widget.QuestionFinishWindow;
import com.galrarel.customer.signin.widget.RewardPopWindow;
import com.galrarel.customer.signin.widget.SignRedBagSuccessPopupWindow;
import com.galrarel.customer.signin.widget.SignSuccessPopupWindow;
import com.galrarel.signin.R;
import com.obdatix.ad.gromore.entity.AdConfigEntity;
import com.obdatix.common.component.banner.BannerView;
import com.obdatix.common.component.dialog.AdComplianceDialog;
import com.obdatix.common.component.dialog.PermissionDenyDialog;
import com.obdatix.common.entity.NewerConfigResp;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.VideoAdCodeBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.lib.base.mvp.AbsFragment;

import app.signin.module.task.AdPositionCodes;
import app.signin.module.task.listener.SignPopupClickListener;
import app.signin.module.task.contract.SignInContract;
import app.signin.module.task.presenter.SignTaskPresenter;
import signin.award.SignInAwardView;
import signin.award.UnpackRewardPopup;
import signin.award.ad.AdTagHelper;
import signin.award.ad.RewardAdManager;
import signin.award.ad.RewardAdManagerFactory;
import app.common.support.CollectionUtils;
import app.common.support.ChannelInfo;
import app.common.support.DimenUtil;
import app.common.support.LoginUtil;
import app.common.support.StatusBarUtil;
import app.common.support.TextColorUtil;
import app.common.support.TimeFormatUtil;
import app.common.support.ToastUtil;
import app.common.support.TrackUtil;
import app.common.support.ComplianceChecker;
import app.qts.common.util.log.Logger;
import app.qts.common.util.ad.NativeExpressAdManager;
import app.qts.common.config.AdSwitchUtil;
import app.common.track.core.TraceExposureEvents;
import app.qts.ad.gromore.callback.GroMoreAdCallback;
import app.qts.ad.gromore.manager.GroMoreAdManager;
import app.common.CommonApplication;
import app.qts.lib.route.core.navigator.RouteNavigator;
import app.qts.lib.route.core.jump.JumpHelper;
import com.config.remote.api.RemoteConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Cross-callback state lives in public fields. redBagSignData must be filled by
 * showDailyRedBagDetail or showSignSuccessDialog, and coinTask and coinInfo by showTaskListData,
 * before the sign, coin task and question paths that read them run.
 */
public class ADSignTaskFragment extends AbsFragment<SignInContract.SignInPresenter> implements SignInContract.View, View.OnClickListener {
    /**
     * handleSignList compares the value stored under this key with today's date formatted as
     * yyyy-MM-dd. It opens the sign popup only when nothing is stored or the two differ.
     */
    public static final String signKey = "sign_key";
    /**
     * Inflated once, so later onCreateView calls return the same view, and the adapter and
     * presenter built in initView are kept.
     */
    public View rootView;
    public LinearLayout adContainer;
    public View redBagArea;
    public TextView signBalanceTv, signGoldTv;
    public BannerView bannerView;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public RecommendListAdapter recommendAdapter;
    public LinearLayout newerWelfareLayout;
    public TextView newerTimeTv;
    public TextView newerTitleTv;

    public PermissionDenyDialog permissionDenyDialog;
    public UnpackRewardPopup redBagPopup;
    public SignInAwardView redBagAwardHelper;
    /**
     * Latest sign response. toWatchAd uses getSignCompleteNumToday as an index into
     * getSignListToday to pick the next ad source, and handleTaskItem and watchGroMore read
     * isSignComplete from it.
     */
    public RedBagSignResp redBagSignData;
    /**
     * Null until setAcmConfig delivers it. While it is null, openDownloadPage asks for it again
     * instead of navigating.
     */
    public SignInAcmEntity acmEntity;
    public LeadingPopWindow leadingPopup;
    public RewardPopWindow rewardPopup;
    public QuestionFinishWindow questionFinishPopup;
    public SignSuccessPopupWindow signSuccessPopup;
    /**
     * The last type 10 item of the most recent task list. isCoinTaskDone, showQuestionFinish and
     * the coin ad callbacks read and update it, so it must be set before those run.
     */
    public TaskListItemBean coinTask;
    public GoldInfoBean.CoinInfo coinInfo;
    public SignRedBagSuccessPopupWindow signRedBagSuccessPopup;
    public GotRewardPopWindow gotRewardPopup;
    public Activity activity;
    /**
     * Records why the coin task was offered: 7 after answers ran out, 8 after questionnaires ran
     * out, and 0 when it was started from its list item. onTaskFinish reads it to choose between
     * the leading popup and the reward popup.
     */
    public int pendingNextType;
    public AdLoadingPop adLoadingPop;
    public AcceptSignInRewardDialog acceptRewardDialog;

    public RewardAdManager rewardAdManager;
    public NativeExpressAdManager nativeExpressAd;
    /**
     * startAdLoadingTimer clears both flags. The timer then sets this one, the ad load callbacks
     * set adLoaded, and showAdIfReady needs both.
     */
    public boolean loadingTimeElapsed;
    public boolean adLoaded;
    /**
     * Read once in initView, from switch 8 for sign ads and switch 7 for red bag ads. When set,
     * the full screen variant is requested and the completion callback calls
     * presenter.fullADComplete; otherwise closing the ad continues the flow.
     */
    public boolean fullAdEnabled;
    public boolean redBagFullAdEnabled;
    public Disposable adLoadingTimer;
    public GroMoreAdManager groMoreAdManager;

    public AdComplianceDialog adComplianceDialog;
    /**
     * Tracking value for the sign compliance dialog in handleTaskItem. It follows the same full or
     * reward choice as fullAdEnabled.
     */
    public long adSourceCode;

    /**
     * Newcomer welfare countdown, replaced on every onNewerTipsShow and disposed in onDestroy.
     */
    public Disposable countdownTimer;
    public String lastAdKey;

    /**
     * Guards popup and dialog shows so nothing is attached to a finishing or destroyed activity.
     */
    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Closes both sign popups. It is called when a sign ad reward arrives and in onDestroy.
     */
    private void dismissPopups() {
        if (signSuccessPopup != null) {
            signSuccessPopup.dismiss();
        }
        if (signRedBagSuccessPopup != null) {
            signRedBagSuccessPopup.dismiss();
        }
    }

    private void dismissRewardPop() {
        if (rewardPopup != null) {
            rewardPopup.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every call, while the view and presenter below are built only on the first.
        this.activity = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sign_task_frag, container, false);
            initPresenterAndView();
        }
        return rootView;
    }

    /**
     * The presenter must exist before initView, which hands it to SignInAwardView and the list
     * click handlers and calls getAcmConfig on it.
     */
    private void initPresenterAndView() {
        presenter = new SignTaskPresenter(this);
        initView();
    }

    private void initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        // Created first because the red bag helper and the task click handlers all share this one
        // compliance dialog.
        adComplianceDialog = new AdComplianceDialog(activity);
        scrollView = rootView.findViewById(R.id.sl_root);
        redBagArea = rootView.findViewById(R.id.red_bag_area);
        signBalanceTv = rootView.findViewById(R.id.sign_balance);
        signGoldTv = rootView.findViewById(R.id.sign_gold_tv);
        adContainer = rootView.findViewById(R.id.ttADLL);
        recyclerView = rootView.findViewById(R.id.rv_list);
        newerWelfareLayout = rootView.findViewById(R.id.newer_welfare_ll);
        newerTimeTv = rootView.findViewById(R.id.newer_time_tv);
        newerTitleTv = rootView.findViewById(R.id.newer_title_tv);

        signBalanceTv.setOnClickListener(this);
        signGoldTv.setOnClickListener(this);
        newerWelfareLayout.setOnClickListener(this);
        rootView.findViewById(R.id.sign_balance_tips_tv).setOnClickListener(this);
        rootView.findViewById(R.id.sign_gold_tips_tv).setOnClickListener(this);
        // Switch 8 picks full screen or reward video for sign ads, and adSourceCode follows the
        // same choice for tracking.
        fullAdEnabled = AdSwitchUtil.isFullAd(activity, 8);
        adSourceCode = fullAdEnabled ? AdPositionCodes.CSJ_FULL_SIGN : AdPositionCodes.CSJ_REWARD_SIGN;
        redBagFullAdEnabled = AdSwitchUtil.isFullAd(activity, 7);

        redBagAwardHelper = new SignInAwardView(activity, redBagArea, presenter, adComplianceDialog);

        recommendAdapter = new RecommendListAdapter(getContext());
        // Vertical scrolling is turned off so the list scrolls as part of the outer
        // NestedScrollView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setItemClick(new RecommendListAdapter.ItemClickListener() {
            @Override
            public void categoryListItemClick(JumpEntity jumpEntity, int position) {

                // These two keys call the presenter instead of navigating. Every other entry is
                // routed by JumpHelper.
                if (jumpEntity.jumpKey.equals("USER_TT_ANSWER_PAGE")) {
                    presenter.getNextAnswer();
                } else if (jumpEntity.jumpKey.equals("USER_TT_QUESTION_PAGE")) {
                    presenter.getNextQuestionnaire();
                } else {
                    JumpHelper.jump(getContext(), jumpEntity);
                }
            }

            @Override
            public void taskListItemClick(TaskListItemBean bean, int position) {
                // Types 2, 3, 6 and 9 only open web or download pages and work without login. Any
                // other type sends a logged-out user to the login page first.
                if (LoginUtil.isLogout(activity) && bean.getType() != 2 && bean.getType() != 3 && bean.getType() != 9 && bean.getType() != 6) {
                    RouteNavigator.newInstance("/login/login").navigation();
                    return;
                }
                // Types 1 and 4 go through the presenter, and 2 and 3 open web pages. Types 9 and
                // 6 open the download page for 1 and 0, type 10 starts the coin ad only when its
                // status is 1, and other types do nothing.
                switch (bean.getType()) {
                    case 1:
                        presenter.reqDoFinishTask(bean.getType());
                        break;
                    case 2:
                        openBaseWebPrd();
                        break;
                    case 3:
                        openBaseWebRedBag();
                        break;
                    case 9:
                        openDownloadPage(1);
                        break;
                    case 4:
                        handleTaskItem(bean);
                        break;
                    case 6:
                        openDownloadPage(0);
                        break;
                    case 10:
                        if (bean.getCoinStatus() == 1) {
                            adComplianceDialog.build(1, () -> {
                                // Resetting to 0 makes onTaskFinish show the reward popup rather
                                // than a leading popup for this run.
                                pendingNextType = 0;
                                startCoinTaskAd();
                                return null;
                            });
                            adComplianceDialog.setTraceData(1480L, 1028L, 1L, 0);
                            adComplianceDialog.show();
                        }
                        break;
                }
            }
        });

        // Requested during setup so that download taps can use acmEntity.
        presenter.getAcmConfig();
        bannerView = rootView.findViewById(R.id.banner);
        bannerView.setRoundingRadius(DimenUtil.dp2px(getContext(), 8));
    }

    /**
     * Type 0 uses the ZQT package and URL, type 1 the QTS ones, and any other value opens the
     * download route with an empty bundle. While acmEntity is null the tap only requests the
     * config, so the user must tap again after it arrives.
     */
    private void openDownloadPage(int type) {
        if (acmEntity == null) {
            presenter.getAcmConfig();
            return;
        }
        Bundle bundle = new Bundle();
        switch (type) {
            case 0:
                bundle.putString("packageName", acmEntity.getPackageNameZQT());
                bundle.putString("targetUrl", acmEntity.getDownLoadUrlZQT());
                break;
            case 1:
                bundle.putString("packageName", acmEntity.getPackageNameQTS());
                bundle.putString("targetUrl", acmEntity.getDownLoadUrlQTS());
                break;
        }
        RouteNavigator.newInstance("/service/download").withBundle(bundle).navigation();
    }

    @Override
    public void showMoney(String money, int coinCount) {
        // Empty or null money shows 0.00元, and the gold count is shown as is.
        if (!TextUtils.isEmpty(money)) {
            signBalanceTv.setText(money + "元");
        } else
            signBalanceTv.setText("0.00元");

        signGoldTv.setText(coinCount + "金币");
    }

    @Override
    public void dismissAdLoading(boolean showSignRewardDialog) {
        if (adLoadingPop != null && adLoadingPop.isShowing()) {
            adLoadingPop.dismiss();
        }
        if (showSignRewardDialog && acceptRewardDialog != null && isActivityAlive()) {
            acceptRewardDialog.show();
        }
    }

    @Override
    public void showAdLoading(boolean reward, boolean showSignRewardDialog) {
        if (adLoadingPop == null) {
            adLoadingPop = new AdLoadingPop(activity);
        }
        startAdLoadingTimer(showSignRewardDialog);
        if (isActivityAlive() && !adLoadingPop.isShowing()) {
            adLoadingPop.setLoadingText(reward ? "观看30秒视频，奖励到账" : "观看30秒视频，拆福袋");
            adLoadingPop.showAtLocation(scrollView, Gravity.CENTER, 0, 0);
        }
    }

    private void startAdLoadingTimer(boolean showSignRewardDialog) {
        if (adLoadingTimer != null) {
            adLoadingTimer.dispose();
        }
        // Both readiness flags are cleared here so a flag left over from an earlier ad cannot
        // trigger showAd for the new one. The timer must therefore start before loadAd sets
        // adLoaded again.
        loadingTimeElapsed = false;
        adLoaded = false;
        // Example: an ad that loads at 1 second waits for this tick at 2.5 seconds, while one that
        // loads at 4 seconds is shown by its own load callback because this flag is already set.
        // The tick always uses the dismiss variant with the flag given here.
        adLoadingTimer = Observable.timer(2500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                loadingTimeElapsed = true;
                showAdIfReadyAndDismiss(showSignRewardDialog);
            }
        });
    }

    @Override
    public void showDailyRedBagDetail(RedBagSignResp redBagDetailBean) {
        if (redBagDetailBean != null) {
            redBagSignData = redBagDetailBean;
            updateRedBagAward(redBagDetailBean);

            // 显示签到红包价格弹窗
            handleSignList(redBagDetailBean);
        }
    }

    @Override
    public void showSignSuccessDialog(RedBagSignResp redBagDetailBean) {

        // Shown only once at least one sign is done today. The old popup is dismissed and a new
        // one built, so its listener uses the current data.
        if (redBagDetailBean != null && redBagDetailBean.getSignCompleteNumToday() > 0) {
            redBagSignData = redBagDetailBean;
            if (signRedBagSuccessPopup != null) {
                signRedBagSuccessPopup.dismiss();
            }
            signRedBagSuccessPopup = new SignRedBagSuccessPopupWindow(activity);
            signRedBagSuccessPopup.setSignRedBagListener(new SignRedBagSuccessPopupWindow.SignRedBagListener() {
                @Override
                public void onPackClick() {
                    presenter.toSignIn(fullAdEnabled);
                }

                @Override
                public void onPreClick() {
                    if (signRedBagSuccessPopup != null) {
                        signRedBagSuccessPopup.dismiss();
                    }
                    // Pre-ordering tomorrow's red bag plays a sign ad with isPreOrder true, so
                    // load failure, skip, completion and close each end in the reservation toast.
                    // With compliance skip on, the toast shows at once and no ad plays.
                    if (!ComplianceChecker.isNeedComplianceSkip()) {
                        SignInBean item = new SignInBean(-999, "1", null);
                        toWatchAd(item, true);
                    } else {
                        ToastUtil.showShortStr("明日红包预约成功");
                    }
                }
            });
            if (isActivityAlive()) {
                signRedBagSuccessPopup.render(redBagDetailBean);
                signRedBagSuccessPopup.showAtLocation(scrollView, Gravity.TOP, 0, 0);
            }
        }
    }

    /**
     * Recreates the helper if it is missing, then gives it the new award data.
     */
    private void updateRedBagAward(RedBagSignResp redBagDetailBean) {
        if (redBagAwardHelper == null) {
            redBagAwardHelper = new SignInAwardView(activity, redBagArea, presenter, adComplianceDialog);
        }
        redBagAwardHelper.updateAward(redBagDetailBean);
    }

    @Override
    public void setAcmConfig(SignInAcmEntity acmEntity) {
        this.acmEntity = acmEntity;
    }

    @Override
    public void showFullAdComplete(boolean signType) {
        if (signType) {
            presenter.getSignPopDetail();
        } else {
            showRedBag();
        }
    }

    @Override
    public void showConfigArea(List<JumpEntity> items) {
        recommendAdapter.updateJumpList(items);
    }

    @Override
    public void onTaskFinish(TaskResultBean bean, int taskType) {
        if (taskType == 1) {
            GoldInfoBean goldInfoBean = new GoldInfoBean();
            goldInfoBean.setCoinAmount(bean.getCoinAmount());
            goldInfoBean.setCoinInfo(bean.getCoinInfo());
            showRewardPop(goldInfoBean, taskType);
        } else if (taskType == 10) {
            if (isCoinTaskDone()) {
                if (pendingNextType == 7) {
                    showLeadingPop(0);
                    return;
                } else if (pendingNextType == 8) {
                    showLeadingPop(1);
                    return;
                }
            }
            GoldInfoBean goldInfoBean = new GoldInfoBean();
            goldInfoBean.setCoinAmount(bean.getCoinAmount());
            goldInfoBean.setCoinInfo(bean.getCoinInfo());
            // Ad source 1 here selects the source 1 coin code for the popup, and its button starts
            // the coin ad through startCoinTaskAd.
            goldInfoBean.setAdSource(1);
            showRewardPop(goldInfoBean, taskType);
        }
    }

    @Override
    public void onNextAnswer(boolean haveTimes) {
        if (haveTimes) {
            RouteNavigator.newInstance("/signIn/dailyAnswer").navigation();
        } else if (isCoinTaskDone()) {
            showLeadingPop(0);
        } else {
            pendingNextType = 7;
            showQuestionFinish(7);
        }
    }

    @Override
    public void onNextQuestionnaire(boolean haveTimes) {
        if (haveTimes) {
            RouteNavigator.newInstance("/signIn/dailyQuestionnaire").navigation();
        } else if (isCoinTaskDone()) {
            showLeadingPop(1);
        } else {
            pendingNextType = 8;
            showQuestionFinish(8);
        }
    }

    @Override
    public void onGoldInfo(GoldInfoBean infoBean, int taskType) {
        showRewardPop(infoBean, taskType);
    }

    @Override
    public void onNewerTipsShow(NewerConfigResp resp) {
        // An expire time of 0 or the newer welfare switch being off hides the entry. The expire
        // time is used as the remaining seconds of the countdown, and the title colors the keyword
        // inside the target money text.
        if (resp.getExpireTime() != 0 && AdSwitchUtil.isNewerWelfare(getContext())) {
            newerWelfareLayout.setVisibility(View.VISIBLE);
            newerTitleTv.setText(TextColorUtil.changeKeywordColor(getContext().getResources().getColor(R.color.c_222222),
                    resp.getTargetMoney() + "元现金红包", "现金红包"));
            startNewerCountdown(resp.getExpireTime());
            TraceExposureEvents.INSTANCE.traceExposureEvent(trackNewerPos, 1);
        } else {
            newerWelfareLayout.setVisibility(View.GONE);
        }
    }

    // 每秒刷新新人福利剩余时间，到期后隐藏入口
    private void startNewerCountdown(long seconds) {
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        // Emits ticks 0 to seconds and shows seconds minus tick. The last tick leaves 0 seconds
        // and hides the entry. The caller already excludes 0.
        countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(seconds + 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                    // Example: seconds 3 gives ticks 0 to 3, shown as 3, 2 and 1 seconds left, and
                    // the entry hides on tick 3. The first tick fires at once because the initial
                    // delay is 0.
                    long remaining = seconds - tick;
                    if (remaining > 0L) {
                        newerTimeTv.setText(TimeFormatUtil.secondToChineseUnitTimeSecond(remaining, false) + "后失效");
                    } else {
                        newerWelfareLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            if (presenter != null) {
                presenter.requestOtherUserInfo();
            }
            if (!AdSwitchUtil.isHiddenAd(activity, 27)) {
                loadNativeBanner();
            }
            refreshNewerState();
        }
    }

    @Override
    public void onRewardDeliver(RewardBean rewardBean) {
        showGotReward(rewardBean);
    }

    /**
     * The popup is reused. It is rendered with each new reward and shown only if it is not already
     * open.
     */
    private void showGotReward(RewardBean rewardBean) {
        if (gotRewardPopup == null) {
            gotRewardPopup = new GotRewardPopWindow(getContext());
        }
        gotRewardPopup.render(rewardBean);
        if (isActivityAlive() && !gotRewardPopup.isShowing()) {
            gotRewardPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showBanner(List<JumpEntity> list) {
        // Switch 9 or an empty list hides the banner. Tracking positions are one-based, so the
        // first slide reports 1.
        if (AdSwitchUtil.isHidden(getContext(), 9) || list == null || list.size() <= 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(list);
        bannerView.setBannerCallBack(new BannerView.BannerCallBack() {
            @Override
            public void onBannerClicked(int position, JumpEntity entity) {
                TraceExposureEvents.INSTANCE.traceClickEvent(trackBannerPos, position + 1);
            }

            @Override
            public void onBannerShow(int position, JumpEntity entity) {
                TraceExposureEvents.INSTANCE.traceExposureEvent(trackBannerPos, position + 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        lastAdKey = "";
        // While the ad loading popup or the reward popup is open, returning to the page skips the
        // refresh, the red bag resume, the tracking and the banner restart. The reward popup
        // reloads the module list itself when it is dismissed.
        if ((adLoadingPop != null && adLoadingPop.isShowing()) || (rewardPopup != null && rewardPopup.isShowing())) {
            return;
        }
        if (redBagAwardHelper != null) {
            redBagAwardHelper.onResume();
        }
        if (presenter != null) {
            presenter.reqModuleList();
        }
        // Exposure events for the two gold entries and the three task entries, sent on each resume
        // that passes the check above.
        TrackUtil.statisticEventActionP(trackGoldPos, 1);
        TrackUtil.statisticEventActionP(trackGoldPos, 2);
        TrackUtil.statisticEventActionP(trackTaskPos, 1);
        TrackUtil.statisticEventActionP(trackTaskPos, 2);
        TrackUtil.statisticEventActionP(trackTaskPos, 3);
        if (bannerView != null && bannerView.isShown()) {
            bannerView.startTimer();
        }
    }

    private void refreshNewerState() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the red bag helper and the banner auto scroll. onResume restarts them only when
        // no ad popup is open.
        if (redBagAwardHelper != null) {
            redBagAwardHelper.onPause();
        }

        if (bannerView != null && bannerView.isShown()) {
            bannerView.stopTimer();
        }
    }

    /**
     * The popup is created once, and its dismiss listener reloads the module list. Each call sets
     * the title, count, tips, banner ad and button for the given task and replaces the click
     * listener, so the button acts on the latest infoBean and taskType.
     */
    private void showRewardPop(GoldInfoBean infoBean, int taskType) {
        if (rewardPopup == null) {
            rewardPopup = new RewardPopWindow(getContext());
            rewardPopup.setOnDismissListener(() -> presenter.reqModuleList());
        }
        rewardPopup.setTaskType(taskType);
        rewardPopup.setAdCode(getAdCodeForTask(infoBean.getAdSource(), taskType));
        rewardPopup.setTitle(getResources().getString(R.string.reward_gold, String.valueOf(infoBean.getCoinAmount())));
        // Count is 0 when the gold info already has an incentive, otherwise the ad reward
        // multiple.
        rewardPopup.setCount(infoBean.isHasIncentive() ? 0 : infoBean.getCoinAdRewardMultiple());
        GoldInfoBean.CoinInfo coinInfo = infoBean.getCoinInfo();
        // infoBean must carry a coin info. The tips use its withdrawal state, its remaining coins
        // and its amount.
        rewardPopup.setTips(coinInfo.isWithdrawaled(), String.valueOf(coinInfo.getLessCoin()), String.valueOf(coinInfo.getAmount()));
        if (taskType == 1) {
            rewardPopup.setBannerAdId(AdPositionCodes.BANNER_COIN_WATCH);
            // The money is cast to int for the button text, so 1.9 shows as 1.
            rewardPopup.setBtnText(getResources().getString(R.string.watch_reward_gold, String.valueOf((int) infoBean.getMoney())));
        } else if (taskType == 10) {
            rewardPopup.setBannerAdId(AdPositionCodes.BANNER_COIN_DOWNLOAD);
            rewardPopup.setBtnText(isCoinTaskDone() ? "已领完" : "继续领取");
        } else {
            rewardPopup.setBannerAdId(AdPositionCodes.BANNER_COIN_OTHER);
            rewardPopup.setBtnText(getResources().getString(R.string.watch_reward_gold, String.valueOf((int) infoBean.getMoney())));
        }
        // Task 10 continues the coin task until isCoinTaskDone, after which the button only closes
        // the popup. Any other task plays a reward video, or with compliance skip on opens the
        // loading popup and a GroMore ad with the config from infoBean.
        rewardPopup.setBtnClickListener(v -> {
            if (taskType == 10) {
                if (!isCoinTaskDone()) {
                    startCoinTaskAd();
                } else {
                    rewardPopup.dismiss();
                }
            } else if (taskType == 1) {
                if (!ComplianceChecker.isNeedComplianceSkip()) {
                    playRewardVideo(infoBean, taskType);
                } else {
                    showAdLoading(true, true);
                    watchGroMore(infoBean.getAdConfigVO(), taskType, infoBean);
                }
            } else {
                if (!ComplianceChecker.isNeedComplianceSkip()) {
                    playRewardVideo(infoBean, taskType);
                } else {
                    showAdLoading(true, true);
                    watchGroMore(infoBean.getAdConfigVO(), taskType, infoBean);
                }
            }
        });
        if (isActivityAlive() && !rewardPopup.isShowing()) {
            rewardPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    private void startCoinTaskAd() {
        // Outside compliance skip the coin video uses ad source 1. With compliance skip on, the
        // presenter is asked for the GroMore config of task 10 instead.
        if (!ComplianceChecker.isNeedComplianceSkip()) {
            GoldInfoBean infoBean = new GoldInfoBean();
            infoBean.setAdSource(1);
            playRewardVideo(infoBean, 10);
        } else {
            presenter.getGroMoreConfig(10);
        }
    }

    private void showLeadingPop(int type) {
        // Created once. Its button opens the download page for the leading type and closes the
        // popup.
        if (leadingPopup == null) {
            leadingPopup = new LeadingPopWindow(getContext());
            leadingPopup.setClickBtnListener(new LeadingPopWindow.ClickBtnListener() {
                @Override
                public void onClick(int leadingType) {
                    openDownloadPage(leadingType);
                    leadingPopup.dismiss();
                }
            });
        }
        if (isActivityAlive()) {
            leadingPopup.render(type);
            leadingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    @Deprecated
    private void showQuestionFinish(int type) {
        // Needs coinTask and coinInfo from showTaskListData for the amounts. Its button closes the
        // popup and starts the coin ad.
        if (questionFinishPopup == null) {
            questionFinishPopup = new QuestionFinishWindow(getContext());
            questionFinishPopup.setBtnClickListener(v -> {
                questionFinishPopup.dismiss();
                startCoinTaskAd();
            });
        }
        questionFinishPopup.render(type, coinTask.getCoinAmount(), coinInfo);
        if (isActivityAlive() && !questionFinishPopup.isShowing()) {
            questionFinishPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * For a type 4 task, status 0 starts signing through the compliance dialog unless today's
     * signs are all complete. Status 1 finishes the task through the presenter, and any other
     * status does nothing. redBagSignData must be loaded first.
     */
    private void handleTaskItem(TaskListItemBean bean) {
        if (bean.getCoinStatus() == 0) {
            if (!redBagSignData.isSignComplete()) {
                adComplianceDialog.build(1, () -> {
                    presenter.toSignIn(AdSwitchUtil.isFullAd(getContext(), 8));
                    return null;
                });
                adComplianceDialog.setTraceData(1480L, 1029L, 7L, adSourceCode);
                adComplianceDialog.show();
            }
        } else if (bean.getCoinStatus() == 1) {
            presenter.reqDoFinishTask(bean.getType());
        }
    }

    private boolean isCoinTaskDone() {
        // Done when every time is used or the status is 2. For example, 5 of 5 counts as done, and
        // so does 4 of 5 with status 2.
        return (coinTask.getFinishCnt() == coinTask.getTotalCnt() || coinTask.getCoinStatus() == 2);
    }

    private void openBaseWebPrd() {
        RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", AdPositionCodes.PRD_WEB_URL).navigation();
    }

    private void openBaseWebRedBag() {
        RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", AdPositionCodes.RED_BAG_WEB_URL).navigation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only while the permission deny dialog is visible.
        if (permissionDenyDialog != null && permissionDenyDialog.isVisible()) {
            permissionDenyDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Disposes the newcomer countdown and the ad loading timer, and releases the ad managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.onDestroy();
        }
        dismissPopups();
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        if (adLoadingTimer != null) {
            adLoadingTimer.dispose();
        }
        if (groMoreAdManager != null) {
            groMoreAdManager.destroy();
        }
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    /**
     * Tracking positions shared by the methods here. All use the same first id with a different
     * second id for each area.
     */
    public static TrackPositionIdEntity trackRedBagPos = new TrackPositionIdEntity(1480L, 1005L);

    public static TrackPositionIdEntity trackAdPos = new TrackPositionIdEntity(1480L, 1006L);

    public static TrackPositionIdEntity trackGoldPos = new TrackPositionIdEntity(1480L, 1011L);

    public static TrackPositionIdEntity trackTaskPos = new TrackPositionIdEntity(1480L, 1012L);

    public static TrackPositionIdEntity trackNewerPos = new TrackPositionIdEntity(1480L, 1022L);

    public static TrackPositionIdEntity trackBannerPos = new TrackPositionIdEntity(1480L, 1024L);

    @Override
    public void onClick(View v) {
        // Balance and gold taps need login and report click 1 or 2 on the gold position. The
        // newcomer entry opens without a login check.
        if (v.getId() == R.id.sign_balance || v.getId() == R.id.sign_balance_tips_tv) {
            TrackUtil.statisticEventActionC(trackGoldPos, 1);
            if (LoginUtil.isLogout(activity)) {
                RouteNavigator.newInstance("/login/login").navigation();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "青团宝");
            bundle.putBoolean("visible", true);
            // The URL appends the token and then the app key to the remote value, or to the
            // QTBAO_URL default, so the configured value must end where the token goes. The route
            // is opened for a result with request code 500.
            bundle.putString("prdUrl", RemoteConfig.getValue("QTBao", ChannelInfo.QTBAO_URL) + DBUtil.getToken(activity) + "&appKey=" + CommonApplication.appKey);
            bundle.putString("from", "homeme_qtbao");
            RouteNavigator.newInstance("/common/qtuanbao").withBundle(bundle).navigation(activity, 500);
        } else if (v.getId() == R.id.sign_gold_tv || v.getId() == R.id.sign_gold_tips_tv) {
            TrackUtil.statisticEventActionC(trackGoldPos, 2);
            if (LoginUtil.isLogout(activity)) {
                RouteNavigator.newInstance("/login/login").navigation();
                return;
            }
            RouteNavigator.newInstance("/point/gold_coin_account").navigation();
        } else if (v.getId() == R.id.newer_welfare_ll) {
            RouteNavigator.newInstance("/signIn/newer_welfare").navigation();
            TraceExposureEvents.INSTANCE.traceClickEvent(trackNewerPos, 1);
        }
    }

    @Override
    public void showTaskListData(SignInTaskBean taskBean) {
        coinInfo = taskBean.getCoinInfo();
        recommendAdapter.setItems(taskBean.getTaskList());
        // coinTask keeps its previous value if the new list has no type 10 item. When there are
        // several, the last one wins.
        for (TaskListItemBean itemBean : taskBean.getTaskList()) {
            if (itemBean.getType() == 10) {
                coinTask = itemBean;
            }
        }
    }

    @Override
    public void toWatchAd(SignInBean item, boolean isPreOrder) {

        // Returns when no sign data exists or every entry of today's list is signed. Example: a
        // list of 3 with 3 completed gives 3 > 2 and returns, while with 2 completed the ad source
        // of entry 2 is used.
        if (activity == null || redBagSignData == null || redBagSignData.getSignCompleteNumToday() > (redBagSignData.getSignListToday().size() - 1))
            return;

        int adSource = redBagSignData.getSignListToday().get(redBagSignData.getSignCompleteNumToday()).getAdSource();
        rewardAdManager = createSignAdManager(true, adSource, fullAdEnabled);
        TaskIncentiveResp.VideoBean videoBean = new TaskIncentiveResp.VideoBean();
        videoBean.setUid(item.getBillId());
        // mediaExtra carries the full or reward business key and the channel as JSON.
        videoBean.setMediaExtra(buildBusinessParams(getSignAdKey()));
        rewardAdManager.loadAd(1, videoBean, new RewardAdManager.RewardAdListener() {
            @Override
            public void onRewardFullVideoAdLoad(TTFullScreenVideoAd ad) {

                // The load callbacks only mark the ad as loaded. showAdIfReady shows it once the
                // loading timer has also fired.
                adLoaded = true;
                AdTagHelper.setupTagId(ad, videoBean);
                showAdIfReady();
            }

            @Override
            public void onRewardLoadError() {
                dismissAdLoading();
                if (isPreOrder) {
                    ToastUtil.showShortStr("明日红包预约成功");
                } else if (adSource == 2 || adSource == 3) {
                    // 非穿山甲广告加载失败时改用穿山甲重试
                    if (redBagSignData.getSignCompleteNumToday() <= redBagSignData.getSignListToday().size() - 1) {
                        // The current entry's source is rewritten to 1 and toWatchAd runs again,
                        // rereading it. A failed source 2 or 3 ad is therefore retried once as
                        // source 1, and a source 1 failure is not retried.
                        redBagSignData.getSignListToday().get(redBagSignData.getSignCompleteNumToday()).setAdSource(1);
                        toWatchAd(item, isPreOrder);
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                adLoaded = true;
                showAdIfReady();
                TraceExposureEvents.INSTANCE.traceExposureEvent(new TrackPositionIdEntity(1480L, 1023L), 1);
            }

            @Override
            public void onRewardVideoComplete(TaskIncentiveResp.VideoBean videoBean) {
                dismissPopups();
                Logger.i("rewardVideoAd", "奖励回调了");
                if (isPreOrder) {
                    ToastUtil.showShortStr("明日红包预约成功");
                    return;
                }
                // Completion reports the reward only for full screen ads or source 2. For other
                // reward ads, onAdClose reloads the sign popup detail instead.
                if (fullAdEnabled || adSource == 2) {
                    presenter.fullADComplete(true, adSource, videoBean);
                }
            }

            @Override
            public void onRewardCancel() {

            }

            @Override
            public void onAdSkip() {
                if (isPreOrder) {
                    ToastUtil.showShortStr("明日红包预约成功");
                } else {
                    ToastUtil.showShortStr("未观看完整视频，无法获得奖励");
                }
            }

            @Override
            public void onAdClose() {

                if (isPreOrder) {
                    ToastUtil.showShortStr("明日红包预约成功");
                } else if (!fullAdEnabled) {
                    presenter.getSignPopDetail();
                }
            }
        });
    }

    @Override
    public void showAdWithRedBagId(boolean showSignRewardDialog, BillIdEntity res) {
        if (activity == null || res == null) {
            return;
        }
        int adSource = res.getAdSource();
        rewardAdManager = createSignAdManager(false, adSource, redBagFullAdEnabled);
        TaskIncentiveResp.VideoBean videoBean = new TaskIncentiveResp.VideoBean();
        // getBillId must be a decimal int string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        videoBean.setUid(Integer.parseInt(res.getBillId()));
        videoBean.setMediaExtra(buildBusinessParams(getRedBagAdKey()));
        // Unlike the sign ad, these callbacks use the dismiss variant so acceptRewardDialog can
        // reappear when the loading popup closes. A load failure only shows a retry toast and has
        // no source fallback.
        rewardAdManager.loadAd(1, videoBean, new RewardAdManager.RewardAdListener() {
            @Override
            public void onRewardFullVideoAdLoad(TTFullScreenVideoAd ad) {
                adLoaded = true;
                AdTagHelper.setupTagId(ad, videoBean);
                showAdIfReadyAndDismiss(showSignRewardDialog);
            }

            @Override
            public void onRewardLoadError() {
                dismissAdLoading(showSignRewardDialog);
                ToastUtil.showShortStr("启动签到视频失败，请重试");
            }

            @Override
            public void onRewardVideoAdLoad() {
                adLoaded = true;
                showAdIfReadyAndDismiss(showSignRewardDialog);
                TraceExposureEvents.INSTANCE.traceExposureEvent(new TrackPositionIdEntity(1480L, 1023L), 2);
            }

            @Override
            public void onRewardVideoComplete(TaskIncentiveResp.VideoBean videoBean) {
                if (acceptRewardDialog != null && isActivityAlive()) {
                    acceptRewardDialog.dismiss();
                }
                // Mirrors the sign ad, but passes false so showFullAdComplete opens the red bag
                // popup.
                if (redBagFullAdEnabled || adSource == 2) {
                    presenter.fullADComplete(false, adSource, videoBean);
                }
            }

            @Override
            public void onRewardCancel() {
                dismissAdLoading(showSignRewardDialog);
            }

            @Override
            public void onAdSkip() {
                ToastUtil.showShortStr("未观看完整视频，无法拆福袋");
            }

            @Override
            public void onAdClose() {
                // For reward style red bag ads, closing the ad opens the red bag popup.
                if (!redBagFullAdEnabled) {
                    showRedBag();
                }
            }
        });
    }

    @Override
    public void showRedBagRewardDialog(String miniRedBagAmount, RedBagSignResp res) {
        // Each call replaces the dialog. A missing next sign or task leaves the new dialog
        // unshown.
        if (acceptRewardDialog != null) {
            acceptRewardDialog.dismiss();
        }
        acceptRewardDialog = new AcceptSignInRewardDialog(activity);

        if (res == null || res.getSignNext() == null || res.getTask() == null) return;

        double redBagAmount;
        double nextRedBagAmount;
        try {
            // The total adds the next sign's full amount and the small red bag amount, rounded
            // half-up to 2 places. For example, 1.234 plus 0.5 gives 1.73. An empty or non-numeric
            // amount shows no dialog.
            redBagAmount = new BigDecimal(res.getSignNext().getAllAmount()).add(new BigDecimal(miniRedBagAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Example: a sign amount of 0.456 shows as 0.46.
            nextRedBagAmount = new BigDecimal(res.getSignNext().getSignAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (ClassCastException | NumberFormatException e) {
            return;
        }

        // The code id only feeds tracking and follows the red bag ad kind chosen in initView.
        long codeId = redBagFullAdEnabled ? AdPositionCodes.CSJ_FULL_RED_BAG : AdPositionCodes.CSJ_REWARD_RED_BAG;
        // Example: 2 of 3 opened gives true, so the button says to keep unpacking and confirming
        // asks the presenter for the next red bag. 3 of 3 gives false, and confirming only closes
        // the dialog. Tracking reports 2 or 3 for these cases.
        boolean hasMore = hasUnopenedRedBag(res);
        TrackUtil.statisticADEventActionP(trackRedBagPos, hasMore ? 2 : 3, codeId);

        acceptRewardDialog.setTipsMoney(miniRedBagAmount)
                .setLuckyBagMoney(String.valueOf(redBagAmount)).setOriginReward(String.valueOf(nextRedBagAmount))
                .setBtnTips(hasMore ? "收下奖励，继续拆福袋" : "福袋已拆完，明日领现金")
                .setConfirmListener(new AcceptSignInRewardDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        if (hasMore) {
                            presenter.getRedBag(redBagFullAdEnabled, true, res);
                        }
                        TrackUtil.statisticADEventActionC(trackRedBagPos, hasMore ? 2 : 3, codeId);
                        acceptRewardDialog.dismiss();
                    }
                }).show();
        // Set after show, this listener reloads the daily red bag on every dismissal, including
        // those made when a red bag ad completes.
        acceptRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.getDailyRedBag();
            }
        });
    }

    @Override
    public void dismissAdLoading() {
        dismissAdLoading(false);
    }

    private boolean hasUnopenedRedBag(RedBagSignResp res) {
        return res.getTask().getFinishCount() < res.getTask().getCount();
    }


    @Override
    public void watchGroMore(AdConfigEntity config, int taskType, GoldInfoBean infoBean) {
        if (getActivity() == null) {
            return;
        }
        if (groMoreAdManager == null) {
            groMoreAdManager = new GroMoreAdManager(getActivity());
        }
        groMoreAdManager.loadAdWithCallback(config, new GroMoreAdCallback() {
            @Override
            public void onVideoAdLoad() {
                // Task 4 reports the same exposure as the sign ad path with 1, and task 100 the
                // same as the red bag path with 2.
                if (taskType == 4) {
                    TraceExposureEvents.INSTANCE.traceExposureEvent(new TrackPositionIdEntity(1480L, 1023L), 1);
                } else if (taskType == 100) {
                    TraceExposureEvents.INSTANCE.traceExposureEvent(new TrackPositionIdEntity(1480L, 1023L), 2);
                }
            }

            @Override
            public void onVideoAdLoadFailed() {
                ToastUtil.showShortStr("广告加载失败");
                dismissAdLoading();
            }

            @Override
            public void onRewardedAdShowFail() {
                ToastUtil.showShortStr("广告加载失败");
                dismissAdLoading();
            }

            @Override
            public void onRewardComplete(boolean isVerify) {
                if (acceptRewardDialog != null && isActivityAlive()) {
                    acceptRewardDialog.dismiss();
                }
                // Only verified rewards continue. Task 4 reloads the sign popup if signing is not
                // complete, 100 opens the red bag popup, and 10 counts the view and finishes the
                // task. Any other task closes the reward popup and queries the video reward.
                if (isVerify) {
                    if (taskType == 4 && !redBagSignData.isSignComplete()) {
                        presenter.getSignPopDetail();
                    } else if (taskType == 100) {
                        showRedBag();
                    } else if (taskType == 10) {
                        // Counting locally before the request lets later isCoinTaskDone checks,
                        // such as the reward popup button text, include this view.
                        coinTask.setFinishCnt(coinTask.getFinishCnt() + 1);
                        presenter.reqDoFinishTask(taskType);
                    } else {
                        dismissRewardPop();
                        presenter.queryVideoReward(infoBean.getVideo());
                    }
                }
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {
                dismissAdLoading();
            }
        });
    }

    private void showAdIfReady() {
        // An ad is shown only when both flags are set. adLoaded is set by the ad load
        // callbacks, and loadingTimeElapsed is set by the 2.5 second loading timer. Together they
        // keep the loading popup visible for at least 2.5 seconds, even if the ad loads sooner.
        if (loadingTimeElapsed && adLoaded && rewardAdManager != null) {
            rewardAdManager.showAd(activity);
            dismissAdLoading();
        }
    }

    private void showAdIfReadyAndDismiss(boolean showSignRewardDialog) {
        // Works like showAdIfReady but passes the flag on, so the red bag reward dialog can
        // reopen.
        if (loadingTimeElapsed && adLoaded && rewardAdManager != null) {
            rewardAdManager.showAd(activity);
            dismissAdLoading(showSignRewardDialog);
        }
    }

    @Override
    public void showRedBag() {
        // The popup is created once and shown again on each call. The unpack click opens the red
        // bag through the presenter and closes the popup.
        if (redBagPopup == null) {
            redBagPopup = new UnpackRewardPopup(activity, scrollView, null);
        }
        if(isActivityAlive()) {
            redBagPopup.bindView();
            redBagPopup.showAtLocation(scrollView, Gravity.TOP, 0, 0);
            redBagPopup.setOnUnPackClick(new UnpackRewardPopup.OnUnpackClickListener() {
                @Override
                public void onClick() {
                    presenter.openRedBag();
                    redBagPopup.dismiss();
                }
            });
        }
    }

    @NonNull
    private String getSignAdKey() {
        // mediaExtra business key for sign ads, following fullAdEnabled.
        return fullAdEnabled ? AdPositionCodes.SIGN_FULL_BUSINESS_KEY : AdPositionCodes.SIGN_BUSINESS_KEY;
    }

    @NonNull
    private String getRedBagAdKey() {
        // mediaExtra business key for red bag ads, following redBagFullAdEnabled.
        return redBagFullAdEnabled ? AdPositionCodes.RED_BAG_FULL_BUSINESS_KEY : AdPositionCodes.RED_BAG_BUSINESS_KEY;
    }

    private RewardAdManager createSignAdManager(boolean forSignIn, int adSource, boolean isFullCsjAd) {
        // All four codes are filled for either the sign or the red bag position. adSource then
        // picks the provider: 1 for CSJ, 2 for YLH, and any other value, such as 3 or 0, for KS.
        // The full flag is passed through to the factory.
        VideoAdCodeBean videoAdCodeBean = new VideoAdCodeBean();
        videoAdCodeBean.setYlhRewardCode(String.valueOf(forSignIn ? AdPositionCodes.YLH_REWARD_SIGN : AdPositionCodes.YLH_REWARD_RED_BAG));
        videoAdCodeBean.setCsjFullCode(String.valueOf(forSignIn ? AdPositionCodes.CSJ_FULL_SIGN : AdPositionCodes.CSJ_FULL_RED_BAG));
        videoAdCodeBean.setCsjRewardCode(String.valueOf(forSignIn ? AdPositionCodes.CSJ_REWARD_SIGN : AdPositionCodes.CSJ_REWARD_RED_BAG));
        videoAdCodeBean.setKsRewardCode(String.valueOf(forSignIn ? AdPositionCodes.KS_REWARD_SIGN : AdPositionCodes.KS_REWARD_RED_BAG));
        RewardAdManagerFactory factory = new RewardAdManagerFactory(videoAdCodeBean);
        if (adSource == 1) {
            return factory.getAdManager(activity, RewardAdManagerFactory.TYPE_CSJ, isFullCsjAd);
        } else if (adSource == 2) {
            return factory.getAdManager(activity, RewardAdManagerFactory.TYPE_YLH, isFullCsjAd);
        } else {
            return factory.getAdManager(activity, RewardAdManagerFactory.TYPE_KS, isFullCsjAd);
        }
    }

    private RewardAdManager createCoinAdManager(int adSource, int taskType) {
        // Only the code for the given source is set. The adSource value itself is passed as the
        // factory type with the full flag off, while createSignAdManager maps the source to the
        // TYPE constants.
        VideoAdCodeBean videoAdCodeBean = new VideoAdCodeBean();
        if (adSource == 1) {
            videoAdCodeBean.setCsjRewardCode(getAdCodeForTask(adSource, taskType));
        } else if (adSource == 2) {
            videoAdCodeBean.setYlhRewardCode(getAdCodeForTask(adSource, taskType));
        } else {
            videoAdCodeBean.setKsRewardCode(getAdCodeForTask(adSource, taskType));
        }
        RewardAdManagerFactory factory = new RewardAdManagerFactory(videoAdCodeBean);
        return factory.getAdManager(activity, adSource, false);
    }

    private String getAdCodeForTask(int adSource, int taskType) {
        // Picks the coin code by source and task: task 1 gets the watch code, task 10 the download
        // code and any other task the other code. Example: source 2 with task 10 returns
        // YLH_REWARD_COIN_DOWNLOAD. Any source other than 1 or 2 uses the KS codes.
        if (adSource == 1) {
            if (taskType == 1)
                return AdPositionCodes.CSJ_REWARD_COIN_WATCH;
            else if (taskType == 10)
                return AdPositionCodes.CSJ_REWARD_COIN_DOWNLOAD;
            else
                return AdPositionCodes.CSJ_REWARD_COIN_OTHER;
        } else if (adSource == 2) {
            if (taskType == 1)
                return AdPositionCodes.YLH_REWARD_COIN_WATCH;
            else if (taskType == 10)
                return AdPositionCodes.YLH_REWARD_COIN_DOWNLOAD;
            else
                return AdPositionCodes.YLH_REWARD_COIN_OTHER;
        } else {
            if (taskType == 1)
                return AdPositionCodes.KS_REWARD_COIN_WATCH;
            else if (taskType == 10)
                return "";
            else
                return AdPositionCodes.KS_REWARD_COIN_OTHER;
        }
    }

    private void playRewardVideo(final GoldInfoBean infoBean, final int taskType) {
        // Each call shows the loading popup without the reward dialog and builds a new coin ad
        // manager. Task 10 uses uid -999 and no server video data. Other tasks copy mediaExtra,
        // sign, transId and uid from infoBean.getVideo(), which must be present.
        if (activity == null) {
            return;
        }
        showAdLoading(true, false);
        rewardAdManager = createCoinAdManager(infoBean.getAdSource(), taskType);
        TaskIncentiveResp.VideoBean videoBean = new TaskIncentiveResp.VideoBean();
        if (taskType == 10) {
            videoBean.setUid(-999);
        } else {
            videoBean.setMediaExtra(infoBean.getVideo().mediaExtra);
            videoBean.setSign(infoBean.getVideo().sign);
            videoBean.setTransId(infoBean.getVideo().transId);
            videoBean.setUid(infoBean.getVideo().uid);
        }
        rewardAdManager.loadAd(1, videoBean, new RewardAdManager.RewardAdListener() {
            @Override
            public void onRewardFullVideoAdLoad(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onRewardLoadError() {
                dismissAdLoading();
                // 非穿山甲广告加载失败时改用穿山甲重试
                if (infoBean.getAdSource() == 2 || infoBean.getAdSource() == 3) {
                    infoBean.setAdSource(1);
                    playRewardVideo(infoBean, taskType);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                adLoaded = true;
                showAdIfReady();
            }

            @Override
            public void onRewardVideoComplete(TaskIncentiveResp.VideoBean videoBean) {

            }

            @Override
            public void onRewardCancel() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose() {
                // The reward path runs on close whatever the viewing outcome. The reward popup
                // closes, task 10 counts the view and finishes the task, and other tasks query the
                // video reward.
                dismissRewardPop();
                if (taskType == 10) {
                    coinTask.setFinishCnt(coinTask.getFinishCnt() + 1);
                    presenter.reqDoFinishTask(taskType);
                } else {
                    presenter.queryVideoReward(infoBean.getVideo());
                }
            }
        });
    }

    private String buildBusinessParams(String businessKey) {
        // Serialises the business key and the app channel as one JSON object of two string fields,
        // used as the ad mediaExtra.
        HashMap<String, String> params = new HashMap<>();
        params.put("businessKey", businessKey);
        params.put("channel", AppUtil.getChannel());
        return JSON.toJSONString(params);
    }

    private void handleSignList(RedBagSignResp res) {
        List<SignListTodayBean> signListTodayBeans = res.getSignListToday();
        // Hides the popup when today's signs are complete, the list is empty or the first entry is
        // already signed. An open popup is refreshed, and a closed one opens only if the date
        // stored under signKey is not today's.
        if (res.isSignComplete() || CollectionUtils.isEmpty(signListTodayBeans)) {
            if (signSuccessPopup != null && signSuccessPopup.isShowing()) {
                signSuccessPopup.dismiss();
            }
            return;
        }
        if (signListTodayBeans.get(0).getSignStatus() == 1) { // 第一个已签到
            if (signSuccessPopup != null && signSuccessPopup.isShowing()) {
                signSuccessPopup.dismiss();
            }
            return;
        }
        if (signSuccessPopup != null && signSuccessPopup.isShowing()) {
            showSignSuccess(signListTodayBeans);
            return;
        }
        Date currentDate = new Date();
        // Formatted with the default time zone and locale, so today follows the device settings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateStr = simpleDateFormat.format(currentDate);
        String cacheData = SPUtil.getStringPopupValue(activity, signKey, null);
        if (cacheData == null || !cacheData.equals(currentDateStr)) {
            showSignSuccess(signListTodayBeans);
        }
    }

    private void showSignSuccess(List<SignListTodayBean> signListTodayBeans) {
        // 显示签到成功的弹窗
        double allAmount = 0, bagAmount = 0;
        // Example: entries of 0.1 and 0.2 sum to 0.30000000000000004 as doubles and round half-up
        // to 0.3. A zero total shows nothing, and the bag amount is rounded only when it is
        // positive.
        for (SignListTodayBean item : signListTodayBeans) {
            allAmount += item.getAllAmount();
            bagAmount += item.getBagAmount();
        }
        if (allAmount == 0) return;

        if (bagAmount > 0) {
            bagAmount = new BigDecimal(bagAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        allAmount = new BigDecimal(allAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (signSuccessPopup == null) {
            // Created once. Its listener signs in with the ad kind taken from fullAdEnabled.
            signSuccessPopup = new SignSuccessPopupWindow(activity);
            signSuccessPopup.setSignPopupClick(new SignPopupClickListener() {
                @Override
                public void getRedBag() {
                    presenter.toSignIn(fullAdEnabled);
                }
            });
        }

        // An open popup is rendered again with the new amounts; a closed one is also shown.
        if (isActivityAlive()) {
            signSuccessPopup.render(signListTodayBeans.size(), allAmount, bagAmount);
            if (!signSuccessPopup.isShowing()) {
                signSuccessPopup.showAtLocation(scrollView, Gravity.TOP, 0, 0);
            }
        }
    }

    private void showPermissionDenied() {
        if (permissionDenyDialog == null) {
            permissionDenyDialog = new PermissionDenyDialog();
            permissionDenyDialog.setPermissionDialogListener(new PermissionDenyDialog.PermissionDialogListener() {
                @Override
                public void onPermissionResultCheck() {
                    permissionDenyDialog.dismiss();
                }
            });
        }
        permissionDenyDialog.setSubTitle("对不起，您已禁用设备信息读取权限");
        permissionDenyDialog.show(getChildFragmentManager(), "PermissionDenyDialog");
    }


    private void loadNativeBanner() {
        // The manager is built once with the sign native code, and every call requests a new ad.
        if (nativeExpressAd == null) {
            nativeExpressAd = new NativeExpressAdManager(activity, Long.toString(AdPositionCodes.NATIVE_EXPRESS_SIGN),
                    new NativeExpressAdManager.NativeAdListener() {
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // A rendered ad replaces any earlier one in the container before its
                            // exposure is tracked.
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                            // 上报信息流展示事件
                            TrackUtil.statisticADEventActionP(trackAdPos, 5, AdPositionCodes.NATIVE_EXPRESS_SIGN);
                        }

                        @Override
                        public void onRenderFail(String errMsg) {

                        }

                        @Override
                        public void onClose(TTNativeExpressAd ad) {
                            // A close only attaches a dislike callback. The container is cleared
                            // when the user selects a dislike option.
                            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int position, String value, boolean enforce) {
                                    adContainer.removeAllViews();
                                }

                                @Override
                                public void onCancel() {

                                }

                            });
                        }

                        @Override
                        public void onAdClicked() {
                            // 上报信息流点击事件
                            TrackUtil.statisticADEventActionC(trackAdPos, 5, AdPositionCodes.NATIVE_EXPRESS_SIGN);
                        }

                        @Override
                        public void onAdShow() {
                        }
                    });
        }
        nativeExpressAd.loadAd(1, 375, 0);
    }
}
