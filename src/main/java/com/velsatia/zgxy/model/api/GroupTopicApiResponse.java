/*
 * Carries a single TopicListEntity as the payload of an ApiResponse, read and written through one
 * getter and setter pair.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.TopicListEntity;

/**
 * 功能描述:小组讨论组
 */
public class GroupTopicApiResponse extends ApiResponse {

    private TopicListEntity topicEntity;

    public TopicListEntity getTopicEntity() {
        return topicEntity;
    }

    public void setTopicEntity(TopicListEntity topicEntity) {
        this.topicEntity = topicEntity;
    }
}
