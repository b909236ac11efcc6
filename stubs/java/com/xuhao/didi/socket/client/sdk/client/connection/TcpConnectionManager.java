/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * a plain TCP client. connect() opens the ConnectionInfo's host and port on a background thread;
 * a writer thread sends each ISendable's parse() bytes in order; a reader thread reads frames with
 * the options' IReaderProtocol (header, then the body length the header gives) and hands each one
 * as OriginalData to the registered listeners. All listener callbacks run on the main thread.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class TcpConnectionManager implements IConnectionManager {
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_THREAD = "action_read_thread";
    public static final String ACTION_WRITE_THREAD = "action_write_thread";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";
    public static final String ACTION_WRITE_COMPLETE = "action_write_complete";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final ISendable STOP = new ISendable() {
        @Override
        public byte[] parse() {
            return new byte[0];
        }
    };

    private interface Event {
        void fire(SocketActionAdapter listener);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SocketActionAdapter> listeners = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    private volatile ConnectionInfo info;
    private volatile OkSocketOptions options = new OkSocketOptions();
    private Link link;

    public TcpConnectionManager(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public synchronized void connect() {
        if (link != null && !link.closed) {
            return;
        }
        final Link l = new Link(info);
        link = l;
        new Thread(new Runnable() {
            @Override
            public void run() {
                l.open();
            }
        }, "oksocket-connect").start();
    }

    @Override
    public void disconnect() {
        closeLink(new IOException("disconnected by the app"));
    }

    @Override
    public synchronized boolean isConnect() {
        return link != null && link.connected && !link.closed;
    }

    @Override
    public void send(ISendable sendable) {
        Link l;
        synchronized (this) {
            l = link;
            if (l == null || !l.connected || l.closed) {
                return;
            }
        }
        l.queue.offer(sendable);
    }

    @Override
    public void switchConnectionInfo(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public void option(OkSocketOptions options) {
        this.options = options;
    }

    @Override
    public void registerReceiver(SocketActionAdapter listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unRegisterReceiver(SocketActionAdapter listener) {
        listeners.remove(listener);
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    void closeLink(Exception cause) {
        Link l;
        synchronized (this) {
            l = link;
        }
        if (l != null) {
            l.close(cause);
        }
    }

    private void dispatch(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (SocketActionAdapter listener : listeners) {
                    event.fire(listener);
                }
            }
        });
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** One connection attempt and, once open, its reader and writer threads. */
    private class Link {
        final ConnectionInfo info;
        final Socket socket = new Socket();
        final BlockingQueue<ISendable> queue = new LinkedBlockingQueue<>();
        boolean connected;
        boolean closed;

        Link(ConnectionInfo info) {
            this.info = info;
        }

        void open() {
            try {
                socket.connect(new InetSocketAddress(info.getIp(), info.getPort()), CONNECT_TIMEOUT_MS);
            } catch (final IOException e) {
                synchronized (TcpConnectionManager.this) {
                    if (closed) {
                        return;
                    }
                    closed = true;
                }
                closeQuietly(socket);
                dispatch(new Event() {
                    @Override
                    public void fire(SocketActionAdapter l) {
                        l.onSocketConnectionFailed(info, ACTION_CONNECTION_FAILED, e);
                    }
                });
                return;
            }
            synchronized (TcpConnectionManager.this) {
                if (closed) {
                    closeQuietly(socket);
                    return;
                }
                connected = true;
            }
            dispatch(new Event() {
                @Override
                public void fire(SocketActionAdapter l) {
                    l.onSocketConnectionSuccess(info, ACTION_CONNECTION_SUCCESS);
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readLoop();
                }
            }, "oksocket-read").start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    writeLoop();
                }
            }, "oksocket-write").start();
        }

        void readLoop() {
            threadStarted(ACTION_READ_THREAD);
            Exception end;
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    OkSocketOptions o = options;
                    IReaderProtocol protocol = o.getReaderProtocol();
                    byte[] head = new byte[protocol.getHeaderLength()];
                    in.readFully(head);
                    // The body length from the header is used with no upper limit in this stub.
                    // OkSocket checks it against its maximum read size option (maxReadDataMB) and
                    // ends the read with an error when a frame claims more than that.
                    byte[] body = new byte[Math.max(0, protocol.getBodyLength(head, o.getReadByteOrder()))];
                    in.readFully(body);
                    final OriginalData data = new OriginalData(head, body);
                    dispatch(new Event() {
                        @Override
                        public void fire(SocketActionAdapter l) {
                            l.onSocketReadResponse(info, ACTION_READ_COMPLETE, data);
                        }
                    });
                }
            } catch (Exception e) {
                end = e;
            }
            close(end);
            threadShutdown(ACTION_READ_THREAD, end);
        }

        void writeLoop() {
            threadStarted(ACTION_WRITE_THREAD);
            Exception end;
            try {
                OutputStream out = socket.getOutputStream();
                while (true) {
                    final ISendable sendable = queue.take();
                    if (sendable == STOP) {
                        end = new IOException("connection closed");
                        break;
                    }
                    out.write(sendable.parse());
                    out.flush();
                    dispatch(new Event() {
                        @Override
                        public void fire(SocketActionAdapter l) {
                            if (sendable instanceof IPulseSendable) {
                                l.onPulseSend(info, (IPulseSendable) sendable);
                            } else {
                                l.onSocketWriteResponse(info, ACTION_WRITE_COMPLETE, sendable);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                end = e;
            }
            close(end);
            threadShutdown(ACTION_WRITE_THREAD, end);
        }

        /**
         * In this stub, nothing reconnects after a link closes. OkSocket's default reconnection
         * manager tries to connect again after an unexpected drop. Here the app must call
         * connect() itself, which builds a new Link because this one stays closed.
         */
        void close(final Exception cause) {
            boolean wasConnected;
            synchronized (TcpConnectionManager.this) {
                if (closed) {
                    return;
                }
                closed = true;
                wasConnected = connected;
                connected = false;
            }
            queue.offer(STOP);
            closeQuietly(socket);
            pulseManager.dead();
            if (wasConnected) {
                dispatch(new Event() {
                    @Override
                    public void fire(SocketActionAdapter l) {
                        l.onSocketDisconnection(info, ACTION_DISCONNECTION, cause);
                    }
                });
            }
        }

        private void threadStarted(final String action) {
            dispatch(new Event() {
                @Override
                public void fire(SocketActionAdapter l) {
                    l.onSocketIOThreadStart(action);
                }
            });
        }

        private void threadShutdown(final String action, final Exception e) {
            dispatch(new Event() {
                @Override
                public void fire(SocketActionAdapter l) {
                    l.onSocketIOThreadShutdown(action, e);
                }
            });
        }
    }
}
