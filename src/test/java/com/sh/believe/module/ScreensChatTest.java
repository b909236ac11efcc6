package com.sh.believe.module;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.sh.believe.Screens;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Each screen of module/chat and module/addressbook inflates under Robolectric with its views bound. */
@RunWith(RobolectricTestRunner.class)
public class ScreensChatTest {

    /**
     * Makes an explicit intent for the screen against the Robolectric application and reads extras
     * as alternating key and value strings, so that a screen's extras fit on one line.
     */
    private static Intent to(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The loop steps by two, so to(X, "a", "1", "b", "2") puts a=1 at i=0 and b=2 at i=2, then
        // stops at i=4. With no extras the loop never runs and the intent carries only its
        // component. An odd count, such as three strings, reaches extras[3] at i=2 and throws
        // ArrayIndexOutOfBoundsException before any screen starts.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /**
     * All the screens go through one test method and one list. Adding a screen means adding its
     * intent to the list below, with the same extras its callers pass.
     */
    @Test
    public void eachScreenInflatesWithItsViewsBound() {
        // The emoticon package is built from a JSON literal with Gson, so the bean gets only the
        // id, name, filesize and price set here. Its other fields keep the defaults Gson leaves.
        // putExtra accepts the bean directly, which the compiler allows only because the bean is
        // Parcelable or Serializable.
        EmoticonsBean emoticons = new Gson().fromJson("{\"id\":1,\"name\":\"表情\",\"filesize\":\"1048576\",\"price\":\"0\"}", EmoticonsBean.class);
        // each screen with the extras its callers pass
        List<Intent> screens = Arrays.asList(
                to(AggregationTypeActivity.class).setData(Uri.parse("rong://com.sh.believe/conversationlist?type=group")),
                to(ConversationActivity.class).setData(Uri.parse("rong://com.sh.believe/conversation/private?targetId=2&title=t")),
                to(DarenAllCategoriesActivity.class),
                to(DarenHomeActivity.class, "intent_p_nodeid", "2"),
                to(DarenHomeVideoPlayerActivity.class, "video_url", "").putExtra("intent_hide_zan_and_share", true),
                to(DarenSearchActivity.class),
                to(EmoticonsPackageDetailActivity.class).putExtra("intent_emoticons_detail", emoticons),
                to(EmoticonsSearchActivity.class),
                to(EmoticonsStoreActivity.class),
                to(ForwardActivity.class).putExtra(ForwardActivity.FORWARD_MESSAGE,
                        Message.obtain("2", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"))),
                to(FriendDataActivity.class, "nodeid", "2"),
                to(GroupChatSearchActivity.class),
                to(MessageCenterActivity.class).putExtra("type", 0),
                to(MoreEmojiItemActivity.class, "intent_action_name", "热门").putExtra("intent_action_type", 1),
                to(MyCollectionExpressionActivity.class),
                to(SettingRemarkActivity.class, SettingRemarkActivity.INTENT_TYPE, SettingRemarkActivity.INTENT_FRIEND_DATA_ACTIVITY,
                        SettingRemarkActivity.INTENT_NODE_CODE, "2", SettingRemarkActivity.INTENT_REMARK, ""),
                to(SpecificAreaDarenActivity.class, "classific_name", "达人").putExtra("classific_id", 1).putExtra("classific_secondary_id", 0),
                to(StartGroupActivity.class, StartGroupActivity.INTENT_START_GROUP, StartGroupActivity.INTENT_CHAT_FRAGMENT),
                to(VerifiedActivity.class),
                to(AddFriendActivity.class),
                to(CreateGroupActivity.class),
                to(GroupInfoActivity.class, GroupInfoActivity.INTENT_TITLE, "群", GroupInfoActivity.INTENT_TARGETID, "3"),
                to(GroupMemberActivity.class, GroupMemberActivity.INTENT_GROUP_ID, "3"),
                to(InviteFriendActivity.class),
                to(NewFriendActivity.class),
                to(PhoneContactActivity.class),
                to(PublicServiceActivity.class),
                to(PublicServiceInfoActivity.class, PublicServiceInfoActivity.PUBLIC_SERVICE_ID_PUBLICSERVICEINFOACTIVITY, "4"),
                to(SMSInviteFriendActivity.class),
                to(SelectContactActivity.class),
                // the screens this area lacked in the first commit
                to(GroupChatActivity.class),
                to(SearchActivity.class),
                to(SendFriendVerificationActivity.class, "nodecode", "600002", "nodename", "友"),
                to(QrcodeScanActivity.class),
                to(OverWriteMemberMentionedActivity.class, "targetId", "3"));
        // The list is handed over in its written order in one call, so every intent above must be
        // fully built before any screen is started.
        Screens.assertEachStarts(screens);
    }
}
