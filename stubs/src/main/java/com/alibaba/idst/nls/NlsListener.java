// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nls.NlsListener): the result types the connector hands on.
package com.alibaba.idst.nls;

import java.io.Serializable;

public abstract class NlsListener {
    public static class RecognizedResult implements Serializable {
    }

    public static class TtsResult implements Serializable {
    }
}
