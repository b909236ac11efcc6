/*
 * Draws chat bubbles for CustomizeMessage content in the imkit conversation list and supplies
 * their list preview text; the @ProviderTag ties this provider to that message class. newView
 * inflates the row and caches its three child views in a ViewHolder stored as the view's tag.
 * bindView reads that tag back, so it only works on views that came from newView.
 * getContentSummary builds a short preview from the same content string that bindView shows.
 */
package com.sh.believe.module.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sh.believe.R;
import com.sh.believe.module.chat.message.CustomizeMessage;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {
    /**
     * Caches the row's child lookups so that a recycled row is rebound without calling
     * findViewById again.
     */
    class ViewHolder {
        TextView rc_item_custom_conversation_message;
        FrameLayout rc_item_custom_conversation_item1;
        FrameLayout rc_item_custom_conversation_item2;
    }
    public CustomizeMessageItemProvider() {
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // against group.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_custom_conversation, null);
        ViewHolder holder=new ViewHolder();
        holder.rc_item_custom_conversation_message= (TextView) view.findViewById(R.id.rc_item_custom_conversation_message);
        holder.rc_item_custom_conversation_item1= (FrameLayout) view.findViewById(R.id.rc_item_custom_conversation_item1);
        holder.rc_item_custom_conversation_item2= (FrameLayout) view.findViewById(R.id.rc_item_custom_conversation_item2);
        // bindView casts this tag back to ViewHolder, so any view it receives must have been
        // created here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeMessage content, UIMessage message) {
        ViewHolder holder= (ViewHolder) v.getTag();
        // Sent and received messages swap which frame is INVISIBLE (it keeps its space) and which
        // is GONE (it takes none), so exactly one of the two frames reserves space in each row,
        // and the bubble background also differs by direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
                     holder.rc_item_custom_conversation_message.setBackgroundResource(R.drawable.chat_chat_talk_bg02);
                     holder.rc_item_custom_conversation_item1.setVisibility(View.INVISIBLE);
                     holder.rc_item_custom_conversation_item2.setVisibility(View.GONE);
                 } else {
                     holder.rc_item_custom_conversation_message.setBackgroundResource(R.drawable.chat_chat_talk_bg01);
                     holder.rc_item_custom_conversation_item1.setVisibility(View.GONE);
                     holder.rc_item_custom_conversation_item2.setVisibility(View.INVISIBLE);
                 }
        // Runs after the branch, so the text is set the same way for both directions.
        holder.rc_item_custom_conversation_message.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        // A null message or null content gives a null summary rather than an empty string.
        if (data == null) {
            return null;
        }
        String content = data.getContent();
        if (content != null) {
            // Only the first 100 chars are kept: a 250-char text becomes chars 0 to 99, and a
            // 100-char text is left as it is.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    /**
     * Clicks and long clicks on these bubbles do nothing.
     */
    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeMessage content, UIMessage message) {

    }
}
