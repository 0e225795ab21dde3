/*
 * Factory that the banner's adapter calls once for every page it builds.
 */
package com.velsatia.zgxy.utils.widget.convenientbanner.holder;

/**
 * Makes a new page holder; the banner asks for one holder per page.
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
