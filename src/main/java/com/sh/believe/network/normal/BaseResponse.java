/*
 * Generic envelope: subclasses fix T to their payload type so that the parser knows what type data
 * has, as SignBean and VPChangeHisBean do.
 */
package com.sh.believe.network.normal;

/**
 * 接口返回的统一格式 {result, message, data}，result 大于 0 表示成功
 */
public class BaseResponse<T> {

    private int result;
    private String message;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Only a positive result counts as success; zero and any negative value are failures.
     */
    public boolean isSuccess() {
        return result > 0;
    }
}
