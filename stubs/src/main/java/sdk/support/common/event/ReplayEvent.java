// Stand-in for the Aliyun VOD SDK helper (sdk.support.common.event.ReplayEvent): start and end log events.
package sdk.support.common.event;

import com.alivc.player.logreport.PublicPraram;
import com.alivc.player.logreport.UrlSender;

public class ReplayEvent {
    public static void sendStartEvent(PublicPraram p) { UrlSender.sendUrl(p.getFinalUrl("2005", "")); }

    public static void sendEndEvent(PublicPraram p, boolean success) { UrlSender.sendUrl(p.getFinalUrl("2006", UrlSender.urlEncode("success=" + success))); }
}
