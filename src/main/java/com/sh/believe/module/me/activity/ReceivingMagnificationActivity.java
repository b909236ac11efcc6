/*
 * Lets the user view and change a receive rate for one private chat, one group, or the
 * general-purpose setting, chosen by intent extras. Rates are queried and saved as command frames
 * over the shared TCP socket. onResume registers this activity as the socket callback and then
 * either queries at once or connects first, in which case the login response triggers the query.
 * socketReadSuccess dispatches replies by command id. A save is stored locally with today's date,
 * and a stored record dated today locks the stepper and save button behind a dialog. The related
 * TCP service is stopped on start and, for the general type only, started again in onDestroy.
 */
package com.sh.believe.module.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.RelatedTcpService;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.chat.db.RateData;
import com.sh.believe.network.socket.SendBean;
import com.sh.believe.network.socket.SocketCallBack;
import com.sh.believe.network.socket.SocketStringUtils;
import com.sh.believe.network.socket.TCPSocket;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UserInfoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceivingMagnificationActivity extends BaseActivity implements SocketCallBack {

    private String TAG = "ReceivingMagnificationActivity.class";

    /**
     * The value under this key must be one of the two SETTING constants. initData, queryRate, the
     * save branch and onDestroy call equals on it, so a missing extra throws.
     */
    public static final String INTENT_TYPE = "intent_type";
    /**
     * Read only in private-magnification mode and compared with INTENT_PRIVATE; any other value is
     * handled as a group.
     */
    public static final String INTENT_CHAT_TYPE = "intent_chat_type";
    public static final String INTENT_RECEIVING_RATE = "intent_rate";
    public static final String INTENT_SETTING_PRIVATE_MAGNIFICATION = "intent_setting_private_magnification";
    public static final String INTENT_SETTING_GENERAL_PURPOSE_MAGNIFICATION = "intent_setting_general_purpose_magnification";
    /**
     * The peer's id for a private chat, or the group id for a group.
     */
    public static final String INTENT_TARGET_ID = "intent_target_id";
    public static final String INTENT_PRIVATE = "intent_private";
    public static final String INTENT_GROUP = "intent_group";


    /**
     * These response ids are compared as strings with the commandId that socketReadSuccess
     * receives.
     */
    private String login_resp_command_id = "80000001";// 响应登陆命令的id
    private String chat_feerate_set_resp = "80000006";// 设置私聊、群聊收费比例
    private String chat_feerate_query_resp = "80000007";// 查询私聊、群聊收费比例
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_magnification_minus)
    ImageView mIvMinus;
    @BindView(R.id.iv_magnification_plus)
    ImageView mIvPlus;
    @BindView(R.id.edt_magnification)
    EditText mEdtMagnification;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_number_bg)
    ImageView mIvNumberBg;
    @BindView(R.id.qb_save)
    QMUIRoundButton mQbSave;

    private String type;
    private String chatType;
    private String mTargetId;
    /**
     * Request command codes passed to SendBean; query 7 is answered by 80000007 and set 6 by
     * 80000006.
     */
    private int chat_feerate_query = 7;// 私聊、群聊收费比例查询请求命令
    private int chat_feerate_set = 6;// 私聊、群聊收费比例设置请求命令
    private TCPSocket mTcpSocket;
    /**
     * Local record for the target id, or for the user's own node id in general mode; null when
     * none is stored.
     */
    private RateData rateData;
    /**
     * True once a rate has been saved today, either from a stored record with today's date or from
     * a successful save in this session. While it is true, minus, plus and save show the dialog
     * instead of acting.
     */
    private boolean ismModifyRate = false;
    /**
     * Last rate reported by the server, stripped to a plain string; save refuses input that equals
     * it exactly.
     */
    private String queryRate = "1";
    /**
     * Rate shown in the dialog: taken from the stored record or from the edit text after a
     * successful save.
     */
    private String modifyRate = "1";


    @Override
    public int getLayoutId() {
        return R.layout.activity_receiving_magnification;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.translucent(this);
        mTcpSocket = TCPSocket.getInstance();
    }

    @Override
    public void initData() {
        // Done before any socket use on this screen; onDestroy only undoes it for the general
        // type.
        RelatedTcpService.startService(this, "intent_flag_stop");
        type = getIntent().getStringExtra(INTENT_TYPE);
        if (type.equals(INTENT_SETTING_PRIVATE_MAGNIFICATION)) {
            chatType = getIntent().getStringExtra(INTENT_CHAT_TYPE);
            mTargetId = getIntent().getStringExtra(INTENT_TARGET_ID);
            if (chatType.equals(INTENT_PRIVATE)) {
                // The tip texts are held base64-encoded. After decoding, each literal backslash-n
                // pair becomes a real line break.
                String tip = new String(EncodeUtils.base64Decode(AppConfig.getConfigReceiveratetip1()));
                tip = tip.replace("\\n", "\n");
                mTvTip.setText(tip);
            } else {
                String tip = new String(EncodeUtils.base64Decode(AppConfig.getConfigReceiveratetip2()));
                tip = tip.replace("\\n", "\n");
                mTvTip.setText(tip);
            }
        } else {
            String tip = new String(EncodeUtils.base64Decode(AppConfig.getConfigReceiveratetip()));
            tip = tip.replace("\\n", "\n");
            mTvTip.setText(tip);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so that this activity receives the socket replies. When
        // the socket is not connected, the query is deferred until the login response arrives.
        mTcpSocket.setSocketCallBack(this);
        if (mTcpSocket.isConnect()) {
            queryRate();
        } else {
            mTcpSocket.connectSocket();
        }
    }

    /**
     * Sets the title and sends one query frame. The arguments are chat type "1", peer id and own
     * node id for a private chat; "2", "0" and group id for a group; "3", "0" and own node id for
     * the general setting.
     */
    private void queryRate() {
        String queryRateString;
        if (type.equals(INTENT_SETTING_PRIVATE_MAGNIFICATION)) {
            if (chatType.equals(INTENT_PRIVATE)) {// 私聊
                mTvTitle.setText(getResources().getString(R.string.str_his_receive_magnification));
                queryRateString = SocketStringUtils.queryMagnificationString("1", mTargetId, UserInfoUtils.getMyselfNodeid());
            } else { // 群聊
                mTvTitle.setText(getResources().getString(R.string.str_group_receive_magnification));
                queryRateString = SocketStringUtils.queryMagnificationString("2", "0", mTargetId);
            }
            // The frame length comes from SocketStringUtils. If the socket has dropped, the send
            // is skipped and no reply will come.
            int filesize = SocketStringUtils.getTotalLength(queryRateString);
            if (mTcpSocket.isConnect()) {
                mTcpSocket.getManager().send(new SendBean(filesize, chat_feerate_query, mTcpSocket.getSendSequenceid(), queryRateString));
            }
            // Loaded so that the query reply can compare the record's date with today.
            rateData = UserInfoUtils.queryRateIsModify(this, mTargetId);
        } else {// 通用收费比例
            mTvTitle.setText(getResources().getString(R.string.str_common_receive_magnification));// 通用收费比例
            rateData = UserInfoUtils.queryRateIsModify(this, UserInfoUtils.getMyselfNodeid());// 通用收费比例应该使用自己的id查数据库
            queryRateString = SocketStringUtils.queryMagnificationString("3", "0", UserInfoUtils.getMyselfNodeid());
            int filesize = SocketStringUtils.getTotalLength(queryRateString);
            if (mTcpSocket.isConnect()) {
                mTcpSocket.getManager().send(new SendBean(filesize, chat_feerate_query, mTcpSocket.getSendSequenceid(), queryRateString));
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_magnification_minus, R.id.iv_magnification_plus, R.id.iv_number_bg, R.id.qb_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_magnification_minus:// 设置为减
                String minusRateString = mEdtMagnification.getText().toString();
                // An empty field makes the stepper do nothing; no error is shown.
                if (TextUtils.isEmpty(minusRateString)){
                    return;
                }
                // Checked before parsing, so while a rate is locked, stepping only repeats the
                // dialog.
                if(ismModifyRate){
                    showRateDialog(modifyRate);
                    return;
                }
                BigDecimal minusRate = new BigDecimal(minusRateString);
                // Values of 1 or less stay as they are. Otherwise one is subtracted and the result
                // is clamped at 1: 3.5 gives 2.5, and 1.5 gives 0.5, which becomes 1. Text that is
                // not a decimal number makes the BigDecimal constructor throw.
                if (minusRate.compareTo(BigDecimal.ONE) > 0) {
                    minusRate = minusRate.subtract(BigDecimal.ONE).max(BigDecimal.ONE);
                    // stripTrailingZeros drops trailing zeros ("2.50" becomes "2.5"), and
                    // toPlainString avoids exponent form, so 20 shows as "20" rather than "2E+1".
                    mEdtMagnification.setText(minusRate.stripTrailingZeros().toPlainString());
                    mEdtMagnification.setSelection(mEdtMagnification.getText().toString().length());
                }
                break;
            case R.id.iv_magnification_plus:// 设置为加
                String plusRateString = mEdtMagnification.getText().toString();
                if (TextUtils.isEmpty(plusRateString)){
                    return;
                }
                if(ismModifyRate){
                    showRateDialog(modifyRate);
                    return;
                }
                BigDecimal plusRate = new BigDecimal(plusRateString);
                // The plus step has no upper bound: 2.5 becomes 3.5.
                plusRate = plusRate.add(BigDecimal.ONE);
                mEdtMagnification.setText(plusRate.stripTrailingZeros().toPlainString());
                mEdtMagnification.setSelection(mEdtMagnification.getText().toString().length());
                break;
            case R.id.iv_number_bg:// 输入框
                break;
            case R.id.qb_save:// 保存
                String saveRateString = mEdtMagnification.getText().toString();
                // Only an empty field or the exact text "0" is rejected here; any other text goes
                // on to the later checks.
                if (TextUtils.isEmpty(saveRateString) || saveRateString.equals("0")) {
                    ToastUtils.showShort(getResources().getString(R.string.str_receive_rate_not_empty));
                    return;
                }
                // Plain string equality with the stripped server value. If the server reported 2,
                // typing "2" is refused but "2.0" is not. This check comes before the lock check,
                // so a locked screen still shows this toast for the same value.
                if(queryRate.equals(saveRateString)){
                    ToastUtils.showShort(getResources().getString(R.string.not_setting_the_same_rate));
                    return;
                }
                if(ismModifyRate){
                    showRateDialog(modifyRate);
                    return;
                }
                String targetid = "0";// 私聊对方id、群聊群id
                String nodeid = "0";// 自己的节点id
                String chattype = "0";// 1私聊、2群聊、3通用
                // Group saves send "0" as the target and put the group id in the node slot,
                // matching the arguments queryRate sends for a group.
                if (type.equals(INTENT_SETTING_PRIVATE_MAGNIFICATION)) {
                    if (chatType.equals(INTENT_PRIVATE)) {// 私聊
                        targetid = mTargetId;
                        nodeid = UserInfoUtils.getMyselfNodeid();
                        chattype = "1";
                    } else {
                        targetid = "0";
                        nodeid = mTargetId;
                        chattype = "2";
                    }
                } else {
                    nodeid = UserInfoUtils.getMyselfNodeid();
                    chattype = "3";
                }
                String saveRateContent = SocketStringUtils.settingMagnificationString(chattype, targetid, nodeid, saveRateString);
                int filesize = SocketStringUtils.getTotalLength(String.valueOf(saveRateContent));
                // Nothing is shown if the socket is not connected, and no save happens.
                if (mTcpSocket.isConnect()) {
                    mTcpSocket.getManager().send(new SendBean(filesize, chat_feerate_set, mTcpSocket.getSendSequenceid(), String.valueOf(saveRateContent)));
                }
                break;
        }

    }

    @Override
    public void socketReadSuccess(String commandId, String sequenceId, String content) {
        // content may be empty (the heartbeat reply). The login branch does not read jsonObject,
        // but the set and query branches do.
        JsonObject jsonObject = null;
        if (!TextUtils.isEmpty(content))
            jsonObject = new JsonParser().parse(content).getAsJsonObject();
        // Answers the connect path from onResume: once login succeeds, the pending query is sent.
        if (commandId.equals(login_resp_command_id)) {// 登陆请求结果
            queryRate();
        } else if (commandId.equals(chat_feerate_set_resp)) {// 返回设置私聊、群聊收费比例的结果
            // Status 1 means saved and 2 leads to the dialog; every other value is reported as
            // failure.
            int status = jsonObject.get("Status").getAsInt();
            if (status == 1) {// 成功
                // Rate arrives as a double, so 2 becomes "2.0" and is then stripped to "2".
                String rateString = "" + jsonObject.get("Rate").getAsDouble();
                String iReceiverPerMillege = new BigDecimal(rateString).stripTrailingZeros().toPlainString();
                // The saved value is taken from the edit text, not from the Rate field of the
                // reply.
                modifyRate = mEdtMagnification.getText().toString();
                ismModifyRate = true;
                mEdtMagnification.post(() -> {
                    mQbSave.setText(getResources().getString(R.string.rate_already_save));
                    ToastUtils.showLong(getResources().getString(R.string.str_rate_setting_success));
                    // A private or group save stores a row for the target id with today's date and
                    // closes the screen. A general save also writes the rate to preferences under
                    // general_purpose_rate, keeps the screen open and changes the button text.
                    if (type.equals(INTENT_SETTING_PRIVATE_MAGNIFICATION)) {// 设置私聊群聊收费比例时，设置成功后，在数据库中保存数据
                        RateData rateData = new RateData(null, mTargetId, modifyRate, getCurrentTimeStr());
                        DBManager.getInstance(this).getDaoSession().getRateDataDao().insertOrReplace(rateData);
                        finish();
                    } else {// 设置通用收费比例，设置成功后，在存储信息到SP和数据库中
                        SPUtils.getInstance("believe_user_info").put("general_purpose_rate", modifyRate);
                        RateData rateData = new RateData(null, UserInfoUtils.getMyselfNodeid(), modifyRate, getCurrentTimeStr());
                        DBManager.getInstance(this).getDaoSession().getRateDataDao().insertOrReplace(rateData);
                    }
                });
            } else if (status == 2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog shows the rate from the local record if there is one;
                        // otherwise its message has no rate in it.
                        if (rateData != null) {// 数据库中有设置记录
                            showRateDialog(rateData.getRate());
                        } else {// 没有设置记录
                            showRateDialog("");
                        }
                    }
                });
            } else {// 设置失败
                runOnUiThread(() -> {
                    ToastUtils.showShort(getResources().getString(R.string.str_magnification_setting_fail));
                });
            }
        } else if (commandId.equals(chat_feerate_query_resp)) {// 查询私聊、群聊收费比例响应
            // ReceiverRate 1.50 becomes "1.5" and 3.0 becomes "3". The value is also kept in
            // queryRate so that save can refuse an unchanged rate.
            String rateString = "" + jsonObject.get("ReceiverRate").getAsDouble();
            String receiverRate = queryRate = new BigDecimal(rateString).stripTrailingZeros().toPlainString();
            mEdtMagnification.post(new Runnable() {
                @Override
                public void run() {
                    if (rateData != null) {// 数据库中有这条数据
                        modifyRate = rateData.getRate();
                        // Dates are compared as yyyy-MM-dd strings. A record from today locks the
                        // screen, shows the stored rate and opens the dialog; an older record
                        // unlocks it and shows the server's rate instead.
                        if (rateData.getDate().equals(getCurrentTimeStr())) {// 说明最后一次设置费率是当天
                            ismModifyRate = true;
                            mEdtMagnification.setText(modifyRate);
                            mEdtMagnification.setSelection(modifyRate.length());
                            showRateDialog(modifyRate);
                        } else {// 设置费率时，不是当天 那么显示的就是查询到的费率
                            ismModifyRate = false;
                            mEdtMagnification.setText(receiverRate);
                            mEdtMagnification.setSelection(receiverRate.length());
                        }
                    } else {
                        mEdtMagnification.setText(receiverRate);
                        mEdtMagnification.setSelection(receiverRate.length());
                    }
                }
            });
        }
    }

    @Override
    public void socketFail(String error) {

    }

    /**
     * 获取当前时间的年月日 比如2018-07-11
     */
    private String getCurrentTimeStr() {
        Date dNow = new Date();
        // Uses the device's default time zone; this is the same format written into saved RateData
        // rows, so the string comparison in the query reply matches.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTimeStr = dateFormat.format(dNow);
        return currentTimeStr;
    }

    private void showRateDialog(String rate) {
        String tip;
        // An empty rate selects the message without a number; otherwise the rate is formatted into
        // the message, which has one action that dismisses it.
        if(TextUtils.isEmpty(rate)){
            tip = getResources().getString(R.string.rate_modifyed_tomorrow_effective_normal);
        }else{
            tip = String.format(getResources().getString(R.string.rate_modifyed_tomorrow_effective), rate);
        }
        new QMUIDialog.MessageDialogBuilder(ReceivingMagnificationActivity.this).setMessage(tip)
                .addAction(getResources().getString(R.string.str_understood), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Only the general-purpose type restarts the service; private and group screens do not.
        if (type.equals(INTENT_SETTING_GENERAL_PURPOSE_MAGNIFICATION)) {
            RelatedTcpService.startService(this, "intent_flag_start");
        }
        super.onDestroy();
    }
}
