/*
 * Extends ApiResponse with a group's latest announcement text, its date, and the group's topic
 * list.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.TopicListEntity;

import java.util.List;

public class GroupDetailApiResponse extends ApiResponse {

    //          最新公告
    private String announceContent;
    //          公告日期
    private String announceCreateDate;
    //          话题列表
    private List<TopicListEntity> topicList;

    public String getAnnounceContent() {
        return announceContent;
    }

    public void setAnnounceContent(String announceContent) {
        this.announceContent = announceContent;
    }

    /**
     * getAnnounceDate and setAnnounceDate read and write the field announceCreateDate, so the
     * accessor names drop the word Create; the date stays a string as given, and nothing here
     * parses it.
     */
    public String getAnnounceDate() {
        return announceCreateDate;
    }

    public void setAnnounceDate(String announceCreateDate) {
        this.announceCreateDate = announceCreateDate;
    }

    public List<TopicListEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListEntity> topicList) {
        this.topicList = topicList;
    }
}
