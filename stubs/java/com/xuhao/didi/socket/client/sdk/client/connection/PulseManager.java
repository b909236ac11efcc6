/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * the heartbeat. pulse() writes the pulse frame now and then every pulse frequency of the options;
 * feed() says the peer answered. After LOSE_TIMES beats without a feed() the connection counts as
 * dead and is closed (reported as a disconnection).
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.io.IOException;

public class PulseManager {
    private static final int LOSE_TIMES = 5;

    private final TcpConnectionManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            beat();
        }
    };
    private IPulseSendable sendable;
    private boolean running;
    private int lost;

    PulseManager(TcpConnectionManager manager) {
        this.manager = manager;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        dead();
        if (sendable == null || !manager.isConnect()) {
            return;
        }
        running = true;
        handler.post(beat);
    }

    public synchronized void feed() {
        lost = 0;
    }

    /** Stops the beats (the connection is gone or pulse() starts them again). */
    public synchronized void dead() {
        running = false;
        lost = 0;
        handler.removeCallbacks(beat);
    }

    private void beat() {
        synchronized (this) {
            if (!running) {
                return;
            }
            if (lost < LOSE_TIMES) {
                lost++;
                manager.send(sendable);
                handler.postDelayed(beat, manager.getOption().getPulseFrequency());
                return;
            }
            dead();
        }
        manager.closeLink(new IOException("no heartbeat answer after " + LOSE_TIMES + " beats"));
    }
}
