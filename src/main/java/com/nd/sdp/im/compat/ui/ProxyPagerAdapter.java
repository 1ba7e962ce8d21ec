/*
 * Wraps another PagerAdapter and forwards every paging call to it unchanged: both the ViewGroup
 * and the older View overloads, state saving, titles, widths and observer registration. Its only
 * logic of its own is passing changes along. The constructor registers a MyDataSetObserver on the
 * delegate, and when the delegate reports a change or invalidation, that observer runs the base
 * PagerAdapter notification on this proxy. Because notifyDataSetChanged and registration are
 * forwarded as well, a change raised through either object reaches the delegate's observers and
 * the proxy's own base notification.
 */
package com.nd.sdp.im.compat.ui;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.PagerAdapter;

public class ProxyPagerAdapter extends PagerAdapter {
    private final PagerAdapter proxyAdapter;
    /**
     * Carries the delegate's notifications back to the proxy; its only state is the proxy it was
     * created for.
     */
    private static class MyDataSetObserver extends DataSetObserver {
        final ProxyPagerAdapter mParent;

        private MyDataSetObserver(ProxyPagerAdapter parent) {
            mParent = parent;
        }

        /**
         * Calls superNotifyDataSetChanged rather than notifyDataSetChanged, because the proxy's
         * notifyDataSetChanged forwards to the delegate, which would fire this observer again
         * without end.
         */
        public void onChanged() {
            ProxyPagerAdapter parent = mParent;
            if (parent != null) {
                parent.superNotifyDataSetChanged();
            }
        }

        /**
         * An invalidation is handled exactly like a change, so the proxy refreshes in both cases.
         */
        public void onInvalidated() {
            onChanged();
        }
    }

    /**
     * The delegate must be non-null, since it is used at once. The observer made here is kept in
     * no field, so nothing in this class can unregister it, and the delegate holds a reference to
     * this proxy.
     */
    ProxyPagerAdapter(PagerAdapter proxyAdapter) {
        this.proxyAdapter = proxyAdapter;
        this.proxyAdapter.registerDataSetObserver(new ProxyPagerAdapter.MyDataSetObserver(this));
    }

    PagerAdapter getDelegate() {
        return this.proxyAdapter;
    }

    public int getCount() {
        return this.proxyAdapter.getCount();
    }

    @UiThread
    public void startUpdate(@NonNull ViewGroup container) {
        this.proxyAdapter.startUpdate(container);
    }

    @NonNull
    @UiThread
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return this.proxyAdapter.instantiateItem(container, position);
    }

    @UiThread
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        this.proxyAdapter.destroyItem(container, position, object);
    }

    @UiThread
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        this.proxyAdapter.setPrimaryItem(container, position, object);
    }

    @UiThread
    public void finishUpdate(@NonNull ViewGroup container) {
        this.proxyAdapter.finishUpdate(container);
    }

    /**
     * These View overloads are PagerAdapter's older signatures; forwarding them too means a
     * delegate that overrides only these still receives the calls.
     */
    @UiThread
    public void startUpdate(@NonNull View container) {
        this.proxyAdapter.startUpdate(container);
    }

    @NonNull
    @UiThread
    public Object instantiateItem(@NonNull View container, int position) {
        return this.proxyAdapter.instantiateItem(container, position);
    }

    @UiThread
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        this.proxyAdapter.destroyItem(container, position, object);
    }

    @UiThread
    public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
        this.proxyAdapter.setPrimaryItem(container, position, object);
    }

    @UiThread
    public void finishUpdate(@NonNull View container) {
        this.proxyAdapter.finishUpdate(container);
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return this.proxyAdapter.isViewFromObject(view, object);
    }

    @Nullable
    public Parcelable saveState() {
        return this.proxyAdapter.saveState();
    }

    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        this.proxyAdapter.restoreState(state, loader);
    }

    public int getItemPosition(@NonNull Object object) {
        return this.proxyAdapter.getItemPosition(object);
    }

    /**
     * Forwarding fires the delegate's observers, including the one from the constructor, which
     * then runs the base notification here, so one call updates both sides.
     */
    public void notifyDataSetChanged() {
        this.proxyAdapter.notifyDataSetChanged();
    }

    /**
     * Observers given to the proxy are stored on the delegate, so they hear the delegate's
     * notifications, not superNotifyDataSetChanged.
     */
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        this.proxyAdapter.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        this.proxyAdapter.unregisterDataSetObserver(observer);
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        return this.proxyAdapter.getPageTitle(position);
    }

    public float getPageWidth(int position) {
        return this.proxyAdapter.getPageWidth(position);
    }

    /**
     * Runs PagerAdapter's own notification on this proxy, reaching only what listens to the proxy
     * itself; called only from MyDataSetObserver.
     */
    private void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
