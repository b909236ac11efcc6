/*
 * Carries a failure code and message reported by the server. The message also goes to Exception,
 * so getMessage() and getDisplayMessage() return the same text.
 */
package com.sh.believe.network.normal.exception;

/**
 * 接口返回失败（result 不大于 0）时的异常，带服务器的 result 和 message
 */
public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
