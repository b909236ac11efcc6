// Stand-in for the RongCloud IM SDK (io.rong.imkit): the template for short-video messages: a line with the clip's length.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // This stub shows the clip as a plain line of text with its summary, where the SDK's
        // provider draws the video's thumbnail and length.
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, SightMessage content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(SightMessage data) {
        return new SpannableString(RongIM.string("rc_msg_sight") + " " + data.getDuration() + "\"");
    }
}
