/*
 * Implements the sign-in screen presenter over a Retrofit service. Each method sends one call, or
 * two chained with flatMap, through request, which runs it off the main thread, delivers the
 * answer on the main thread and ties the call to the view's lifecycle. Sign-in and red bag flows
 * first create a bill, then pass it to the view's ad methods or, under compliance skip, fetch an
 * ad config for watchGroMore.
 */
package app.signin.module.task.presenter;

import android.text.TextUtils;

import com.galrarel.QtsUserApplication;
import com.galrarel.customer.signin.entity.GoldInfoBean;
import com.galrarel.customer.signin.entity.RedBagSignResp;
import com.galrarel.customer.signin.entity.SignInAcmEntity;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;
import com.galrarel.customer.signin.entity.TaskResultBean;
import com.google.gson.Gson;
import com.obdatix.common.util.DBUtil;
import com.config.remote.api.RemoteConfig;

import app.common.CommonApplication;
import app.common.support.ComplianceChecker;
import app.qts.common.util.log.Logger;
import app.signin.module.task.contract.SignInContract;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the backend (CommonApplication.newHost, the QTS_NEW_HOST setting) for the sign-in task
 * screen and hands each answer to the view on the main thread. Requests carry the stored login
 * token and end with the fragment. A failed request ends the loading it started.
 */
public class SignTaskPresenter implements SignInContract.SignInPresenter {
    // GroMore task types of the sign-in and red bag ads.
    private static final int GRO_MORE_SIGN = 4;
    private static final int GRO_MORE_RED_BAG = 100;

    private final SignInContract.View view;
    private final SignTaskService service;
    /**
     * One Gson backs both Retrofit's converter and the manual parses below, so all JSON is read
     * with the same settings.
     */
    private final Gson gson = new Gson();

    public SignTaskPresenter(SignInContract.View view) {
        this.view = view;
        // The interceptor reads the token on every request, so a login after construction is
        // picked up without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", DBUtil.getToken(QtsUserApplication.getInstance())).build()))
                .build();
        // newHost is read only once, here, so it must be set before the presenter is built;
        // Retrofit also requires it to end with a slash.
        service = new Retrofit.Builder()
                .baseUrl(CommonApplication.newHost)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SignTaskService.class);
        view.withPresenter(this);
    }

    /**
     * The subscription is dropped when the view's lifecycle ends, so neither the result callback
     * nor the error callback runs after that.
     */
    private <T> void request(Observable<T> call, Consumer<T> onResult, Runnable onError) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<T>bindToLifecycle())
                .subscribe(onResult, e -> {
                    Logger.e("SignTaskPresenter", String.valueOf(e.getMessage()));
                    onError.run();
                });
    }

    /** A request behind the loading dialog: the dialog goes when the answer or the error comes. */
    private <T> void requestWithLoading(Observable<T> call, Consumer<T> onResult) {
        view.showProgress();
        // hideLoading runs before onResult, so anything the result opens is not closed by it; the
        // error path only hides the dialog.
        request(call, result -> {
            view.hideLoading();
            onResult.accept(result);
        }, view::hideLoading);
    }

    @Override
    public void requestOtherUserInfo() {
        // The account answer is read by key; a missing key throws inside the result callback, and
        // RxJava routes that to the empty error path.
        request(service.getAccount(), account -> view.showMoney(account.get("money").getAsString(),
                account.get("coinCount").getAsInt()), () -> { });
    }

    @Override
    public void reqModuleList() {
        // The four parts load independently; a failed part stays as it was and does not stop the
        // others.
        request(service.getTaskList(), view::showTaskListData, () -> { });
        request(service.getResources("config"), view::showConfigArea, () -> { });
        request(service.getResources("banner"), view::showBanner, () -> { });
        request(service.getNewerConfig(), view::onNewerTipsShow, () -> { });
        getDailyRedBag();
    }

    @Override
    public void getDailyRedBag() {
        request(service.getDailyRedBag(), view::showDailyRedBagDetail, () -> { });
    }

    @Override
    public void getAcmConfig() {
        // An empty or missing remote value leaves the view's config untouched, and malformed JSON
        // throws from fromJson to the caller.
        String config = RemoteConfig.getValue("signInAcm", "");
        if (!TextUtils.isEmpty(config)) {
            view.setAcmConfig(gson.fromJson(config, SignInAcmEntity.class));
        }
    }

    /**
     * Opens a sign-in bill, then shows the ad loading before the ad starts, so the loading gate
     * of the view runs for this ad. Under compliance skip the ad is GroMore's.
     */
    @Override
    public void toSignIn(boolean fullAd) {
        if (!ComplianceChecker.isNeedComplianceSkip()) {
            // The ad loading shows only once the bill exists; a failed bill request calls the
            // no-argument dismissAdLoading.
            request(service.createSignBill(fullAd), bill -> {
                view.showAdLoading(true, false);
                view.toWatchAd(bill, false);
            }, view::dismissAdLoading);
        } else {
            // flatMap drops the bill and asks for the sign-in ad config; a failure in either
            // request reaches the same dismiss.
            request(service.createSignBill(fullAd).flatMap(bill -> service.getGroMoreConfig(GRO_MORE_SIGN)), info -> {
                view.showAdLoading(true, false);
                view.watchGroMore(info.getAdConfigVO(), GRO_MORE_SIGN, info);
            }, view::dismissAdLoading);
        }
    }

    @Override
    public void getRedBag(boolean fullAd, boolean showSignRewardDialog, RedBagSignResp redBagSignResp) {
        if (!ComplianceChecker.isNeedComplianceSkip()) {
            // showSignRewardDialog goes unchanged to showAdLoading, showAdWithRedBagId and the
            // error dismiss, so both ends of the loading see the same flag.
            request(service.createRedBagBill(fullAd), bill -> {
                view.showAdLoading(false, showSignRewardDialog);
                view.showAdWithRedBagId(showSignRewardDialog, bill);
            }, () -> view.dismissAdLoading(showSignRewardDialog));
        } else {
            request(service.createRedBagBill(fullAd).flatMap(bill -> service.getGroMoreConfig(GRO_MORE_RED_BAG)), info -> {
                view.showAdLoading(false, showSignRewardDialog);
                view.watchGroMore(info.getAdConfigVO(), GRO_MORE_RED_BAG, info);
            }, () -> view.dismissAdLoading(showSignRewardDialog));
        }
    }

    @Override
    public void getGroMoreConfig(int taskType) {
        // The caller's taskType is passed on to watchGroMore together with the config and the
        // whole GoldInfoBean.
        request(service.getGroMoreConfig(taskType), info -> {
            view.showAdLoading(true, false);
            view.watchGroMore(info.getAdConfigVO(), taskType, info);
        }, view::dismissAdLoading);
    }

    @Override
    public void fullADComplete(boolean signType, int adSource, TaskIncentiveResp.VideoBean videoBean) {
        // videoBean must be non-null: its uid and mediaExtra identify the watched video, and
        // signType is passed back to showFullAdComplete.
        request(service.adComplete(signType, adSource, videoBean.uid, videoBean.mediaExtra),
                result -> view.showFullAdComplete(signType), view::dismissAdLoading);
    }

    /** The sign-in just credited: the strip is refreshed and the success popup shows it. */
    @Override
    public void getSignPopDetail() {
        request(service.getSignPopDetail(), detail -> {
            view.showDailyRedBagDetail(detail);
            view.showSignSuccessDialog(detail);
        }, () -> { });
    }

    @Override
    public void openRedBag() {
        // The answer carries amount as a string and a nested detail object, which the shared Gson
        // parses into RedBagSignResp.
        requestWithLoading(service.openRedBag(), opened -> view.showRedBagRewardDialog(
                opened.get("amount").getAsString(), gson.fromJson(opened.get("detail"), RedBagSignResp.class)));
    }

    /**
     * Task types 1 (watch) and 10 (download) come back as a task result; every other type
     * comes back with its video offer for the reward popup.
     */
    @Override
    public void reqDoFinishTask(int taskType) {
        // The raw JSON is parsed only once the task type is known, since this one endpoint returns
        // two shapes.
        requestWithLoading(service.finishTask(taskType), result -> {
            if (taskType == 1 || taskType == 10) {
                view.onTaskFinish(gson.fromJson(result, TaskResultBean.class), taskType);
            } else {
                view.onGoldInfo(gson.fromJson(result, GoldInfoBean.class), taskType);
            }
        });
    }

    @Override
    public void getNextAnswer() {
        requestWithLoading(service.nextAnswer(), view::onNextAnswer);
    }

    @Override
    public void getNextQuestionnaire() {
        requestWithLoading(service.nextQuestionnaire(), view::onNextQuestionnaire);
    }

    @Override
    public void queryVideoReward(TaskIncentiveResp.VideoBean videoBean) {
        // videoBean must be non-null: its transId, uid and mediaExtra identify the video whose
        // reward is checked.
        requestWithLoading(service.queryVideoReward(videoBean.transId, videoBean.uid, videoBean.mediaExtra),
                view::onRewardDeliver);
    }
}
