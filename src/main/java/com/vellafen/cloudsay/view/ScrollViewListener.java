/*
 * A listener for scroll changes, with one overload for ObservableScrollView and one for the
 * ListScrollListener2 marker type.
 */
package com.vellafen.cloudsay.view;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

	void onScrollChanged(ListScrollListener2 scrollView, int x, int y, int oldx, int oldy);
}
