/*
 * Adds a TagEntity list to the common code and text; the list has only a getter.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.TagEntity;

import java.util.List;

/**
 * The user's collect tags.
 */
public class TagApiResponse extends ApiResponse {

    private List<TagEntity> tagList;

    public List<TagEntity> getTagList() {
        return tagList;
    }
}
