// Stand-in for the RongCloud IM SDK (io.rong.imkit): the location preview; with no map it shows the place's name and
// coordinates from the LocationMessage in the "location" extra.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.rong.message.LocationMessage;

public class AMapPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationMessage m = getIntent().getParcelableExtra("location");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        if (m != null) text.setText((m.getPoi() == null ? "" : m.getPoi() + "\n") + m.getLat() + ", " + m.getLng());
        setContentView(text);
    }
}
