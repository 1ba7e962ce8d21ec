package com.nd.android.mycontact.inter;

import java.util.List;

/**
 * 勾选状态集合读取树形结构的接口
 */
public interface NodeCheckStateDataIter<T> {
	long getId(T data);

	T getParent(T data);

	T getParent(long id);

	T getItem(long id);

	List<T> getSons(T data);

	List getSonsByPid(long id);
}
