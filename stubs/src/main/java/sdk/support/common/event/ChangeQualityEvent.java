// Stand-in for the Aliyun VOD SDK helper (sdk.support.common.event.ChangeQualityEvent): start and end log events.
package sdk.support.common.event;

import com.alivc.player.logreport.PublicPraram;
import com.alivc.player.logreport.UrlSender;

public class ChangeQualityEvent {
    public static void sendStartEvent(PublicPraram p) { UrlSender.sendUrl(p.getFinalUrl("2003", "")); }

    public static void sendEndEvent(PublicPraram p, String from, String to) { UrlSender.sendUrl(p.getFinalUrl("2004", UrlSender.urlEncode("from=" + from + "&to=" + to))); }
}
