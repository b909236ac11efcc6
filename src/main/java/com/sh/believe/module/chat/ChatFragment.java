/*
 * Chat tab that hosts the IM conversation list as a child fragment and offers entry points to
 * other pages. The list is built once, either in initData when the IM connection is already up or
 * later when InitConversationListEvent arrives. Friend and group change events only redraw the
 * existing rows through the kept adapter. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, so events are only handled between those two calls. The header views
 * and the pop-up menu start the other activities; the scanner opens only after the camera
 * permission is granted.
 */
package com.sh.believe.module.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.addressbook.bean.GroupInfoChangeEvent;
import com.sh.believe.module.chat.activity.DarenAllCategoriesActivity;
import com.sh.believe.module.chat.activity.DarenSearchActivity;
import com.sh.believe.module.chat.activity.MessageCenterActivity;
import com.sh.believe.module.chat.activity.QrcodeScanActivity;
import com.sh.believe.module.chat.activity.SearchActivity;
import com.sh.believe.module.chat.activity.StartGroupActivity;
import com.sh.believe.module.chat.adapter.CustomConversationListAdapter;
import com.sh.believe.module.chat.bean.InitConversationListEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;

/**
 * 聊天页（主页第 0 个标签）：融云会话列表（群聊带群标记），以及发起群聊、扫一扫、搜索、消息中心、达人搜索和达人分类的入口。
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays null until the list is attached, and initConversationList uses that to tell whether it
     * has already run.
     */
    private ConversationListFragment mConversationListFragment;
    /**
     * Kept so the change events can redraw rows; it stays null until the list is loaded.
     */
    private CustomConversationListAdapter mConversationListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // onDestroy 中注销
        EventBus.getDefault().register(this);
        view.findViewById(R.id.tv_chat_search).setOnClickListener(this);
        view.findViewById(R.id.tv_chat_more).setOnClickListener(this);
        view.findViewById(R.id.tv_daren_search).setOnClickListener(this);
        view.findViewById(R.id.tv_daren_categories).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 融云已连接时直接加载会话列表，否则等 MainActivity 首次连接成功后发出的 InitConversationListEvent
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            initConversationList();
        }
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * 加载会话列表，只加载一次
     */
    private void initConversationList() {
        // Both initData and the connection event can call this, so a second call must not replace
        // the attached child fragment and its adapter.
        if (mConversationListFragment != null) {
            return;
        }
        mConversationListFragment = new ConversationListFragment();
        mConversationListAdapter = new CustomConversationListAdapter(hostActivity);
        // The custom adapter has to be set before the fragment is committed, so the list draws its
        // rows through it from the start.
        mConversationListFragment.setAdapter(mConversationListAdapter);
        // commitAllowingStateLoss keeps a late event, arriving after the state is saved, from
        // throwing; the plain commit would throw in that case.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_conversation_list, mConversationListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat_search:
                startActivity(new Intent(hostActivity, SearchActivity.class));
                break;
            case R.id.tv_chat_more:
                showMoreMenu(v);
                break;
            case R.id.tv_daren_search:
                startActivity(new Intent(hostActivity, DarenSearchActivity.class));
                break;
            case R.id.tv_daren_categories:
                startActivity(new Intent(hostActivity, DarenAllCategoriesActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 右上角菜单：发起群聊、扫一扫、消息中心
     */
    private void showMoreMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(hostActivity, anchor);
        // The item ids 0, 1 and 2 are the cases of the switch below, so any change to a menu item
        // has to be made in both places.
        popupMenu.getMenu().add(0, 0, 0, R.string.str_chatfragment_start_group);
        popupMenu.getMenu().add(0, 1, 1, R.string.str_chatfragment_scan);
        popupMenu.getMenu().add(0, 2, 2, R.string.str_chatfragment_message_center);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 0:
                    Intent intent = new Intent(hostActivity, StartGroupActivity.class);
                    intent.putExtra(StartGroupActivity.INTENT_START_GROUP, StartGroupActivity.INTENT_CHAT_FRAGMENT);
                    startActivity(intent);
                    break;
                case 1:
                    // The QR scanner starts only when the camera permission is granted; if it is
                    // refused, a toast is shown and nothing opens.
                    new RxPermissions(hostActivity).request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    startActivity(new Intent(hostActivity, QrcodeScanActivity.class));
                                } else {
                                    ToastUtils.showShort(getResources().getString(R.string.str_camera_permission_deny));
                                }
                            });
                    break;
                case 2:
                    MessageCenterActivity.actionStart(hostActivity, 1);
                    break;
                default:
                    break;
            }
            // Returning true marks every click as handled, including unknown ids.
            return true;
        });
        popupMenu.show();
    }

    /**
     * 融云首次连接成功（MainActivity 发出）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitConversationList(InitConversationListEvent event) {
        // Safe to receive more than once, because initConversationList returns early after the
        // first load.
        initConversationList();
    }

    /**
     * 好友备注修改、好友增删：重绘会话行，显示新的名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendInfoChange(FriendInfoChangeEvent event) {
        refreshConversationRows();
    }

    /**
     * 群名称、群头像修改：重绘会话行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoChange(GroupInfoChangeEvent event) {
        refreshConversationRows();
    }

    private void refreshConversationRows() {
        // Before the list is loaded there are no rows, so the event is ignored.
        if (mConversationListAdapter != null) {
            mConversationListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep this destroyed
        // fragment and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }
}
