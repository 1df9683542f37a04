package app.qts.lib.route.core.navigator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galrarel.QtsUserApplication;

import app.qts.common.util.log.Logger;

/**
 * Opens a page by its route path: the path becomes an implicit Intent (route://app + path) that
 * carries the extras, and the activity registered for it takes it. A path nothing handles is
 * logged and dropped.
 */
public class RouteNavigator {
    private final String path;
    /**
     * Extras build up across the with calls; a repeated key keeps its last value.
     */
    private final Bundle extras = new Bundle();

    private RouteNavigator(String path) {
        this.path = path;
    }

    public static RouteNavigator newInstance(String path) {
        return new RouteNavigator(path);
    }

    public RouteNavigator withBundle(Bundle bundle) {
        if (bundle != null) {
            // A null bundle adds nothing.
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteNavigator withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the page from the application context, as a new task. */
    public void navigation() {
        Context context = QtsUserApplication.getInstance();
        // NEW_TASK is needed to start an activity from the application context.
        Intent intent = buildIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A path that no page handles is only logged; the caller gets no signal.
            Logger.e("RouteNavigator", "no page for " + path);
        }
    }

    /** Starts the page for a result that comes back to the activity's onActivityResult. */
    public void navigation(Activity activity, int requestCode) {
        try {
            // No NEW_TASK here, so the result comes back to the calling activity.
            activity.startActivityForResult(buildIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.e("RouteNavigator", "no page for " + path);
        }
    }

    private Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("route://app" + path));
        intent.putExtras(extras);
        return intent;
    }
}
