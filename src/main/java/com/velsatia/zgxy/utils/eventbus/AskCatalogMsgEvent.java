/*
 * Immutable pair of the chosen catalog's id and name, set once in the constructor and read by the
 * receiver.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Carries the catalog chosen in AskCatalogActivity back to the question form.
 */
public class AskCatalogMsgEvent {
    private int catalogId;
    private String catalogName;

    public AskCatalogMsgEvent(int catalogId, String catalogName) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
