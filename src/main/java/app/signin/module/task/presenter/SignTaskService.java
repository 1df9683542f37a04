package app.signin.module.task.presenter;

import com.galrarel.customer.signin.entity.BillIdEntity;
import com.galrarel.customer.signin.entity.GoldInfoBean;
import com.galrarel.customer.signin.entity.RedBagSignResp;
import com.galrarel.customer.signin.entity.RewardBean;
import com.galrarel.customer.signin.entity.SignInBean;
import com.galrarel.customer.signin.entity.SignInTaskBean;
import com.google.gson.JsonObject;
import com.obdatix.common.entity.NewerConfigResp;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The sign-in task endpoints of the backend (paths relative to CommonApplication.newHost). */
public interface SignTaskService {
    /** {"money": "0.00", "coinCount": 0}: the user's cash balance and coins. */
    @GET("user/account")
    Observable<JsonObject> getAccount();

    /**
     * The day's red bag state as the screen first loads it, in the same shape getSignPopDetail
     * returns after an ad.
     */
    @GET("sign/redBag")
    Observable<RedBagSignResp> getDailyRedBag();

    /** Today's sign state after the sign-in ad just watched has been credited. */
    @GET("sign/popDetail")
    Observable<RedBagSignResp> getSignPopDetail();

    /**
     * Opens one sign-in ad bill. Its billId goes back to adComplete with signType true once the ad
     * has played.
     */
    @FormUrlEncoded
    @POST("sign/bill")
    Observable<SignInBean> createSignBill(@Field("fullAd") boolean fullAd);

    /**
     * Opens one red bag ad bill. Its billId arrives as text and adComplete takes an int, so it is
     * parsed before the report with signType false.
     */
    @FormUrlEncoded
    @POST("redBag/bill")
    Observable<BillIdEntity> createRedBagBill(@Field("fullAd") boolean fullAd);

    /** Reports a watched ad of a bill: signType true for a sign-in bill, false for a red bag bill. */
    @FormUrlEncoded
    @POST("ad/complete")
    Observable<JsonObject> adComplete(@Field("signType") boolean signType, @Field("adSource") int adSource,
                                      @Field("billId") int billId, @Field("mediaExtra") String mediaExtra);

    /** {"amount": "0.10", "detail": RedBagSignResp}: the red bag just opened and the day's state after it. */
    @POST("redBag/open")
    Observable<JsonObject> openRedBag();

    /**
     * The coin task rows, together with the coin account they are shown beside.
     */
    @GET("task/list")
    Observable<SignInTaskBean> getTaskList();

    /** type "config" (the entries above the task list) or "banner". */
    @GET("resource/list")
    Observable<List<JumpEntity>> getResources(@Query("type") String type);

    @GET("newer/config")
    Observable<NewerConfigResp> getNewerConfig();

    /** The task's reward: TaskResultBean's fields, plus GoldInfoBean's video offer. */
    @FormUrlEncoded
    @POST("task/finish")
    Observable<JsonObject> finishTask(@Field("taskType") int taskType);

    /** Takes one of today's tries; false when none is left. */
    @POST("answer/next")
    Observable<Boolean> nextAnswer();

    @POST("questionnaire/next")
    Observable<Boolean> nextQuestionnaire();

    @GET("gromore/config")
    Observable<GoldInfoBean> getGroMoreConfig(@Query("taskType") int taskType);

    /**
     * transId, uid and mediaExtra come from the VideoBean the video was played for.
     */
    @FormUrlEncoded
    @POST("video/reward")
    Observable<RewardBean> queryVideoReward(@Field("transId") String transId, @Field("uid") int uid,
                                            @Field("mediaExtra") String mediaExtra);
}
