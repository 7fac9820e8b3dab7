// Stand-in for the Aliyun VOD SDK helper (sdk.support.common.event.SourceLoadEvent): start and end log events.
package sdk.support.common.event;

import com.alivc.player.logreport.PublicPraram;
import com.alivc.player.logreport.UrlSender;

public class SourceLoadEvent {
    public static void sendStartEvent(PublicPraram p) { UrlSender.sendUrl(p.getFinalUrl("2001", "")); }

    public static void sendEndEvent(PublicPraram p) { UrlSender.sendUrl(p.getFinalUrl("2002", "")); }
}
