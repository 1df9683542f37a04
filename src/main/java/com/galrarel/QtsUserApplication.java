/*
 * Boots the app process, and the steps in onCreate run in a set order. The static instance is
 * published first, and the channel from the manifest is stored in ChannelInfo before
 * CommonApplication receives it. TUIKit is handed CommonApplication.appKey only after
 * initAppMetaData has run. A lifecycle callback binds the shared exposure tracker to the root view
 * of whichever activity is resumed.
 */
package com.galrarel;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obdatix.common.dataengine.viewtracker.ActivityTrackerHelper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IDistanceProvider;

import app.common.CommonApplication;
import app.common.CommonBuildInfo;
import app.common.support.ChannelInfo;
import app.common.support.TextColorUtil;
import app.common.support.UmengHelper;
import app.qts.lib.route.core.service.Router;
import app.reform.ReformRouteConfig;
import privacy.hook.PrivacyApiHook;
import sdk.qtracker.api.QTracker;

/**
 * The app: sets the tracking SDK going, reads the channel and module settings from the manifest,
 * sets up the chat UIKit and its distance service, starts the privacy hooks, Umeng and the remote
 * route config, and tracks page exposure of every resumed activity.
 */
public class QtsUserApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static QtsUserApplication instance;

    public static QtsUserApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QTracker.init(this);
        // The raw QTS_CHANNEL entry from the manifest is passed through TextColorUtil.getMetaData,
        // and the result is what every later step sees as the channel.
        ChannelInfo.channel = TextColorUtil.getMetaData(metaData().getString("QTS_CHANNEL"));
        new CommonApplication(CommonBuildInfo.DEBUG, CommonBuildInfo.VERSION_CODE, CommonBuildInfo.FLAVOR,
                ChannelInfo.channel).initAppMetaData(this);
        // When the manifest has no TUIKIT_CLIENT_TYPE entry, the client type falls back to 2.
        TUIKit.init(metaData().getInt("TUIKIT_CLIENT_TYPE", 2), CommonApplication.appKey);
        // Registered under the interface type, so any code that asks the router for an
        // IDistanceProvider gets the location-based one.
        Router.getInstance().register(IDistanceProvider.class, new LocationDistanceProvider(this));
        PrivacyApiHook.init();
        UmengHelper.androidId(this);
        UmengHelper.initUM(this);
        ReformRouteConfig.getReformPageFlutterRouter();
        registerActivityLifecycleCallbacks(new ExposureCallbacks());
    }

    /**
     * Never returns null: a manifest without meta-data, or a failed package lookup, yields an
     * empty Bundle, whose getters then give null or the supplied default.
     */
    private Bundle metaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    private static class ExposureCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Each resume rebinds the shared tracker to the foreground activity's decor view, and
            // the matching pause detaches it, so tracking follows the activity in front.
            ActivityTrackerHelper.Companion.getInstance().attachRootView(activity.getWindow().getDecorView());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityTrackerHelper.Companion.getInstance().detachRootView();
        }

        /**
         * Required by the interface; none of the remaining callbacks take part in exposure
         * tracking.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
