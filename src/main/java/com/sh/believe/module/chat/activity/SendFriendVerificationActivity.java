/*
 * Lets the user write a verification note and send a friend request, then shows the server's
 * reply. initView wires the title bar and the send button, and initData reads the target account
 * and optional display name from the Intent and pre-fills the note. sendRequest shows a loading
 * dialog and passes mNodeCode and the trimmed note to ChatRequst.addFriend, with this activity as
 * the callback. requestSuccess and requestFail both dismiss that dialog, and only a positive
 * result closes the screen.
 */
package com.sh.believe.module.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.bean.AddFriendEvent;
import com.sh.believe.module.chat.bean.AddFriendModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

import cn.com.titlebar.widget.TitleBar;

/**
 * 好友验证：给 nodecode 对应的用户发送好友申请（/api/Chat/AddFriend，附验证消息），成功后发出 AddFriendEvent 并关闭。
 * Intent 参数：nodecode（对方账号），nodename（对方名称，可为空）。
 */
public class SendFriendVerificationActivity extends BaseActivity implements HttpRequestCallback {

    private EditText mEdtVerification;
    private String mNodeCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_friend_verification;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((v, action, extra) -> {
            // Only action code 2 closes the screen; any other title bar action is ignored.
            if (action == 2) {
                finish();
            }
        });
        mEdtVerification = findViewById(R.id.edt_verification);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendRequest());
    }

    @Override
    public void initData() {
        // Read once here and passed unchanged by sendRequest, so an absent extra leaves mNodeCode
        // null.
        mNodeCode = getIntent().getStringExtra("nodecode");
        String nodeName = getIntent().getStringExtra("nodename");
        TextView tvAddWho = findViewById(R.id.tv_add_who);
        if (TextUtils.isEmpty(nodeName)) {
            tvAddWho.setVisibility(View.GONE);
        } else {
            tvAddWho.setText(String.format(getResources().getString(R.string.str_friendverify_add_who), nodeName));
        }
        // 默认验证消息：“我是” + 自己的名称
        String message = String.format(getResources().getString(R.string.str_friendverify_default), UserInfoUtils.getMyselfNodename());
        mEdtVerification.setText(message);
        // Moves the cursor to the end of the pre-filled note so that typing appends to it.
        mEdtVerification.setSelection(message.length());
    }

    private void sendRequest() {
        showLoading("");
        // trim drops leading and trailing spaces only; an empty note is still sent.
        ChatRequst.addFriend(this, mNodeCode, mEdtVerification.getText().toString().trim(), this);
    }

    @Override
    public void requestSuccess(Object object) throws Exception {
        dissmissDialog();
        AddFriendModel model = (AddFriendModel) object;
        ToastUtils.showShort(model.getMessage());
        // A result of zero or less keeps the screen open so the user can edit and retry; the
        // server's message is shown either way.
        if (model.getResult() > 0) {
            EventBus.getDefault().post(new AddFriendEvent());
            finish();
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
        // Only the dialog is closed here; no message is shown and the screen stays open.
        dissmissDialog();
    }
}
