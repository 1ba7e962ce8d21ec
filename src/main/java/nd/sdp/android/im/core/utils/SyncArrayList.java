package nd.sdp.android.im.core.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 线程安全的ArrayList：增删查都在对象锁内进行。遍历时请先复制一份（addAll到新列表）再遍历
 */
public class SyncArrayList<E> extends ArrayList<E> {

    @Override
    public synchronized boolean add(E e) {
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // Copying another SyncArrayList takes its lock too, so the source is not changed meanwhile;
        // that lock is released before this list's lock is taken.
        ArrayList<E> copy;
        synchronized (c) {
            copy = new ArrayList<E>(c);
        }
        synchronized (this) {
            return super.addAll(copy);
        }
    }

    @Override
    public synchronized boolean remove(Object o) {
        return super.remove(o);
    }

    @Override
    public synchronized boolean contains(Object o) {
        return super.contains(o);
    }

    @Override
    public synchronized E get(int index) {
        return super.get(index);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
