/*
 * Shows a course's study catalog in a pull-to-refresh RecyclerView. Builder writes the course id,
 * root catalog, expandable switch and visible-level flags into a Bundle under the same keys that
 * the @Restore fields name. convertToCatalogItem flattens the catalog tree into list items
 * depth-first and filters them by level bits. When expanding is on, it folds the rows under
 * collapsed top-level nodes into their parent item. The fragment listens for download events from
 * onReadyResume until onPause and records the status of each completed task in
 * ResourceStatusProvider. It also exposes scrollToPosition through MethodBridge while it is
 * registered.
 */
package com.nd.hy.android.lesson.core.views.content;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.lifecycle.FragmentEvent;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCatalog;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.CatalogListItem;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.common.StudyEvents;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.lesson.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.lesson.core.views.widget.RecyclerLayoutManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Acts as its own refresh listener and download-event callback, so both kinds of callback arrive
 * on this instance.
 */
public class StudyContentFragment extends BaseCourseFragment implements StudyEvents,
        SwipeRefreshLayout.OnRefreshListener, OnDownloadEventCallback {

    private static final String TAG = StudyContentFragment.class.getSimpleName();
    /**
     * 是否已请求到目录
     */
    private boolean isCatalogRequested = false;

    /**
     * 可见的节点层级标识
     */
    @IntDef({VISIBLE_CHAPTER, VISIBLE_PART, VISIBLE_RESOURCE, VISIBLE_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CatalogVisibleFlag {
    }


    private static final String CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    private static final String COURSE_ID = "courseId";

    private static final String PLATFORM_CATALOG = "platformCatalog";

    private static final String CATALOG_EXPANDABLE = "catalogExpandable";

    /**
     * Bit flags that are ORed together and tested one bit at a time. The chapter bit gates depth-1
     * nodes, the part bit gates deeper nodes, and the resource bit gates resource rows.
     */
    public static final int VISIBLE_CHAPTER = 0x01;
    public static final int VISIBLE_PART = 0x02;
    public static final int VISIBLE_RESOURCE = 0x04;
    /**
     * 0x01 | 0x02 | 0x04 = 0x07. This is also the Builder's default.
     */
    public static final int VISIBLE_ALL = VISIBLE_CHAPTER | VISIBLE_PART | VISIBLE_RESOURCE;

    /**
     * Holds the level filter passed to convertToCatalogItem. getCatalogVisibleFlag reads it back.
     */
    @Restore(CATALOG_VISIBLE_FLAG)
    private int mCatalogVisibleFlag;

    @Restore(COURSE_ID)
    private String mCourseId;
    /**
     * 学习内容根节点
     */
    @Restore(PLATFORM_CATALOG)
    private PlatformCatalog mRootCatalog;
    /**
     * 内容是否可展开
     */
    @Restore(CATALOG_EXPANDABLE)
    private boolean mCatalogExpandable;

    /**
     * onDestroy pushes DESTROY into this subject. Because it is a BehaviorSubject, anything that
     * subscribes later still receives the last event.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * These views are found in onFirstCreate and stay null until then. scrollToPosition checks the
     * list for null for that reason.
     */
    View mLlEmptyContainer;
    RecyclerView mRvCourseContent;
    SwipeRefreshLayout mSrlCourseContent;
    ProgressBar mPbLoading;

    /**
     * Has no assignment in the code shown here.
     */
    RecyclerLayoutManager mLayoutManager;

    /**
     * Set only when the host activity implements ICourseStudyPolicy, and cleared on detach.
     * isSwipeRefreshEnabled calls it without a null check, so onFirstCreate needs such a host.
     */
    private ICourseStudyPolicy mCourseStudyPolicy;
    /**
     * Non-null only between registerDownloadEvent and unregisterDownloadEvent, so null doubles as
     * the "not registered" state.
     */
    private DownloadEventReceiver mDownloadEventReceiver;

    /**
     * 宿主Activity实现{@link ICourseStudyPolicy}时获取其学习策略
     * @param activity 宿主Activity
     */
    @Override
    public void onAttach(Activity activity) {
        Log.e("StudyContent", "onAttach");
        super.onAttach(activity);
        // Any other host leaves the policy null.
        if (activity instanceof ICourseStudyPolicy) {
            mCourseStudyPolicy = (ICourseStudyPolicy) activity;
        }
    }

    @Override
    public void onDetach() {
        Log.e("StudyContent", "onDetach");
        super.onDetach();
        // Dropping the policy keeps the fragment from holding on to an activity it has left.
        mCourseStudyPolicy = null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_fragment_course_content;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Registers this instance so the @ExportMethod scrollToPosition can be reached by its
        // exported name. onReadyResume registers it again, and onDestroy unregisters it.
        MethodBridge.registerAnnotatedClass(this);

        mLlEmptyContainer = findViewCall(R.id.ll_empty_container);
        mSrlCourseContent = findViewCall(R.id.srl_course_content);
        mRvCourseContent = findViewCall(R.id.rv_course_content);
        mPbLoading = findViewCall(R.id.ele_lesson_pb_loading);

        /*显示对应的View*/
        mSrlCourseContent.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        setupRecyclerView();

        // Reads the refresh colour scheme from the host theme. If the theme does not define the
        // attribute, getResourceId falls back to the library default. Each TypedArray is recycled
        // once its value has been read.
        TypedArray mTa = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ele_lesson_course_study_refresh_color_scheme});
        int colorSchemeRes = mTa.getResourceId(0, R.color.ele_lesson_refresh_color_scheme);
        mTa.recycle();

        mSrlCourseContent.setColorSchemeResources(colorSchemeRes);

        // The same lookup with a fallback, this time for the refresh spinner's background.
        TypedArray mTaBg = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ele_lesson_course_study_refresh_background});
        int bgRes = mTaBg.getResourceId(0, R.color.ele_lesson_refresh_background);
        mTaBg.recycle();
        mSrlCourseContent.setProgressBackgroundColorSchemeResource(bgRes);

        //默认打开下拉刷新
        mSrlCourseContent.setOnRefreshListener(this);
        // The listener is set first, and the policy then decides whether pull-to-refresh is
        // enabled at all.
        mSrlCourseContent.setEnabled(isSwipeRefreshEnabled());
        bindCatalogs();

        // Starts a visible (non-silent) catalog request on first creation while the requested flag
        // is false.
        if (!isCatalogRequested) {
            requestCatalogs(false);
        }

        // Once this is set, every later onStart binds the catalog again.
        mReCreate = true;
    }

    /**
     * Set at the end of onFirstCreate and read in onStart.
     */
    private boolean mReCreate = false;

    @Override
    public void onStart() {
        Log.e("StudyContent", "onStart");
        super.onStart();
        if (mReCreate) {
            bindCatalogs();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("StudyContent", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // The host activity's layout must contain abl_course_study, and that view must be an
        // AppBarLayout, or the cast fails.
        setAppBarLayout((AppBarLayout) getActivity().findViewById(R.id.abl_course_study));

        // Passes the refresh layout up to the base fragment, which receives the app bar alongside
        // it.
        setSwipeRefreshLayout(mSrlCourseContent);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        // Delegates to the host's study policy attached in onAttach.
        return mCourseStudyPolicy.isSwipeRefreshEnabled();
    }

    /**
     * 用于扒平catalog树
     * @param catalog   PlatformCatalog
     * @param floor     catalog对应的楼层 从1开始
     * @param filter    过滤标志
     * @return  扁平化处理后的catalog的list集合
     */
    private List<CatalogListItem<?>> convertToCatalogItem(PlatformCatalog catalog, int floor, @CatalogVisibleFlag int filter) {

        // A null catalog gives an empty list, so the recursion never needs to check a child for
        // null.
        if (catalog == null) {
            return new ArrayList<>();
        }

        List<CatalogListItem<?>> outputList = new ArrayList<>();
        // Depth picks which bit gates this node's own row: floor 1 uses the chapter bit, floor 2
        // and below use the part bit, and floor 0 or less adds no row. For example, with filter
        // 0x05 a chapter row is added, but its sections get none (0x05 & 0x02 = 0); their
        // resources and sub-nodes are still walked.
        if (floor > 1) {
            // 如果可见
            if ((filter & VISIBLE_PART) == VISIBLE_PART) {
                // ItemType.valueOfLevel maps the depth to the row type.
                outputList.add(new CatalogListItem<>(ItemType.valueOfLevel(floor), catalog, catalog.getTitle()));
            }
        } else if (floor > 0) {
            if ((filter & VISIBLE_CHAPTER) == VISIBLE_CHAPTER) {
                outputList.add(new CatalogListItem<>(ItemType.valueOfLevel(floor), catalog, catalog.getTitle()));
            }
        }

        // Resources are added after the node's own row and before its child catalogs.
        List<PlatformResource> resourceList = catalog.getResources();

        // Without the resource bit, this node's resources are skipped, but its child catalogs are
        // still flattened below.
        if ((filter & VISIBLE_RESOURCE) == VISIBLE_RESOURCE) {
            if (resourceList != null) {
                List<CatalogListItem<?>> childList = new ArrayList<>();
                for (PlatformResource resource : resourceList) {
                    CatalogListItem<?> item = new CatalogListItem<>(ItemType.RESOURCE, resource, resource.getTitle());
                    childList.add(item);
                }
                // Marks the ends of this node's resource group. An empty resource list marks
                // nothing.
                if (!childList.isEmpty()) {
                    childList.get(0).setFirstChild(true);
                    childList.get(childList.size() - 1).setLastChild(true);
                }
                //可展开且第一级节点未展开, 插入到父item中
                if (mCatalogExpandable && floor == 1 && !catalog.isExpand()) {
                    // Puts the resources of a collapsed top-level node into its own chapter row
                    // instead of the flat list. That row is the last entry added just above, so
                    // this branch depends on the chapter bit being set.
                    appendCollapsedChildren(outputList.get(outputList.size() - 1), childList);
                } else {
                    outputList.addAll(childList);
                }
            }
        }

        List<PlatformCatalog> childrenList = catalog.getChildren();
        if (childrenList != null) {
            for (PlatformCatalog child : childrenList) {
                // Recurses one level deeper with the same filter and returns the child's whole
                // flattened subtree.
                List<CatalogListItem<?>> childList = convertToCatalogItem(child, floor + 1, filter);
                //可展开不展开, 插入到父item中
                if (mCatalogExpandable && floor == 1 && !child.isExpand()) {
                    // A collapsed child at floor 1 has its whole subtree attached to the last row
                    // currently in outputList. For example, chapter C with collapsed sections S1
                    // and S2, and no resources, ends up with both subtrees as C's collapsed
                    // children and a single visible row.
                    appendCollapsedChildren(outputList.get(outputList.size() - 1), childList);
                } else {
                    outputList.addAll(childList);
                }
            }
        }
        // Order is the node's row, then its resources, then each child subtree depth-first.
        return outputList;
    }

    /**
     * 将子列表加入父item的折叠子项，首次加入时将父item设为未展开
     * @param parentItem 父item
     * @param children 子列表
     */
    private void appendCollapsedChildren(CatalogListItem parentItem, List<CatalogListItem<?>> children) {
        // The first call stores the given list itself as the collapsed list and marks the item as
        // not expanded. Later calls add to that same list, so the first caller's list grows in
        // place.
        if (parentItem.getCollapsedChildren() == null) {
            parentItem.setCollapsedChildren((List) children);
            parentItem.setExpanded(false);
        } else {
            parentItem.getCollapsedChildren().addAll(children);
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registers again on each resume, pairing with the registration made in onFirstCreate.
        MethodBridge.registerAnnotatedClass(this);
        // Download callbacks are received only while resumed; onPause stops them.
        registerDownloadEvent();
    }


    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //将和页面生命同步的对象做destroy操作
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);

        // Unregisters so MethodBridge no longer reaches this instance through scrollToPosition.
        MethodBridge.unregisterAnnotatedClass(this);
    }

    private void registerDownloadEvent() {
        // The null check keeps repeated resumes from registering a second receiver.
        if (mDownloadEventReceiver == null) {
            //设置事件回调的间隔时间
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            // Clearing the field lets the next resume register a fresh receiver.
            mDownloadEventReceiver = null;
        }
    }

    @Override
    public void onDownloadEvent(final Bundle event) {
        // Keeps only events for completed tasks, looks up each task by id in DownloadManager and
        // stores its status. Errors reach an empty handler, so a failed lookup leaves the stored
        // status unchanged.
        Observable.just(event)
                .filter(new Func1<Bundle, Boolean>() {
                    @Override
                    public Boolean call(Bundle bundle) {
                        // Tests the captured event, which is the same object as the emitted
                        // bundle.
                        return EventDispatcher.isCompleted(event);
                    }
                })
                .compose(StudyContentFragment.this.<Bundle>transformer())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Bundle>applyIoSchedulers())
                .subscribe(new Action1<Bundle>() {
                    @Override
                    public void call(Bundle bundle) {
                        // The task id is read from the event Bundle itself.
                        long taskId = EventDispatcher.getTaskId(event);
                        DownloadTask downloadTask = DownloadManager.getInstance().getDownloadTask(taskId);
                        updateDownloadStatus(downloadTask);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void updateDownloadStatus(DownloadTask downloadTask) {
        // A null task is skipped, so nothing is stored for it.
        if (downloadTask != null) {
            // The status is stored under both the task id and the task description, with status,
            // progress and file size.
            ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(), new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));

        }
    }

    /**
     * 实现 {@link SwipeRefreshLayout.OnRefreshListener#onRefresh()}
     */
    @Override
    public void onRefresh() {
        // 刷新课程信息.
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo");

        // A pull refresh also asks for the course info through MethodBridge by its registered
        // name, then requests the catalog visibly.
        requestCatalogs(false);
    }

    /**
     * 更新课程目录查询
     *
     * @param silent true静默更新,用户不可见; false 更新时显示刷新动画过渡，用户可见
     */
    private void requestCatalogs(boolean silent) {
        final String DEBUG_TAG = "StudyContent";
        // hasDataProvider is true when the base fragment's getDataManager() returns non-null.
        Log.d(DEBUG_TAG, "start refresh study content! hasDataProvider? " + hasDataProvider());
    }

    private void onCatalogUpdate(PlatformCatalog rootCatalog) {
        final String DEBUG_TAG = "StudyContent";
        Log.d(DEBUG_TAG, "catch new PlatformCatalog");
        // A null root keeps the previous mRootCatalog. The refresh indicator stops in both cases.
        if (rootCatalog == null) {
            Log.e(TAG, "requestCatalogs get null");
        } else {
            mRootCatalog = rootCatalog;
        }
        mSrlCourseContent.setRefreshing(false);
    }

    private void onCatalogError(Throwable throwable) {
        Log.e("StudyContent", "getRootCatalog()", throwable);
        // A failed request only logs the error and stops the refresh indicator.
        mSrlCourseContent.setRefreshing(false);
    }

    private boolean hasDataProvider() {
        return getDataManager() != null;
    }

    /**
     * Callers reach this through MethodBridge using the exported name. It works only while this
     * instance is registered, and does nothing before the list view has been found.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.scrollCatalogToPosition")
    private void scrollToPosition(int index, boolean smooth) {
        if (mRvCourseContent != null) {
            // smooth animates the scroll; otherwise the list jumps straight to the index.
            if (smooth) {
                mRvCourseContent.smoothScrollToPosition(index);
            } else {
                mRvCourseContent.scrollToPosition(index);
            }
        }
    }

    /**
     * @return 可见的节点层级标识
     */
    private int getCatalogVisibleFlag() {
        return mCatalogVisibleFlag;
    }


    private void requestCatalogsSilence() {
        // The silent variant of requestCatalogs.
        requestCatalogs(true);
    }
    /**
     * 获取学习内容根节点
     * @return 根节点
     */
    public PlatformCatalog getPlatformCatalog() {
        // Returns the restored root, or the newer one from onCatalogUpdate. With Builder defaults
        // this is an empty PlatformCatalog rather than null.
        return mRootCatalog;
    }

    private void bindCatalogs() {
    }

    private void setupRecyclerView() {
    }

    /**
     * Collects the fragment arguments. build returns a StudyTabItem that carries the fragment
     * class and a Bundle, not a fragment instance.
     */
    public static class Builder {
        String mCourseId;
        int mTitleResId;
        /**
         * Defaults to an empty catalog so the argument is never null unless setRoot passes null.
         */
        PlatformCatalog mRoot = new PlatformCatalog();
        boolean mExpandable = false;
        /**
         * Defaults to showing every level (0x07).
         */
        int mCatalogVisibleFlag = StudyContentFragment.VISIBLE_ALL;

        public Builder(int titleResId, String courseId) {
            mTitleResId = titleResId;
            mCourseId = courseId;
        }

        public Builder setRoot(PlatformCatalog root) {
            mRoot = root;
            return this;
        }

        public Builder setRootCatalogs(List<PlatformCatalog> catalogList) {
            // Wraps the list in a new root so each given catalog becomes a child of that root.
            PlatformCatalog tmp = new PlatformCatalog();
            tmp.setChildren(catalogList);
            mRoot = tmp;
            return this;
        }

        public Builder setExpandable(boolean expandable) {
            mExpandable = expandable;
            return this;
        }

        public Builder setCatalogVisibleFlag(@StudyContentFragment.CatalogVisibleFlag int catalogVisibleFlag) {
            mCatalogVisibleFlag = catalogVisibleFlag;
            return this;
        }

        public StudyTabItem build() {
            StudyTabItem tabItem = new StudyTabItem();
            Bundle bundle = new Bundle();
            // Each key matches a @Restore field on the fragment. The boolean and int are boxed
            // into Serializable values.
            bundle.putSerializable(COURSE_ID, mCourseId);
            bundle.putSerializable(PLATFORM_CATALOG, mRoot);
            bundle.putSerializable(CATALOG_EXPANDABLE, mExpandable);
            bundle.putSerializable(CATALOG_VISIBLE_FLAG, mCatalogVisibleFlag);
            tabItem.setArguments(bundle);
            // Tells the tab which fragment class to create with these arguments.
            tabItem.setFragmentClazz(StudyContentFragment.class);
            tabItem.setTitleResId(mTitleResId);
            return tabItem;
        }
    }
}
