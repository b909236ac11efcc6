/*
 * A test screen for a live chat room: it fetches the gift list and shows it in a bottom popup,
 * sends text, welcome and gift messages to a fixed room, and renders both sent and received
 * messages. Sends go through sendMessageToChatRoom with this activity passed as the
 * ChatRoomSendMsgCallback, so results come back through the success and error methods below.
 * Incoming messages arrive as WatchLiveMessageEvent posts on the main thread through EventBus,
 * which initView registers for. Chat lines build up in one shared StringBuffer that is re-rendered
 * into tv_message, while gift events are handed to giftView.
 */
package com.sh.believe.live;

import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.live.bean.LiveGiftModel;
import com.sh.believe.live.gift.GiftSendModel;
import com.sh.believe.live.gift.GiftView;
import com.sh.believe.live.panel.CommonUtils;
import com.sh.believe.live.panel.EmojiManager;
import com.sh.believe.live.view.GiftPageAdapter;
import com.sh.believe.live.view.GiftPopupWindow;
import com.sh.believe.module.chat.RongCloudEvent;
import com.sh.believe.module.chat.bean.WatchLiveMessageEvent;
import com.sh.believe.module.chat.message.ChatroomGiftMessage;
import com.sh.believe.module.chat.message.ChatroomWelcomeMessage;
import com.sh.believe.module.chat.message.CustomizeMessage;
import com.sh.believe.network.HttpResponsCommonCallback;
import com.sh.believe.network.live.LiveRoomRequst;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomTestActivity extends BaseActivity implements View.OnClickListener, ChatRoomJoinCallback, ChatRoomSendMsgCallback {

    /**
     * Grid shape for a page of items; 4 columns by 2 rows gives the 8 items per page that the page
     * maths below hard-codes.
     */
    private static final int COLUMN = 4;
    private static final int ROW = 2;

    @BindView(R.id.ly_test_chat_room)
    View rootView;
    /** 聊天消息列表 */
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Holds the whole chat transcript; every append is followed by setting the full buffer text on
     * tv_message, so the view always shows every line so far.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    /** 消息输入框 */
    @BindView(R.id.edit_content)
    EditText edit_content;

    /** 发送按钮 */
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.btn_reward)
    Button btn_reward;
    /** 测试快速点击 */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    private Indicator indicator;
    /**
     * Filled by the gift-list request; the pager adapter and indicator size their pages from it,
     * so they must be built after it has been loaded.
     */
    List<LiveGiftModel> mGiftDataList=new ArrayList<>();
    HashMap<Integer,List<LiveGiftModel>> mHashMap=new HashMap<>();
    @Override
    public void onAttached(Message data) {

    }

    @Override
    public void initView() {
        // Registering here is what lets receiverWatchLiveMessage get events; without it incoming
        // chat messages never reach the screen.
        EventBus.getDefault().register(this);
        giftView.setViewCount(2);
        giftView.init();
    }

    @Override
    public void initData() {

        // Asks for the gift list with 0 as the second argument; on success the result is cast to a
        // list of LiveGiftModel and immediately shown in a popup, while failure is silently
        // ignored.
        LiveRoomRequst.giftList(this, 0, new HttpResponsCommonCallback() {
            @Override
            public void onSuccess(Object o, String message, int requestCode) {
               mGiftDataList.clear();
               mGiftDataList=(List<LiveGiftModel>)o;
                GiftPopupWindow giftPopupWindow = new GiftPopupWindow(ChatRoomTestActivity.this, mGiftDataList, new GiftPageAdapter.GiftOnClickListener() {
                    @Override
                    public void giftClick(LiveGiftModel giftModel) {
                        ToastUtils.showShort("点击了--"+giftModel.getGiftname());
                    }
                });
                // Anchoring on rootView with Gravity.BOTTOM and zero offsets pins the gift popup
                // to the bottom edge of the window.
                giftPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


            }

            @Override
            public void onFailure(String error, int requestCode) {

            }
        });
    }

    /**
     *  发送消息
     * @param content 消息内容
     * @param type 不同的类型消息代表不同含义
     */
    private void sendMessageToChatRoom(String content, int type) {
        // Type codes pick the message class: 3001 wraps the text in a TextMessage, 4001 builds a
        // welcome message, 5001 builds a gift message with a count of 5; any other type sends
        // nothing. All go to the same fixed room id, and the type is passed along with the
        // message.
        if (type == 3001) { // 普通的文本信息
            TextMessage message = CustomizeMessage.obtain(content);
            RongCloudEvent.getInstance(this).sendChatRoomMessage("glv007", message, type, this);

        } else if (type == 4001) { // 欢迎信息
            ChatroomWelcomeMessage welcomeMessage = new ChatroomWelcomeMessage();
            RongCloudEvent.getInstance(this).sendChatRoomMessage("glv007", welcomeMessage, type, this);

        } else if (type == 5001) { // 礼物
            ChatroomGiftMessage giftMessage = new ChatroomGiftMessage();
            giftMessage.setNumber(5);
            RongCloudEvent.getInstance(this).sendChatRoomMessage("glv007", giftMessage, type, this);
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly; the type chooses between appending
     * a chat line (3001), a welcome line (4001) or a gift animation (5001), and other types are
     * ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void receiverWatchLiveMessage(WatchLiveMessageEvent eventMessage){
        String userName=eventMessage.getUserName();
        int type=eventMessage.getMessageType();
        switch (type){
            case 3001: //普通消息
              String msg=eventMessage.getMessage();
                stringBuffer.append(userName+ ": ").append(msg).append("\n");
                tv_message.setText(stringBuffer.toString());
                break;
            case 4001: //欢迎进入直播间
                stringBuffer.append("欢迎 ")
                        .append(userName)
                        .append(" 加入直播室 ")
                        .append("\n");
                tv_message.setText(stringBuffer.toString());
                break;
            case 5001: //礼物
                // The gift count comes from the event, but the image and caption are fixed, so
                // every received gift shows the same drawable and text.
                GiftSendModel model = new GiftSendModel(eventMessage.getGiftCount());
                model.setGiftRes(R.drawable.logo_believe_circle);
                model.setNickname(userName);
                model.setSig("送出礼物xxx");
                giftView.addGift(model);
                break;
        }


    }

    @Override
    public void sendTextMsgSuccess(Message data) {
        // The cast assumes a text send; the local echo uses the node_name stored in the
        // believe_user_info preferences, falling back to an empty name, rather than any name
        // carried in the message.
        TextMessage textMessage= (TextMessage) data.getContent();
        stringBuffer.append(SPUtils.getInstance("believe_user_info").getString("node_name","")+": ").append(textMessage.getContent()).append("\n");
        tv_message.setText(stringBuffer.toString());
    }

    @Override
    public void sendLikeSuccess(Message data) {
        //点赞
    }

    @Override
    public void sendGiftMsgSuccess(Message data) {

        // Shows a gift with a fixed count of 20 and a fixed nickname and caption, independent of
        // the number set on the message that was sent.
        GiftSendModel model = new GiftSendModel(20);
        model.setGiftRes(R.drawable.logo_believe_circle);
        model.setNickname("张三");
        model.setSig("送出礼物xxx");
        giftView.addGift(model);
    }

    @Override
    public void sendWelcomeSuccess() {
        // Echoes the welcome line locally using the stored node_name, in the same format that
        // receiverWatchLiveMessage uses for 4001 events.
        stringBuffer.append("欢迎 ")
               .append(SPUtils.getInstance("believe_user_info").getString("node_name",""))
                .append(" 加入直播室 ")
                .append("\n");
        tv_message.setText(stringBuffer.toString());
    }

    @Override
    public void sendMsgError(Message data, RongIMClient.ErrorCode e) {

    }

    @Override
    public void joinChatRoomSuccess() {
        ToastUtils.showShort("聊天室加入成功!");
        // Joining successfully is what triggers the welcome broadcast; the empty content is fine
        // because type 4001 ignores the content argument.
        sendMessageToChatRoom("", 4001);
    }

    @Override
    public void joinChatRoomFail(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showShort("聊天室加入/创建失败了！！！！!");
    }

   /**
    * Holds the times of the last two clicks on view1, oldest first, for the double-click check in
    * onClick.
    */
   final long [] mHints= new long[2];
    @OnClick({R.id.btn_send,R.id.btn_reward,R.id.view1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send: // 发送按钮
                // Blank or whitespace-only input is rejected with a toast and nothing is sent;
                // otherwise the trimmed text is sent as type 3001.
                if (edit_content.getText().toString().trim().length() == 0) {
                    ToastUtils.showShort("发送内容不能位空");
                    return;
                }
                sendMessageToChatRoom(edit_content.getText().toString().trim(),3001);
                break;
            case R.id.view1:
                //测试快速点击两次
                System.arraycopy(mHints, 1, mHints, 0, mHints.length-1);
                mHints[mHints.length-1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis()-mHints[0]<=500){

                    Log.e("fuck1","快速点击了2次");
                }
                break;
            case R.id.btn_reward:  // 模拟打赏一次发送礼物
                // Sends a gift message; the gift shown locally comes from sendGiftMsgSuccess once
                // the send succeeds.
                sendMessageToChatRoom("",5001);
                break;

            default:
                break;
        }
    }

    private void test() {


        // Builds the page-dot indicator and the paged grid, then keeps the highlighted dot in step
        // with the selected page. Both sizes come from mGiftDataList, so this only makes sense
        // after the gift list has loaded.
        indicator = new Indicator((ViewGroup) findViewById(R.id.indicator));


        view_pager.setAdapter(new EmojiPageAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                indicator.setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }


    /**
     * Pre-builds one GridView per page in its constructor and hands them out by position, adding
     * to or removing from the pager container as the ViewPager asks.
     */
    private class EmojiPageAdapter extends PagerAdapter {
        private ArrayList<View> viewContainer = new ArrayList<>();

        public EmojiPageAdapter() {

          // Page count is the ceiling of size / 8. Example: 17 gifts gives 17 / 8 = 2 with
          // remainder 1, so 3 pages; an empty list gives 0 pages.
          int  pageSize = mGiftDataList.size() / 8;
            if(mGiftDataList.size()%8>0){
                pageSize++;
            }
            for (int i = 0; i < pageSize; i++) {
                GridView gridView = (GridView) LayoutInflater.from(ChatRoomTestActivity.this).inflate(R.layout.input_emoji_gridview, null);
                EmojiGridAdapter adapter = new EmojiGridAdapter();
                int offset = i*8;
                // Full pages get 8 items and the last page gets the rest. Example: with 17 gifts
                // the third page has offset 16 and count 17 − 16 = 1.
                int count = i<pageSize-1 ? 8:mGiftDataList.size()-offset;
                // The resource list returned for this offset and count becomes the grid's
                // contents, so its size sets the number of cells.
                List<Integer> views = EmojiManager.getResourceList(offset, count);
                adapter.setResList(views);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
                viewContainer.add(gridView);
            }
        }

        @Override
        public int getCount() {
            return viewContainer.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewContainer.get(position));
            return viewContainer.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so instantiateItem returns the view it added and
            // identity comparison is enough.
            return arg0 == arg1;
        }

        /**
         * Each cell count comes from resList, which must be set before the grid asks for its
         * count. Every cell shows the same fixed drawable whatever its position.
         */
        private class EmojiGridAdapter extends BaseAdapter {
            List<Integer> resList;

            public void setResList(List<Integer> resList) {
                this.resList = resList;
            }

            @Override
            public int getCount() {
                return resList.size();
            }

            @Override
            public Object getItem(int position) {
                // Items are identified only by position; getItemId returns 0 for every row.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when there is no recycled view and gives each new cell a 40 dp
                // height; recycled cells keep their layout params.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ChatRoomTestActivity.this).inflate(R.layout.input_emoji_griditem, null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(40)));
                }
                ((ImageView) convertView.findViewById(R.id.image)).setImageResource(R.drawable.u261d);
                return convertView;
            }
        }
    }

    /**
     * Adds one dot per gift page, using the same ceiling-of-size-over-8 count as the pager so dots
     * and pages stay in step; the first dot starts highlighted.
     */
    public class Indicator {
        private ViewGroup rootView;
        private ArrayList<ImageView> imageList = new ArrayList<>();

        public Indicator(ViewGroup rootView) {
            this.rootView = rootView;

          int  pageSize = mGiftDataList.size() / 8;
            if(mGiftDataList.size()%8>0){
                pageSize++;
            }

            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(ChatRoomTestActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = CommonUtils.dip2px(4);
                layoutParams.setMargins(margin, 0, margin, 0);
                imageView.setLayoutParams(layoutParams);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.input_emoji_indicator_hover);
                } else {
                    imageView.setImageResource(R.drawable.input_emoji_indicator);
                }
                imageList.add(imageView);
                this.rootView.addView(imageView);
            }
        }


        /**
         * Highlights only the dot at position and resets all others; a position outside the list
         * leaves every dot unhighlighted.
         */
        public void setSelected(int position) {
            for (int i = 0; i < imageList.size(); i++) {
                if (i != position) {
                    imageList.get(i).setImageResource(R.drawable.input_emoji_indicator);
                } else {
                    imageList.get(i).setImageResource(R.drawable.input_emoji_indicator_hover);
                }
            }

        }


    }

}
