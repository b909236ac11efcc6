/*
 * Turns live-room messages into one line of text per row and appends new messages one at a time.
 * convert builds the text from the message's type code, passing most types to showMsgStyle to set
 * it; for gifts it sets the text itself, with a drawable image inside it. setSingleData appends to
 * the same list the base adapter shows, notifies a single insertion at the end, then asks the
 * owner through RefreshDataCallback to scroll to the bottom.
 */
package com.sh.believe.live.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.ChatRoomMsgModel;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMsgAdapter extends BaseQuickAdapter<ChatRoomMsgModel,BaseViewHolder> {

    private Context mContext;
    private List<ChatRoomMsgModel> mDataList = new ArrayList<>();
    /**
     * May be null; setSingleData checks it before calling scrollToBottom, so the adapter still
     * works without a scroll callback.
     */
    private RefreshDataCallback mRefreshDataCallback;
    public interface RefreshDataCallback{
        void scrollToBottom();
    }

    public ChatRoomMsgAdapter(Context context, int layoutResId, @Nullable List<ChatRoomMsgModel> data, RefreshDataCallback refreshDataCallback) {
        super(layoutResId, data);
        this.mContext = context;
        // The base adapter's own list: data itself, or the new list made when data is null.
        // setSingleData appends to it directly.
        this.mDataList = getData();
        this.mRefreshDataCallback = refreshDataCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMsgModel item) {
        TextView textView = helper.getView(R.id.tv_chat_msg);
        SpannableString spannableString;
        String content;

        switch (item.getType()){
            case 3001:
                //聊天消息
                content =  "" + item.getName()+" : "+item.getContent();
                showMsgStyle(textView,content,item.getType());
                break;
            case 4001:
                //欢迎进入直播间
                content = "欢迎 "+ item.getName() +" 来到直播间";
                showMsgStyle(textView,content+"",item.getType());
                break;
            case 6001:
                //点亮
                content = item.getName()+" 点亮了  ";
                showMsgStyle(textView,content+"",item.getType());
                break;
            case 5001:
                //送出礼物，礼物图标嵌在文字中
                content = item.getName()+" 送出了    x"+item.getGiftCount();
                spannableString = new SpannableString(content);
                spannableString.setSpan(new ImageSpan(mContext,R.drawable.dynamic_radio_sel, ImageSpan.ALIGN_BASELINE),
                        item.getName().length()+3,item.getName().length()+4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
                break;
            case 4002:
                //按普通消息样式显示内容
                showMsgStyle(textView,"" + item.getContent(),3001);
                break;
            default:
                break;
        }
    }

    private void showMsgStyle(TextView textView,String str,int type){
        SpannableString spannableString = new SpannableString(str);

        switch (type){
            case 3001:
                break;
            case 4001:
                break;
            case 5001:
            // The icon replaces the last character of str; for 6001 that is the trailing space of
            // " 点亮了  ", so no visible text is lost. The case 6001 text is never empty, so the
            // start index str.length()-1 stays at 0 or above.
            case 6001:
                //尾部点赞图标
                spannableString.setSpan(new ImageSpan(mContext,R.drawable.live_zan_icon, ImageSpan.ALIGN_BASELINE),
                        str.length()-1,str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            default:
                break;
        }

        textView.setText(spannableString);
    }

    /**
     * 设置单条数据
     * @param item
     */
    public synchronized void setSingleData(ChatRoomMsgModel item) {
        // mDataList is the base adapter's own list (set in the constructor), so the notified
        // position is the new last index, e.g. 5 after the sixth message.
        mDataList.add(item);
        notifyItemInserted(mDataList.size() - 1);
        if (mRefreshDataCallback != null) {
            mRefreshDataCallback.scrollToBottom();
        }
    }
}
