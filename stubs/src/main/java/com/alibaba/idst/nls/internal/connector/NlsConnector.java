// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nls.internal.connector.NlsConnector): the connector
// interface that the tree's AbstractNlsConnector implements.
package com.alibaba.idst.nls.internal.connector;

import com.alibaba.idst.nls.internal.protocol.NlsRequest;

import java.io.ByteArrayOutputStream;

public interface NlsConnector {
    void setProtocol(String appKey, String version, String language, String format, String samplerate);

    boolean isConnect();

    void disconnect();

    void sendTerminator();

    void addPostDataOver();

    void resetCooks();

    void cancelTask();

    void destory();

    boolean connect(String action, String taskId, boolean sync);

    boolean connect(ByteArrayOutputStream bos, boolean sync);

    boolean connect(NlsRequest r);

    void setHost(boolean isInnerAddr, String innerAddress);

    void setMtype(String mtype);

    void setOnNetDataListener(ConnectorListener l);
}
