// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK's core is native Android code
// that does not load on the JVM. Entry point that hands out the message manager.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }
}
