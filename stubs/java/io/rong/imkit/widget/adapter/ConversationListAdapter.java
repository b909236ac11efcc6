// Stand-in for the RongCloud IM SDK (io.rong.imkit): the rows of ConversationListFragment (layout rc_item_conversation):
// the name and portrait the app's user/group providers give, the last message's summary, the time and the unread count.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<UIConversation> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(RongIM.res("layout", "rc_item_conversation"), parent, false);
        bindView(v, position, items.get(position));
        return v;
    }

    protected void bindView(View v, int position, UIConversation data) {
        Conversation c = data.getConversation();
        Conversation.ConversationType type = c.getConversationType();
        String id = c.getTargetId();
        text(v, "rc_conversation_title").setText(RongIM.title(type, id));
        text(v, "rc_conversation_content").setText(RongIM.summary(c.getLatestMessage()));
        // The time always shows as month-day hour:minute in this stub, while the SDK shortens it
        // by age, for example to only the hour for today's messages.
        text(v, "rc_conversation_time").setText(DateFormat.format("MM-dd HH:mm", c.getSentTime()));
        TextView unread = text(v, "rc_unread_count");
        unread.setText(String.valueOf(c.getUnreadMessageCount()));
        unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        Uri portrait = null;
        if (type == Conversation.ConversationType.PRIVATE && RongIM.userInfo(id) != null) portrait = RongIM.userInfo(id).getPortraitUri();
        if (type == Conversation.ConversationType.GROUP && RongIM.groupInfo(id) != null) portrait = RongIM.groupInfo(id).getPortraitUri();
        ImageView portraitView = v.findViewById(RongIM.res("id", "rc_portrait"));
        Glide.with(portraitView).load(portrait).into(portraitView);
        v.setBackgroundColor(c.isTop() ? Color.parseColor("#F2F2F2") : Color.TRANSPARENT);
    }

    private static TextView text(View v, String id) {
        return v.findViewById(RongIM.res("id", id));
    }
}
