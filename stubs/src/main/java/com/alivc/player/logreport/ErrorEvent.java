// Stand-in for the Aliyun player SDK (com.alivc.player.logreport.ErrorEvent): the error log event.
package com.alivc.player.logreport;

public class ErrorEvent {
    public static class ErrorArgs {
        public int code;
        public String msg;
        public String requestId;
        public long elapsedTime;
    }

    public static void sendEvent(ErrorArgs a, PublicPraram p) {
        UrlSender.sendUrl(p.getFinalUrl("4001", UrlSender.urlEncode("cd=" + a.code + "&em=" + a.msg + "&rid=" + a.requestId + "&et=" + a.elapsedTime)));
    }
}
