/*
 * Checks how ShareParams.withPlatform maps integer share codes onto SharePlatform values, and that
 * codes outside the table leave the platform as it was.
 */
package app.share;

import static org.junit.Assert.assertEquals;

import com.obdatix.share.entity.SharePlatform;

import org.junit.Test;

public class ShareParamsTest {

    @Test
    public void platformCodesMapAndUnknownCodesKeepThePlatform() {
        SharePlatform[] expected = {SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE, SharePlatform.QQ,
                SharePlatform.QZONE, SharePlatform.SINA, SharePlatform.COPY};
        ShareParams params = new ShareParams();
        for (int code = 0; code < expected.length; code++) {
            assertEquals(expected[code], params.withPlatform(code).getPlateformType());
        }
        // The loop's last call set code 5, COPY, on the same object, so code 9 still leaves COPY.
        assertEquals(SharePlatform.COPY, params.withPlatform(9).getPlateformType());
        // A fresh instance shows that the untouched default is null.
        assertEquals(null, new ShareParams().withPlatform(-1).getPlateformType());
    }
}
