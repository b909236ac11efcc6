/*
 * Declares the callbacks for taking down, buying and deleting a single emoticon.
 */
package com.sh.believe.listener;

public interface SingEmoticonsListener {
    /**
     * 下架表情
     */
    void downSingleEmo();

    /**
     * 购买表情
     */
    void buySingleEmo();

    /**
     * 删除表情
     */
    void removeSingleEmo();
}
