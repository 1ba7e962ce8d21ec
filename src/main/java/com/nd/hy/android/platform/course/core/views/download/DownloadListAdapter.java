/*
 * Drives a RecyclerView that lists course chapters and resources so the user can pick what to
 * download. Rows are built by SimpleCourseDownloadPolicy from each item's type. Tapping a chapter
 * row collapses or expands it by moving the items that follow it out of, or back into, the data
 * list. While a resource row is on screen, three maps link its type_uuid key to its view holder
 * and to a download task id, so an update that carries only a task id can redraw the right row.
 * Checked resources are kept in a selection list and passed to an outer bridge, and resources
 * already handed off sit in a cache that disables their check boxes.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 下载列表适配器
 */
public class DownloadListAdapter extends RecyclerView.Adapter<BaseStudyViewHolder> implements SimpleCourseDownloadPolicy.OnResourceCheckedBridge {

    /**
     * The flat list that is shown. Chapter toggling removes and inserts items in this same list
     * object, so the list passed to setData changes too.
     */
    List<CatalogListItem<?>> mData;

    /**
     * Maps a task id back to a resource key. Entries are added when a row attaches or through
     * updateDownloadViewHolder, and removed when the row detaches, so updates for rows that are
     * off screen find no key.
     */
    Map<Long, String> mDownloadResourceMapping = new ConcurrentHashMap<>();
    /**
     * Maps a resource key to its task id. A value of -1 marks a resource whose lookup found no
     * task, so reattaching does not query again.
     */
    Map<String, Long> mResourceDownloadMapping = new ConcurrentHashMap<>();
    /**
     * Maps a resource key to the last holder that attached while showing that resource.
     */
    Map<String, BaseStudyViewHolder> mResourceViewHolderMapping = new ConcurrentHashMap<>();

    SimpleCourseDownloadPolicy mCourseDownloadPolicy;
    SimpleCourseDownloadPolicy.OnResourceCheckedBridge mOnResourceCheckedBridge;

    List<PlatformResource> mSelectResources;
    List<PlatformResource> mAddResourcesCache;

    /**
     * Starts as true. When pause emits false, bindUntilEvent ends any task lookup that is still
     * pending.
     */
    BehaviorSubject<Boolean> mBooleanBehaviorSubject;

    int mResourceTotalCount;

    /**
     * The adapter registers itself as the policy's bridge before setData runs, because setData
     * asks the policy's bridge which check boxes are enabled.
     */
    public DownloadListAdapter(List<CatalogListItem<?>> dataList, SimpleCourseDownloadPolicy mCourseDownloadPolicy) {
        this.mCourseDownloadPolicy = mCourseDownloadPolicy;
        this.mCourseDownloadPolicy.setOnResourceCheckedBridge(this);
        mSelectResources = new ArrayList<>();
        mAddResourcesCache = new ArrayList<>();
        mBooleanBehaviorSubject = BehaviorSubject.create(true);
        setData(dataList);
    }

    /**
     * Recounts the resources that can still be picked: enabled check box and no download status
     * yet. For example, three enabled resources, one of which already has a status, give a count
     * of 2.
     */
    public void setData(List<CatalogListItem<?>> dataList) {
        mData = dataList;
        mResourceTotalCount = 0;
        for (CatalogListItem<?> catalogListItem : mData) {
            if(catalogListItem.getData() instanceof PlatformResource) {
                PlatformResource item = (PlatformResource) catalogListItem.getData();
                if(mCourseDownloadPolicy.mOnResourceCheckedBridge.isCheckBoxEnabled(item)) {
                    ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(null, item.getType(), item.getUuid());
                    if(status == null) {
                        mResourceTotalCount++;
                    }
                }
            }
        }
    }

    public void setOnResourceCheckedBridge(SimpleCourseDownloadPolicy.OnResourceCheckedBridge onResourceCheckedBridge) {
        this.mOnResourceCheckedBridge = onResourceCheckedBridge;
    }

    public List<PlatformResource> getSelectResources() {
        return mSelectResources;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type's index serves as the view type, and onCreateViewHolder turns it back into
        // an ItemType with valueOfIndex.
        return getItem(position).getItemType().getIndex();
    }

    public List<CatalogListItem<?>> getData() {
        return mData;
    }

    /**
     * Returns null only when no list is set. A position outside the list throws from List.get.
     */
    public CatalogListItem getItem(int position) {
        if (getData() == null) {
            return null;
        }
        return getData().get(position);
    }

    @Override
    public BaseStudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemType type = ItemType.valueOfIndex(viewType);
        // The policy picks both the layout and the holder class for the decoded type.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(mCourseDownloadPolicy.getItemLayoutId(type), parent, false);
        return mCourseDownloadPolicy.getViewHolderFromType(contentView, type);
    }

    @Override
    public void onBindViewHolder(final BaseStudyViewHolder holder, int position) {
        final CatalogListItem catalogListItem = getItem(position);

        if (catalogListItem != null) {
            holder.onPopulateView(position, catalogListItem);
            if (catalogListItem.getItemType() == ItemType.CHAPTER) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On collapse, the code removes every item after the chapter up to the
                        // next chapter or the end of the list, and stores them on the chapter. For
                        // example, with the chapter at 3, resources at 4–6 and the next chapter at
                        // 7, three items move out and that next chapter shifts to 4.
                        if (catalogListItem.isExpanded()) {
                            int currentPosition = mData.indexOf(catalogListItem);
                            List<CatalogListItem> collapsedList = new ArrayList<>();
                            while (mData.size() > currentPosition + 1) {
                                if (mData.get(currentPosition + 1).getItemType() != ItemType.CHAPTER) {
                                    collapsedList.add(mData.remove(currentPosition + 1));
                                } else {
                                    break;
                                }
                            }
                            catalogListItem.setCollapsedChildren(collapsedList);
                            catalogListItem.setExpanded(false);
                            notifyDataSetChanged();
                            // Asks the host screen to scroll to the chapter that was just
                            // collapsed.
                            EventBus.postEvent("com.nd.hy.android.platform.course.scrollDownloadCatalogToPosition", currentPosition);
                        } else {
                            // On expand, the stored children go back right after the chapter, in
                            // their stored order. A null list inserts nothing.
                            int pos = mData.indexOf(catalogListItem) + 1;
                            List<CatalogListItem> allChildren = catalogListItem.getCollapsedChildren();
                            if (allChildren != null) {
                                for (CatalogListItem temp : allChildren) {
                                    mData.add(pos++, temp);
                                }
                            }
                            // Clears the stored children so that the next collapse gathers them
                            // again from mData.
                            catalogListItem.setCollapsedChildren(null);
                            catalogListItem.setExpanded(true);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {
            Log.w("DownloadListAdapter", "position = " + position + ", but catalogListItem is null");
            holder.onPopulateView(position, null);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseStudyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only rows whose tag is a CatalogListItem that wraps a PlatformResource are tracked.
        if (holder.itemView.getTag() != null && (holder.itemView.getTag() instanceof CatalogListItem)) {
            Object object = ((CatalogListItem) (holder.itemView.getTag())).getData();
            if (object instanceof PlatformResource) {
                addMonitorResource((PlatformResource) object, holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseStudyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching drops only the task-id-to-key link. The key-to-task-id entry stays, so a later
        // attach reuses it without a new lookup.
        if (holder.itemView.getTag() != null && (holder.itemView.getTag() instanceof CatalogListItem)) {
            Object object = ((CatalogListItem) (holder.itemView.getTag())).getData();
            if (object instanceof PlatformResource) {
                removeMonitorResource((PlatformResource) object);
            }
        }
    }

    /**
     * Builds the key from the type name, an underscore and the uuid, such as "VIDEO_" followed by
     * the uuid. It returns null if either part is missing, and such resources are never tracked.
     */
    private String genResourceDownloadKey(PlatformResource resource) {
        if (resource.getType() != null && resource.getUuid() != null) {
            return String.format("%s_%s", resource.getType().name(), resource.getUuid());
        }
        return null;
    }

    private void addMonitorResource(PlatformResource resource, final BaseStudyViewHolder holder) {
        if (resource != null) {
            final String key  = genResourceDownloadKey(resource);
            if(key == null) {
                return;
            }
            // The holder is stored before the lookup, so an update that arrives during the lookup
            // can already reach this row.
            mResourceViewHolderMapping.put(key, holder);

            // A known task id, including -1, is linked back to the key at once.
            if (mResourceDownloadMapping.containsKey(key)) {
                long taskId = mResourceDownloadMapping.get(key);
                mDownloadResourceMapping.put(taskId, key);
            } else {
                // Without a cached id, the task is fetched on the io scheduler and the result is
                // stored on the computation scheduler. The maps are written from these threads,
                // and they are concurrent maps.
                final PlatformResource finalResource = resource;
                Observable.defer(new Func0<Observable<DownloadTask>>() {
                    @Override
                    public Observable<DownloadTask> call() {
                        DownloadTask task = DownloadHelper.getDownloadTask(finalResource.getType(), finalResource.getUuid());
                        return Observable.just(task);
                    }
                }).subscribeOn(Schedulers.io())
                        .compose(RxLifecycle.<DownloadTask, Boolean>bindUntilEvent(mBooleanBehaviorSubject, false))
                        .observeOn(Schedulers.computation())
                        .subscribe(new Action1<DownloadTask>() {
                            @Override
                            public void call(DownloadTask downloadTask) {
                                // A resource with no task records -1 only in the key-to-id map, so
                                // no task id points back to it.
                                if (downloadTask != null) {
                                    mResourceDownloadMapping.put(key, downloadTask.getTaskId());
                                    mDownloadResourceMapping.put(downloadTask.getTaskId(), key);
                                } else {
                                    mResourceDownloadMapping.put(key, -1L);
                                }
                            }
                        }, new Action1<Throwable>() {
                            // A failed lookup leaves no entry, so the next attach queries again.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

            }

        }
    }

    private void removeMonitorResource(PlatformResource resource) {
        if (resource != null) {
            String key = genResourceDownloadKey(resource);
            if (key != null && mResourceDownloadMapping.containsKey(key)) {
                long taskId = mResourceDownloadMapping.get(key);
                mDownloadResourceMapping.remove(taskId);
            }
        }
    }

    /**
     * Records the link in both directions, then redraws only if a holder has been recorded for
     * that key.
     */
    public void updateDownloadViewHolder(long downloadTaskId, String resourceDownloadKey) {
        mResourceDownloadMapping.put(resourceDownloadKey, downloadTaskId);
        mDownloadResourceMapping.put(downloadTaskId, resourceDownloadKey);
        if (mResourceViewHolderMapping.containsKey(resourceDownloadKey)) {
            updateDownloadViewHolder(downloadTaskId);
        }
    }

    /**
     * Redraws the mapped holder from its own tagged item at the holder's current adapter position.
     * It does nothing when the task id or the holder is unknown.
     */
    public void updateDownloadViewHolder(long downloadTaskId) {
        if (mDownloadResourceMapping.containsKey(downloadTaskId)) {
            String key = mDownloadResourceMapping.get(downloadTaskId);
            BaseStudyViewHolder holder = mResourceViewHolderMapping.get(key);
            if (holder != null) {
                int position = holder.getAdapterPosition();
                if(holder.itemView.getTag() != null && (holder.itemView.getTag() instanceof CatalogListItem)) {
                    holder.onPopulateView(position, (CatalogListItem)(holder.itemView.getTag()));
                }
            }
        }
    }

    /**
     * Empties all three maps, so every row looks up its task again the next time it attaches.
     */
    public void refreshDownloadCache() {
        mResourceDownloadMapping.clear();
        mDownloadResourceMapping.clear();
        mResourceViewHolderMapping.clear();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isCheckBoxEnabled(PlatformResource item) {
        if (item.getType() == ResourceType.VIDEO
                || item.getType() == ResourceType.DOCUMENT
                || item.getType() == ResourceType.NDR_VIDEO
                || item.getType() == ResourceType.NDR_DOCUMENT
                || item.getType() == ResourceType.PANORAMA) {
            if (item.getStatus() != ResourceStatus.LOCK) {
                ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(null, item.getType(), item.getUuid());
                return !mAddResourcesCache.contains(item) && status == null;
            }
        }

        return false;
    }

    @Override
    public boolean isResourceChecked(PlatformResource item) {
        // Relies on the equals method of PlatformResource, through List.contains.
        return mSelectResources.contains(item);
    }

    @Override
    public void onCheckedChanged(PlatformResource resource, boolean checked) {
        if(checked) {
            mSelectResources.add(resource);
        } else {
            mSelectResources.remove(resource);
        }
        // The local selection is updated before the outer listener hears of the change.
        if(mOnResourceCheckedBridge != null) {
            mOnResourceCheckedBridge.onCheckedChanged(resource, checked);
        }
    }

    /**
     * Rebuilds the selection from every eligible resource in mData, so items hidden in collapsed
     * chapters are not selected. It refreshes only when the size changes: for example, 4 selected
     * before and 4 eligible now gives no refresh.
     */
    public void selectAll() {
        int originalCount = mSelectResources.size();
        mSelectResources.clear();
        for (CatalogListItem item : mData) {
            if(item.getData() instanceof PlatformResource) {
                PlatformResource resource = (PlatformResource) item.getData();
                if(mCourseDownloadPolicy.mOnResourceCheckedBridge.isCheckBoxEnabled(resource)) {
                    if(!mAddResourcesCache.contains(resource)
                            && ResourceStatusProvider.INSTANCE.getDownloadStatus(null,
                            resource.getType(), resource.getUuid()) == null) {
                        mSelectResources.add((PlatformResource) item.getData());
                    }
                }
            }
        }
        if(mSelectResources.size() != originalCount) {
            notifyDataSetChanged();
        }
    }

    public void unSelectAll() {
        mSelectResources.clear();
        notifyDataSetChanged();
    }

    /**
     * Resources in this cache get disabled check boxes and are skipped by selectAll.
     */
    public void addResourcesCache(List<PlatformResource> addResources) {
        mAddResourcesCache.addAll(addResources);
    }

    /**
     * Removes only the first cached resource with a matching uuid. An empty uuid or an empty cache
     * does nothing.
     */
    public void removeResourcesCache(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (mAddResourcesCache == null || mAddResourcesCache.isEmpty()) {
            return;
        }
        for (int i = 0; i < mAddResourcesCache.size(); i++) {
            if (uuid.equals(mAddResourcesCache.get(i).getUuid())) {
                mAddResourcesCache.remove(i);
                break;
            }
        }
    }

    /**
     * Emits true again; only lookups started after this call go on to run.
     */
    public void resume() {
        mBooleanBehaviorSubject.onNext(true);
    }

    public void pause() {
        mBooleanBehaviorSubject.onNext(false);
    }

    public int getResourceTotalCount() {
        return mResourceTotalCount;
    }

    /**
     * Takes the current selection size off the total, for example 10 − 3 = 7. The selection itself
     * is left as it is.
     */
    public void updateResourceTotalCount() {
        mResourceTotalCount -= mSelectResources.size();
    }
}
