/*
 * Declares the callback through which a comment or reply's displayed status is refreshed from a
 * CommentConfig.
 */
package com.sh.believe.module.discovery.comment;

public interface ReplyCommentListener {
    /**
     * 刷新评论状态监听
     *
     * @param config 评论内容/评论回复内容
     */
    void refreshCommentStatus(final CommentConfig config);
}
