// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK's core is native Android code
// that does not load on the JVM. Base of a message element; a message may carry further elements
// chained after its first one.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    private V2TIMElem nextElem;

    /** Chains an element after the last one of this chain. */
    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) {
            last = last.nextElem;
        }
        last.nextElem = elem;
    }

    public V2TIMElem getNextElem() {
        return nextElem;
    }
}
