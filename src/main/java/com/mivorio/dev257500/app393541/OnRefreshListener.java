/*
 * Declares a single no-argument callback, onRefresh, that returns nothing.
 */
package com.mivorio.dev257500.app393541;

public interface OnRefreshListener {

    public void onRefresh();
}
