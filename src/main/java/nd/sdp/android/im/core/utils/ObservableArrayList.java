/*
 * Wraps an ArrayList so that each overridden mutator calls the observer's onChanged after the
 * underlying change has finished. The notification fires every time, even when nothing changed,
 * such as remove(Object) of an absent element or addAll of an empty collection.
 */
package nd.sdp.android.im.core.utils;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List数据监听
 * 
 */
public class ObservableArrayList<T> extends ArrayList<T> {

	private DataSetObserver mCallback;

	/**
	 * The observer is stored without a null check and every mutator dereferences it, so a null
	 * observer makes the first change throw NullPointerException after the list has already been
	 * modified.
	 */
	public ObservableArrayList(DataSetObserver observer) {
		this.mCallback = observer;
	}

	@Override
	public void clear() {
		super.clear();
		mCallback.onChanged();
	}

	@Override
	public boolean add(T object) {
		boolean object2 = super.add(object);
		mCallback.onChanged();
		return object2;
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		boolean addAll = super.addAll(collection);
		mCallback.onChanged();
		return addAll;
	}

	@Override
	public boolean addAll(int i, Collection<? extends T> collection) {
		boolean addAll = super.addAll(i, collection);
		mCallback.onChanged();
		return addAll;
	}

	@Override
	public T remove(int i) {
		T obj = super.remove(i);
		mCallback.onChanged();
		return obj;
	}

	@Override
	public boolean remove(Object object) {
		boolean remove = super.remove(object);
		mCallback.onChanged();
		return remove;
	}

	@Override
	@Deprecated
	protected void removeRange(int i, int j) {
		super.removeRange(i, j);
		mCallback.onChanged();
	}

	@Override
	public T set(int location, T object) {
		T set = super.set(location, object);
		mCallback.onChanged();
		return set;
	}

	@Override
	public void add(int index, T location) {
		super.add(index, location);
		mCallback.onChanged();
	}
}
