/*
 * Holds a home banner's image and its optional target page, both read-only.
 */
package com.velsatia.zgxy.model.app.home;

import java.io.Serializable;

/**
 * A banner of the home page.
 */
public class PosterEntity implements Serializable {

    private String bannerImg;
    /**
     * Page opened on a tap; empty for none.
     */
    private String url;

    public String getBannerImg() {
        return bannerImg;
    }

    /**
     * An unset field is null rather than empty, so test for both before opening a page.
     */
    public String getUrl() {
        return url;
    }
}
