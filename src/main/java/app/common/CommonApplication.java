/*
 * Keeps app-wide settings in public static fields that any code can read once the application
 * object has been set up. The constructor stores the build values first, so that debugMode is
 * already known when initAppMetaData runs. initAppMetaData then fills the string fields from the
 * manifest's meta-data bundle and ends by calling ChannelInfo.judgeEnv with EnvConfig.ENV. Until
 * that method runs, every field keeps its initializer value. Other code also writes to these
 * fields: ComplianceChecker replaces the two third-party SDK page addresses for some channels.
 */
package app.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.common.support.ChannelInfo;
import app.common.support.TextColorUtil;
import app.common.support.env.EnvConfig;
import app.module.base.BaseModuleApplication;

public class CommonApplication extends BaseModuleApplication {
    // 初始化异常时是否抛出
    public static boolean debugMode = false;
    /**
     * The constructor sets this field and the next two, and initAppMetaData never touches them.
     */
    public static int versionCode = 0;
    public static String productFlavor = "";
    public static String channel = "";
    // QTS_AGENTKEY MANIFEST配置
    public static String agentKey = "";
    // QTS_APPKEY
    public static String appKey = "";
    // QTS_DEVICE_ID
    public static String deviceId = "";
    // QTS_WX_APP_ID
    public static String wxAppId = "";
    // QTS_WX_APP_SECRET
    public static String wxAppSecret = "";
    // QTS_ACM_DATA_ID
    public static String acmDataId = "";
    // QTS_COMMON_PRO_SECRET
    public static String commonProSecret = "";
    // QTS_COMMON_DEV_SECRET
    public static String commonDevSecret = "";
    // QTS_SIDELINE_TRIBE_ID
    public static String sidelineTribeId = "";

    // QTS_AGREEMENT_URL
    public static String agreementUrl = "";
    // QTS_PRIVACY_URL
    public static String privacyUrl = "";

    // QTS_WX_PAY_ENABLE
    public static String wxPayEnable = "";
    // QTS_PAY_ENABLE
    public static String payEnable = "";
    // QTS_PAY_AGREEMENT_URL
    public static String payAgreementUrl = "";

    // QTS_JOB_UI_STYLE
    public static String jobUiStyle = "";
    // QTS_HOME_UI_STYLE
    public static String homeUiStyle = "";
    // QTS_FEATURED_UI_STYLE
    public static String featuredUiStyle = "";
    // QTS_UI_STYLE
    public static String uiStyle = "";
    // QTS_OC_LOGIN_UI_Style
    public static String ocLoginUiStyle = "";
    // QTS_MINE_UI_STYLE
    public static String mineUiStyle = "";

    // QTS_NEW_HOST
    public static String newHost = "";

    /**
     * These addresses are not final: ComplianceChecker.isNeedStrictComplianceSkip overwrites the
     * first two for its listed channels. The new values then hold for the rest of the process.
     */
    public static String thirdSdkInfoUrl = "https://static.example/third-sdk-info-20220803.html";
    public static String thirdSdkShareInfoUrl = "https://static.example/third-sdk-share-info-20220803.html";
    public static String personalInfoUrl = "https://static.example/personal-info.html";
    //注销URL
    public static String logoffUrl = "";
    // QTS_FLUTTER_THEME
    public static String flutterTheme = "0";


    /**
     * The constructor writes static fields, so building a second instance replaces the values that
     * every reader sees.
     */
    public CommonApplication(boolean debugMode, int versionCode, String productFlavor, String channel) {
        CommonApplication.debugMode = debugMode;
        CommonApplication.versionCode = versionCode;
        CommonApplication.productFlavor = productFlavor;
        CommonApplication.channel = channel;
    }

    @Override
    public void initAppMetaData(final Application application) {
        // The parent's setup runs before any manifest field here is filled.
        super.initAppMetaData(application);

        try {
            // The GET_META_DATA flag makes Android populate appInfo.metaData. Without it the
            // bundle would be null and the whole block below would be skipped.
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, no field is changed, so the strings stay "" and
            // flutterTheme stays "0".
            if (appInfo.metaData != null) {
                // Bundle.getString returns null when a key is absent or holds a non-string value.
                // Every raw value goes through TextColorUtil.getMetaData before it is stored.
                agentKey = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_AGENTKEY"));
                appKey = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_APPKEY"));
                deviceId = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_DEVICE_ID"));
                wxAppId = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_WX_APP_ID"));
                wxAppSecret = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_WX_APP_SECRET"));
                acmDataId = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_ACM_DATA_ID"));
                commonProSecret = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_COMMON_PRO_SECRET"));
                commonDevSecret = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_COMMON_DEV_SECRET"));
                sidelineTribeId = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_SIDELINE_TRIBE_ID"));

                agreementUrl = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_AGREEMENT_URL"));
                privacyUrl = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_PRIVACY_URL"));

                wxPayEnable = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_WX_PAY_ENABLE"));
                payEnable = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_PAY_ENABLE"));
                payAgreementUrl = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_PAY_AGREEMENT_URL"));

                homeUiStyle = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_HOME_UI_STYLE"));
                jobUiStyle = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_JOB_UI_STYLE"));
                featuredUiStyle = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_FEATURED_UI_STYLE"));
                uiStyle = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_UI_STYLE"));

                newHost = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_NEW_HOST"));
                // Meta-data keys are case-sensitive, so this mixed-case key must match the
                // manifest entry exactly as written.
                ocLoginUiStyle = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_OC_LOGIN_UI_Style"));
                mineUiStyle = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_MINE_UI_STYLE"));

                logoffUrl = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_LOGOFF_URL"));
                // Whatever getMetaData returns replaces the "0" default, even when the key is
                // absent.
                flutterTheme = TextColorUtil.getMetaData(appInfo.metaData.getString("QTS_FLUTTER_THEME"));
            }
        } catch (Exception e) {
            // Assignments made before the failing call keep their new values, and the later ones
            // keep their defaults. In release mode the failure is only logged.
            e.printStackTrace();
            if (debugMode){
                throw new RuntimeException("初始化异常");
            }
        }

        // This call is outside the try, so in release mode it runs even after a meta-data failure.
        ChannelInfo.judgeEnv(EnvConfig.ENV);
    }

    @Override
    public String tag() {
        return "CommonApplication";
    }


}
