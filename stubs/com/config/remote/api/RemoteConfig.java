// Stand-in for the remote-config SDK: its server can't be had here, so values come from one local
// JSON object, remote-config.json on the classpath (src/main/resources), or the file named by the
// system property "remote.config.file" when a run sets it. The file is read on each call, so a run
// can change it while the app runs.
package com.config.remote.api;

import android.os.Handler;
import android.os.Looper;

import com.app.config.callback.ConfigCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class RemoteConfig {

    public static String getValue(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Answers later on the main thread, as a fetch from the server would: onSuccess with the
     * config's value, or onError when there is none, then onComplete.
     */
    public static void updateConfigs(String configName, String appPackage, ConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String value = read(configName);
            if (value != null) {
                callback.onSuccess(value);
            } else {
                callback.onError();
            }
            callback.onComplete();
        });
    }

    private static String read(String key) {
        String file = System.getProperty("remote.config.file");
        try (InputStream in = file != null ? new FileInputStream(file)
                : RemoteConfig.class.getResourceAsStream("/remote-config.json")) {
            if (in == null) {
                return null;
            }
            JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement value = config.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
