package com.sh.believe.module;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;


import com.google.gson.Gson;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.activity.AddFriendActivity;
import com.sh.believe.module.addressbook.activity.CreateGroupActivity;
import com.sh.believe.module.addressbook.activity.GroupChatActivity;
import com.sh.believe.module.addressbook.activity.GroupInfoActivity;
import com.sh.believe.module.addressbook.activity.GroupMemberActivity;
import com.sh.believe.module.addressbook.activity.InviteFriendActivity;
import com.sh.believe.module.addressbook.activity.NewFriendActivity;
import com.sh.believe.module.addressbook.activity.PhoneContactActivity;
import com.sh.believe.module.addressbook.activity.PublicServiceActivity;
import com.sh.believe.module.addressbook.activity.PublicServiceInfoActivity;
import com.sh.believe.module.addressbook.activity.SMSInviteFriendActivity;
import com.sh.believe.module.addressbook.activity.SelectContactActivity;
import com.sh.believe.module.chat.activity.AggregationTypeActivity;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.module.chat.activity.DarenAllCategoriesActivity;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.chat.activity.DarenHomeVideoPlayerActivity;
import com.sh.believe.module.chat.activity.DarenSearchActivity;
import com.sh.believe.module.chat.activity.EmoticonsPackageDetailActivity;
import com.sh.believe.module.chat.activity.EmoticonsSearchActivity;
import com.sh.believe.module.chat.activity.EmoticonsStoreActivity;
import com.sh.believe.module.chat.activity.ForwardActivity;
import com.sh.believe.module.chat.activity.FriendDataActivity;
import com.sh.believe.module.chat.activity.GroupChatSearchActivity;
import com.sh.believe.module.chat.activity.MessageCenterActivity;
import com.sh.believe.module.chat.activity.MoreEmojiItemActivity;
import com.sh.believe.module.chat.activity.MyCollectionExpressionActivity;
import com.sh.believe.module.chat.activity.OverWriteMemberMentionedActivity;
import com.sh.believe.module.chat.activity.QrcodeScanActivity;
import com.sh.believe.module.chat.activity.SearchActivity;
import com.sh.believe.module.chat.activity.SendFriendVerificationActivity;
import com.sh.believe.module.chat.activity.SettingRemarkActivity;
import com.sh.believe.module.chat.activity.SpecificAreaDarenActivity;
import com.sh.believe.module.chat.activity.StartGroupActivity;
import com.sh.believe.module.chat.activity.VerifiedActivity;
import com.sh.believe.module.chat.bean.EmoticonsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Issue 8: each screen of module/chat and module/addressbook inflates under Robolectric with its views bound. */
@RunWith(RobolectricTestRunner.class)
public class ScreensChatTest {

    private static Intent to(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void eachScreenInflatesWithItsViewsBound() {
        EmoticonsBean emoticons = new Gson().fromJson("{\"id\":1,\"name\":\"表情\",\"filesize\":\"1048576\",\"price\":\"0\"}", EmoticonsBean.class);
        // screen, the extras its callers pass, and one view the screen binds (0: no bound view)
        Object[][] screens = {
                {to(AggregationTypeActivity.class).setData(Uri.parse("rong://com.sh.believe/conversationlist?type=group")), R.id.tv_title},
                {to(ConversationActivity.class).setData(Uri.parse("rong://com.sh.believe/conversation/private?targetId=2&title=t")), R.id.qrl_rate},
                {to(DarenAllCategoriesActivity.class), R.id.ry_all_categories},
                {to(DarenHomeActivity.class, "intent_p_nodeid", "2"), R.id.vp},
                {to(DarenHomeVideoPlayerActivity.class, "video_url", "").putExtra("intent_hide_zan_and_share", true), R.id.daren_home_video_play_view},
                {to(DarenSearchActivity.class), R.id.ry_search},
                {to(EmoticonsPackageDetailActivity.class).putExtra("intent_emoticons_detail", emoticons), R.id.qb_download},
                {to(EmoticonsSearchActivity.class), R.id.ry_emoticon_top},
                {to(EmoticonsStoreActivity.class), R.id.ry_emoticon_package},
                {to(ForwardActivity.class).putExtra(ForwardActivity.FORWARD_MESSAGE,
                        Message.obtain("2", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"))), R.id.ry_conversation},
                {to(FriendDataActivity.class, "nodeid", "2"), R.id.st_top_chat},
                {to(GroupChatSearchActivity.class), 0},
                {to(MessageCenterActivity.class).putExtra("type", 0), R.id.rv_message},
                {to(MoreEmojiItemActivity.class, "intent_action_name", "热门").putExtra("intent_action_type", 1), R.id.ry_more_emoji_item},
                {to(MyCollectionExpressionActivity.class), R.id.ry_collection_emo},
                {to(SettingRemarkActivity.class, SettingRemarkActivity.INTENT_TYPE, SettingRemarkActivity.INTENT_FRIEND_DATA_ACTIVITY,
                        SettingRemarkActivity.INTENT_NODE_CODE, "2", SettingRemarkActivity.INTENT_REMARK, ""), R.id.edt_remark},
                {to(SpecificAreaDarenActivity.class, "classific_name", "达人").putExtra("classific_id", 1).putExtra("classific_secondary_id", 0), R.id.vp_specific_area_daren},
                {to(StartGroupActivity.class, StartGroupActivity.INTENT_START_GROUP, StartGroupActivity.INTENT_CHAT_FRAGMENT), R.id.ry_friend},
                {to(VerifiedActivity.class), R.id.qb_submit},
                {to(AddFriendActivity.class), R.id.qll_search_phone},
                {to(CreateGroupActivity.class), R.id.edt_group_name},
                {to(GroupInfoActivity.class, GroupInfoActivity.INTENT_TITLE, "群", GroupInfoActivity.INTENT_TARGETID, "3"), R.id.ry_member},
                {to(GroupMemberActivity.class, GroupMemberActivity.INTENT_GROUP_ID, "3"), R.id.ry_group_user},
                {to(InviteFriendActivity.class), R.id.ry_invite_type},
                {to(NewFriendActivity.class), R.id.ry_new_friend},
                {to(PhoneContactActivity.class), R.id.ry_friend},
                {to(PublicServiceActivity.class), R.id.ry_public},
                {to(PublicServiceInfoActivity.class, PublicServiceInfoActivity.PUBLIC_SERVICE_ID_PUBLICSERVICEINFOACTIVITY, "4"), R.id.tv_public_service_name},
                {to(SMSInviteFriendActivity.class), R.id.ry_friend},
                {to(SelectContactActivity.class), 0},
                // the screens this area lacked in the first commit
                {to(GroupChatActivity.class), R.id.ry_group_chat},
                {to(SearchActivity.class), R.id.edt_search},
                {to(SendFriendVerificationActivity.class, "nodecode", "600002", "nodename", "友"), R.id.edt_verification},
                {to(QrcodeScanActivity.class), R.id.tv_album},
                {to(OverWriteMemberMentionedActivity.class, "targetId", "3"), R.id.ry_member},
        };
        List<String> failed = new ArrayList<>();
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            String name = intent.getComponent().getShortClassName();
            try {
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                assertTrue(name + " has no content view", content.getChildCount() > 0);
                if ((int) screen[1] != 0) assertNotNull(name + " lacks its bound view", activity.findViewById((int) screen[1]));
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
