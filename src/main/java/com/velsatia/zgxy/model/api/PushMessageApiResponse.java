/*
 * Carries a title, an int open_type, one PushMessageEntity as custom content and a list of
 * PushMessageEntity messages. Each field is read and written independently with no checks.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.push.PushMessageEntity;

import java.util.List;

public class PushMessageApiResponse extends ApiResponse {

    private String title;
    //推送类型
    private int open_type;
    /**
     * Written through setCustom_content but read through getCustomContent, so the two accessor
     * names do not match.
     */
    private PushMessageEntity custom_content;
    private List<PushMessageEntity> messageList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setCustom_content(PushMessageEntity custom_content) {
        this.custom_content = custom_content;
    }

    public String getTitle() {
        return title;
    }

    public int getOpen_type() {
        return open_type;
    }

    public PushMessageEntity getCustomContent() {
        return custom_content;
    }

    public List<PushMessageEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<PushMessageEntity> messageList) {
        this.messageList = messageList;
    }
}
