// Stands in for the app's server: starts its HTTP side (Api, every POST /api/... endpoint plus the file, emoticon
// and H5 GETs) and its TCP side (TcpSide) on loopback, over one in-memory Store. Tests call start(0) in-process and
// point the app at baseUrl (system property believe.server.url, read by RetrofitFactory); main() runs it alone.
package stubs.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpServer;

public final class StubServer {

    /** Base URL with no path and no trailing slash, e.g. http://127.0.0.1:PORT (the app adds "/"). */
    public final String baseUrl;
    public final int httpPort;
    public final int tcpPort;
    private final HttpServer http;
    private final ExecutorService pool;
    private final TcpSide tcp;

    private StubServer(HttpServer http, ExecutorService pool, TcpSide tcp, String baseUrl) {
        this.http = http;
        this.pool = pool;
        this.tcp = tcp;
        this.baseUrl = baseUrl;
        this.httpPort = http.getAddress().getPort();
        this.tcpPort = tcp.port;
    }

    /** Starts both sides on loopback: HTTP on port (0 = a free one), TCP on a free port. */
    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        String base = "http://" + lo.getHostAddress() + ":" + http.getAddress().getPort();
        Store store = new Store(base);
        store.tcp = new TcpSide(store, 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", new Api(store));
        http.setExecutor(pool);
        http.start();
        Store.current = store;
        return new StubServer(http, pool, store.tcp, base);
    }

    public void stop() {
        http.stop(0);
        tcp.stop();
        pool.shutdownNow();
    }

    /** Usage: StubServer [port]; prints the base URL to give the app (believe.server.url) and the TCP port. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl + "/");
        System.out.println("tcp " + s.tcpPort);
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
