// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK's core is native Android code
// that does not load on the JVM. The element of a custom message: the bytes the sender put in it.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
