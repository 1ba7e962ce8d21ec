/*
 * Type the guide-page presenter receives as its view; it declares no methods.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

public interface IGuidePageViewForPresenter {
}
