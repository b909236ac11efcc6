// Stand-in for the RongCloud IM SDK (io.rong.imkit): the chat input of ConversationFragment (id rc_extension): a text
// field with a send button, and an emoticon panel with the tabs added under a tag (pages below, tab bar and an optional
// setting button under them). Typing '@' in a group asks RongMentionManager's listener (and names this input to it for mentionMember). Tabs may be added from any thread.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Only a text field, an emoticon panel and a send button; the SDK's input also has voice input and
 * a plugin board, and its emoticon panel comes with an emoji tab, while this stub has only the
 * tabs added to it.
 */
public class RongExtension extends LinearLayout {
    private final Map<String, List<IEmoticonTab>> tabs = new LinkedHashMap<>();
    private final Map<IEmoticonTab, View> pages = new HashMap<>();
    private final EditText input;
    private final LinearLayout panel;
    private final FrameLayout pager;
    private final LinearLayout tabBar;
    private final Button setting;
    private Conversation.ConversationType type;
    private String targetId;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setVisibility(GONE);
        pager = new FrameLayout(context);
        panel.addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density)));
        tabBar = new LinearLayout(context);
        panel.addView(tabBar);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("rc_emoticon", v -> panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE)));
        bar.addView(button("rc_send", v -> send()));
        addView(bar);
        addView(panel);
        setting = button("rc_emoticon_setting", null);
        setting.setVisibility(GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RongMentionManager.IMentionedInputListener l = RongMentionManager.getInstance().getMentionedInputListener();
                if (count == 1 && s.charAt(start) == '@' && type == Conversation.ConversationType.GROUP && l != null) {
                    RongMentionManager.getInstance().setMentionInput(input);
                    l.onMentionedInput(type, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private Button button(String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(RongIM.string(text));
        b.setOnClickListener(listener);
        return b;
    }

    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    private void send() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) return;
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
    }

    public void addEmoticonTab(IEmoticonTab tab, String tag) {
        synchronized (tabs) {
            List<IEmoticonTab> list = tabs.get(tag);
            if (list == null) tabs.put(tag, list = new ArrayList<>());
            list.add(tab);
        }
        RongStore.post(this::rebuild);
    }

    public List<IEmoticonTab> getEmoticonTabs(String tag) {
        synchronized (tabs) {
            return tabs.get(tag);
        }
    }

    public void removeEmoticonTab(IEmoticonTab tab, String tag) {
        synchronized (tabs) {
            List<IEmoticonTab> list = tabs.get(tag);
            if (list != null) list.remove(tab);
        }
        RongStore.post(this::rebuild);
    }

    public void setEmoticonTabBarSettingEnable(boolean enable) {
        RongStore.post(() -> setting.setVisibility(enable ? VISIBLE : GONE));
    }

    public void setEmoticonTabBarSettingClickListener(OnClickListener listener) {
        setting.setOnClickListener(listener);
    }

    /** Main thread: one tab-bar icon per tab (its pager is made at once), then the setting button; shows the first tab. */
    private void rebuild() {
        List<IEmoticonTab> all = new ArrayList<>();
        synchronized (tabs) {
            for (List<IEmoticonTab> list : tabs.values()) all.addAll(list);
        }
        tabBar.removeAllViews();
        for (int i = 0; i < all.size(); i++) {
            IEmoticonTab tab = all.get(i);
            if (!pages.containsKey(tab)) pages.put(tab, tab.obtainTabPager(getContext()));
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(tab.obtainTabDrawable(getContext()));
            int index = i;
            icon.setOnClickListener(v -> select(tab, index));
            int size = (int) (44 * getResources().getDisplayMetrics().density);
            tabBar.addView(icon, new LayoutParams(size, size));
        }
        tabBar.addView(setting);
        pages.keySet().retainAll(all);
        if (!all.isEmpty()) select(all.get(0), 0);
        else pager.removeAllViews();
    }

    private void select(IEmoticonTab tab, int index) {
        pager.removeAllViews();
        View page = pages.get(tab);
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        pager.addView(page);
        tab.onTableSelected(index);
    }
}
