/*
 * Drives a chapter tree list in which downloadable resources can be checked for batch download,
 * and shows the download state of each visible resource row. The selectable set is rebuilt from
 * the tree whenever a tree is set, keeping only resources that pass isCheckBoxEnabled. Check
 * changes go into a shared selection set and are then forwarded to an activity bridge. When a
 * resource row attaches, its holder is registered under a type_id key and its download task is
 * looked up in the background. Later updates arrive as a task id, which is mapped back to the key
 * and then to the holder to rebind it.
 */
package com.nd.hy.android.lesson.core.views.chapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.core.views.chapter.holder.DownloadViewHolder;
import com.nd.hy.android.lesson.core.views.chapter.holder.ViewHolderFactory;
import com.nd.hy.android.lesson.core.views.content.status.ResourceStatusProvider;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class DownloadChapterAdapter extends AbsChapterAdapter<AbsViewHolder> implements IOnResCheckedBridge {
    /** 允许选择的所有资源数据 */
    private HashSet<PlatformResourceVo> mAllResources;
    
    /** 下载任务id对应的资源key */
    private Map<Long, String> mDownloadResourceMapping = new ConcurrentHashMap<>();
    /**
     * Reverse of the map above: resource key to download task id, or -1 when the lookup found no
     * task. It survives detaching, so a re-attached row needs no new query.
     */
    private Map<String, Long> mResourceDownloadMapping = new ConcurrentHashMap<>();
    /**
     * Resource key to the holder last attached for it; updates by task id reach a row only through
     * this map.
     */
    private Map<String, DownloadViewHolder> mResourceViewHolderMapping = new ConcurrentHashMap<>();
    
    /**
     * Told of every check change after the local selection set is updated; may stay null.
     */
    private IOnResCheckedBridge mActivityResBridge;
    /**
     * Resources the user has checked; getSelectResources hands out this same set.
     */
    private HashSet<PlatformResourceVo> mSelectResources = new HashSet<>();
    /**
     * Resources passed to addResourcesCache; from then on isCheckBoxEnabled rejects them.
     */
    private HashSet<PlatformResourceVo> mAddResourcesCache = new HashSet<>();
    /**
     * Starts true; pause() pushes false, which ends running task lookups, and resume() pushes
     * true.
     */
    private BehaviorSubject<Boolean> mBooleanBehaviorSubject = BehaviorSubject.create(true);

    public DownloadChapterAdapter(String courseId, PlatformChapterTree tree) {
        super(courseId, tree);
        // Field initializers have run by now, so the cache read by isCheckBoxEnabled exists and is
        // empty.
        initAllResData(tree);
    }

    @Override
    public void setChapterTree(PlatformChapterTree tree) {
        super.setChapterTree(tree);
        // The current selection and cache are kept, so a resource cached earlier stays excluded
        // from the new tree's selectable set.
        initAllResData(tree);
    }

    private void initAllResData(PlatformChapterTree tree) {
        // A null tree yields an empty set, so selectAll adds nothing and the total count is 0.
        mAllResources = tree != null ? tree.getAllResources() : new HashSet<PlatformResourceVo>();
        mAllResources.remove(null);
        // remove 不可选择项
        Iterator<PlatformResourceVo> iterator = mAllResources.iterator();
        // Rejected items are gathered first and removed after the loop, so the set is not changed
        // while its iterator runs.
        List<PlatformResourceVo> removeList = new ArrayList<>();
        while(iterator.hasNext()) {
            PlatformResourceVo vo = iterator.next();
            if (!isCheckBoxEnabled(vo)) {
                removeList.add(vo);
            }
        }
        mAllResources.removeAll(removeList);
    }
    
    public void setActivityResBridge(IOnResCheckedBridge activityResBridge) {
        this.mActivityResBridge = activityResBridge;
    }
    
    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are remapped before reaching the factory: 3 is built as 4 and 2 as 7; any
        // other value passes unchanged.
        if(viewType == 3) {
            viewType = 4;
        }
        AbsViewHolder viewHolder = ViewHolderFactory.newHolder(parent, viewType != 2 ? viewType: 7);
        // Download holders get this adapter as their bridge, so they can query and report check
        // state through the methods below.
        if (viewHolder instanceof DownloadViewHolder) {
            ((DownloadViewHolder) viewHolder).setBridge(this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        final TreeNode data = getDataItem(position);
        holder.bindData(data, getCurrentPlayRes(), null);
        // Only rows other than download rows get a click listener here, which hands the node and
        // position to the base class handling.
        if (!(holder instanceof DownloadViewHolder)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defaultDealClickEvent(data, position);
                }
            });
        }
    }
    
    @Override
    public boolean isCheckBoxEnabled(PlatformResourceVo resourceVo) {
        // A resource is selectable only if it is non-null, has type 0 or 1, is not flagged
        // is_svg_type, was not cached by addResourcesCache, and has no download status yet. The
        // checks stop at the first failure.
        if (resourceVo == null) {
            return false;
        }
        if (resourceVo.getType() != 0 && resourceVo.getType() != 1) {
            return false;
        }

        // Only a stored Boolean true excludes the resource; a missing flag leaves it eligible.
        if (resourceVo.getExData().get("is_svg_type") != null && (Boolean) resourceVo.getExData().get("is_svg_type")) {
            return false;
        }
        
        if (mAddResourcesCache.contains(resourceVo)) {
            return false;
        }

        // Any existing download status for this type string and id, whatever its state, makes the
        // checkbox unavailable.
        return ResourceStatusProvider.INSTANCE.getDownloadStatus(resourceVo.getTypeStr(), resourceVo.getResourceId()) == null;
    }

    public HashSet<PlatformResourceVo> getSelectResources() {
        // Returns the adapter's own set, not a copy, so a caller that changes it changes which
        // rows show as checked.
        if (mSelectResources == null) {
            mSelectResources = new HashSet<>();
        }
        return mSelectResources;
    }
    
    @Override
    public boolean isResourceChecked(PlatformResourceVo resourceVo) {
        return mSelectResources.contains(resourceVo);
    }

    @Override
    public void onCheckedChanged(PlatformResourceVo resourceVo, boolean checked) {
        if (resourceVo == null) {
            return;
        }
        // Adding an item that is already present, or removing one that is absent, leaves the set
        // as it was, but the bridge is still told.
        if (checked) {
            mSelectResources.add(resourceVo);
        } else {
            mSelectResources.remove(resourceVo);
        }
        if(mActivityResBridge != null) {
            mActivityResBridge.onCheckedChanged(resourceVo, checked);
        }
    }

    /**
     * {@inheritDoc}
     * 当前为资源时，添加下载ViewHolder监视
     */
    @Override
    public void onViewAttachedToWindow(AbsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Registration needs the row's tag to hold a resource; addMonitorResource also ignores
        // holders that are not download holders.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof PlatformResourceVo) {
            addMonitorResource((PlatformResourceVo)holder.itemView.getTag(), holder);
        }
    }

    /**
     * {@inheritDoc}
     * 当前为资源时，remove ResourceId - DownloadTaskId 映射关系
     */
    @Override
    public void onViewDetachedFromWindow(AbsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder != null 
                && (holder instanceof DownloadViewHolder) 
                && holder.itemView.getTag() != null 
                && holder.itemView.getTag() instanceof PlatformResourceVo) {
            // Only the task-to-key entry is dropped, so task updates stop reaching this row while
            // the key-to-task entry remains for a re-attach.
            removeMonitorResource((PlatformResourceVo)holder.itemView.getTag());
        }
    }

    public void selectAll() {
        // Example: with 2 of 5 selectable resources checked, current is 2 and the size becomes 5,
        // so the list refreshes; if all 5 were already checked, the size stays 5 and no refresh
        // happens.
        int current = mSelectResources.size();
        mSelectResources.addAll(mAllResources);
        mSelectResources.remove(null);
        if (mSelectResources.size() != current) {
            notifyDataSetChanged();
        }
    }

    public void unSelectAll() {
        // Refreshes every time, even when nothing was checked.
        mSelectResources.clear();
        notifyDataSetChanged();
    }
    
    public void addResourcesCache(HashSet<PlatformResourceVo> resources) {
        mAddResourcesCache.addAll(resources);
        mAddResourcesCache.remove(null);
        // Removing them from the selectable set keeps selectAll and getResourceTotalCount from
        // counting them; already checked ones stay checked.
        mAllResources.removeAll(resources);
    }
    
    public void resume() {
        // Lookups started after this run to completion; a lookup ended by pause() left its key
        // unmapped, so that row queries again when it next attaches.
        mBooleanBehaviorSubject.onNext(true);
    }
    
    public void pause() {
        // False ends every lookup bound through bindUntilEvent, and while false is the latest
        // value the subject replays it, so any new lookup ends at once.
        mBooleanBehaviorSubject.onNext(false);
    }
    
    public int getResourceTotalCount() {
        // Counts only resources that passed isCheckBoxEnabled and were not cached afterwards.
        if(mAllResources == null) {
            return 0;
        }
        mAllResources.remove(null);
        return mAllResources.size();
    }

    @Override
    public void clickResource(PlatformResourceVo resource, int position) {}
    
    /**
     * 下载任务每次更新状态时调用，处理下载任务对应的界面更新<br/>
     * 采取了资源 - DownloadTaskId **与** DownloadTaskId - 资源 双向关系维护的方式
     * 先更新映射关系，再更新资源对应的ViewHolder
     * @param taskId 下载任务Id
     * @param resourceKey 资源下载key
     */
    public void updateDownloadViewHolder(final long taskId, String resourceKey) {
        // Both directions are recorded even when no row shows the resource, so a row attaching
        // later finds the task without a query.
        mResourceDownloadMapping.put(resourceKey, taskId);
        mDownloadResourceMapping.put(taskId, resourceKey);
        if (mResourceViewHolderMapping.containsKey(resourceKey)) {
            updateDownloadViewHolder(taskId);
        }
    }
    
    public void updateDownloadViewHolder(final long taskId) {
        // The chain runs task id to key to holder; if either link is missing, nothing is rebound.
        if (mDownloadResourceMapping.containsKey(taskId)) {
            final DownloadViewHolder holder = mResourceViewHolderMapping.get(mDownloadResourceMapping.get(taskId));
            if (holder != null && holder.itemView.getTag() != null && holder.itemView.getTag() instanceof PlatformResourceVo) {
                // The resource comes from the holder's own tag, so the row is redrawn for what it
                // currently shows.
                holder.bindRes((PlatformResourceVo)holder.itemView.getTag(), getCurrentPlayRes());
            }
        }
    }
    
    
    private void addMonitorResource(final PlatformResourceVo resourceVo, final AbsViewHolder viewHolder) {
        if (resourceVo == null || viewHolder == null || !(viewHolder instanceof DownloadViewHolder) ) {
            return;
        }
        // A null key, from an unsupported type or an empty id, means the row is not monitored.
        final String key = genResourceDownloadKey(resourceVo);
        if (key == null) {
            return ;
        }
        // The holder is stored before the lookup, so a task update arriving while the query runs
        // can already reach this row.
        mResourceViewHolderMapping.put(key, (DownloadViewHolder)viewHolder);
        if (mResourceDownloadMapping.containsKey(key)) {
            // A known task id, including the -1 marker, is linked back to the key, which restores
            // the entry removed on detach.
            mDownloadResourceMapping.put(mResourceDownloadMapping.get(key), key);
        } else {
            // 初始化请求下载任务
            Observable.defer(new Func0<Observable<DownloadTask>>() {
                @Override
                public Observable<DownloadTask> call() {
                    return Observable.just(DownloadHelper.getDownloadTask(resourceVo.getTypeStr(), resourceVo.getResourceId()));
                }
            })
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycle.<DownloadTask, Boolean>bindUntilEvent(mBooleanBehaviorSubject, false))
            .observeOn(Schedulers.computation())
            .subscribe(new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if(downloadTask != null) {
                        mResourceDownloadMapping.put(key, downloadTask.getTaskId());
                        mDownloadResourceMapping.put(downloadTask.getTaskId(), key);
                    } else {
                        // -1 records that no task exists, so later attaches skip the query; no
                        // reverse entry is made for it.
                        mResourceDownloadMapping.put(key, -1L);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }
    
    private void removeMonitorResource(PlatformResourceVo resourceVo) {
        if(resourceVo != null) {
            final String key = genResourceDownloadKey(resourceVo);
            if(key != null && mResourceDownloadMapping.containsKey(key)) {
                // With the reverse entry gone, updateDownloadViewHolder(taskId) stops at its first
                // check for this task.
                mDownloadResourceMapping.remove(mResourceDownloadMapping.get(key));
            }
        }
        
    }
    
    private String genResourceDownloadKey(PlatformResourceVo resourceVo) {
        // Example: type string T with id 42 gives the key T_42; a type other than 0 or 1, or an
        // empty id, gives null.
        if ( (resourceVo.getType() != 1 && resourceVo.getType() != 0)
                || TextUtils.isEmpty(resourceVo.getResourceId())) {
            return null;
        }
        return String.format("%s_%s", resourceVo.getTypeStr(), resourceVo.getResourceId());
    }
}
