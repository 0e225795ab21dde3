/*
 * Immutable holder of one search string, set in the constructor; an empty string is a real value
 * here, not a missing one.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Carries the text typed in the search screen to the list fragment showing the results; "" asks
 * the lists to reload without a filter.
 */
public class MainSearchMsgEvent {
    private String searchContent;

    public MainSearchMsgEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
