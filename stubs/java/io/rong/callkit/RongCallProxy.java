// Stand-in for the RongCloud call kit (io.rong.callkit): holds the app's call listener.
package io.rong.callkit;

public class RongCallProxy {
    private static final RongCallProxy INSTANCE = new RongCallProxy();
    private AppCallListener listener;

    public static RongCallProxy getInstance() {
        return INSTANCE;
    }

    public void setAppCallListener(AppCallListener listener) {
        this.listener = listener;
    }
}
