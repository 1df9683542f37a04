package app.signin.module.task;

/**
 * Ad codes, business keys and rule pages of the sign-in module. CSJ codes are numbers (the
 * callers track them as long ids); the coin task codes go to the managers as strings.
 */
public final class AdPositionCodes {
    // CSJ: daily sign-in and red bag, full-screen and reward video
    public static final long CSJ_FULL_SIGN = 945049120L;
    /**
     * Kept as long values; only the coin task codes below are strings.
     */
    public static final long CSJ_REWARD_SIGN = 945049121L;
    public static final long CSJ_FULL_RED_BAG = 945049122L;
    public static final long CSJ_REWARD_RED_BAG = 945049123L;
    // The same codes under the names the red bag strip and popup use
    public static final long SIGN_FULL_AD_POSITION = CSJ_FULL_SIGN;
    /**
     * These are aliases, so changing a CSJ_ value changes them too.
     */
    public static final long SIGN_REWARD_AD_POSITION = CSJ_REWARD_SIGN;
    public static final long TASK_FULL_AD_POSITION = CSJ_FULL_RED_BAG;
    public static final long TASK_REWARD_AD_POSITION = CSJ_REWARD_RED_BAG;

    // Other networks: daily sign-in and red bag reward video
    public static final long YLH_REWARD_SIGN = 7041820931540301L;
    /**
     * These ids exceed int range, so they have to stay long.
     */
    public static final long YLH_REWARD_RED_BAG = 7041820931540302L;
    public static final long KS_REWARD_SIGN = 5480000101L;
    public static final long KS_REWARD_RED_BAG = 5480000102L;

    // Coin tasks: watch, download, other
    public static final String CSJ_REWARD_COIN_WATCH = "945049124";
    public static final String CSJ_REWARD_COIN_DOWNLOAD = "945049125";
    public static final String CSJ_REWARD_COIN_OTHER = "945049126";
    public static final String YLH_REWARD_COIN_WATCH = "7041820931540303";
    public static final String YLH_REWARD_COIN_DOWNLOAD = "7041820931540304";
    public static final String YLH_REWARD_COIN_OTHER = "7041820931540305";
    /**
     * KS has only watch and other codes; there is no KS download code.
     */
    public static final String KS_REWARD_COIN_WATCH = "5480000103";
    public static final String KS_REWARD_COIN_OTHER = "5480000104";

    // Banner in the coin reward popup, by task
    public static final long BANNER_COIN_WATCH = 945049127L;
    public static final long BANNER_COIN_DOWNLOAD = 945049128L;
    public static final long BANNER_COIN_OTHER = 945049129L;

    // Native express banner of the sign-in screen
    public static final long NATIVE_EXPRESS_SIGN = 945049118L;

    // Business keys sent in the ad's media extra
    public static final String SIGN_FULL_BUSINESS_KEY = "SIGN_IN_FULL_VIDEO";
    /**
     * Sent as they are in the media extra, so renaming one changes what is sent.
     */
    public static final String SIGN_BUSINESS_KEY = "SIGN_IN_REWARD_VIDEO";
    public static final String RED_BAG_FULL_BUSINESS_KEY = "RED_BAG_FULL_VIDEO";
    public static final String RED_BAG_BUSINESS_KEY = "RED_BAG_REWARD_VIDEO";

    // Rule pages
    public static final String PRD_WEB_URL = "https://static.example/sign-in-rules.html";
    /**
     * Fixed addresses, the same in every environment, unlike ChannelInfo's.
     */
    public static final String RED_BAG_WEB_URL = "https://static.example/red-bag-rules.html";
}
