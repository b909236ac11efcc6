/*
 * Maps the feed response. The BaseResponse data is a DataBean that holds one page of posts and, in
 * a separate flat list, the comments for that page. The two lists are linked only through infoid,
 * so a caller must group each CommentsBean under the MessagesBean with the same infoid itself.
 * MessagesBean is mutable throughout and serializable because PayVDianModel.DataBean extends it
 * and its values are rewritten in place, while CommentsBean has getters only.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 商圈/朋友圈动态列表：一页动态（messages）和这一页的全部评论（comments，按 infoid 对应）
 */
public class BusinessHomeModel extends BaseResponse<BusinessHomeModel.DataBean> {
    /**
     * Payload of one feed call; both lists come from the same response, so they describe the same
     * page.
     */
    public static class DataBean {

        /**
         * One page of posts; each post's infoid is the key that the comment list refers to.
         */
        private List<MessagesBean> messages;
        /**
         * Comments for every post on the page in one list, not nested per post; filter on
         * CommentsBean.infoid to collect one post's comments.
         */
        private List<CommentsBean> comments;

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * 一条动态。ispay 为 0 且不是自己的动态时内容未解锁；up/down、isup/isdown 在点赞踩后由本地改写。
         * 付费解锁后 CopyPropertiesUtil 按 getter/setter 把 PayVDianModel 的数据复制过来，所以每个字段都有 setter；随 BusinessCircleBean 放进 Intent，所以可序列化。
         */
        public static class MessagesBean implements Serializable {

            /**
             * Post id; CommentsBean.infoid holds this value for each comment on the post.
             */
            private int infoid;
            /**
             * Publisher's nodeid, the same kind of id that BusinessCircleNewMessageModel returns
             * for a new post.
             */
            private int nodeid;
            private String content;
            /**
             * Kept as the raw string from the response; nothing here parses it.
             */
            private String createtime;
            private double price;
            /**
             * Like count; because it has a setter, a tap can update it in place instead of
             * reloading the page.
             */
            private int up;
            private int down;
            /**
             * Flags are stored as int rather than boolean, matching the response, and are set
             * locally together with up and down.
             */
            private int isup;
            private int isdown;
            /**
             * When PayVDianModel data is copied over after paying, this field is overwritten along
             * with every other field that has a setter.
             */
            private int ispay;
            private String picurl;
            private String video;

            public int getInfoid() {
                return infoid;
            }

            public void setInfoid(int infoid) {
                this.infoid = infoid;
            }

            public int getNodeid() {
                return nodeid;
            }

            public void setNodeid(int nodeid) {
                this.nodeid = nodeid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getUp() {
                return up;
            }

            public void setUp(int up) {
                this.up = up;
            }

            public int getDown() {
                return down;
            }

            public void setDown(int down) {
                this.down = down;
            }

            public int getIsup() {
                return isup;
            }

            public void setIsup(int isup) {
                this.isup = isup;
            }

            public int getIsdown() {
                return isdown;
            }

            public void setIsdown(int isdown) {
                this.isdown = isdown;
            }

            public int getIspay() {
                return ispay;
            }

            public void setIspay(int ispay) {
                this.ispay = ispay;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }

        /**
         * 一条评论。pnodeid 为 0 是直接评论动态，否则是回复 pnodeid 这个用户。
         */
        public static class CommentsBean {

            /**
             * Comment id; CommentModel.keyid returns this value for a freshly posted comment.
             */
            private int hisid;
            /**
             * Id of the post this comment belongs to, equal to MessagesBean.infoid.
             */
            private int infoid;
            /**
             * Commenter's nodeid.
             */
            private int nodeid;
            private int pnodeid;
            private int phisid;
            private String content;

            public int getHisid() {
                return hisid;
            }

            public int getInfoid() {
                return infoid;
            }

            public int getNodeid() {
                return nodeid;
            }

            public int getPnodeid() {
                return pnodeid;
            }

            public int getPhisid() {
                return phisid;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
