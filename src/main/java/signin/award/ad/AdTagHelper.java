/*
 * Copies the "tag_id" entry of a full-screen video ad's media extra info into the video bean as
 * its trans id, leaving the bean unchanged when the map or the entry is null.
 */
package signin.award.ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;

import java.util.Map;

public class AdTagHelper {
    public static void setupTagId(TTFullScreenVideoAd ad, TaskIncentiveResp.VideoBean videoBean) {
        Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            Object tagId = mediaExtraInfo.get("tag_id");
            if (tagId != null) {
                videoBean.setTransId((String) tagId);
            }
        }
    }
}
