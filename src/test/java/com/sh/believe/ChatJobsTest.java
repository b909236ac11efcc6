package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stubs.server.Store;

/**
 * The chat jobs, driven as a person through the app's own screens against the replacement server. One
 * account for the class: the first test registers it, the later ones find it still logged in (the app keeps the
 * session in static caches) and go from the launcher straight to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class ChatJobsTest {

    /** The seeded experts of the replacement server (its first two users). */
    private static final String EXPERT_1 = "10001", EXPERT_2 = "10002";

    private StartHost host;

    private Activity main() throws Exception {
        host = new StartHost(null);
        Activity main = host.start("13900000002", "secret2");
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** Opens a private chat the way the app does (RongIM's rong:// intent) and waits for the socket's rate answer. */
    private Activity chat(Activity from, String peer) throws Exception {
        RongIM.getInstance().startPrivateChat(from, peer, "");
        host.follow("chat: the conversation screen");
        Activity chat = host.current();
        assertTrue(chat instanceof ConversationActivity);
        return chat;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A sent text is billed over the socket (V balance shown drops, the peer's P earns); a short balance blocks it. */
    @Test
    public void chatTextIsBilledAndShortBalanceBlocksSend() throws Exception {
        Activity main = main();
        String me = UserInfoUtils.getMyselfNodeid();
        BigDecimal v = new BigDecimal(Store.credit(me, -1, 0, "1")), p = new BigDecimal(Store.credit(EXPERT_1, -2, 0, "0"));
        int before = sent().size();
        Activity chat = chat(main, EXPERT_1);
        host.until("chat: the V balance from the socket", () -> text(chat, R.id.nrv_v).equals(v.toPlainString()));

        send(chat, "你好老师");   // 4 characters x rate 1 x 0.1
        String left = v.subtract(new BigDecimal("0.40")).toPlainString();
        host.until("chat: the billed balance", () -> text(chat, R.id.nrv_v).equals(left));
        assertEquals(before + 1, sent().size());
        assertEquals(p.add(new BigDecimal("0.40")).toPlainString(), Store.credit(EXPERT_1, -2, 0, "0"));

        char[] tooLong = new char[new BigDecimal(left).movePointRight(1).intValue() + 1];   // one character more than it pays
        Arrays.fill(tooLong, '啊');
        send(chat, new String(tooLong));
        host.idle();
        assertEquals(before + 1, sent().size());
        assertEquals(left, Store.credit(me, -1, 0, "0"));
        assertEquals(left, text(chat, R.id.nrv_v));
    }

    private void send(Activity chat, String words) throws Exception {
        View extension = chat.findViewById(RongIM.res("id", "rc_extension"));
        EditText input = (EditText) ((ViewGroup) ((ViewGroup) extension).getChildAt(0)).getChildAt(0);
        input.setText(words);
        host.click(StartHost.find(extension, RongIM.string("rc_send")));
    }

    private static List<Message> sent() {
        List<Message> out = new ArrayList<>();
        for (Message m : RongStore.messages(Conversation.ConversationType.PRIVATE, EXPERT_1))
            if (m.getContent() instanceof TextMessage && m.getMessageDirection() == Message.MessageDirection.SEND) out.add(m);
        return out;
    }

    /**
     * The general receive rate set from the me menu (通用接收倍率) is saved over the socket and a chat shows it as
     * the rate the peer pays me; the private rate set from the chat's rate bar shows there too and is locked for the day.
     */
    @Test
    public void receiveRateIsSavedAndLockedForTheDay() throws Exception {
        Activity main = main();
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(3));
        host.click(StartHost.find(main.getWindow().getDecorView(), "通用接收倍率"));
        host.follow("me: the general receive rate");
        Activity general = host.current();
        host.until("rate: the current rate", () -> text(general, R.id.edt_magnification).equals("1"));
        host.click(general.findViewById(R.id.iv_magnification_plus));
        host.click(general.findViewById(R.id.qb_save));
        host.until("rate: saved", () -> text(general, R.id.qb_save).equals(general.getString(R.string.rate_already_save)));
        host.click(general.findViewById(R.id.iv_back));

        Activity chat = chat(host.current(), person("13900000213", "小孙"));
        host.until("chat: the general receive rate", () -> text(chat, R.id.tv_setting_p_receiving_magnification).equals(chat.getString(R.string.str_receiving_magnification_conversation, "2x")));
        host.until("chat: the rate bar open to a peer who is no expert", () -> chat.findViewById(R.id.qll_p).isClickable());
        host.click(chat.findViewById(R.id.qll_p));
        host.follow("chat: the private receive rate");
        Activity own = host.current();
        host.until("private rate: the current rate", () -> text(own, R.id.edt_magnification).equals("2"));
        host.click(own.findViewById(R.id.iv_magnification_plus));
        host.click(own.findViewById(R.id.qb_save));
        host.until("private rate: saved and closed", () -> host.current() == chat);
        host.until("chat: the private receive rate", () -> text(chat, R.id.tv_setting_p_receiving_magnification).equals(chat.getString(R.string.str_receiving_magnification_conversation, "3x")));
        host.click(chat.findViewById(R.id.qll_p));
        host.follow("chat: the private receive rate again");
        String locked = chat.getString(R.string.rate_modifyed_tomorrow_effective, "3");
        host.until("private rate: the lock notice", () -> StartHost.text(ShadowDialog.getLatestDialog(), locked) != null);
    }

    /** An expert's home, opened from the chat with the expert (iv_more), shows the profile; a like is counted once. */
    @Test
    public void expertHomeShowsProfileAndCountsALike() throws Exception {
        Activity chat = chat(main(), EXPERT_1);
        host.until("chat: the expert banner", () -> chat.findViewById(R.id.ctl_daren).getVisibility() == View.VISIBLE);
        host.click(chat.findViewById(R.id.iv_more));
        host.follow("chat: the expert's home");
        Activity home = host.current();
        host.until("home: the profile", () -> text(home, R.id.tv_name_and_sign).equals("李明(倾听你的故事)"));
        assertEquals("靠谱0", text(home, R.id.tv_zan_people_num));
        host.click(home.findViewById(R.id.iv_browse_people_zan));
        host.until("home: the like counted", () -> text(home, R.id.tv_zan_people_num).equals("靠谱1"));
        host.click(home.findViewById(R.id.iv_browse_people_zan));
        host.until("home: the second like refused", () -> home.getString(R.string.already_clicked_like).equals(StartHost.toast()));
    }

    /** The circle tab of an expert's home names the people who comment on his post, a reply also the one it answers. */
    @Test
    public void expertCircleCommentsNameTheirAuthors() throws Exception {
        Activity chat = chat(main(), EXPERT_1);
        post("/api/Fri/CreateMsg", "nodeid", EXPERT_1, "content", "B13 专家的动态", "price", "0");
        String infoid = post("/api/Fri/GetMsg", "nodeid", EXPERT_1, "pageindex", "1", "pagesize", "20").getAsJsonObject("data")
                .getAsJsonArray("messages").get(0).getAsJsonObject().get("infoid").getAsString();
        String hisid = post("/api/Fri/CreateComment", "nodeid", person("13900000214", "路人丙"), "infoid", infoid, "content", "请教", "phisid", "0")
                .getAsJsonObject("data").get("keyid").getAsString();
        post("/api/Fri/CreateComment", "nodeid", person("13900000215", "路人丁"), "infoid", infoid, "content", "同问", "phisid", hisid);
        host.until("chat: the expert banner", () -> chat.findViewById(R.id.ctl_daren).getVisibility() == View.VISIBLE);
        Activity home = host.tapOpen(chat.findViewById(R.id.iv_more), "chat: the expert's home");
        host.until("home: the circle tab", () -> StartHost.find(home.findViewById(R.id.tab), home.getString(R.string.str_his_business_circle)) != null);
        host.click(StartHost.find(home.findViewById(R.id.tab), home.getString(R.string.str_his_business_circle)));
        host.until("circle: the comment", () -> StartHost.find(home.getWindow().getDecorView(), "路人丙: 请教") != null);
        host.until("circle: the reply to it", () -> StartHost.find(home.getWindow().getDecorView(), "路人丁 回复 路人丙: 同问") != null);
    }

    /** The chat tab's expert search finds an expert by a word of the profile; the result opens that expert's home. */
    @Test
    public void expertSearchFindsAndOpensExpert() throws Exception {
        Activity search = expertSearch();
        search(search, "律师");
        View results = search.findViewById(R.id.ry_search);
        host.until("search: the result", () -> StartHost.find(results, "王芳(专业解答法律问题)") != null);
        assertEquals(1, ((RecyclerView) results).getAdapter().getItemCount());
        host.click(StartHost.find(results, "王芳(专业解答法律问题)"));
        host.follow("search: the expert's home");
        Activity home = host.current();
        host.until("home: the profile", () -> text(home, R.id.tv_name_and_sign).equals("王芳(专业解答法律问题)"));
    }

    /** Opens the chat tab's expert search. */
    private Activity expertSearch() throws Exception {
        Activity main = main();
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0));
        host.click(main.findViewById(R.id.tv_daren_search));
        host.follow("chat tab: the expert search");
        Activity search = host.current();
        return search;
    }

    /** Types a word into the expert search and presses the keyboard's search key. */
    private void search(Activity search, String word) {
        host.type(R.id.edt_input, word);
        ((EditText) search.findViewById(R.id.edt_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A second search with another word, typed over the first, lists only the experts that word finds. */
    @Test
    public void expertSearchWithAnotherWordShowsOnlyItsResult() throws Exception {
        Activity search = expertSearch();
        View results = search.findViewById(R.id.ry_search);
        search(search, "律师");
        host.until("search: the first result", () -> StartHost.find(results, "王芳(专业解答法律问题)") != null);
        search(search, "心理");
        host.until("search: the second result", () -> StartHost.find(results, "李明(倾听你的故事)") != null);
        assertEquals(1, ((RecyclerView) results).getAdapter().getItemCount());
    }

    /** A paid emoticon pack from the store (the chat panel's setting button) is bought with V points and downloaded. */
    @Test
    public void emoticonPackIsBoughtAndDownloaded() throws Exception {
        Activity main = main();
        String me = UserInfoUtils.getMyselfNodeid();
        BigDecimal v = new BigDecimal(Store.credit(me, -1, 0, "1.5"));
        Activity chat = chat(main, EXPERT_2);
        View extension = chat.findViewById(RongIM.res("id", "rc_extension"));
        host.click(StartHost.find(extension, RongIM.string("rc_emoticon")));
        host.until("chat: the emoticon panel's setting button", () -> StartHost.find(extension, RongIM.string("rc_emoticon_setting")) != null);
        host.click(StartHost.find(extension, RongIM.string("rc_emoticon_setting")));
        host.follow("chat: the emoticon store");
        Activity store = host.current();
        host.until("store: the packs", () -> StartHost.find(store.findViewById(R.id.ry_emoticon_package), "萌宠日常") != null);
        host.click(StartHost.find(store.findViewById(R.id.ry_emoticon_package), "萌宠日常"));
        host.follow("store: the pack's page");
        Activity pack = host.current();
        host.serve(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);   // the downloader's service
        host.idle();
        host.click(pack.findViewById(R.id.qb_download));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.qb_confirm_send));
        host.until("pack: downloaded", () -> text(pack, R.id.qb_download).equals(pack.getString(R.string.str_remove_emoticon)));
        assertEquals(v.subtract(new BigDecimal("1.5")).toPlainString(), Store.credit(me, -1, 0, "0"));
        assertEquals(5, new java.io.File(UserInfoUtils.getEmoticonsTabDir(pack, "" + ((EmoticonsBean) pack.getIntent().getSerializableExtra("intent_emoticons_detail")).getId())).list().length);
    }

    /** "start a group chat" on the chat tab makes a group of me and the friend picked; its chat opens; the server holds both. */
    @Test
    public void startGroupChatCreatesGroupWithPickedFriend() throws Exception {
        Activity main = main();
        befriend(EXPERT_1);
        Activity chat = startGroup(main, "李明");
        String members = post("/api/Chat/QueryGroupUser", "nodeid", UserInfoUtils.getMyselfNodeid(),
                "groupid", chat.getIntent().getData().getQueryParameter("targetId")).toString();
        assertTrue(members, members.contains("\"nodeid\":\"" + UserInfoUtils.getMyselfNodeid() + "\"") && members.contains("\"nodeid\":\"" + EXPERT_1 + "\""));
    }

    /** Chat tab, 更多, one of its menu items. */
    private void chatMenu(Activity main, int item) throws Exception {
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0));
        host.click(main.findViewById(R.id.tv_chat_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
        host.idle();
    }

    /** Chat tab, 更多, 发起群聊: picks the friend and returns the group chat that opens. */
    private Activity startGroup(Activity main, String friend) throws Exception {
        chatMenu(main, 0);
        host.follow("chat tab: the start group screen");
        Activity pick = host.current();
        View friends = pick.findViewById(R.id.ry_friend);
        host.until("start group: the friend", () -> StartHost.find(friends, friend) != null);
        host.click(StartHost.find(friends, friend));
        host.click(pick.findViewById(R.id.tv_right));
        host.follow("start group: the group chat");
        Activity chat = host.current();
        assertTrue(chat instanceof ConversationActivity);
        assertEquals("group", chat.getIntent().getData().getLastPathSegment());
        return chat;
    }

    /** The group chat's info screen (iv_more) shows the group and its member grid; its creator disbands it on the server. */
    @Test
    public void groupInfoShowsGroupAndCreatorDisbandsIt() throws Exception {
        Activity main = main();
        befriend(EXPERT_2);
        Activity info = groupInfo(startGroup(main, "王芳"));
        String group = info.getIntent().getStringExtra("intent_targetid");
        String two = info.getString(R.string.str_group_member, 2);
        host.until("group info: the group", () -> text(info, R.id.tv_group_name).startsWith(UserInfoUtils.getMyselfNodename() + ",") && text(info, R.id.tv_member_number).equals(two));
        assertEquals(4, ((RecyclerView) info.findViewById(R.id.ry_member)).getAdapter().getItemCount());   // me, 王芳, add, remove
        host.click(info.findViewById(R.id.qb_delete_group));
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), info.getString(R.string.str_confirm)));
        host.until("group info: disbanded and closed with its chat", () -> host.current() == main);
        assertEquals(info.getString(R.string.str_dissmiss_group_success), StartHost.toast());
        assertEquals(0, post("/api/Chat/QueryGroupUser", "nodeid", UserInfoUtils.getMyselfNodeid(), "groupid", group).get("result").getAsInt());
    }

    /** A group made on the server since login (no local row) is disbanded from its info screen, which then closes. */
    @Test
    public void groupOnlyOnServerIsDisbandedAndInfoCloses() throws Exception {
        Activity main = main();
        String group = post("/api/Chat/CreateGroup", "nodeid", UserInfoUtils.getMyselfNodeid(), "groupname", "周末骑行群")
                .getAsJsonObject("data").get("id").getAsString();
        RongIM.getInstance().startGroupChat(main, group, "周末骑行群");
        host.follow("chat: the group chat");
        Activity info = groupInfo(host.current());
        String one = info.getString(R.string.str_group_member, 1);
        host.until("group info: the group", () -> text(info, R.id.tv_member_number).equals(one));
        host.click(info.findViewById(R.id.qb_delete_group));
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), info.getString(R.string.str_confirm)));
        host.until("group info: disbanded and closed with its chat", () -> host.current() == main);
    }

    /** In a group of 17 the creator's grid holds 16 members, so the one left out is reached through 查看更多. */
    @Test
    public void groupOfSeventeenShowsSeeMoreMembers() throws Exception {
        Activity main = main();
        String me = UserInfoUtils.getMyselfNodeid();
        String group = post("/api/Chat/CreateGroup", "nodeid", me, "groupname", "十七人群").getAsJsonObject("data").get("id").getAsString();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 16; i++) ids.append(i == 0 ? "" : ",").append(person(String.format("139000003%02d", i), "群友" + i));
        post("/api/Chat/JoinGroupInvitation", "nodeid", me, "groupid", group, "userids", ids.toString());
        RongIM.getInstance().startGroupChat(main, group, "十七人群");
        host.follow("chat: the group chat");
        Activity info = groupInfo(host.current());
        String all = info.getString(R.string.str_group_member, 17);
        host.until("group info: the members", () -> text(info, R.id.tv_member_number).equals(all));
        assertEquals(18, ((RecyclerView) info.findViewById(R.id.ry_member)).getAdapter().getItemCount());   // me, 15 others, add, remove
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_see_more_member).getVisibility());
    }

    /** The group chat's iv_more: the group's info screen. */
    private Activity groupInfo(Activity groupChat) throws Exception {
        return host.tapOpen(groupChat.findViewById(R.id.iv_more), "group chat: the group info");
    }

    /**
     * A text long-pressed in one chat and forwarded (转发) to a friend's conversation lands there, billed over the
     * socket as a send is (my V drops by the fee, the friend's P rises by it); with too little V the forward is blocked.
     */
    @Test
    public void forwardedTextLandsInFriendsChatAndIsBilled() throws Exception {
        Activity main = main();
        String me = UserInfoUtils.getMyselfNodeid();
        Store.credit(me, -1, 0, "1");
        send(chat(main, EXPERT_2), "早");   // a recent conversation with the friend
        Activity chat = chat(host.current(), EXPERT_1);
        send(chat, "你好老师");
        host.until("chat: billed", () -> text(chat, R.id.nrv_v).equals(Store.credit(me, -1, 0, "0")));
        BigDecimal v = new BigDecimal(Store.credit(me, -1, 0, "0")), p = new BigDecimal(Store.credit(EXPERT_2, -2, 0, "0"));
        int there = RongStore.messages(Conversation.ConversationType.PRIVATE, EXPERT_2).size();

        Activity forward = forward(chat, "你好老师", "王芳(专业解答法律问题)");
        host.until("forward: sent", forward::isFinishing);
        List<Message> to = RongStore.messages(Conversation.ConversationType.PRIVATE, EXPERT_2);
        assertEquals(there + 1, to.size());
        assertEquals("你好老师", ((TextMessage) to.get(there).getContent()).getContent());
        String left = v.subtract(new BigDecimal("0.40")).toPlainString();
        host.until("forward: billed", () -> Store.credit(me, -1, 0, "0").equals(left));
        assertEquals(p.add(new BigDecimal("0.40")).toPlainString(), Store.credit(EXPERT_2, -2, 0, "0"));

        Store.credit(me, -1, 0, new BigDecimal("0.1").subtract(new BigDecimal(left)).toPlainString());   // 0.10 V left
        Activity blocked = forward(chat, "你好老师", "王芳(专业解答法律问题)");
        host.idle();
        assertFalse(blocked.isFinishing());
        assertEquals(there + 1, RongStore.messages(Conversation.ConversationType.PRIVATE, EXPERT_2).size());
        assertEquals("0.10", Store.credit(me, -1, 0, "0"));
    }

    /** Long-presses the text in the chat, picks 转发, then the conversation named on the forward screen, and confirms. */
    private Activity forward(Activity chat, String words, String name) throws Exception {
        View row = row(chat, words);
        ListView list = (ListView) row.getParent();
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        host.idle();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View item = StartHost.find(menu, chat.getString(R.string.str_message_forward));
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        host.follow("chat: the forward screen");
        Activity forward = host.current();
        View targets = forward.findViewById(R.id.ry_conversation);
        host.until("forward: " + name, () -> StartHost.find(targets, name) != null);
        host.click(StartHost.find(targets, name));
        String confirm = forward.getString(R.string.str_confirm);
        host.until("forward: the confirm", () -> StartHost.text(ShadowDialog.getLatestDialog(), confirm) != null);
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), confirm));
        return forward;
    }

    /** The row of the chat's message list that shows the words: the sender's name above the body. */
    private static ViewGroup row(Activity chat, String words) {
        ListView list = (ListView) ((ViewGroup) chat.findViewById(RongIM.res("id", "rc_extension")).getParent()).getChildAt(0);
        View v = StartHost.find(list, words);
        while (v.getParent() != list) v = (View) v.getParent();
        return (ViewGroup) v;
    }

    /** My messages go out from the IM user of my login, my node id, and show under my name. */
    @Test
    public void ownMessagesShowUnderMyName() throws Exception {
        Activity main = main();
        Store.credit(UserInfoUtils.getMyselfNodeid(), -1, 0, "1");
        Activity chat = chat(main, EXPERT_2);
        send(chat, "在吗");
        List<Message> mine = RongStore.messages(Conversation.ConversationType.PRIVATE, EXPERT_2);
        assertEquals(UserInfoUtils.getMyselfNodeid(), mine.get(mine.size() - 1).getSenderUserId());
        TextView name = (TextView) row(chat, "在吗").getChildAt(0);
        host.until("chat: my name over my message", () -> name.getText().toString().equals(UserInfoUtils.getMyselfNodename()));
    }

    /**
     * The contacts' public accounts list the server's account; its chat's info (iv_more) shows the server's name
     * and introduction, mutes the account and enters its conversation.
     */
    @Test
    public void publicAccountShowsServerProfileMutesAndEnters() throws Exception {
        Activity main = main();
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1));
        host.click(((ViewGroup) main.findViewById(R.id.ry_head)).getChildAt(2));
        host.follow("contacts: the public accounts");
        View list = host.current().findViewById(R.id.ry_public);
        host.until("public accounts: the server's account", () -> StartHost.find(list, "Believe 助手") != null);
        host.click(StartHost.find(list, "Believe 助手"));
        host.follow("public accounts: the account's chat");
        host.click(host.current().findViewById(R.id.iv_more));
        host.follow("public chat: the account's profile");
        Activity info = host.current();
        host.until("profile: the server's name", () -> text(info, R.id.tv_public_service_name).equals("Believe 助手"));
        assertEquals("官方服务号", text(info, R.id.tv_public_service_desc));
        host.click(info.findViewById(R.id.st_new_info_notice));
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongStore.notificationStatus.get(RongStore.key(Conversation.ConversationType.APP_PUBLIC_SERVICE, "believe_service")));
        host.click(info.findViewById(R.id.tv_enter_public));
        host.follow("profile: the conversation");
        assertTrue(host.current() instanceof ConversationActivity);
        assertEquals("believe_service", host.current().getIntent().getData().getQueryParameter("targetId"));
    }

    /** The peer accepts my friend request on the server; the answer reaches the app through the IM. */
    private void befriend(String peer) throws Exception {
        String me = UserInfoUtils.getMyselfNodeid();
        post("/api/Chat/AddFriend", "nodeid", me, "usercode", peer);
        post("/api/Chat/AddFriendConfirm", "nodeid", peer, "usercode", me, "status", "1");
        host.idle();
    }

    /** A call to the server as any of its users (the server knows a caller by nodeid). */
    private static JsonObject post(String path, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(StartHost.server().baseUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** A friend's chat settings (iv_more) pin the chat, clear its messages and delete the friend on the server. */
    @Test
    public void privateChatSettingsPinClearAndDeleteFriend() throws Exception {
        Activity main = main();
        String peer = person("13900000211", "小赵");
        befriend(peer);
        for (String words : new String[]{"在吗", "明天见"}) RongStore.receive(peer, Message.obtain(peer, Conversation.ConversationType.PRIVATE, TextMessage.obtain(words)));
        Activity chat = chat(main, peer);
        Activity settings = friendSettings(chat);
        host.click(settings.findViewById(R.id.st_top_chat));
        assertTrue(RongStore.find(Conversation.ConversationType.PRIVATE, peer).isTop());
        host.click(settings.findViewById(R.id.tv_clear_chat));
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), settings.getString(R.string.str_confirm)));
        assertEquals(settings.getString(R.string.str_already_clear_chat_recording), StartHost.toast());
        assertEquals(0, RongStore.messages(Conversation.ConversationType.PRIVATE, peer).size());
        host.click(settings.findViewById(R.id.qb_delete_friend));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        host.until("settings: the friend deleted, the chat closed", () -> host.current() == main);
        assertEquals(settings.getString(R.string.str_delete_friend_success), StartHost.toast());
        assertFalse(post("/api/Chat/MyFriend", "nodeid", UserInfoUtils.getMyselfNodeid()).toString().contains("\"nodeid\":\"" + peer + "\""));
    }

    /** A remark of one character is refused, one of two is saved on the server; the group's name and description too. */
    @Test
    public void remarkAndGroupNameAndDescriptionAreSaved() throws Exception {
        Activity main = main();
        String peer = person("13900000212", "小钱");
        befriend(peer);
        Activity chat = chat(main, peer);
        Activity settings = friendSettings(chat);
        Activity remark = host.tapOpen(settings.findViewById(R.id.rl_setting_remarks), "settings: the remark screen");
        finishEdit(remark, "钱");
        assertEquals(remark.getString(R.string.str_remark_least_two_char), StartHost.toast());
        finishEdit(remark, "老钱");
        host.until("remark: saved", remark::isFinishing);
        host.returned(remark);
        assertTrue(post("/api/Chat/MyFriend", "nodeid", UserInfoUtils.getMyselfNodeid()).toString().contains("老钱"));
        host.click(settings.findViewById(R.id.iv_back));
        host.click(chat.findViewById(R.id.iv_back));

        Activity info = groupInfo(startGroup(main, "小钱"));
        host.until("group info: the group", () -> text(info, R.id.tv_group_name).startsWith(UserInfoUtils.getMyselfNodename() + ","));
        String[] texts = {"周末读书", "每周六读一本书"};
        int[] rows = {R.id.ll_group_name, R.id.ll_group_descriptor};
        for (int i = 0; i < 2; i++) {
            Activity field = host.tapOpen(info.findViewById(rows[i]), "group info: the editing screen");
            finishEdit(field, texts[i]);
            host.until("group info: edited", field::isFinishing);
            host.returned(field);
            host.until("group info: saved", () -> info.getString(R.string.str_update_group_info_success).equals(StartHost.toast()));
        }
        assertEquals("周末读书", text(info, R.id.tv_group_name));
        assertEquals("每周六读一本书", text(info, R.id.tv_group_description));
        String mine = post("/api/Chat/MyGroup", "nodeid", UserInfoUtils.getMyselfNodeid()).toString();
        assertTrue(mine, mine.contains("周末读书") && mine.contains("每周六读一本书"));
    }

    /** The message centre (chat tab, 更多) lists my mails; a tap shows one and marks it read, a long press deletes it. */
    @Test
    public void messageCentreReadsAndDeletesAMail() throws Exception {
        Activity main = main();
        chatMenu(main, 2);
        host.follow("chat tab: the message centre");
        Activity centre = host.current();
        RecyclerView mails = centre.findViewById(R.id.rv_message);
        host.until("message centre: the welcome mail", () -> StartHost.find(mails, "欢迎加入") != null);
        String content = "你的账号是 " + UserInfoUtils.getMyselfNodecode();
        host.click(StartHost.find(mails, "欢迎加入"));
        host.until("message centre: the mail shown", () -> StartHost.text(ShadowDialog.getLatestDialog(), content) != null);
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), content).getRootView().findViewById(R.id.tv_positive));
        host.until("message centre: read on the server", () -> mail(1).get("status").getAsInt() == 1);
        View row = StartHost.find(mails, "欢迎加入");
        while (row.getParent() != mails) row = (View) row.getParent();
        row.performLongClick();
        host.idle();
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), centre.getString(R.string.message_delete)).getRootView().findViewById(R.id.tv_confirm));
        host.until("message centre: deleted", () -> StartHost.find(mails, "欢迎加入") == null);
        assertEquals(0, post("/api/User/GetMails", "nodeid", UserInfoUtils.getMyselfNodeid(), "typeid", "1", "pagenum", "1", "pagesize", "20").getAsJsonArray("data").size());
    }

    /** My first mail of a type, as the server lists it. */
    private static JsonObject mail(int type) {
        return ask(() -> post("/api/User/GetMails", "nodeid", UserInfoUtils.getMyselfNodeid(), "typeid", "" + type, "pagenum", "1", "pagesize", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject());
    }

    /** An expert's intro video opens in the player from the expert's home; a view is counted and a like only once. */
    @Test
    public void expertVideoIsViewedAndLikedOnce() throws Exception {
        Activity chat = chat(main(), EXPERT_2);
        host.until("chat: the expert banner", () -> chat.findViewById(R.id.ctl_daren).getVisibility() == View.VISIBLE);
        Activity home = host.tapOpen(chat.findViewById(R.id.iv_more), "chat: the expert's home");
        host.until("home: the intro video", () -> home.findViewById(R.id.daren_home_video_introduction_image_player) != null);
        Activity player = host.tapOpen(home.findViewById(R.id.daren_home_video_introduction_image_player), "home: the video player");
        host.click(player.findViewById(R.id.image_video_zan));
        host.until("player: the like counted", () -> video().get("praisenum").getAsInt() == 1);
        assertEquals(1, video().get("browsenum").getAsInt());
        host.click(player.findViewById(R.id.image_video_zan));
        assertEquals(player.getString(R.string.already_clicked_like), StartHost.toast());
        assertEquals(1, video().get("praisenum").getAsInt());
    }

    /** The expert's intro video as the server counts it for me. */
    private static JsonObject video() {
        return ask(() -> post("/api/DaRen/GetDaRenInfoSelf", "nodeid", UserInfoUtils.getMyselfNodeid(), "pnodeid", EXPERT_2)
                .getAsJsonObject("data").getAsJsonArray("videoaddress").get(0).getAsJsonObject());
    }

    /** A server query inside a waiting condition. */
    private static JsonObject ask(java.util.concurrent.Callable<JsonObject> q) {
        try {
            return q.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types the text into the editing screen and taps its finish button. */
    private void finishEdit(Activity edit, String words) throws Exception {
        host.type(R.id.edt_remark, words);
        host.click(edit.findViewById(R.id.qb_finish));
    }

    /** The private chat's iv_more: the friend's chat settings. */
    private Activity friendSettings(Activity chat) throws Exception {
        return host.tapOpen(chat.findViewById(R.id.iv_more), "chat: the friend's settings");
    }

    /** Someone else registered on the server with their own phone: their node id. */
    private static String person(String phone, String nickname) throws Exception {
        post("/api/User/RegValidateMobile", "mobileno", phone);
        String id = post("/api/User/Reg", "mobileno", phone, "smscode", Store.lastSmsCode(phone), "pwd", "x").getAsJsonObject("data").get("nodeid").getAsString();
        post("/api/User/UpdateUserNickAndSign", "nodeid", id, "nickname", nickname, "personalsign", "");
        return id;
    }
}
