package com.nd.hy.android.commons.util.language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可序列化的 SparseArray: int 键按升序保存, 用法同 android.util.SparseArray
 */
public class SerialSparseArray<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int[] mKeys = new int[0];
    private final List<E> mValues = new ArrayList<>();

    public E get(int key) {
        return get(key, null);
    }

    public E get(int key, E valueIfKeyNotFound) {
        int index = Arrays.binarySearch(mKeys, key);
        return index < 0 ? valueIfKeyNotFound : mValues.get(index);
    }

    public void put(int key, E value) {
        int index = Arrays.binarySearch(mKeys, key);
        if (index >= 0) {
            mValues.set(index, value);
            return;
        }
        index = -index - 1;
        int[] keys = new int[mKeys.length + 1];
        System.arraycopy(mKeys, 0, keys, 0, index);
        keys[index] = key;
        System.arraycopy(mKeys, index, keys, index + 1, mKeys.length - index);
        mKeys = keys;
        mValues.add(index, value);
    }

    public void remove(int key) {
        int index = Arrays.binarySearch(mKeys, key);
        if (index >= 0) {
            int[] keys = new int[mKeys.length - 1];
            System.arraycopy(mKeys, 0, keys, 0, index);
            System.arraycopy(mKeys, index + 1, keys, index, keys.length - index);
            mKeys = keys;
            mValues.remove(index);
        }
    }

    public int size() {
        return mKeys.length;
    }

    public int keyAt(int index) {
        return mKeys[index];
    }

    public E valueAt(int index) {
        return mValues.get(index);
    }

    public int indexOfKey(int key) {
        int index = Arrays.binarySearch(mKeys, key);
        return index < 0 ? -1 : index;
    }

    public void clear() {
        mKeys = new int[0];
        mValues.clear();
    }
}
