// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nls.internal.protocol.NlsRequest): a speech request.
package com.alibaba.idst.nls.internal.protocol;

public class NlsRequest {
}
