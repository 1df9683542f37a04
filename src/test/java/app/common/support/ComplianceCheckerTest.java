package app.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.common.CommonApplication;

public class ComplianceCheckerTest {

    @Test
    public void channelRules() {
        CommonApplication.channel = "huawei_qzb_01";
        assertTrue(ComplianceChecker.isAdNeedCompliance());
        assertTrue(ComplianceChecker.isNeedComplianceSkip());
        CommonApplication.channel = "sidelineman";
        assertTrue(ComplianceChecker.isAdNeedCompliance());
        CommonApplication.channel = "galrarel_store";
        assertFalse(ComplianceChecker.isAdNeedCompliance());
        assertFalse(ComplianceChecker.isNeedComplianceSkip());
        CommonApplication.channel = "jzxnewappid";
        assertFalse(ComplianceChecker.isNeedComplianceSkip());
    }

    @Test
    public void strictSkipSwapsThePageAddressesForListedChannels() {
        String info = CommonApplication.thirdSdkInfoUrl;
        CommonApplication.channel = "galrarel";
        assertTrue(ComplianceChecker.isNeedStrictComplianceSkip());
        assertEquals(info, CommonApplication.thirdSdkInfoUrl);

        CommonApplication.channel = "store_watermelonmore";
        assertFalse(ComplianceChecker.isNeedStrictComplianceSkip());
        assertTrue(CommonApplication.thirdSdkInfoUrl.endsWith("20220706.html"));
        assertTrue(CommonApplication.thirdSdkShareInfoUrl.endsWith("20220706.html"));
    }
}
