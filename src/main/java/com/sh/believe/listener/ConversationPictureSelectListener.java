/*
 * Declares a callback that receives the list of local media items a user picked for a
 * conversation.
 */
package com.sh.believe.listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ConversationPictureSelectListener {
    /**
     * 获取选择的本地媒体
     * @param selectList localMedias
     */
    void getPictureData(List<LocalMedia> selectList);
}
