/*
 * Extends the chat library's conversation list adapter. After the default binding, it shows the
 * rc_group_mark icon only for group conversations.
 */
package com.sh.believe.module.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sh.believe.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class CustomConversationListAdapter extends ConversationListAdapter {

    public CustomConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        super.bindView(v, position, data);
        ImageView groupMark = v.findViewById(R.id.rc_group_mark);
        // Both branches set the visibility, so a recycled row never keeps the mark from an earlier
        // group conversation.
        if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            groupMark.setVisibility(View.VISIBLE);
        } else {
            groupMark.setVisibility(View.GONE);
        }
    }
}
