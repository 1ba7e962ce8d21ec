package com.nd.hy.android.hermes.frame.view;

import androidx.appcompat.widget.Toolbar;

/**
 * 使用 toolbar 的view 子容器页面
 *
 */
public interface IToolbarPage {

	/**
	 * Called once while the page is created. getToolbar() returns the stored result, which may be
	 * null.
	 */
	Toolbar setupToolbar();

	Toolbar getToolbar();

}
