// Stand-in for the Aliyun VOD SDK helper (vod.sdk.common.report.DownloadEvents): the download log events.
package vod.sdk.common.report;

import com.alivc.player.logreport.PublicPraram;
import com.alivc.player.logreport.UrlSender;

public class DownloadEvents {
    public static class EventInfo {
        public boolean autoSelect;
        public String definition;
        public boolean typeEnabled;
    }

    public static class ErrorInfo {
        public int code;
        public String message;
    }

    public static void sendStartEvent(EventInfo i, PublicPraram p) {
        UrlSender.sendUrl(p.getFinalUrl("3001", UrlSender.urlEncode("as=" + i.autoSelect + "&df=" + i.definition + "&te=" + i.typeEnabled)));
    }

    public static void sendErrorEvent(ErrorInfo i, PublicPraram p) {
        UrlSender.sendUrl(p.getFinalUrl("3002", UrlSender.urlEncode("cd=" + i.code + "&em=" + i.message)));
    }

    public static void sendFinishEvent(PublicPraram p) { UrlSender.sendUrl(p.getFinalUrl("3003", "")); }

    public static void sendStopEvent(PublicPraram p) { UrlSender.sendUrl(p.getFinalUrl("3004", "")); }

    public static void sendRemoveEvent(boolean finished, PublicPraram p) {
        UrlSender.sendUrl(p.getFinalUrl("3005", UrlSender.urlEncode("finished=" + finished)));
    }
}
