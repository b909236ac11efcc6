// Stands in for the app's server (its TCP side, backend.md section 4): frames of a 16-byte big-endian header
// [length][command][sequence:int64] and a UTF-8 JSON body. It takes the login (1), answers heartbeats (3), bills each
// message the app reports (4: the sender's V purse pays, each receiver's P purse earns, receivers online get 5),
// sets and answers receive rates (6, 7; a group owner's change is pushed to the members as 8) and takes the acks;
// a frame it can't read gets Status 0 and the connection stays.
package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.Store.Group;
import stubs.server.Store.User;

import static stubs.server.Store.money;
import static stubs.server.Store.row;

final class TcpSide {

    static final int LOGIN = 1, PULSE = 3, FEE = 4, FEE_PUSH = 5, RATE_SET = 6, RATE_QUERY = 7, RATE_PUSH = 8, RESP = 0x80000000;
    /** Config key of the unit price of each BusinessType. */
    private static final String[] UNITS = {null, "wordpayunit", "picpayunit", "voicepayunit", null, "mappayunit",
            "svideopayunit", "vcallpayunit", "videopayunit", "emoticonpayunit"};

    final String host;
    final int port;
    private final Store st;
    private final ServerSocket server;
    private final Map<Integer, Conn> online = new ConcurrentHashMap<>();
    private final AtomicLong pushSeq = new AtomicLong(System.currentTimeMillis() * 100);
    /** Pushes (5, 8) sent and not yet acknowledged: seq -> nodeid. */
    final Map<Long, Integer> unacked = new ConcurrentHashMap<>();

    final class Conn {
        final Socket s;
        final OutputStream out;
        volatile int nodeid;

        Conn(Socket s) throws IOException {
            this.s = s;
            this.out = s.getOutputStream();
        }

        synchronized void send(int cmd, long seq, Object body) {
            byte[] b = body == null ? new byte[0] : st.gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            ByteBuffer bb = ByteBuffer.allocate(16 + b.length);
            bb.putInt(16 + b.length).putInt(cmd).putLong(seq).put(b);
            try {
                out.write(bb.array());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (nodeid != 0) online.remove(nodeid, this);
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    TcpSide(Store st, int port) throws IOException {
        this.st = st;
        InetAddress lo = InetAddress.getLoopbackAddress();
        server = new ServerSocket(port, 50, lo);
        this.host = lo.getHostAddress();
        this.port = server.getLocalPort();
        thread("stub-tcp-accept", () -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    thread("stub-tcp-conn", () -> read(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Conn c : online.values()) c.close();
    }

    boolean online(int nodeid) {
        return online.containsKey(nodeid);
    }

    void drop(int nodeid) {
        Conn c = online.get(nodeid);
        if (c != null) c.close();
    }

    private void read(Conn c) {
        try (DataInputStream in = new DataInputStream(c.s.getInputStream())) {
            while (true) {
                int len = in.readInt(), cmd = in.readInt();
                long seq = in.readLong();
                if (len < 16 || len > (1 << 20)) break;
                byte[] body = new byte[len - 16];
                in.readFully(body);
                String text = new String(body, StandardCharsets.UTF_8).trim();
                synchronized (st) {
                    try {
                        frame(c, cmd, seq, text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject());
                    } catch (RuntimeException e) {
                        c.send(RESP | cmd, seq, row("Status", 0));   // a frame it can't read is refused; the connection stays
                    }
                }
            }
        } catch (IOException e) {
            // the peer went away
        } finally {
            c.close();
        }
    }

    private static String s(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString().trim() : "";
    }

    private Map<String, Object> balances(int nodeid) {
        return row("VDianBalance", money(st.balance(nodeid, -1, 0)), "PDianBalance", money(st.balance(nodeid, -2, 0)));
    }

    private void frame(Conn c, int cmd, long seq, JsonObject j) {
        if (cmd == LOGIN) {
            User u = st.find(s(j, "NodeCode"));
            boolean ok = u != null && !u.token.isEmpty() && s(j, "NodeCode").equals(u.nodecode);
            if (ok) {
                c.nodeid = u.nodeid;
                Conn old = online.put(u.nodeid, c);
                if (old != null && old != c) old.close();
            }
            c.send(RESP | LOGIN, seq, row("Status", ok ? 1 : 0, "Rate", ok ? st.rate(3, "0", "" + u.nodeid) : 0));
            return;
        }
        if (cmd == (RESP | FEE_PUSH) || cmd == (RESP | RATE_PUSH)) {
            unacked.remove(seq);
            return;
        }
        if (c.nodeid == 0) {
            c.send(RESP | cmd, seq, row("Status", 0));
            return;
        }
        if (cmd == PULSE) c.send(RESP | PULSE, seq, null);
        else if (cmd == FEE) c.send(RESP | FEE, seq, bill(c.nodeid, seq, j));
        else if (cmd == RATE_SET) c.send(RESP | RATE_SET, seq, setRate(c.nodeid, j));
        else if (cmd == RATE_QUERY) {
            int type = Integer.parseInt(s(j, "Type")), rr, sr;
            String snd = s(j, "Sender"), rcv = s(j, "Receiver");
            if (type == 1) {
                rr = st.rate(1, snd, rcv);
                sr = st.rate(1, rcv, snd);
            } else rr = sr = st.rate(type, "0", rcv);
            Map<String, Object> m = row("ReceiverRate", rr, "SenderRate", sr);
            m.putAll(balances(c.nodeid));
            c.send(RESP | RATE_QUERY, seq, m);
        }
    }

    /** One chat-fee report: each receiver earns Num x its rate x the unit price in P, the sender pays the sum in V. */
    private Map<String, Object> bill(int me, long seq, JsonObject j) {
        Map<String, Object> done = st.billed.get(seq * 31 + me);
        if (done != null) return done;
        int business, rtype;
        BigDecimal num, unit;
        try {
            business = Integer.parseInt(s(j, "BusinessType"));
            rtype = Integer.parseInt(s(j, "ReceiveType"));
            num = new BigDecimal(s(j, "Num"));
            unit = new BigDecimal(st.config.get(UNITS[business]));
        } catch (RuntimeException e) {
            return row("Status", 0);
        }
        String receiver = s(j, "Receiver");
        List<Integer> to = new ArrayList<>();
        List<Integer> rates = new ArrayList<>();
        if (rtype == 2) {
            Group g = st.groups.get(Integer.valueOf(receiver));
            if (g == null || g.dismissed || !g.members.containsKey(me)) return row("Status", 0);
            for (Integer m : g.members.keySet())
                if (m != me) {
                    to.add(m);
                    rates.add(st.rate(2, "0", receiver));
                }
        } else {
            for (String id : receiver.split(",")) {
                User u = st.user(id);
                if (u == null || u.nodeid == me) continue;
                to.add(u.nodeid);
                rates.add(st.rate(1, "" + me, id.trim()));
            }
        }
        if (to.isEmpty() || num.signum() < 0) return row("Status", 0);
        BigDecimal total = BigDecimal.ZERO;
        for (Integer r : rates) total = total.add(num.multiply(unit).multiply(new BigDecimal(r)));
        if (st.balance(me, -1, 0).compareTo(total) < 0) {
            Map<String, Object> m = row("Status", 0);
            m.putAll(balances(me));
            return m;
        }
        st.change(me, -1, 0, total.negate(), 7, "聊天计费");
        for (int k = 0; k < to.size(); k++) {
            int r = to.get(k);
            st.change(r, -2, 0, num.multiply(unit).multiply(new BigDecimal(rates.get(k))), 8, "聊天收益");
            push(r, FEE_PUSH, row("PDianBalance", money(st.balance(r, -2, 0))));
        }
        Map<String, Object> m = row("Status", 1);
        m.putAll(balances(me));
        st.billed.put(seq * 31 + me, m);
        return m;
    }

    private Map<String, Object> setRate(int me, JsonObject j) {
        int type, rate;
        try {
            type = Integer.parseInt(s(j, "Type"));
            rate = new BigDecimal(s(j, "Rate")).intValueExact();
        } catch (RuntimeException e) {
            return row("Status", 0, "Rate", 0);
        }
        String snd = s(j, "Sender"), rcv = s(j, "Receiver");
        Group g = type == 2 ? st.groups.get(Integer.valueOf(rcv)) : null;
        boolean mine = type == 2 ? g != null && g.creator == me : rcv.equals("" + me) && (type == 1 ? st.user(snd) != null : snd.equals("0"));
        if (!mine || rate < 1 || type < 1 || type > 3) return row("Status", 0, "Rate", st.rate(type, type == 1 ? snd : "0", rcv));
        String key = type + "/" + (type == 1 ? snd : "0") + "/" + rcv;
        if (Store.today().equals(st.rateDays.get(key))) return row("Status", 2, "Rate", st.rate(type, type == 1 ? snd : "0", rcv));
        st.rates.put(key, rate);
        st.rateDays.put(key, Store.today());
        if (g != null)
            for (Integer m : g.members.keySet()) if (m != me) push(m, RATE_PUSH, row("Rate", rate, "SNodeId", rcv));
        return row("Status", 1, "Rate", rate);
    }

    private void push(int nodeid, int cmd, Map<String, Object> body) {
        Conn c = online.get(nodeid);
        if (c == null) return;
        long seq = pushSeq.incrementAndGet();
        unacked.put(seq, nodeid);
        c.send(cmd, seq, body);
    }
}
