/*
 * Plain holder for one fixed section. bindDatas gives its index to the side bar and its title to
 * every row of the section, and skips the section when its list is empty; the list itself must not
 * be null.
 */
package com.velsatia.zgxy.utils.widget.indexablelistview;

import java.util.List;

/**
 * A fixed section shown before the alphabetical ones, in the order the headers are given.
 * The list is kept by reference, so it is read again on every bindDatas.
 */
public class IndexHeaderEntity<T extends IndexEntity> {

    /**
     * Label in the side index bar, e.g. "主".
     */
    private String index;
    /**
     * Text of the section title.
     */
    private String headerTitle;
    private List<T> headerList;

    public IndexHeaderEntity(String index, String headerTitle, List<T> headerList) {
        this.index = index;
        this.headerTitle = headerTitle;
        this.headerList = headerList;
    }

    public String getIndex() {
        return index;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<T> getHeaderList() {
        return headerList;
    }
}
