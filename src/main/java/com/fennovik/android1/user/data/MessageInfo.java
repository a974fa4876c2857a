/*
 * A page of messages. records holds the entries, each with an id, a user id, a nickname, two reply
 * texts, a title, a creation time and two int codes, mediaType and type.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class MessageInfo implements Serializable {
    /**
     * Starts null and has no setter, so getRecords can return null and callers must check before
     * iterating.
     */
    private List<MessageBean> records;

    public List<MessageBean> getRecords() {
        return records;
    }

    public static class MessageBean implements Serializable {
        private String id;
        private String userId;
        private String nickName;
        private String replyMe;
        private String meReply;
        private String title;
        /**
         * Kept as text and not parsed here, so any date handling is up to the reader.
         */
        private String createTime;
        private int mediaType;
        private int type;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReplyMe() {
            return replyMe;
        }

        public String getMeReply() {
            return meReply;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMediaType() {
            return mediaType;
        }

        public int getType() {
            return type;
        }
    }
}
