package com.velsatia.zgxy.utils.eventbus;

/**
 * Holds a cache-size value as a string, set at construction and replaceable through the setter,
 * with no parsing or format checks.
 */
public class MineSettingEvent {
    private String mCacheSize;

    public MineSettingEvent(String mCacheSize) {
        this.mCacheSize = mCacheSize;
    }

    public String getCacheSize() {
        return mCacheSize;
    }

    public void setCacheSize(String mCacheSize) {
        this.mCacheSize = mCacheSize;
    }
}
