// Stand-in for the RongCloud IM SDK (io.rong.imkit): the conversation list, a plain fragment over RongStore. It lists
// every conversation, or only those of the "type" query parameter of the host activity's data URI (sub-lists, see
// RongIM.startSubConversationList). A tap goes to the app's ConversationListBehaviorListener, then opens the
// conversation; a long press offers pin/unpin and remove. setAdapter takes a ConversationListAdapter subclass.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;

/**
 * Filters only by the single "type" query parameter and shows one row per conversation; the SDK's
 * list can also merge a conversation type into one aggregated row, chosen by per-type query
 * parameters.
 */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private ListView list;
    private final Runnable refresh = this::refresh;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        list = new ListView(ctx);
        if (adapter == null) adapter = new ConversationListAdapter(ctx);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener l = RongIM.conversationListBehaviorListener;
            if (l == null || !l.onConversationClick(ctx, view, c)) {
                RongIM.getInstance().startConversation(ctx, c.getConversationType(), c.getConversationTargetId(),
                        RongIM.title(c.getConversationType(), c.getConversationTargetId()));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener l = RongIM.conversationListBehaviorListener;
            if (l != null && l.onConversationLongClick(ctx, view, c)) return true;
            boolean top = c.getConversation().isTop();
            new AlertDialog.Builder(ctx).setItems(new String[]{RongIM.string(top ? "rc_untop" : "rc_top"), RongIM.string("rc_remove")},
                    (dialog, which) -> {
                        if (which == 0) {
                            RongIM.getInstance().setConversationToTop(c.getConversationType(), c.getConversationTargetId(), !top, null);
                        } else {
                            RongIM.getInstance().removeConversation(c.getConversationType(), c.getConversationTargetId(), null);
                        }
                    }).show();
            return true;
        });
        RongStore.watch(refresh);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongStore.unwatch(refresh);
        list = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (list == null) return;
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        String type = data == null || !"rong".equals(data.getScheme()) ? null : data.getQueryParameter("type");
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation c : type == null ? RongStore.list()
                : RongStore.list(Conversation.ConversationType.valueOf(type.toUpperCase(Locale.ROOT)))) {
            rows.add(new UIConversation(c));
        }
        adapter.setItems(rows);
    }
}
