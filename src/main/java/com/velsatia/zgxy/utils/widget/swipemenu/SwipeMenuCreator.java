/*
 * A creator that adds no items keeps that row from swiping.
 */
package com.velsatia.zgxy.utils.widget.swipemenu;

/**
 * 创建一行的滑动菜单：行被左滑时调用，item为该行的数据，position为其位置
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu, Object item, int position);
}
