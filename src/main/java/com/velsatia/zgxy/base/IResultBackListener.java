package com.velsatia.zgxy.base;

/**
 * Reports which option the user picked, as an index.
 */
public interface IResultBackListener {

    /*
    * 选项的回调
    * @param which 哪个选项
    *
    * */
    void resultBack(int which);
}
