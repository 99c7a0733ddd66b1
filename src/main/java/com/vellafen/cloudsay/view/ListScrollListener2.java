/*
 * An empty marker interface; ScrollViewListener overloads onScrollChanged on it.
 */
package com.vellafen.cloudsay.view;

public interface ListScrollListener2 {
}
