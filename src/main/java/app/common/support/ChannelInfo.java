package app.common.support;

import app.common.CommonBuildInfo;

/**
 * The app's channel, set at start from the manifest, and the addresses of the environment that
 * judgeEnv picked.
 */
public class ChannelInfo {
    public static String channel = "";

    /**
     * Ends with "token=", so the token value is appended straight after it. Empty until judgeEnv
     * runs.
     */
    public static String QTBAO_URL = "";

    public static void judgeEnv(String env) {
        // Any env other than ENV_PRODUCE, null included, selects the test address.
        if (CommonBuildInfo.ENV_PRODUCE.equals(env)) {
            QTBAO_URL = "https://qtbao.example/insure/index.html?token=";
        } else {
            QTBAO_URL = "https://qtbao-test.example/insure/index.html?token=";
        }
    }
}
