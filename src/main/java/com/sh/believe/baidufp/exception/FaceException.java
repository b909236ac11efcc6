/*
 * Checked exception that carries a numeric code and a text; the text also goes to the superclass,
 * so getMessage and getErrorMessage return the same value.
 */
package com.sh.believe.baidufp.exception;

/**
 * 百度人脸接口的错误：错误码和错误信息
 */
public class FaceException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public FaceException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
