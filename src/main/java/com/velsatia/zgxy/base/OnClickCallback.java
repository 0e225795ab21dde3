/*
 * Declares one callback that hands a message string to a UI update.
 */
package com.velsatia.zgxy.base;

public interface OnClickCallback{
    void updateUI(String msg);
}
