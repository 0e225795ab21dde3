/*
 * Declares four setup hooks covering the view, widgets, data and event wiring.
 */
package com.velsatia.zgxy.base;

public interface Initiatable {
    void setView();

    void initWidget();

    void initData();

    void initEvent();

}
