package com.velsatia.zgxy.okhttp.cache;

/**
 * @Description 缓存模式
 */
public enum CacheMode {
    /**
     * 不使用缓存，总是请求网络
     */
    NO_CACHE
}
