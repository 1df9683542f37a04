/*
 * Declares the two sides of the sign-in task screen: the presenter's requests and the view methods
 * they answer through. The view receives its presenter through MvpView, and the presenter shown
 * calls withPresenter from its constructor. Several flows pair showAdLoading with one of the
 * dismissAdLoading overloads, which the presenter calls when a bill or config request fails.
 */
package app.signin.module.task.contract;

import com.galrarel.customer.signin.entity.BillIdEntity;
import com.galrarel.customer.signin.entity.GoldInfoBean;
import com.galrarel.customer.signin.entity.RedBagSignResp;
import com.galrarel.customer.signin.entity.RewardBean;
import com.galrarel.customer.signin.entity.SignInAcmEntity;
import com.galrarel.customer.signin.entity.SignInBean;
import com.galrarel.customer.signin.entity.SignInTaskBean;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;
import com.galrarel.customer.signin.entity.TaskResultBean;
import com.obdatix.ad.gromore.entity.AdConfigEntity;
import com.obdatix.common.entity.NewerConfigResp;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

import lib.mvp.MvpPresenter;
import lib.mvp.MvpView;

/**
 * Contract between the sign-in task presenter and its screen. Each presenter call asks the
 * backend and hands the answer to the view method that shows it.
 */
public interface SignInContract {
    interface SignInPresenter extends MvpPresenter {
        void getNextAnswer();

        void getNextQuestionnaire();

        /**
         * The presenter answers task types 1 and 10 with onTaskFinish and any other type with
         * onGoldInfo.
         */
        void reqDoFinishTask(int taskType);

        void getAcmConfig();

        /**
         * Starts today's next sign-in: a bill, then the reward ad (GroMore under compliance skip).
         */
        void toSignIn(boolean fullAd);

        void getSignPopDetail();

        void requestOtherUserInfo();

        void reqModuleList();

        /**
         * The answer arrives at watchGroMore with the same taskType.
         */
        void getGroMoreConfig(int taskType);

        /**
         * Reports a watched ad: signType true for a sign-in, false for a red bag.
         */
        void fullADComplete(boolean signType, int adSource, TaskIncentiveResp.VideoBean videoBean);

        /**
         * showSignRewardDialog is passed unchanged to showAdLoading and, on failure, to
         * dismissAdLoading.
         */
        void getRedBag(boolean fullAd, boolean showSignRewardDialog, RedBagSignResp redBagSignResp);

        void getDailyRedBag();

        void queryVideoReward(TaskIncentiveResp.VideoBean videoBean);

        /**
         * The opened amount and its detail come back through showRedBagRewardDialog.
         */
        void openRedBag();
    }

    interface View extends MvpView<SignInPresenter> {
        void showMoney(String money, int coinCount);

        /**
         * Receives the same showSignRewardDialog flag that the red bag flow passed to
         * showAdLoading.
         */
        void dismissAdLoading(boolean showSignRewardDialog);

        void dismissAdLoading();

        /**
         * reward is true for sign-in and coin task ads and false for red bag ads.
         */
        void showAdLoading(boolean reward, boolean showSignRewardDialog);

        void showDailyRedBagDetail(RedBagSignResp redBagDetailBean);

        void showSignSuccessDialog(RedBagSignResp redBagDetailBean);

        void setAcmConfig(SignInAcmEntity acmEntity);

        void showFullAdComplete(boolean signType);

        void showConfigArea(List<JumpEntity> items);

        void onTaskFinish(TaskResultBean bean, int taskType);

        void onNextAnswer(boolean haveTimes);

        void onNextQuestionnaire(boolean haveTimes);

        void onGoldInfo(GoldInfoBean infoBean, int taskType);

        void onNewerTipsShow(NewerConfigResp resp);

        void onRewardDeliver(RewardBean rewardBean);

        void showBanner(List<JumpEntity> list);

        void hideLoading();

        void showTaskListData(SignInTaskBean taskBean);

        void toWatchAd(SignInBean item, boolean isPreOrder);

        void showAdWithRedBagId(boolean showSignRewardDialog, BillIdEntity res);

        void showRedBagRewardDialog(String miniRedBagAmount, RedBagSignResp res);

        /**
         * config is the ad config carried inside infoBean, and taskType is the one the request was
         * sent with.
         */
        void watchGroMore(AdConfigEntity config, int taskType, GoldInfoBean infoBean);

        void showRedBag();
    }
}
