/*
 * Row contract of the indexed list; getName may return null, and the list treats that as an empty
 * name filed under "#".
 */
package com.velsatia.zgxy.utils.widget.indexablelistview;

/**
 * A row of IndexableStickyListView. The list groups and sorts rows by the spelling of getName:
 * its first letter is the row's index, for Chinese names the first letter of the pinyin.
 */
public abstract class IndexEntity {

    public abstract String getName();

    public abstract void setName(String name);
}
