/*
 * Decides channel-specific compliance behavior by substring matches on CommonApplication.channel,
 * so the channel must be set before any of these methods is called; one method also switches the
 * third-party SDK page addresses.
 */
package app.common.support;

import app.common.CommonApplication;

public class ComplianceChecker {

    //AD渠道接口合规
    public static boolean isAdNeedCompliance() {
        // contains is a case-sensitive substring test. A channel such as "qzbjzz" already matches
        // "qzb", so the last two tests only decide the result if the "qzb" test is removed.
        return CommonApplication.channel.contains("sidelineman")
                || CommonApplication.channel.contains("qzb")
                || CommonApplication.channel.contains("qzbjzz")
                || CommonApplication.channel.contains("qzbrjjz");
    }

    //简单隐私协议合规
    public static boolean isNeedComplianceSkip() {
        // An empty channel contains neither string, so the result is true.
        return !CommonApplication.channel.contains("galrarel")
                && !CommonApplication.channel.contains("jzxnewappid");
    }

    //严格隐私协议合规，命中渠道时同时切换第三方SDK信息页地址
    public static boolean isNeedStrictComplianceSkip() {
        // Calling this has a side effect. For the listed channels it rewrites both
        // CommonApplication addresses and returns false. For example, "watermelonmore_x" matches
        // and gets the 20220706 pages.
        if (CommonApplication.channel.contains("qtrecruit")
                || CommonApplication.channel.contains("newwatermelon")
                || CommonApplication.channel.contains("watermelonnewappid")
                || CommonApplication.channel.contains("watermelonmore")) {
            CommonApplication.thirdSdkInfoUrl = "https://static.example/third-sdk-info-20220706.html";
            CommonApplication.thirdSdkShareInfoUrl = "https://static.example/third-sdk-share-info-20220706.html";
            return false;
        }
        return true;
    }

}
