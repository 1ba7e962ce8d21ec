/*
 * RecyclerView adapter for a catalog tree kept as one flat list in display order, where a node's
 * children follow it at a deeper level. Expanding and collapsing moves children between that list
 * and the parent item's collapsed-children store, then runs DiffUtil against a snapshot taken
 * before the edit so only the changed rows animate. Layouts and holders come from the policy by
 * item type, and resource clicks become callback actions chosen by download status. Status changes
 * arrive keyed by the resource duplicate rule, are stored on the item and sent as a
 * "download_status" payload so only the status part redraws.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.common.BaseStudyViewHolder;
import com.nd.hy.android.course.download.common.ItemType;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.IDownloadItem;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class DownloadCatalogAdapter extends RecyclerView.Adapter<BaseStudyViewHolder> {

    /**
     * Held by reference: expand and collapse edit it in place, and getData returns this same list.
     */
    private List<DownloadCatalogItem<?>> mList;
    private ICatalogDownloadPolicy mDownloadPolicy;
    private IItemCallBack mCallBack;

    public DownloadCatalogAdapter(List<DownloadCatalogItem<?>> list, ICatalogDownloadPolicy policy, IItemCallBack callBack) {
        this.mList = list;
        this.mDownloadPolicy = policy;
        this.mCallBack = callBack;
    }

    @Override
    public BaseStudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, the item's own type, so the policy must handle
        // every type the list contains.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mDownloadPolicy.getItemLayoutId(viewType), parent, false);
        return mDownloadPolicy.getViewHolderFromType(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(BaseStudyViewHolder baseStudyViewHolder, int i) {
        final DownloadCatalogItem<?> catalogItem = mList.get(i);
        if (catalogItem == null) {
            return;
        }
        // Listeners are set again on each full bind so a recycled holder always acts on the item
        // it currently shows.
        if (catalogItem.getItemType() == ItemType.CHAPTER.getIndex()
                || catalogItem.getItemType() == ItemType.PART.getIndex()) {
            baseStudyViewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onChapterClick(catalogItem);
                        }
                    });
        }
        if (catalogItem.getItemType() == ItemType.RESOURCE.getIndex()) {
            baseStudyViewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onResourceClick(catalogItem);
                        }
                    });
        }
        baseStudyViewHolder.onPopulateView(i, catalogItem);
    }

    /**
     * With a callback set, a downloadable resource maps as: no status starts a download, completed
     * shows a toast, error re-downloads, and every other status, including paused, waiting and
     * downloading, calls cancelDownload. A non-downloadable resource shows a toast even with no
     * callback.
     */
    private void onResourceClick(DownloadCatalogItem<?> catalogItem) {
        IDownloadItem downloadItem = catalogItem.getData();
        if (downloadItem instanceof IResourceItem) {
            IResourceItem resourceItem = (IResourceItem) downloadItem;
            if (resourceItem.isDownloadable()) {
                if (mCallBack == null) {
                    return;
                }
                if (resourceItem.getDownloadStatus() == null) {
                    mCallBack.downloadItem(resourceItem);
                } else if (resourceItem.getDownloadStatus().getStatus() == DownloadStatus.STATUS_COMPLETED) {
                    ToastUtil.showShort(R.string.ele_cd_resource_download_completed);
                } else if (resourceItem.getDownloadStatus().getStatus() == DownloadStatus.STATUS_ERROR) {
                    mCallBack.redownloadItem(resourceItem);
                } else {
                    mCallBack.cancelDownload(resourceItem);
                }
            } else {
                ToastUtil.showShort(R.string.ele_cd_download_no_allowed);
            }
        }
    }

    private void onChapterClick(DownloadCatalogItem<?> item) {
        if (item == null) {
            return;
        }
        // oldList:在operatePosition前一个addAll（原来）
        List<DownloadCatalogItem<?>> oldList = new ArrayList<>(mList);
        int operatePosition = mList.indexOf(item);
        // Collapsing removes the following rows while they are deeper than the item. Example:
        // chapter (level 1) at 0, part (2) at 1, resources (3) at 2 and 3, chapter (1) at 4;
        // collapsing index 0 removes rows 1 to 3 and stops at index 4.
        if (item.isExpanded()) {
            // 保存子节点数据
            List<DownloadCatalogItem<?>> tempList = new ArrayList<>();
            //找到操作点的所有子节点数据删除
            while (mList.size() > operatePosition + 1
                    && mList.get(operatePosition + 1).getLevel() > item.getLevel()) {
                DownloadCatalogItem<?> removeChild = mList.remove(operatePosition + 1);
                tempList.add(removeChild);
            }
            // The snapshot shares item objects with mList, so the clicked item is replaced by a
            // copy made while its expanded flag still holds the old value; otherwise the diff
            // would compare the item with itself.
            oldList.remove(operatePosition);
            oldList.add(operatePosition, new DownloadCatalogItem<>(item));
            // Stored children let a later expand restore them without fetching, and
            // getAllCanDownloadResources also walks them.
            item.setCollapsedChildren(tempList);//标记收起去的子节点数据
            item.setExpanded(false);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadCatalogDiff(oldList, mList), true);
            diffResult.dispatchUpdatesTo(this);
        } else {
            // 获取子节点数据
            List<DownloadCatalogItem<?>> tempList = item.getCollapsedChildren();
            // Stored children are inserted straight back. With none stored, a non-empty provider
            // name and a callback, data is fetched and the method returns with the item still
            // collapsed, and addNodesToNode finishes the expand later. Otherwise the item is just
            // marked expanded with no children added.
            if (tempList != null) {
                mList.addAll(operatePosition + 1, tempList);
            } else {
                if (!TextUtils.isEmpty(item.getProviderName())) {
                    if (mCallBack != null) {
                        mCallBack.fetchCatalogData(item);
                        return;
                    }
                }
            }
            oldList.remove(operatePosition);
            oldList.add(operatePosition, new DownloadCatalogItem<>(item));
            item.setCollapsedChildren(null);//清除展开节点数据
            item.setExpanded(true);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadCatalogDiff(oldList, mList), true);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * Finishes an expand after fetched children arrive. Does nothing if the item is null or no
     * longer in the list; a null list still marks the item expanded with no rows added.
     */
    public void addNodesToNode(List<DownloadCatalogItem<?>> list, DownloadCatalogItem<?> item) {
        if (item == null) {
            return;
        }
        // oldList:在operatePosition前一个addAll（原来）：
        List<DownloadCatalogItem<?>> oldList = new ArrayList<>(mList);
        int operatePosition = mList.indexOf(item);
        if (operatePosition < 0) {
            return;
        }
        if (list != null) {
            mList.addAll(operatePosition + 1, list);
        }
        oldList.remove(operatePosition);
        oldList.add(operatePosition, new DownloadCatalogItem<>(item));
        item.setCollapsedChildren(null);//清除展开节点数据
        item.setExpanded(true);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadCatalogDiff(oldList, mList), true);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(BaseStudyViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, which also sets click listeners; otherwise only
        // the holder's payload handling runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            DownloadCatalogItem<?> catalogItem = mList.get(position);
            holder.onPopulateView(position, catalogItem, payloads);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseStudyViewHolder holder) {
        // Forwarded so resource holders can stop their downloading animation.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * @param resourceRule duplicate rule of the resource whose status changed
     */
    public void updateDownloadStatus(String resourceRule, ResDownloadStatus status) {
        // Only the first visible matching row is updated; rows stored in collapsed children are
        // not searched and keep their old status. The status is stored on the item before
        // notifying because the resource holder reads it from the item, not from the payload.
        int index = findPosition(resourceRule);
        if (index > -1) {
            DownloadCatalogItem listItem = mList.get(index);
            IDownloadItem downloadItem = listItem.getData();
            if (downloadItem instanceof IResourceItem) {
                ((IResourceItem) downloadItem).setDownloadStatus(status);
            }
            Bundle payload = new Bundle();
            payload.putSerializable("download_status", status);
            notifyItemChanged(index, payload);
        }
    }

    //查找具体某一项数据
    private int findPosition(String resourceRule) {
        // Linear scan that computes the duplicate rule for each resource row through
        // DownloadManagerHelper and compares it with the given rule.
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                DownloadCatalogItem<?> catalogItem = mList.get(i);
                if (catalogItem.getData() instanceof IResourceItem) {
                    String rule = DownloadManagerHelper.getResourceDuplicateRule((IResourceItem) catalogItem.getData());
                    if (rule.equals(resourceRule)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public List<DownloadCatalogItem<?>> getData() {
        return mList;
    }

    public interface IItemCallBack {
        void downloadItem(IResourceItem resourceItem);

        void cancelDownload(IResourceItem resourceItem);

        void redownloadItem(IResourceItem resourceItem);

        void fetchCatalogData(DownloadCatalogItem<?> catalogItem);
    }

    /**
     * Collects resources with no download status that are downloadable, from the given rows and,
     * recursively, from every level of collapsed children, since collapsed rows are not in the
     * visible list. Children never fetched are not included.
     */
    public ArrayList<IResourceItem> getAllCanDownloadResources(List<DownloadCatalogItem<?>> list) {
        ArrayList<IResourceItem> resourceItems = new ArrayList<>();
        if (list != null) {
            for (DownloadCatalogItem downloadItem : list) {//遍历
                if (downloadItem.isResourceType()
                        && downloadItem.getData() instanceof IResourceItem
                        && ((IResourceItem) downloadItem.getData()).getDownloadStatus() == null
                        && ((IResourceItem) downloadItem.getData()).isDownloadable()) {
                    resourceItems.add((IResourceItem) downloadItem.getData());
                }
                List<DownloadCatalogItem<?>> collapsedChildren = downloadItem.getCollapsedChildren();//收起的item列表
                resourceItems.addAll(getAllCanDownloadResources(collapsedChildren));
            }
        }
        return resourceItems;
    }
}
