/*
 * Filters a resource list through three subclass steps in a fixed order, quality then type then
 * size, each receiving the previous step's output.
 */
package com.nd.hy.android.platform.course.core.download.base;

import java.util.List;

public abstract class AbsResourceAnalyzer<T> {


	public List<T> filter(List<T> data) {
		return filterSize(filterType(filterQuality(data)));
	}

	/**
	 * 资源质量过滤
	 */
	protected abstract List<T> filterQuality(List<T> data);

	/**
	 * 资源类型过滤
	 */
	protected abstract List<T> filterType(List<T> data);

	/**
	 *  资源大小过滤
	 */
	protected abstract List<T> filterSize(List<T> data);

}
