/*
 * Declares two list callbacks: one to refresh, one to load more.
 */
package com.velsatia.zgxy.base;

public interface ILoadMoreListener {
    void onRefresh();
    void onLoadMore();

}
