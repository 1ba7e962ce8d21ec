/*
 * Feeds a RecyclerView with catalog rows (parts, chapters and resources) and keeps the list of
 * resources the user has checked. Row layouts and view holders come from a
 * SimpleCourseDownloadPolicy. The constructor registers the adapter as that policy's
 * checked-bridge, so resource holders read and change the selection through it, and each change is
 * passed on to an optional outer bridge. While resource rows are attached to the window, three
 * concurrent maps link a "type_uuid" key to the row's holder and to a download task id; a
 * background lookup fills them. updateDownloadViewHolder then uses the maps to repaint the row for
 * one task id. pause and resume gate those lookups through a boolean subject.
 */
package com.nd.hy.android.lesson.core.views.download;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.common.CatalogListItem;
import com.nd.hy.android.lesson.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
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

public class DownloadListAdapter extends RecyclerView.Adapter<BaseStudyViewHolder>
        implements SimpleCourseDownloadPolicy.OnResourceCheckedBridge {

    private final static String TAG = "DownloadListAdapter";
    List<PlatformResource>              mAddResourcesCache;
    BehaviorSubject<Boolean>            mBooleanBehaviorSubject;
    SimpleCourseDownloadPolicy          mCourseDownloadPolicy;
    /**
     * Reverse of mResourceDownloadMapping, from task id to resource key; detaching a row removes
     * its entry, so updates for that id are ignored until the row is attached again.
     */
    Map<Long, String>                   mDownloadResourceMapping = new ConcurrentHashMap<>();
    List<CatalogListItem<?>>            mData;
    SimpleCourseDownloadPolicy.OnResourceCheckedBridge mOnResourceCheckedBridge;
    /**
     * Resource key to the holder last attached for it; entries are overwritten on attach and
     * dropped only by refreshDownloadCache.
     */
    Map<String, BaseStudyViewHolder> mResourceViewHolderMapping = new ConcurrentHashMap<>();
    /**
     * Resource key to download task id; -1 records a lookup that found no task, so later attaches
     * of that row skip the query.
     */
    Map<String, Long>                mResourceDownloadMapping   = new ConcurrentHashMap<>();
    List<PlatformResource>       mSelectResources;
    int mResourceTotalCount;

    /**
     * The adapter becomes the policy's bridge before any holder exists, because resource holders
     * call the bridge while binding; the subject starts at true so lookups run until pause.
     */
    public DownloadListAdapter(List<CatalogListItem<?>> list,
            SimpleCourseDownloadPolicy policy) {
        this.mCourseDownloadPolicy = policy;
        mCourseDownloadPolicy.setOnResourceCheckedBridge(this);
        mSelectResources = new ArrayList<>();
        mAddResourcesCache = new ArrayList<>();
        mBooleanBehaviorSubject = BehaviorSubject.create(true);

        setData(list);
    }

    /**
     * Only the reference is stored, with no change notification, so the caller decides when to
     * refresh the list.
     */
    public void setData(List<CatalogListItem<?>> data) {
        mData = data;
        mResourceTotalCount = 0;
    }

    public void setOnResourceCheckedBridge(SimpleCourseDownloadPolicy.OnResourceCheckedBridge onResourceCheckedBridge) {
        mOnResourceCheckedBridge = onResourceCheckedBridge;
    }


    public List<PlatformResource> getSelectResources() {
        return mSelectResources;
    }

    @Override
    public int getItemViewType(int position) {
        // The ItemType index becomes the view type and is turned back into an ItemType by
        // valueOfIndex in onCreateViewHolder.
        return getItem(position).getItemType().getIndex();
    }

    public List<CatalogListItem<?>> getData() {
        return mData;
    }

    /**
     * Returns null only when no list is set; a position outside the list throws from List.get.
     */
    public CatalogListItem getItem(int position) {
        if (getData() == null) {
            return null;
        }
        return this.getData().get(position);
    }

    @Override
    public BaseStudyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The policy supplies both the layout and the holder; a type it does not handle makes it
        // throw IllegalArgumentException.
        ItemType itemType = ItemType.valueOfIndex(i);
        View v = LayoutInflater.from(viewGroup.getContext())
                               .inflate(mCourseDownloadPolicy.getItemLayoutId(itemType),
                                       viewGroup, false);
        return mCourseDownloadPolicy.getViewHolderFromType(v, itemType);
    }

    @Override
    public void onBindViewHolder(BaseStudyViewHolder baseViewHolder, int i) {
        CatalogListItem catalogListItem = getItem(i);

        if (catalogListItem != null) {
            baseViewHolder.onPopulateView(i, catalogListItem);
        } else {
            Log.w(TAG,"position = " + i  + ", but catalogListItem is null");
            baseViewHolder.onPopulateView(i, null);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseStudyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Rows are recognised by the CatalogListItem that population stores in the row tag; only
        // items wrapping a PlatformResource are monitored, so part and chapter rows are skipped.
        if (holder.itemView.getTag() == null
                || !(holder.itemView.getTag() instanceof CatalogListItem)) {
            return;
        }

        Object o = ((CatalogListItem) holder.itemView.getTag()).getData();

        if (o == null || !(o instanceof PlatformResource)) {
            return;
        }

        addMonitorResource((PlatformResource) o, holder);
    }


    @Override
    public void onViewDetachedFromWindow(BaseStudyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The resource holder keeps its item in the row tag and returns none from its hook.
        CatalogListItem o = holder.itemView.getTag() instanceof CatalogListItem
                ? (CatalogListItem) holder.itemView.getTag() : null;
        if (o == null || !(o.getData() instanceof PlatformResource)) {
            return;
        }

        PlatformResource resource = (PlatformResource) o.getData();

        removeMonitorResource(resource);
    }

    /**
     * Joins the type name and uuid, e.g. LESSON_VIDEO and "a1" give "LESSON_VIDEO_a1"; when either
     * is null the result is null and the row is not tracked.
     */
    private String genResourceDownloadKey(PlatformResource resource) {
        if ((resource.getType() == null || resource.getUuid() == null)) {
            return null;
        }

        final String resourceType = String.format("%s_%s", resource.getType().name(),
                resource.getUuid());
        return resourceType;
    }

    private void addMonitorResource(final PlatformResource resource,
            final BaseStudyViewHolder holder) {
        if (resource == null) {
            return;
        }
        final String key = genResourceDownloadKey(resource);
        if (key == null) {
            return;
        }

        // The holder is recorded before the lookup, so an update that arrives while the query runs
        // can still find the row.
        mResourceViewHolderMapping.put(key, holder);
        // A stored task id, or the -1 marker, is reused; only the reverse entry, which detach
        // removed, is put back.
        if (mResourceDownloadMapping.containsKey(key)) {
            mDownloadResourceMapping.put(mResourceDownloadMapping.get(key) , key);
            return;
        }

       // defer runs the DownloadHelper query at subscription on the io scheduler. bindUntilEvent
       // ends the stream once the subject emits false, and results arrive on a computation thread,
       // which is why the maps are concurrent and only maps are touched here.
       Observable.defer(new Func0<Observable<DownloadTask>>() {
              @Override
              public Observable<DownloadTask> call() {
                  return Observable.just(DownloadHelper.getDownloadTask(
                          "1", resource.getUuid()));
                  }
              })
                       .subscribeOn(Schedulers.io())
                       .compose(RxLifecycle.bindUntilEvent(mBooleanBehaviorSubject, false))
                       .observeOn(Schedulers.computation())
                       .subscribe(new Action1<DownloadTask>() {

                           @Override
                           public void call(DownloadTask downloadTask) {
                               // A found task fills both directions; no task leaves only the -1
                               // marker, so the row is not queried again until
                               // refreshDownloadCache.
                               if (downloadTask != null) {
                                   mResourceDownloadMapping.put(key, downloadTask.getTaskId());
                                   mDownloadResourceMapping.put(downloadTask.getTaskId() , key);
                                   return;
                               }
                               mResourceDownloadMapping.put(key, -1L);
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {
                               // Nothing is stored on failure, so the next attach of the row
                               // queries again.
                               Log.w(TAG , "getDownloadTask error" , throwable);
                           }
                       });


    }

    private void removeMonitorResource(PlatformResource resource) {
        if (resource == null) {
            return;
        }
        final String key = genResourceDownloadKey(resource);

        // Only the reverse entry goes; the forward entry and the holder stay, so a re-attach skips
        // the lookup.
        if (key != null && mResourceDownloadMapping.containsKey(key)) {
            mDownloadResourceMapping.remove(mResourceDownloadMapping.get(key));
        }
    }


    /**
     * Records the task id for the key in both maps and repaints only when a holder has been
     * attached under that key.
     */
    public void updateDownloadViewHolder(long downloadId, String key) {
        mResourceDownloadMapping.put(key, downloadId);
        mDownloadResourceMapping.put(downloadId, key);
        if (!mResourceViewHolderMapping.containsKey(key)) {
            return;
        }

        updateDownloadViewHolder(downloadId);

    }

    /**
     * Resolves id to key to holder and repopulates the holder in place from its tag item, without
     * notifying the adapter; it touches views, so call it on the main thread.
     */
    public void updateDownloadViewHolder(long downloadId) {

        if (!mDownloadResourceMapping.containsKey(downloadId)) {
            return;
        }
        String key = mDownloadResourceMapping.get(downloadId);
        BaseStudyViewHolder holder = mResourceViewHolderMapping.get(key);
        if (holder == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (holder.itemView.getTag() == null || !(holder.itemView.getTag()
                instanceof CatalogListItem)) {
            return;
        }

        holder.onPopulateView(position, (CatalogListItem) holder.itemView.getTag());
    }

    /**
     * Forgets every key, id and holder; rows are tracked and queried again only when next
     * attached.
     */
    public void refreshDownloadCache() {
        mResourceDownloadMapping.clear();
        mDownloadResourceMapping.clear();
        mResourceViewHolderMapping.clear();
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public boolean isResourceChecked(PlatformResource resource) {
        return mSelectResources.contains(resource);
    }

    /**
     * Resource holders call this on a user toggle; binding does not reach it, because the holder
     * removes its checkbox listener before setting the state.
     */
    @Override
    public void onCheckedChanged(PlatformResource resource, boolean isChecked) {
        if (isChecked) {
            mSelectResources.add(resource);
        } else {
            mSelectResources.remove(resource);
        }
        if (mOnResourceCheckedBridge != null) {
            mOnResourceCheckedBridge.onCheckedChanged(resource, isChecked);
        }
    }

    /**
     * Rebinding every row redraws each checkbox unchecked; the outer bridge is not told.
     */
    public void unSelectAll() {
        mSelectResources.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {

    }

    @Override
    public boolean isCheckBoxEnabled(PlatformResource resource) {
        // Returning true makes every downloadable resource row show its checkbox.
        return true;
    }

    public void addResourcesCache(List<PlatformResource> resources) {
        mAddResourcesCache.addAll(resources);
    }

    public void resume() {
        // Lookups that start later run normally again; rows that failed or were cut off while
        // paused are queried on their next attach.
        mBooleanBehaviorSubject.onNext(true);
    }

    public void pause() {
        // In-flight lookups end, and because the subject replays its latest false to each new
        // subscriber, lookups started while paused end at once.
        mBooleanBehaviorSubject.onNext(false);
    }

    public int getResourceTotalCount() {
        return mResourceTotalCount;
    }
}
