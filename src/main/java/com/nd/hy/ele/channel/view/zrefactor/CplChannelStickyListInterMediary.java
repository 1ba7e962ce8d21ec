/*
 * Bridges a list of channel page records to a sticky-header recycler adapter by looking up a view
 * binder for each record's type in an injected factory. Item and header holders come from that
 * binder. Binding, attach and detach are forwarded to holders that are ChannelStickyViewHolder
 * instances. The factory and the list are set after construction and read on every call. Header
 * ids returned by binders are later used again as view types to build header holders, so header
 * ids and item types share one number space.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ItemVbProviderFactory;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

import java.util.List;

/**
 * 重构的新频道页中间代理类
 */
public class CplChannelStickyListInterMediary implements StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediaryEx<RecyclerView.ViewHolder, List<ChanelPageData>> {
    /**
     * May be null until setDatas runs; getItemCount then reports 0, so the position-based methods
     * are only reached once the list exists.
     */
    List<ChanelPageData> mChanelPageDataList;
    /**
     * Without a factory, item and header holders are null and every header id is -1.
     */
    ItemVbProviderFactory mItemVbProviderFactory;
    Context mContext;

    /**
     *  设置vb工厂类
     * @param itemVbProviderFactory vb工厂类
     */
    public void setItemVbProviderFactory(ItemVbProviderFactory itemVbProviderFactory){
        this.mItemVbProviderFactory = itemVbProviderFactory;
    }

    /**
     * 设置数据
     * @param datas 数据集合
     */
    @Override
    public void setDatas(List<ChanelPageData> datas) {
        this.mChanelPageDataList = datas;
    }

    public CplChannelStickyListInterMediary(Context context){
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        if(mItemVbProviderFactory != null){
            // A view type with no registered binder falls through and yields a null holder.
            ChannelStickyViewBinder provider = mItemVbProviderFactory.getViewBinderProvider(viewType);
            if(provider != null){
                return provider.onCreateViewHolder(parent, viewType);
            }
        }
        return null;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if(holder instanceof ChannelStickyViewHolder){
            ((ChannelStickyViewHolder)holder).bindViewHolder(position, mChanelPageDataList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each record's own type selects the binder, so records of one type share a holder layout.
        return mChanelPageDataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mChanelPageDataList == null ? 0 : mChanelPageDataList.size();
    }

    @Override
    public long getHeaderId(int position) {
        if(mItemVbProviderFactory != null){
            // For example, a record of type 7 whose binder reports header id 3 is grouped under
            // header 3.
            ChannelStickyViewBinder provider = mItemVbProviderFactory.getViewBinderProvider(mChanelPageDataList.get(position).getType());
            if(provider != null){
                return provider.getHeaderId();
            }
        }
        // -1 is returned when no factory or binder is found.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // Only positive ids build headers. Header id 3 looks up the binder for view type 3 and
        // asks it for a header holder of type 3, while 0 or -1 yields null.
        if(headerId > 0 && mItemVbProviderFactory != null){
            ChannelStickyViewBinder provider = mItemVbProviderFactory.getViewBinderProvider((int)headerId);
            if(provider != null){
                return provider.onCreateHeaderViewHolder(parent, (int) headerId);
            }
        }
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are bound with the record at the given position, through the same bindViewHolder
        // call used for items.
        if(holder instanceof ChannelStickyViewHolder){
            ((ChannelStickyViewHolder)holder).bindViewHolder(position, mChanelPageDataList.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if(holder instanceof ChannelStickyViewHolder){
            ((ChannelStickyViewHolder) holder).onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if(holder instanceof ChannelStickyViewHolder){
            ((ChannelStickyViewHolder) holder).onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public boolean isStickyEnable() {
        // Sticky headers are always on, with no top margin.
        return true;
    }

    @Override
    public int stickyMarginTop() {
        return 0;
    }

    @Override
    public void beforeNotifyDataSetChanged() {

    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers get null for every position.
        return null;
    }
}
