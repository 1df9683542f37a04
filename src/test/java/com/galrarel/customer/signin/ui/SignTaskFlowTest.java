/*
 * Drives SignTaskActivity and its ADSignTaskFragment through whole user flows against a
 * SignTaskServer started for each test, reading the fragment's views, popups and helpers directly.
 * setUp starts the server, points CommonApplication.newHost at it and swaps RxJava's schedulers;
 * open() then builds the activity, as a logged-in user or not. Every helper that acts idles the
 * main looper afterwards, so UI work posted by a request or a timer is finished before assertions.
 * api() and its wrappers read or change server state beside the screen, either to set up a case or
 * to check what the screen sent. tearDown puts back the global state the tests change.
 */
package com.galrarel.customer.signin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrarel.customer.signin.entity.SignListTodayBean;
import com.galrarel.signin.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.CommonApplication;
import backend.SignTaskServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import signin.award.ad.CsjRewardAdManager;
import signin.award.ad.RewardAdManager;
import signin.award.ad.YlhRewardAdManager;

/**
 * The sign-in task screen from its launcher, against the backend stand-in. Requests run at once
 * (io scheduler on the calling thread); timers run on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTaskFlowTest {
    /**
     * Sent as the token header by api() and stored by open(true), so direct requests and the
     * screen act as the same user.
     */
    private static final String TOKEN = "user-1";
    /**
     * Replaces the computation scheduler in setUp, so delays such as the 2.5 s ad gate and the
     * newcomer countdown move only when passTime advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private SignTaskServer server;
    /**
     * Assigned by open(); the tests read its package-visible fields instead of searching the view
     * tree.
     */
    private ADSignTaskFragment fragment;

    @Before
    public void setUp() throws IOException {
        server = SignTaskServer.start(0);
        // Set before any test opens the screen, so the screen's requests reach this server.
        CommonApplication.newHost = server.url();
        // trampoline runs each io task on the calling thread at once, so a request's result is
        // ready by the time the click that made it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // animations off, as on a test device: the red bag button's pulse repeats for hours
        ValueAnimator.setDurationScale(0f);
    }

    @After
    public void tearDown() {
        // reset removes both scheduler handlers, so later tests get real schedulers again.
        RxJavaPlugins.reset();
        ValueAnimator.setDurationScale(1f);
        server.stop();
        // One test switches to another channel; restoring the value here keeps the other tests on
        // the default channel whatever order they run in.
        CommonApplication.channel = "galrarel";
    }

    /**
     * With loggedIn false nothing is written, so the screen finds no token.
     */
    private void open(boolean loggedIn) {
        if (loggedIn) {
            // commit writes synchronously, unlike apply, so the token is stored before the
            // activity is built.
            RuntimeEnvironment.getApplication().getSharedPreferences("qts_db", 0).edit().putString("token", TOKEN).commit();
        }
        // setup() takes the activity through create, start and resume; the idle then runs the UI
        // work of the first responses, and only after that is the fragment looked up in the
        // content container.
        SignTaskActivity activity = Robolectric.buildActivity(SignTaskActivity.class).setup().get();
        idle();
        fragment = (ADSignTaskFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Timers that fall due fire on the test thread as the clock moves; the idle after that runs
     * whatever UI work they post.
     */
    private void passTime(long ms) {
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void confirmAdDialog() {
        click(fragment.adComplianceDialog.findViewById(R.id.ad_compliance_confirm));
    }

    private void tapRow(int position) {
        click(fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    private View redBagButton() {
        return fragment.redBagArea.findViewById(R.id.bt_tv);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next start, and
     * null once none is left.
     */
    private String nextRoute() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getData().getPath();
    }

    /** Asks the backend directly, as the logged-in user. */
    private JsonObject api(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("token", TOKEN);
        // A POST sends an empty body: opening and closing the output stream is enough to send the
        // request with no content.
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            connection.getOutputStream().close();
        }
        // getInputStream throws IOException on an error status, which fails the calling test; the
        // reader is closed either way.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private int signedOnServer() throws IOException {
        return api("GET", "sign/redBag").get("signCompleteNumToday").getAsInt();
    }

    /**
     * Each round posts sign/bill and then reads sign/popDetail. The tests rely on each round
     * adding one to signCompleteNumToday; for example, one round plus one sign-in through the
     * screen gives 2.
     */
    private void signOnServer(int times) throws IOException {
        for (int i = 0; i < times; i++) {
            api("POST", "sign/bill");
            api("GET", "sign/popDetail");
        }
    }

    @Test
    public void opensWithTheServersData() {
        open(true);
        assertEquals("0.00元", text(fragment.signBalanceTv));
        assertEquals("120金币", text(fragment.signGoldTv));
        // three slots of today, the next day, a divider and five future-day placeholders
        List<SignListTodayBean> strip = fragment.redBagAwardHelper.dataSet;
        assertEquals(10, strip.size());
        assertEquals(0.5, strip.get(1).getSignAmount(), 1e-9);
        // Index 9, the last of the five placeholders, has type 4.
        assertEquals(4, strip.get(9).getType());
        assertEquals("领取今日红包", text(redBagButton()));
        // The sign popup is already open right after launch, without any click.
        assertTrue(fragment.signSuccessPopup.isShowing());
        // a refresh while the popup is open shows the new amounts in it
        fragment.redBagSignData.getSignListToday().get(0).setBagAmount(0.5);
        // The bean was edited in place, so only this second call can put 0.5 into the popup text.
        fragment.showDailyRedBagDetail(fragment.redBagSignData);
        assertEquals("含福袋0.5元", text(fragment.signSuccessPopup.getContentView().findViewById(R.id.tv_sign_bag)));
        // two config entries and four tasks, with the coin account
        assertEquals(6, fragment.recommendAdapter.getItemCount());
        assertEquals(880, fragment.coinInfo.getLessCoin());
        assertEquals(View.VISIBLE, fragment.bannerView.getVisibility());
        assertEquals(1, fragment.adContainer.getChildCount());
        // the newcomer entry counts down and hides when its time runs out
        passTime(0);
        // passTime(0) ran the timers due now, giving the countdown its first tick before this
        // check.
        assertEquals(View.VISIBLE, fragment.newerWelfareLayout.getVisibility());
        assertTrue(text(fragment.newerTimeTv).endsWith("后失效"));
        // Two hours on the test clock, 7,200,000 ms, lets the countdown run out.
        passTime(7200_000);
        assertEquals(View.GONE, fragment.newerWelfareLayout.getVisibility());
    }

    @Test
    public void signsInThroughTheAd() throws IOException {
        open(true);
        click(fragment.signSuccessPopup.getContentView().findViewById(R.id.tv_sign_btn));
        // the ad waits behind the loading popup for 2.5 s
        assertTrue(fragment.adLoadingPop.isShowing());
        // The gate still holds the request, so the server has no sign-in yet.
        assertEquals(0, signedOnServer());
        passTime(2500);
        assertEquals(1, signedOnServer());
        assertFalse(fragment.adLoadingPop.isShowing());
        assertFalse(fragment.signSuccessPopup.isShowing());
        assertTrue(fragment.signRedBagSuccessPopup.isShowing());
        // Today's first slot, index 0 of the strip, is now marked as signed.
        assertEquals(1, fragment.redBagAwardHelper.dataSet.get(0).getSignStatus());
    }

    @Test
    public void leavingDuringTheAdGateShowsNoAd() {
        open(true);
        click(fragment.signSuccessPopup.getContentView().findViewById(R.id.tv_sign_btn));
        // commitNow removes the fragment at once, before the 2.5 s gate ends.
        fragment.requireFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The gate's time runs out with the fragment gone; the check below reads the log
        // Robolectric captured for the rewardVideoAd tag, so no entry there means no playback.
        passTime(2500);
        // the ad that loaded behind the gate is not played: its reward never comes
        assertTrue(ShadowLog.getLogsForTag("rewardVideoAd").isEmpty());
    }

    @Test
    public void opensRedBagsUntilUsedUp() throws IOException {
        // Three sign-ins made beforehand put the button in its bag-opening state, at 0 of 3.
        signOnServer(3);
        open(true);
        assertEquals("拆福袋，提升明日奖励(0/3)", text(redBagButton()));
        click(redBagButton());
        confirmAdDialog();
        passTime(2500);
        // Each round opens a bag from the popup, accepts the reward in the dialog and waits out
        // the next ad's 2.5 s gate; the third dialog's button says the bags are used up.
        for (int i = 1; i <= 3; i++) {
            click(fragment.redBagPopup.getContentView().findViewById(R.id.ll_pop_root));
            assertTrue(fragment.acceptRewardDialog.isShowing());
            TextView confirm = fragment.acceptRewardDialog.findViewById(R.id.tv_accept_btn);
            assertEquals(i < 3 ? "收下奖励，继续拆福袋" : "福袋已拆完，明日领现金", text(confirm));
            click(confirm);
            passTime(2500);
        }
        assertEquals("福袋已拆完，明日领红包(3/3)", text(redBagButton()));
        // the opened bags raise tomorrow's sign-in
        assertEquals(0.6, api("GET", "sign/redBag").getAsJsonObject("signNext").get("bagAmount").getAsDouble(), 1e-9);
        // Adapter position 3 of the strip is the next day, after today's three slots, and its
        // 1.60元 includes the 0.6 the bags added.
        View tomorrow = fragment.redBagAwardHelper.awardRecycler.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("1.60元", text(tomorrow.findViewById(R.id.item_daily_award_amount)));
        // an amount the client can't read shows no reward dialog
        fragment.showRedBagRewardDialog("", fragment.redBagSignData);
        assertFalse(fragment.acceptRewardDialog.isShowing());
    }

    @Test
    public void coinTasksEndInTheRewardPopup() throws IOException {
        open(true);
        // Row 2 is the first task, after the two config entries.
        tapRow(2);
        assertTrue(fragment.rewardPopup.isShowing());
        assertEquals("恭喜获得20金币", text(fragment.rewardPopup.getContentView().findViewById(R.id.tv_reward_title)));
        click(fragment.rewardPopup.getContentView().findViewById(R.id.tv_pop_close));
        // the download task plays its ad first
        tapRow(3);
        // Row 3 asks for ad consent first, then waits for the 2.5 s gate.
        confirmAdDialog();
        passTime(2500);
        assertTrue(fragment.rewardPopup.isShowing());
        assertEquals("继续领取", text(fragment.rewardPopup.getContentView().findViewById(R.id.tv_reward_btn)));
        // The account is read from the server, so the check counts both rewards as stored, not as
        // displayed.
        assertEquals(170, api("GET", "user/account").get("coinCount").getAsInt());
    }

    @Test
    public void answerOpensWhileTriesLast() {
        open(true);
        // Row 0 is the answer entry; its first tap routes to the daily answer page.
        tapRow(0);
        assertEquals("/signIn/dailyAnswer", nextRoute());
        // A second tap starts no activity and opens questionFinishPopup instead.
        tapRow(0);
        assertNull(nextRoute());
        assertTrue(fragment.questionFinishPopup.isShowing());
    }

    @Test
    public void loggedOutTapsRouteToLogin() {
        // No token is stored, so each tap below that needs an account routes to login.
        open(false);
        assertEquals("0.00元", text(fragment.signBalanceTv));
        click(fragment.signBalanceTv);
        assertEquals("/login/login", nextRoute());
        click(redBagButton());
        assertEquals("/login/login", nextRoute());
        tapRow(2);
        assertEquals("/login/login", nextRoute());
        // web pages open without login
        tapRow(5);
        // Row 5, the last of the six rows, is a web entry.
        assertEquals("/common/baseweb", nextRoute());
    }

    @Test
    public void failedAdLoadRetriesWithSource1() throws IOException {
        // One sign-in first, so the red bag button uses today's second slot.
        signOnServer(1);
        open(true);
        click(redBagButton());
        // the second slot's ad network (2) fails to load before it answers
        fragment.adComplianceDialog.findViewById(R.id.ad_compliance_confirm).performClick();
        // The confirm was clicked without idling, so the looper is stepped one task at a time and
        // stops as soon as the fragment holds a YlhRewardAdManager, before that ad can answer.
        while (!(fragment.rewardAdManager instanceof YlhRewardAdManager)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        YlhRewardAdManager failing = (YlhRewardAdManager) fragment.rewardAdManager;
        // The listener is kept before destroyAd, then its load-error callback is called by hand to
        // report the failure.
        RewardAdManager.RewardAdListener listener = failing.listener;
        failing.destroyAd();
        listener.onRewardLoadError();
        // The error handling switches synchronously to CsjRewardAdManager and sets the slot's
        // adSource to 1.
        assertTrue(fragment.rewardAdManager instanceof CsjRewardAdManager);
        assertEquals(1, fragment.redBagSignData.getSignListToday().get(1).getAdSource());
        passTime(2500);
        // After the gate, the retry signs in and brings the count from 1 to 2.
        assertEquals(2, signedOnServer());
    }

    @Test
    public void complianceSkipSignsThroughGroMore() throws IOException {
        // With a channel other than the default, the confirm below signs in at once, with no 2.5 s
        // gate.
        CommonApplication.channel = "other";
        open(true);
        click(redBagButton());
        confirmAdDialog();
        assertEquals(1, signedOnServer());
        assertFalse(fragment.adLoadingPop.isShowing());
        assertTrue(fragment.signRedBagSuccessPopup.isShowing());
    }
}
