// Stand-in for the RongCloud IM SDK (io.rong.message): a location message body.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("location")
public class LocationMessage extends MessageContent {
    private double lat;
    private double lng;
    private String poi;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }
}
