// Stand-in for the tracking SDK's QTracker (sdk.qtracker.api): the SDK uploads events to a collection
// server that can't be had, so this one keeps them in an in-memory queue (drainEvents) and follows the
// resumed activity of the application that init hands it for the current and referring page ids.
package sdk.qtracker.api;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.qtshe.qtracker.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

public class QTracker {
    private static final QTracker INSTANCE = new QTracker();

    private final Builder builder = new Builder();
    private final List<EventEntity> queue = new ArrayList<>();
    private Application application;
    private String currentPageId = "";
    private String referPageId = "";

    public static QTracker getInstance() {
        return INSTANCE;
    }

    /** Sets the SDK going for the app: page ids follow its resumed activities; a new application starts afresh. */
    public static void init(Application app) {
        INSTANCE.follow(app);
    }

    public static String getCurrentPageId() {
        return getInstance().currentPageId;
    }

    public Builder getBuilder() {
        return builder;
    }

    /** Queues the event (the SDK would upload it), filling the page ids it does not carry. */
    public synchronized void addEvent(EventEntity event) {
        if (TextUtils.isEmpty(event.getCurrentId())) {
            event.setCurrentId(currentPageId);
        }
        if (TextUtils.isEmpty(event.getReferId())) {
            event.setReferId(referPageId);
        }
        queue.add(event);
    }

    /** Returns the queued events in order and empties the queue. */
    public synchronized List<EventEntity> drainEvents() {
        List<EventEntity> events = new ArrayList<>(queue);
        queue.clear();
        return events;
    }

    private synchronized void follow(Application app) {
        application = app;
        currentPageId = "";
        referPageId = "";
        queue.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                String pageId = activity.getClass().getSimpleName();
                if (!pageId.equals(currentPageId)) {
                    referPageId = currentPageId;
                    currentPageId = pageId;
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public class Builder {
        /** Debug when the running application is debuggable. */
        public boolean isDebug() {
            return application != null
                    && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
