/*
 * Builds two popups on a bare activity's decor view and checks what they do when shown and
 * dismissed. SignSuccessPopupWindow writes today's date under ADSignTaskFragment.signKey only when
 * shown, not when rendered. RewardPopWindow toggles its withdrawal tip by the first setTips
 * argument, fills its banner container while shown, and empties and hides it on dismiss.
 */
package com.galrarel.customer.signin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.customer.signin.ui.ADSignTaskFragment;
import com.galrarel.signin.R;
import com.obdatix.common.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SignPopupsTest {
    /**
     * Created again for each test, since JUnit makes a new instance for every test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View anchor = activity.getWindow().getDecorView();

    @Test
    public void signPopupStoresTodayUnderTheScreensKeyWhenShown() {
        SignSuccessPopupWindow popup = new SignSuccessPopupWindow(activity);
        popup.render(3, 0.9, 0);
        // A null default tells an absent key apart from any stored date.
        assertNull(SPUtil.getStringPopupValue(activity, ADSignTaskFragment.signKey, null));

        popup.showAtLocation(anchor, Gravity.TOP, 0, 0);

        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                SPUtil.getStringPopupValue(activity, ADSignTaskFragment.signKey, null));
    }

    @Test
    public void rewardPopupTipsFollowWithdrawalAndBannerLivesWhileShown() {
        RewardPopWindow popup = new RewardPopWindow(activity);
        View content = popup.getContentView();
        TextView tips = content.findViewById(R.id.tv_reward_tips);
        ViewGroup banner = content.findViewById(R.id.fl_reward_banner);

        // false shows the tip with both strings inserted, 100 coins and 0.3 yuan; true hides it.
        popup.setTips(false, "100", "0.3");
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("再赚100金币，即可提现0.3元", tips.getText().toString());
        popup.setTips(true, "100", "0.3");
        assertEquals(View.GONE, tips.getVisibility());

        // An empty ad code with a numeric banner id is enough for the banner to hold one child
        // once the looper has run.
        popup.setAdCode("");
        popup.setBannerAdId(945049127L);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        popup.dismiss();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
