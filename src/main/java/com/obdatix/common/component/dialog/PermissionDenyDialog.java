/*
 * A dialog fragment that shows a subtitle, opens this app's system settings page when the settings
 * view is clicked, and asks the listener to recheck the permission once that page returns. The
 * caller sets the subtitle and listener before the view is built, and the request code links the
 * settings launch to the result callback.
 */
package com.obdatix.common.component.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrarel.signin.R;

/**
 * Says that a permission was turned off and leads to the app's system settings page. When the
 * user comes back from there the listener is asked to check the permission again.
 */
public class PermissionDenyDialog extends DialogFragment {
    /**
     * The request code of the settings launch; onActivityResult reacts only to this value.
     */
    private static final int REQUEST_SETTINGS = 0x51;

    private String subTitle;
    private PermissionDialogListener permissionDialogListener;

    public interface PermissionDialogListener {
        void onPermissionResultCheck();
    }

    public void setPermissionDialogListener(PermissionDialogListener listener) {
        permissionDialogListener = listener;
    }

    /**
     * Read only in onCreateView, so it must be set before the dialog's view is created; a later
     * call leaves the shown text as it was.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_deny, container, false);
        ((TextView) view.findViewById(R.id.permission_deny_subtitle)).setText(subTitle);
        view.findViewById(R.id.permission_deny_settings).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_SETTINGS);
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not looked at, so any return from settings triggers a recheck; with no
        // listener nothing happens, and the dialog stays open either way.
        if (requestCode == REQUEST_SETTINGS && permissionDialogListener != null) {
            permissionDialogListener.onPermissionResultCheck();
        }
    }
}
