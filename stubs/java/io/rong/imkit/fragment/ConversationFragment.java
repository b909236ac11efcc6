// Stand-in for the RongCloud IM SDK (io.rong.imkit): the conversation screen, a plain fragment over RongStore: the
// messages of the conversation named by the host activity's data URI (rong://<package>/conversation/<type>?targetId=)
// above the input (RongExtension, id rc_extension). A registered template (RongIM.registerMessageTemplate) draws the
// messages of its type; the others show their sender and summary. Taps and long presses go to the app's
// ConversationClickListener first; a long press then offers the long-click actions that apply.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider.MessageProvider;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.NotificationMessage;
import io.rong.message.TextMessage;

@SuppressWarnings("unchecked")
public class ConversationFragment extends Fragment {
    private final List<UIMessage> rows = new ArrayList<>();
    private final List<Class<?>> templateTypes = new ArrayList<>(RongIM.templates.keySet());
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType type;
    private String targetId;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        Uri data = requireActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.ROOT));
        targetId = data.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(ctx);
        list.setDivider(null);
        list.setStackFromBottom(true);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(ctx, null);
        extension.setId(RongIM.res("id", "rc_extension"));
        extension.setConversation(type, targetId);
        root.addView(extension);
        list.setAdapter(adapter = new Rows());
        list.setOnItemClickListener((parent, view, position, id) -> click(ctx, view, position));
        list.setOnItemLongClickListener((parent, view, position, id) -> longClick(ctx, view, position));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongStore.openKey = RongStore.key(type, targetId);
        Conversation c = RongStore.find(type, targetId);
        if (c != null) c.setUnreadMessageCount(0);
        RongStore.watch(refresh);
        RongStore.changed();
    }

    @Override
    public void onPause() {
        RongStore.unwatch(refresh);
        RongStore.openKey = null;
        super.onPause();
    }

    private void refresh() {
        rows.clear();
        for (Message m : RongStore.messages(type, targetId)) rows.add(new UIMessage(m));
        adapter.notifyDataSetChanged();
    }

    private void click(Context ctx, View view, int position) {
        UIMessage m = rows.get(position);
        RongIM.ConversationClickListener l = RongIM.conversationClickListener;
        if (l != null && l.onMessageClick(ctx, view, m.getMessage())) return;
        MessageProvider p = RongIM.templates.get(m.getContent().getClass());
        if (p != null) {
            p.onItemClick(((ViewGroup) view).getChildAt(1), position, m.getContent(), m);
        } else if (m.getContent() instanceof TextMessage && l != null) {
            // The stub reports the first URL in the whole text for a tap anywhere on the row,
            // whereas the SDK reports the link that was actually tapped.
            Matcher link = Patterns.WEB_URL.matcher(String.valueOf(((TextMessage) m.getContent()).getContent()));
            if (link.find()) l.onMessageLinkClick(ctx, link.group(), m.getMessage());
        }
    }

    private boolean longClick(Context ctx, View view, int position) {
        UIMessage m = rows.get(position);
        RongIM.ConversationClickListener l = RongIM.conversationClickListener;
        if (l != null && l.onMessageLongClick(ctx, view, m.getMessage())) return true;
        MessageProvider p = RongIM.templates.get(m.getContent().getClass());
        if (p != null) p.onItemLongClick(((ViewGroup) view).getChildAt(1), position, m.getContent(), m);
        List<MessageItemLongClickAction> actions = new ArrayList<>();
        for (MessageItemLongClickAction a : RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions()) {
            if (a.shows(m)) actions.add(a);
        }
        if (actions.isEmpty()) return true;
        String[] titles = new String[actions.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = ctx.getString(actions.get(i).getTitleResId());
        new AlertDialog.Builder(ctx).setItems(titles, (dialog, which) -> actions.get(which).onClick(ctx, m)).show();
        return true;
    }

    private void portraitClick(View v, UIMessage m) {
        RongIM.ConversationClickListener l = RongIM.conversationClickListener;
        String sender = m.getMessage().getSenderUserId();
        UserInfo u = RongIM.userInfo(sender);
        if (l != null) l.onUserPortraitClick(v.getContext(), type, u != null ? u : new UserInfo(sender, sender, null), targetId);
    }

    /** A row: the sender's name (tap: portrait click) above the body, which a template draws or a TextView shows. */
    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return templateTypes.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return templateTypes.indexOf(rows.get(position).getContent().getClass()) + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UIMessage m = rows.get(position);
            MessageProvider p = RongIM.templates.get(m.getContent().getClass());
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                TextView name = new TextView(parent.getContext());
                name.setTextSize(12);
                row.addView(name);
                row.addView(p != null ? p.newView(parent.getContext(), row) : new TextView(parent.getContext()));
            }
            TextView name = (TextView) row.getChildAt(0);
            boolean notice = m.getContent() instanceof NotificationMessage;
            boolean mine = m.getMessageDirection() == Message.MessageDirection.SEND;
            row.setGravity(notice ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
            String sender = m.getMessage().getSenderUserId();
            UserInfo u = sender == null ? null : RongIM.userInfo(sender);
            name.setText(u != null ? u.getName() : sender);
            name.setVisibility(notice || sender == null ? View.GONE : View.VISIBLE);
            // Tapping the sender's name stands in for a portrait tap, because these rows show no
            // portrait image, unlike the SDK's message rows.
            name.setOnClickListener(v -> portraitClick(v, m));
            if (p != null) p.bindView(row.getChildAt(1), position, m.getContent(), m);
            else ((TextView) row.getChildAt(1)).setText(RongIM.summary(m.getContent()));
            return row;
        }
    }
}
