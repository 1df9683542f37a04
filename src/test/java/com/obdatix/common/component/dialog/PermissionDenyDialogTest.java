package com.obdatix.common.component.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galrarel.signin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionDenyDialogTest {

    @Test
    public void leadsToSettingsAndAsksForACheckOnReturn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionDenyDialog dialog = new PermissionDenyDialog();
        int[] checks = {0};
        dialog.setPermissionDialogListener(() -> {
            checks[0]++;
            dialog.dismiss();
        });
        dialog.setSubTitle("对不起，您已禁用设备信息读取权限");
        dialog.show(activity.getSupportFragmentManager(), "PermissionDenyDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对不起，您已禁用设备信息读取权限",
                ((TextView) dialog.getDialog().findViewById(R.id.permission_deny_subtitle)).getText().toString());

        dialog.getDialog().findViewById(R.id.permission_deny_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(0, checks[0]);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, checks[0]);
        assertFalse(dialog.isVisible());
    }
}
