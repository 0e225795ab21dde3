/*
 * One message group in the message centre, with its latest title, time and unread count, all
 * read-only.
 */
package com.velsatia.zgxy.model.app.push;

import java.io.Serializable;

/**
 * A group of pushed messages in the message centre.
 */
public class PushMessageEntity implements Serializable {

    /**
     * I, T, C, Q, S or M.
     */
    private String messageGroup;
    private String title;
    private String createTime;
    private int messageTotal;  // 未读条数

    /**
     * Compare by equals with the letter codes listed for the field; nothing here rejects any other
     * code.
     */
    public String getMessageGroup() {
        return messageGroup;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMessageTotal() {
        return messageTotal;
    }
}
