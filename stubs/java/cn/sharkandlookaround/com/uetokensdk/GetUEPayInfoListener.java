/*
 * Stand-in for the UE token pay SDK (cn.sharkandlookaround.com.uetokensdk), written from the app's
 * callers: told how a UE token payment ended.
 */
package cn.sharkandlookaround.com.uetokensdk;

public interface GetUEPayInfoListener {
    void getPayInfoSuccess(int result, String orderNo, String orderNoUE, String message);

    void getPayInfoFail(int errorCode, String errorDescription);
}
