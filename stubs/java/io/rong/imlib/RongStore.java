// Stand-in for the RongCloud IM SDK: the one in-process message store behind RongIM (the IM cloud can't be had).
// It holds the conversations and their messages, the registered message types and the public services. Besides
// RongIM, a replacement server (or a test) writes to it through the public static methods under "from outside":
// receive(...) stores a message as received and calls the app's receive listener, receiveContactNotification(...)
// puts a friend/group notice into the SYSTEM conversation, putPublicService(...) and typing(...).
// Screens watch it with watch(Runnable); watchers run on the main thread after every change.
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.ContactNotificationMessage;

public final class RongStore {
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    public static final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    public static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    public static final Map<String, PublicServiceProfile> publicServices = new LinkedHashMap<>();
    private static final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private static Handler main;
    private static int lastId;
    /** The conversation a ConversationFragment shows now: its messages are not counted unread. */
    public static volatile String openKey;

    private RongStore() {
    }

    public static String key(ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    public static synchronized Conversation find(ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    public static synchronized Conversation obtain(ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) conversations.put(key(type, targetId), c = new Conversation(type, targetId));
        return c;
    }

    /** The conversations of the given types (all when none are given), pinned first, then newest first. */
    public static synchronized List<Conversation> list(ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (types.length == 0 || Arrays.asList(types).contains(c.getConversationType())) out.add(c);
        }
        Collections.sort(out, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    public static synchronized List<Message> messages(ConversationType type, String targetId) {
        Conversation c = find(type, targetId);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages());
    }

    public static boolean remove(ConversationType type, String targetId) {
        boolean removed;
        synchronized (RongStore.class) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        changed();
        return removed;
    }

    public static int unread(ConversationType... types) {
        int n = 0;
        for (Conversation c : list(types)) n += c.getUnreadMessageCount();
        return n;
    }

    /** Keeps a message type under its @MessageTag name, so that receive(..., objectName, json) can decode it. */
    public static synchronized void registerType(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** Numbers, dates and stores a message (chat room messages are not kept) and tells the watchers. */
    public static void add(Message m) {
        synchronized (RongStore.class) {
            m.setMessageId(++lastId);
            if (m.getSentTime() == 0) m.setSentTime(System.currentTimeMillis());
            if (m.getConversationType() != ConversationType.CHATROOM) {
                Conversation c = obtain(m.getConversationType(), m.getTargetId());
                c.messages().add(m);
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && !key(m.getConversationType(), m.getTargetId()).equals(openKey)) {
                    c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
                }
            }
        }
        changed();
    }

    public static void changed() {
        for (Runnable r : watchers) post(r);
    }

    public static void post(Runnable r) {
        synchronized (RongStore.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public static void watch(Runnable watcher) {
        watchers.add(watcher);
    }

    public static void unwatch(Runnable watcher) {
        watchers.remove(watcher);
    }

    // ---- from outside (a replacement server, a test) ----

    /** Stores {@code m} as received from {@code senderUserId} and hands it to the app's receive listener. */
    public static void receive(String senderUserId, Message m) {
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSenderUserId(senderUserId);
        add(m);
        RongIM.OnReceiveMessageListener l = RongIM.receiveListener;
        if (l != null) l.onReceived(m, 0);
    }

    /** As above, for a body given as its registered object name (@MessageTag value) and JSON text. */
    public static void receive(String senderUserId, ConversationType type, String targetId, String objectName, String json) {
        Class<? extends MessageContent> c;
        synchronized (RongStore.class) {
            c = messageTypes.get(objectName);
        }
        if (c == null) throw new IllegalArgumentException("message type not registered: " + objectName);
        receive(senderUserId, Message.obtain(targetId, type, MessageContent.decode(c, json.getBytes(StandardCharsets.UTF_8))));
    }

    /** A friend or group notice (operations and extras: backend.md 4.4), kept in the SYSTEM conversation of the source user. */
    public static void receiveContactNotification(String operation, String sourceUserId, String targetUserId, String message, String extra) {
        receive(sourceUserId, Message.obtain(sourceUserId, ConversationType.SYSTEM,
                new ContactNotificationMessage(operation, sourceUserId, targetUserId, message, extra)));
    }

    public static synchronized void putPublicService(String id, String name, String portraitUrl, String introduction) {
        PublicServiceProfile old = publicServices.get(id);
        PublicServiceProfile p = new PublicServiceProfile(id, name, portraitUrl == null ? null : Uri.parse(portraitUrl), introduction);
        p.setFollow(old != null && old.isFollow());
        publicServices.put(id, p);
    }

    /** The peer in a conversation is typing a body of {@code objectName} (null: stopped typing); told on the main thread. */
    public static void typing(ConversationType type, String targetId, String objectName) {
        post(() -> {
            RongIMClient.TypingStatusListener l = RongIMClient.typingStatusListener;
            if (l != null) l.onTypingStatusChanged(type, targetId, objectName == null
                    ? Collections.<TypingStatus>emptyList() : Collections.singletonList(new TypingStatus(objectName)));
        });
    }
}
