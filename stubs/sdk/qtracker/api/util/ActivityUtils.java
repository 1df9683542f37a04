// Stand-in for the tracking SDK's ActivityUtils (sdk.qtracker.api.util): the SDK itself can't be had;
// these name a view for auto-tracked clicks (its activity, id name and path in the view tree).
package sdk.qtracker.api.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ActivityUtils {

    /** The activity behind the context, unwrapping context wrappers; null when there is none. */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The resource entry name of the view's id, or its number when it has no name; "" without an id. */
    public static String getViewId(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    /** The view's path from its root: class names with the index among siblings, e.g. "FrameLayout[0]/TextView[1]". */
    public static String getPath(View view) {
        StringBuilder path = new StringBuilder();
        while (view != null) {
            ViewParent parent = view.getParent();
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(view) : 0;
            path.insert(0, (path.length() == 0 ? "" : "/")).insert(0, view.getClass().getSimpleName() + "[" + index + "]");
            view = parent instanceof View ? (View) parent : null;
        }
        return path.toString();
    }
}
