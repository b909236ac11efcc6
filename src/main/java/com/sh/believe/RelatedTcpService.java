/*
 * Keeps the billing TCP connection alive while in keep mode. A start command makes this service
 * the TCPSocket callback and begins a periodic check, a socket failure schedules a reconnect five
 * seconds later, and each login response triggers resending the stored bills. The shared isKeeping
 * flag gates all three paths, so a stop command turns them off without stopping the service. All
 * of this work runs on the main looper through one Handler.
 */
package com.sh.believe;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sh.believe.network.socket.SendBean;
import com.sh.believe.network.socket.SocketCallBack;
import com.sh.believe.network.socket.TCPSocket;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UserInfoUtils;

import java.util.List;

/**
 * 计费 TCP 长连接的保活服务。
 * "intent_flag_start"：由本服务接管 TCPSocket 的回调，断线后重连，定时检查连接，登录成功后补发未确认的计费；
 * "intent_flag_stop"：会话、倍率页面自己使用连接时，本服务暂停保活（页面在 onResume 里设置自己的回调）。
 */
public class RelatedTcpService extends Service implements SocketCallBack {

    public static final String INTENT_FLAG = "intent_flag";
    public static final String INTENT_FLAG_START = "intent_flag_start";
    public static final String INTENT_FLAG_STOP = "intent_flag_stop";

    /** TCP 登录应答 */
    private static final String LOGIN_RESP_COMMAND_ID = "80000001";
    /**
     * Delay before reconnecting after a failure, in milliseconds.
     */
    private static final long RECONNECT_DELAY = 5 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isKeeping;

    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            TCPSocket tcpSocket = TCPSocket.getInstance();
            // Connects only when keeping, a manager exists and the socket is down, so running this
            // while connected does nothing.
            if (isKeeping && tcpSocket.getManager() != null && !tcpSocket.isConnect()) {
                tcpSocket.connectSocket();
            }
        }
    };

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            mReconnect.run();
            // Reschedules itself with a freshly read interval, so a config change applies from the
            // next round.
            mHandler.postDelayed(this, checkInterval());
        }
    };

    public static void startService(Context context, String flag) {
        Intent intent = new Intent(context, RelatedTcpService.class);
        intent.putExtra(INTENT_FLAG, flag);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, RelatedTcpService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String flag = intent == null ? null : intent.getStringExtra(INTENT_FLAG);
        // Cancelling both first means repeated start commands never stack two check loops; a null
        // intent or an unknown flag also ends the loop but leaves isKeeping unchanged.
        mHandler.removeCallbacks(mCheck);
        mHandler.removeCallbacks(mReconnect);
        if (INTENT_FLAG_START.equals(flag)) {
            isKeeping = true;
            TCPSocket.getInstance().setSocketCallBack(this);
            // The first check waits one full interval after the start command.
            mHandler.postDelayed(mCheck, checkInterval());
        } else if (INTENT_FLAG_STOP.equals(flag)) {
            isKeeping = false;
        }
        return START_NOT_STICKY;
    }

    /**
     * 检查间隔：配置里的 TCP 最长空闲秒数，配置无效时 300 秒
     */
    private long checkInterval() {
        try {
            // Values below 30 are raised to 30 seconds: "10" gives 30000 ms and "600" gives 600000
            // ms. Text that isn't a number, or a null value, throws and falls to the default.
            return Math.max(30, Long.parseLong(AppConfig.getConfigTcpMaxIdleTime().trim())) * 1000;
        } catch (RuntimeException e) {
            return 300 * 1000;
        }
    }

    @Override
    public void socketFail(String errorMsg) {
        if (isKeeping) {
            // Several failures within five seconds collapse into one reconnect, five seconds after
            // the last failure.
            mHandler.removeCallbacks(mReconnect);
            mHandler.postDelayed(mReconnect, RECONNECT_DELAY);
        }
    }

    /**
     * 登录成功后补发还没有收到确认的计费（收到确认时 TCPSocket 会删除记录）
     */
    @Override
    public void socketReadSuccess(String keyid, String sequence_id, String responseJson) {
        if (isKeeping && LOGIN_RESP_COMMAND_ID.equals(keyid)) {
            TCPSocket tcpSocket = TCPSocket.getInstance();
            List<SendBean> bills = UserInfoUtils.queryAllBellingMsg(this);
            // If the list is null or the manager is absent, nothing is resent.
            if (tcpSocket.getManager() != null && bills != null) {
                for (SendBean bill : bills) {
                    tcpSocket.getManager().send(bill);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        isKeeping = false;
        // Null removes every pending callback and message, which ends both the check loop and any
        // pending reconnect.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
