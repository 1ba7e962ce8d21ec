/*
 * Keeps a fixed set of values, each under a random UUID key with an expiry stamp, and serves them
 * so that invalidated entries sort last. invalid stamps an entry's expiry, and get re-sorts:
 * expired stamps reset to 0, keys are ordered by stamp ascending and outputList is rebuilt, so
 * index 0 is the best entry. Adding and removing operations throw, so the contents are fixed at
 * construction.
 */
package com.nd.smartcan.content.obj.utils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 一个时效性列表, 获取值的时候会按一定的顺序获取, 某项值设置了有效时间后，该项会被排后，在时间到达后，又会排前。
 * 注：get进的值总是已排序好的列表，不接受add、set等添加性的操作
 *
 * @param <T>
 */
public class AvailableList<T> extends AbstractList<T> {

	/**
	 * 索引列表
	 */
	protected List<String> indexArray = new ArrayList<String>();
	/**
	 * 实际数据对象
	 */
	protected Map<String, T> data = new HashMap<String, T>();

	/**
	 * 时效原数据对象
	 */
	protected Map<String, Long> timeoutMap = new HashMap<String, Long>();

    /**
     * 已排序的输出列表
     */
    protected  List<T> outputList = new ArrayList<T>();

	public AvailableList() {
		super();
	}

	public AvailableList(List<T> values) {
		super();
		if (values != null) {
			for (int i = 0; i < values.size(); i++) {
				String key = UUID.randomUUID().toString();
				data.put(key, values.get(i));
				// A stamp of 0 marks an entry as available; sort also resets expired stamps to 0.
				timeoutMap.put(key, 0L);
				outputList.add(values.get(i));
				indexArray.add(key);
			}
			sort();
		}
	}

	/**
	 * 设置某项无效到指定时间
	 * @param i
	 * @param time 该项设置无效的截止时间
	 */
	public void invalid(int i, long time){
		// The index refers to outputList as of the last sort. Negative indexes are not caught here
		// and fail in outputList.get instead.
		if(i >= size()){
			throw new IndexOutOfBoundsException();
		}
		String uuid = getUuidByIndex(i);
		timeoutMap.put(uuid, time);
	}
	
	/**
	 * 获取当前最佳项
	 * @return
	 */
	public T get(){
		// A single entry needs no sorting, and an empty list gives null.
		if(size() > 1){
			sort();
			return get(0);
		}else if(size() > 0){
			return get(0);
		}else{
			return null;
		}
	}
	
	@Override
	public boolean add(T object) {
		throw new IllegalStateException("invalid operation");
	}

	@Override
	public void add(int index, T object) {
		throw new IllegalStateException("invalid operation");
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		throw new IllegalStateException("invalid operation");
	}
	
	@Override
	public Iterator<T> iterator() {
		// Iterates the HashMap values, so its order is not the sorted order given by get(int).
		return data.values().iterator();
	}
	
	@Override
	public T get(int index) {
		return outputList.get(index);
	}

	@Override
	public boolean remove(Object object) {
		throw new IllegalStateException("invalid operation");
	}

	@Override
	public T remove(int location) {
		throw new IllegalStateException("invalid operation");
	}

	@Override
	public void clear() {
		throw new IllegalStateException("invalid operation");
	}
	
	/**
	 * 获取索引对应的uuid
	 * @param index
	 * @return
	 */
	protected String getUuidByIndex(int index){
		T t = outputList.get(index);
		for(String key : data.keySet()){
			// Matches by reference, not equals, returning the first key in HashMap order whose
			// value is that instance, or null.
			if(data.get(key) == t){
				return key;
			}
		}
		return null;
	}
	
	/**
	 * 将已过时的纪录重新开始计时
	 */
	private synchronized void sort(){
		//重置超时map
		long currentTimer = System.currentTimeMillis();
		for(String key : timeoutMap.keySet()){
			if(timeoutMap.get(key) < currentTimer){
				timeoutMap.put(key, 0L);
			}
		}
		//对key列表进行排序
		List<String> keys = new ArrayList<String>();
		keys.addAll(indexArray);

		// Collections.sort is stable, so equal stamps keep insertion order. Example: for values
		// [A, B], invalid(0, now+600000) gives A=now+600000 and B=0, so the order is [B, A]. Once
		// that time passes, A resets to 0 and the order returns to [A, B].
		Collections.sort(keys, (String str1, String str2) -> {
			int result = 0;
			if (timeoutMap.get(str1).equals(timeoutMap.get(str2))) {
				result = 0;
			} else if (timeoutMap.get(str1) > timeoutMap.get(str2)) {
				result = 1;
			} else {
				result = -1;
			}
			return result;
		});

        outputList.clear();
		for(String key : keys){
		    outputList.add(data.get(key));
        }
	}

	@Override
	public int size() {
		return data.size();
	}
}
