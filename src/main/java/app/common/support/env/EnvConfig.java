package app.common.support.env;

import app.common.CommonBuildInfo;

/**
 * The environment this build talks to; compared with CommonBuildInfo.ENV_PRODUCE by ChannelInfo.
 */
public class EnvConfig {
    /**
     * Defaults to production; any other value selects ChannelInfo's test addresses.
     */
    public static String ENV = CommonBuildInfo.ENV_PRODUCE;
}
