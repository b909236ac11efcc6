/*
 * Keeps one OkSocket connection to the server and frames packets with a 16-byte header whose first
 * four bytes hold the total length. Replies are routed by the command id read from that header.
 * The expected order is initConnectionInfo to create the manager, registerReceiver so the listener
 * sees events, then connectSocket. On connect the listener sends a login, and a successful login
 * reply starts the heartbeat. Failed connects rotate through a stored address list, fee and rate
 * pushes are acknowledged with header-only replies, and reply bodies go to the one registered
 * SocketCallBack.
 */
package com.sh.believe.network.socket;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sh.believe.MyApplication;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.db.RateData;
import com.sh.believe.util.UserInfoUtils;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.math.BigDecimal;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
命令ID                  名称     描述
0x00000001          登录
0x00000003           心跳

0x00000005           推送资费
0x00000008           推送资费汇率

 */
public class TCPSocket {

    private static TCPSocket mTcpSockt;
    /**
     * Outgoing command ids are ints written into the header, while incoming ones are compared as
     * 8-digit hex strings. Login 1 is answered by 80000001, and heartbeat 3 by 80000003.
     */
    private static final int login_command_id = 1;
    private static final String login_resp_command_id = "80000001";
    private static final int ative_command_id = 3;
    private static final String ative_resp_command_id = "80000003";
    private static String chat_fee_push_command_id = "00000005";
    private static String chat_fee_resp_command_id = "80000004";
    public static final String chat_fee_rate_set_push = "00000008";
    private static String chat_feerate_set_resp = "80000006";
    private static boolean isConnect = false;

    /**
     * Creates the instance lazily, checking the field both before and after taking the lock on the
     * class.
     */
    public static TCPSocket getInstance() {
        if (mTcpSockt == null) {
            synchronized (TCPSocket.class) {
                if (mTcpSockt == null) {
                    mTcpSockt = new TCPSocket();
                }
            }
        }
        return mTcpSockt;
    }

    private SocketCallBack mSocketCallBack;
    private IConnectionManager mManager;
    private SocketActionAdapter mSocketActionAdapter = new SocketActionAdapter() {
        @Override
        public void onSocketIOThreadStart(String action) {
            LogUtils.e("start", action);
        }

        @Override
        public void onSocketIOThreadShutdown(String action, Exception e) {
            LogUtils.e(action, e.getMessage());
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            LogUtils.e("disconnect", action);
            // socketFail is called from this method alone. A failed connect attempt goes to
            // address switching instead.
            if (mSocketCallBack != null) {
                mSocketCallBack.socketFail("disconnect");
            }
        }

        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            LogUtils.e("success", info.getIp() + ":" + info.getPort());
            String myselfNodecode = UserInfoUtils.getMyselfNodecode();
            // Login is sent only when a node code is stored, since the code is both the identity
            // and part of the signature. With none, the socket stays open without logging in.
            if (!TextUtils.isEmpty(myselfNodecode)) {
                String loginString = SocketStringUtils.getLoginString();
                int totalLength = SocketStringUtils.getTotalLength(loginString);
                SendBean sendBean = new SendBean(totalLength, login_command_id,
                        getSendSequenceid(), loginString);
                mManager.send(sendBean);
            }
        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            LogUtils.e(action, e.getMessage());
            LogUtils.e("切换ip地址", info.getIp() + ":" + info.getPort());
            // The stored value is a JSON array of "host:port" strings. Rotating moves the head to
            // the tail, so [A, B, C] becomes [B, C, A] and B is tried next. The rotated list is
            // saved so that the next failure moves on to C. With one address or none, no retry
            // happens here.
            String tcp_ip_address = SPUtils.getInstance("believe_other_info").getString("tcp_ip_address");
            if (!TextUtils.isEmpty(tcp_ip_address)) {
                LogUtils.e("ip地址集合", tcp_ip_address);
                Gson gson = new Gson();
                List<String> list = gson.fromJson(tcp_ip_address, new TypeToken<List<String>>() {
                }.getType());
                if (list.size() > 1) {
                    String value = list.get(0);
                    list.remove(0);
                    list.add(value);
                    String[] split = list.get(0).split(":");
                    //切换到下一个地址重新连接
                    mManager.switchConnectionInfo(new ConnectionInfo(split[0], Integer.parseInt(split[1])));
                    mManager.connect();
                    LogUtils.e("重新连接", split[0] + ":" + split[1]);
                    SPUtils.getInstance("believe_other_info").
                            put("tcp_ip_address", gson.toJson(list));
                }
            }
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            // The header holds the total length in bytes 0 to 3, the command id in the next four
            // bytes as hex, and the sequence id in the last eight. The sequence id is parsed from
            // hex into a decimal string that matches stored billing messages.
            byte[] headBytes = data.getHeadBytes();
            String byte2hex_api = ByteUtils.byte2hex(headBytes, 4, 4);
            String certBodyHex = ByteUtils.byte2hex(headBytes, 8, 8);
            String readBody = new String(data.getBodyBytes(), Charset.forName("utf-8"));
            LogUtils.e(byte2hex_api, readBody);
            LogUtils.e("序列号", Long.parseLong(certBodyHex, 16));
            String sequenceId = String.valueOf(Long.parseLong(certBodyHex, 16));
            JsonObject jsonObject = null;
            // The body is parsed as a JSON object only when it is non-empty; the heartbeat branch
            // reads no body fields.
            if (!ObjectUtils.isEmpty(readBody)) {
                JsonParser jsonParser = new JsonParser();
                jsonObject = jsonParser.parse(readBody).getAsJsonObject();
            }
            if (byte2hex_api.equals(login_resp_command_id)) {
                int status = jsonObject.get("Status").getAsInt();
                if (status == 1) {
                    //计算结果
                    String rateString = jsonObject.get("Rate").getAsDouble() + "";
                    BigDecimal bigDecimal = new BigDecimal(rateString);
                    String rate = bigDecimal.stripTrailingZeros().toPlainString();
                    RateData rateData = UserInfoUtils.queryRateIsModify(MyApplication.getInstance(), UserInfoUtils.getMyselfNodeid());
                    if (rateData != null) {
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf.format(date);
                        if (rateData.getDate().equals(format))
                            rate = rateData.getRate();
                    }
                    SPUtils.getInstance("believe_user_info").put("general_purpose_rate", rate);
                    // The heartbeat starts only after a successful login. The pulse is a 16-byte
                    // header-only packet with command 3, and it carries the sequence id taken once
                    // when it is set. It is sent at the frequency set in initConnectionInfo.
                    mManager.getPulseManager().setPulseSendable(new PulseBean(16, ative_command_id,
                            getSendSequenceid())).pulse();
                    if (mSocketCallBack != null) {
                        mSocketCallBack.socketReadSuccess(byte2hex_api, certBodyHex, readBody);
                    }
                }
            } else if (byte2hex_api.equals(ative_resp_command_id)) {
                //心跳检测,开始喂狗
                mManager.getPulseManager().feed();
                // A heartbeat reply reaches the callback with an empty body, since it carries no
                // fields.
                if (mSocketCallBack != null) {
                    mSocketCallBack.socketReadSuccess(byte2hex_api, certBodyHex, "");
                }
            } else {
                if (byte2hex_api.equals(chat_fee_resp_command_id)) {
                    int status = jsonObject.get("Status").getAsInt();
                    if (status == 1) {
                        // A sent fee message is stored under its sequence id. When the server
                        // confirms with status 1, the message is looked up by the echoed id and
                        // deleted.
                        SendBean sendBean = UserInfoUtils.queryBillingMsg(MyApplication.getInstance(), sequenceId);
                        if (!ObjectUtils.isEmpty(sendBean)) {
                            UserInfoUtils.deleteBillingMsg(MyApplication.getInstance(), sendBean);
                            LogUtils.e("删除消息序列号", sequenceId);
                        }
                    }
                } else if (byte2hex_api.equals(chat_fee_push_command_id)) {
                    //消息接收确认回应
                    ReplyBean replyBean = new ReplyBean(16, -2147483643, Long.parseLong(sequenceId));
                    getManager().send(replyBean);
                } else if (byte2hex_api.equals(chat_fee_rate_set_push)) {
                    //汇率推送成功回复
                    ReplyBean replyBean = new ReplyBean(16, -2147483640, Long.parseLong(sequenceId));
                    getManager().send(replyBean);
                }
                // Every command other than login and heartbeat reaches the callback with its body,
                // including commands that match no branch above.
                if (mSocketCallBack != null) {
                    mSocketCallBack.socketReadSuccess(byte2hex_api, certBodyHex, readBody);
                }
            }
        }

        @Override
        public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {

        }

        @Override
        public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
        }
    };

    public void initConnectionInfo(String ip, String port) {
        // The heartbeat interval is read in seconds from preferences, 20 when unset, and is later
        // converted to milliseconds, so 20 gives 20000.
        int tcp_heart_beat_time = SPUtils.getInstance("believe_other_info").getInt("tcp_heart_beat_time", 20);
        ConnectionInfo builder = new ConnectionInfo(ip, Integer.parseInt(port));
        // Replaces any earlier manager. This must run first, because the methods that check
        // mManager do nothing while it is null.
        mManager = OkSocket.open(builder);
        OkSocketOptions option = mManager.getOption();
        OkSocketOptions.Builder builder_option = new OkSocketOptions.Builder(option);
        builder_option.setReaderProtocol(new IReaderProtocol() {
            @Override
            public int getHeaderLength() {
                //返回本协议的数据头部长度
                return 16;
            }

            @Override
            public int getBodyLength(byte[] header, ByteOrder byteOrder) {
                //通过头部固定16字节数据 来返回接下来需要接收的包体长度
                double i = ByteUtils.byte2int(ByteUtils.subArray(header, 0, 4));
                return (int) (i - 16);
            }
        });
        //发送心跳的频率
        builder_option.setPulseFrequency(tcp_heart_beat_time * 1000);
        mManager.option(builder_option.build());
    }

    public IConnectionManager getManager() {
        return mManager;
    }

    public void registerReceiver() {
        if (mManager != null) {
            mManager.registerReceiver(mSocketActionAdapter);
        }
    }

    public void unRegisterReceiver() {
        if (mManager != null) {
            mManager.unRegisterReceiver(mSocketActionAdapter);
        }
    }

    public void connectSocket() {
        if (mManager != null) {
            mManager.connect();
        }
    }

    public boolean isConnect() {
        // Copies the manager's state into the static flag, and reports false when no manager
        // exists.
        if (mManager != null) {
            if (mManager.isConnect()) {
                isConnect = true;
            } else {
                isConnect = false;
            }
        } else {
            isConnect = false;
        }
        return isConnect;
    }

    public void disconnectSocket(){
        if (mManager!=null){
            mManager.disconnect();
        }

    }

    public void setSocketCallBack(SocketCallBack mSocketCallBack) {
        this.mSocketCallBack = mSocketCallBack;
    }

    /**
     * Builds a 16-digit id from the current time as yyyyMMddHHmmss followed by a two-digit
     * counter, which fits in a long.
     */
    public long getSendSequenceid() {
        //使用Date获取当前时间
        Date date = new Date();
        System.out.println(date);
        //使用SimpleDateFormat类对Date类的格式进行格式化.
        //定义格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        //那么format方法就可以对date类进行格式化.
        //format方法返回String
        String format = sdf.format(date);
        // The shared counter runs from 1 to 98, because reaching 99 resets it to 1. Values under
        // 10 are padded, so 7 becomes "07". Ids made within the same second differ only by this
        // counter.
        Constant.Sequence_Id++;
        if (Constant.Sequence_Id == 99)
            Constant.Sequence_Id = 1;
        String sequenceId;
        if (Constant.Sequence_Id < 10)
            sequenceId = "0" + Constant.Sequence_Id;
        else
            sequenceId = Constant.Sequence_Id + "";
        LogUtils.e("时间", format);
        return Long.parseLong(format + sequenceId);
    }
}
