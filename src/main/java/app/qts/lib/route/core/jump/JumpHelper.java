package app.qts.lib.route.core.jump;

import android.content.Context;
import android.text.TextUtils;

import com.obdatix.common.route.entity.JumpEntity;

import app.qts.lib.route.core.navigator.RouteNavigator;

/**
 * Opens the page a server entry points to. An entry whose param is a web address opens the web
 * page with it; any other entry opens the route named by its jumpKey, with its param.
 */
public class JumpHelper {
    public static void jump(Context context, JumpEntity entity) {
        // An entry without jumpKey opens nothing, even when its param is a web address.
        if (context == null || entity == null || TextUtils.isEmpty(entity.jumpKey)) {
            return;
        }
        // Only lowercase http and https prefixes count as web; any other param goes to the jumpKey
        // route.
        if (entity.param != null && (entity.param.startsWith("http://") || entity.param.startsWith("https://"))) {
            RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", entity.param)
                    .withString("title", entity.title).navigation();
        } else {
            // jumpKey "mine/home" routes to "/mine/home".
            RouteNavigator.newInstance("/" + entity.jumpKey).withString("param", entity.param).navigation();
        }
    }
}
