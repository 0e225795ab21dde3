/*
 * Declares one no-argument callback that implementers run on a top click.
 */
package com.velsatia.zgxy.base;

public interface ITopClickListener {
    void onTopClickListener();
}
