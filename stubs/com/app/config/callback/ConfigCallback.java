// Stand-in for the remote-config SDK's callback (the config server can't be had here); see RemoteConfig.
package com.app.config.callback;

import org.jetbrains.annotations.NotNull;

public interface ConfigCallback {
    void onSuccess(@NotNull String result);

    void onError();

    void onComplete();
}
