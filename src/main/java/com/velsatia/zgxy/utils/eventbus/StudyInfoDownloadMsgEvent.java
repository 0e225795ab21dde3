/*
 * Immutable holder of one tab index; only 0 and 1 are given a meaning.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Posted by a course page's tab when it is ready: index 0 the resources tab, 1 the description tab.
 */
public class StudyInfoDownloadMsgEvent {
    private int index;

    public StudyInfoDownloadMsgEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
