/*
 * Fetches a remote configuration entry keyed by a page name and a package name, parses its JSON
 * text as a list of FlutterJumpEntity, and appends the entries to a shared static list. The fetch
 * reports back only through a ConfigCallback. Only the success path changes state: errors,
 * completion and parse failures leave the list as it was.
 */
package app.reform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatix.common.route.entity.FlutterJumpEntity;

import app.common.support.CollectionUtils;
import com.app.config.callback.ConfigCallback;
import com.config.remote.api.RemoteConfig;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ReformRouteConfig {
    public static final String reformPageName = "student_reform_page_flutter";
    public static final String appPackageName = "com.obdatix.mobile.android";

    /**
     * Shared mutable cache that only the success callback below fills; readers see an empty list
     * until a fetch has succeeded, and each success appends rather than replaces.
     */
    public static List <FlutterJumpEntity> flutterJumpEntities = new ArrayList<>();

    /**
     * 拉取改版页的flutter跳转配置，并加入缓存列表
     */
    public static void getReformPageFlutterRouter(){
        // The result comes back through the callback rather than a return value, so callers cannot
        // read the list right after this call.
        RemoteConfig.updateConfigs(reformPageName, appPackageName, new ConfigCallback() {
            @Override
            public void onSuccess(@NotNull String result) {
                Gson gson = new Gson();
                // A payload that Gson cannot parse throws here and is dropped by the empty catch,
                // leaving the cache unchanged.
                try {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // FlutterJumpEntity objects instead of generic maps for each list element.
                    List <FlutterJumpEntity> flutterJumpEntityList = gson.fromJson(result,new TypeToken <List <FlutterJumpEntity>>(){}.getType());
                    if(!CollectionUtils.isEmpty(flutterJumpEntityList)){
                        flutterJumpEntities.addAll(flutterJumpEntityList);
                    }
                }catch (Exception e){
                }
            }

            // No retry or cleanup happens on failure or on completion.
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
            }
        });

    }

}
