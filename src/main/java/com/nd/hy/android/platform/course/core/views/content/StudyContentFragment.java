/*
 * Shows a course's catalog as a flat RecyclerView list by walking a PlatformCatalog tree
 * recursively into CatalogListItem rows. It reloads that tree through the inherited data manager
 * and keeps each listed resource's download state in the shared ResourceStatusProvider. Arguments
 * stored under the key constants are loaded into the @Restore fields. afterCreate builds the views
 * and adapter and then requests the catalog; each non-null result goes through onCatalogUpdate,
 * which rebuilds the rows and tells the host activity. onReadyResume registers the download
 * receiver and rebuilds the status cache, and onPause unregisters it. EventBus events and
 * MethodBridge exports let other screens move to the next resource, mark the studied row, scroll,
 * or trigger a silent reload.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.lifecycle.FragmentEvent;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.widget.AppBarManager;
import com.nd.hy.android.platform.course.core.views.widget.RecyclerLayoutManager;
import com.nd.sdp.android.ele.state.view.StateViewManager;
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
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Course Study Content Catalog Fragment
 */
public class StudyContentFragment extends BaseCourseFragment implements StudyEvents, 
        SwipeRefreshLayout.OnRefreshListener, OnDownloadEventCallback {

    private static final String TAG = StudyContentFragment.class.getSimpleName();
    private static final String COURSE_ID = "courseId";
    private static final String RESOURCE_ID = "resourceId";
    private static final String PLATFORM_CATALOG = "platformCatalog";
    private static final String CATALOG_EXPANDABLE = "catalogExpandable";
    private static final String CATALOG_INTRO_MODE = "catalogIntroMode";
    private static final String CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    /**
     * Passed with a resource id to the data manager's getRootCatalog and bindRootCatalog calls.
     */
    @Restore(COURSE_ID)
    private String mCourseId;

    /**
     * Used only by the first catalog request in afterCreate; later refreshes pass null or the
     * adapter's current record instead.
     */
    @Restore(RESOURCE_ID)
    private String mResourceId;

    /**
     * Root of the tree being shown. Every non-null catalog result replaces it, and it is returned
     * by the GetCatalog export. It may also arrive prefilled from Builder.build.
     */
    @Restore(PLATFORM_CATALOG)
    private PlatformCatalog mRootCatalog;

    /**
     * When true, a level 1 or level 2 node that is not expanded keeps its resources and
     * descendants as collapsed children of its header row instead of listing them flat.
     */
    @Restore(CATALOG_EXPANDABLE)
    private boolean mCatalogExpandable;

    /**
     * Intro mode picks the simple layout, skips the refresh and empty-state views and forces every
     * node collapsed. Each later use of those views is guarded by this same flag.
     */
    @Restore(CATALOG_INTRO_MODE)
    private boolean mCatalogIntroMode;

    /**
     * Bit mask of the VISIBLE_ constants: chapter headers (1), part headers (2) and resource rows
     * (4), with 7 meaning all three.
     */
    @Restore(CATALOG_VISIBLE_FLAG)
    private int mCatalogVisibleFlag;

    /**
     * Set only when the host activity implements ICourseStudyPolicy. setupRecyclerView and
     * isSwipeRefreshEnabled call it without a null check, so they need such a host between
     * onAttach and onDetach.
     */
    private ICourseStudyPolicy mCourseStudyPolicy;
    /**
     * Rebuilt on every setupRecyclerView call and given the activity as AppBarManager when the
     * activity implements it.
     */
    RecyclerLayoutManager mLayoutManager;
    RecyclerView mRvCourseContent;
    SwipeRefreshLayout mSrlCourseContent;
    /**
     * Created once and kept across view recreation, so the record row and data survive a new view.
     * The download cache reads its rows.
     */
    private StudyListAdapter mStudyListAdapter;
    /**
     * Non-null only between registerDownloadEvent and unregisterDownloadEvent, which stops it from
     * being registered twice.
     */
    private DownloadEventReceiver mDownloadEventReceiver;
    /**
     * Receives FragmentEvent.DESTROY in onDestroy.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    private NestedScrollView mCommonStateLayout;
    private StateViewManager mStateViewManager;
    /**
     * 可展示所有层级
     */
    public static final int VISIBLE_ALL = 0x0007;
    /**
     * 可展示自身章
     */
    public static final int VISIBLE_CHAPTER = 0x0001;
    /**
     * 可展示自身节
     */
    public static final int VISIBLE_PART = 0x0002;
    /**
     * 可展示自身资源
     */
    public static final int VISIBLE_RESOURCE = 0x0004;
    /**
     *  catalogVisibleFlag
     */
    @IntDef(flag=true, value={
            VISIBLE_ALL,
            VISIBLE_CHAPTER,
            VISIBLE_PART,
            VISIBLE_RESOURCE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CatalogVisibleFlag {}

    /**
     * Creates the fragment for a course with expandable nodes and all levels visible. It sets no
     * catalog or start resource, so the list stays empty until requestCatalogs returns.
     */
    public static StudyContentFragment newInstance(String courseId, boolean introMode) {
        StudyContentFragment fragment = new StudyContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_ID, courseId);
        bundle.putSerializable(CATALOG_EXPANDABLE, true);
        bundle.putSerializable(CATALOG_INTRO_MODE, introMode);
        bundle.putSerializable(CATALOG_VISIBLE_FLAG, VISIBLE_ALL);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Set to true in onStart.
     */
    private boolean mReCreate = false ;
    /**
     * Becomes true once a request returns a non-null catalog; afterCreate then skips its initial
     * request when the view is created again.
     */
    private boolean isCatalogRequested = false;
    /**
     * Set by the silent RequestCatalog export and cleared only by a non-null result, so
     * onReadyResume retries the request until one succeeds.
     */
    private boolean isNeedRefresh = false;

    @Override
    public void onAttach(Activity activity) {
        Log.e("StudyContent", "onAttach");
        super.onAttach(activity);
        // A host without the policy interface leaves the field null, which the view setup cannot
        // handle.
        if (activity instanceof ICourseStudyPolicy) {
            mCourseStudyPolicy = (ICourseStudyPolicy) activity;
        }
    }

    @Override
    public void onDetach() {
        Log.e("StudyContent", "onDetach");
        super.onDetach();
        // Dropping the reference here means nothing that needs the policy may run after detach.
        mCourseStudyPolicy = null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        Log.e("StudyContent", "createView");

        // The root is inflated without a parent and not attached; the base fragment is expected to
        // place the returned view.
        return inflater.inflate(
                mCatalogIntroMode
                        ? R.layout.ele_cs_fragment_course_content_simple
                        : R.layout.ele_cs_fragment_course_content,
                null, false);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Log.e("StudyContent", "afterCreate");
        // Also registered again in onReadyResume and removed in onDestroy. The @ExportMethod and
        // @ReceiveEvents members below belong to this registration.
        MethodBridge.registerAnnotatedClass(this);

        // Only the full layout has the pull-to-refresh and empty-state views; in intro mode these
        // three fields stay null.
        if (!mCatalogIntroMode) {
            mSrlCourseContent = (SwipeRefreshLayout) findViewById(R.id.srl_course_content);
            mSrlCourseContent.setVisibility(View.VISIBLE);

            mCommonStateLayout = (NestedScrollView) findViewById(R.id.note_state_layout);
            mStateViewManager = StateViewManager.in((FrameLayout) findViewById(R.id.fl_common_state))
                    .showModel(StateViewManager.SHOW_MODE_CENTER)
                    .build();


            // Reads the refresh colour from the activity theme. getResourceId falls back to the
            // module's default colour when the theme leaves the attribute unset, and the
            // TypedArray is recycled before the next lookup reuses the variable.
            TypedArray array = getActivity().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.ele_cs_course_study_refresh_color_scheme
            });
            @ColorRes int resColorRefreshScheme = array.getResourceId(0, R.color.ele_cs_refresh_color_scheme);
            array.recycle();
            mSrlCourseContent.setColorSchemeResources(resColorRefreshScheme);

            // Same theme lookup for the spinner background, with its own default.
            array = getActivity().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.ele_cs_course_study_refresh_background
            });
            @ColorRes int resBackRefreshScheme = array.getResourceId(0, R.color.ele_cs_refresh_background);
            array.recycle();
            mSrlCourseContent.setProgressBackgroundColorSchemeResource(resBackRefreshScheme);

            mSrlCourseContent.setOnRefreshListener(this);
            // Pull-to-refresh is allowed only when the policy permits it.
            mSrlCourseContent.setEnabled(isSwipeRefreshEnabled());
        }
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_course_content);
        // Fills the list from whatever catalog came with the arguments, so rows appear before any
        // request returns.
        setupRecyclerView();

        // 通知Activity更新catalog事件
        if(mRootCatalog != null && (((mRootCatalog.getChildren() != null && !mRootCatalog.getChildren().isEmpty())
                || (mRootCatalog.getResources() != null && !mRootCatalog.getResources().isEmpty()))
                && getActivity() instanceof OnPlatformDataListener)){
            ((OnPlatformDataListener) getActivity()).onCatalogUpdate(mRootCatalog);
        }

        // First request uses the start resource from the arguments and shows the spinner (silent
        // is false).
        if (!isCatalogRequested) {
            requestCatalogs(mResourceId, false);
        }

    }


    @Override
    public void onStart() {
        Log.e("StudyContent", "onStart");
        super.onStart();
        // Happens on every start, including the first one.
        mReCreate = true ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("StudyContent", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Hands the activity's app bar to the base class; findViewById returns null when the
        // activity has no view with that id.
        setAppBarLayout((AppBarLayout) getActivity().findViewById(R.id.abl_course_study));
    }

    /**
     * denote swipe refresh is enable
     *
     * @return 是否可侧滑刷新
     */
    @Override
    protected boolean isSwipeRefreshEnabled() {
        // Delegates to the activity policy and needs it to be attached.
        return mCourseStudyPolicy.isSwipeRefreshEnabled();
    }

    /**
     * Walks the tree depth-first from level 0 (the invisible root) and returns rows in display
     * order. Level 1 nodes give chapter headers when bit 1 is set, and deeper nodes give part
     * headers when bit 2 is set. A node's resources (bit 4) follow at level + 1, then each child's
     * rows. Example with flag 5 (chapter and resource): a chapter holding two resources and a part
     * with one resource gives the chapter header, two level-2 resource rows and one level-3
     * resource row; the part header is left out.
     */
    @SuppressWarnings("unchecked")
    private List<CatalogListItem<?>> convertToCatalogItem(PlatformCatalog root, int level,
                                                          int visibleFlag) {
        // A null tree, such as before any catalog is known, yields an empty list rather than null.
        if (root == null) {
            return new ArrayList<>();
        }


        // Writes the expand flag into the shared tree itself. Intro mode always collapses; outside
        // XStudy mode every node is opened. In XStudy mode the node keeps whatever expand state it
        // already has.
        if (mCatalogIntroMode) {
            root.setExpand(false);
        }else if(!CourseDeviceModeUtil.isXStudy()){
            root.setExpand(true);
        }


        List<CatalogListItem<?>> listItems = new ArrayList<>();

        // 处理所属的标题
        if (level > 1) {
            // Levels below chapters are governed by the part bit; level 0 never gets a header.
            if ((visibleFlag & VISIBLE_PART) == VISIBLE_PART) {
                listItems.add(new CatalogListItem<>(ItemType.valueOfLevel(level), root,
                        root.getTitle(), level));
            }
        } else if (level > 0 && (visibleFlag & VISIBLE_CHAPTER) == VISIBLE_CHAPTER) {
            listItems.add(new CatalogListItem<>(ItemType.valueOfLevel(level), root,
                    root.getTitle(), level));
        }

        // Resource rows are built first into a separate list so they can be either listed flat or
        // attached to this node's header.
        List<PlatformResource> resources = root.getResources();
        // 添加当前层级下的资源
        if ((visibleFlag & VISIBLE_RESOURCE) == VISIBLE_RESOURCE
                && resources != null && !resources.isEmpty()) {
            List<CatalogListItem<?>> listItemResources = new ArrayList<>();
            for (PlatformResource resource : resources) {
                CatalogListItem<PlatformResource> item = new CatalogListItem<>(ItemType.RESOURCE,
                        resource, resource.getTitle(), level + 1);
                listItemResources.add(item);
            }

            if (!listItemResources.isEmpty()) {
                // Marks the first and last resource of this node on the row items.
                CatalogListItem<PlatformResource> firstItem = (CatalogListItem<PlatformResource>) listItemResources.get(0);
                firstItem.setFirstChild(true);
                CatalogListItem<PlatformResource> lastItem = (CatalogListItem<PlatformResource>) listItemResources.get(listItemResources.size() - 1);
                lastItem.setLastChild(true);
            }

            // A collapsed level 1 or 2 node moves its resource rows under its own header row. If
            // no header was added, for example because the chapter or part bit is off,
            // findCatalogItem returns null and these rows are not listed at all.
            if (mCatalogExpandable && (level == 1 || level == 2)
                    && !root.isExpand()) {
                CatalogListItem<?> existItem = findCatalogItem(listItems, root);
                if (existItem != null) {
                    appendCollapsedChildren(existItem, listItemResources);
                }
            } else {
                listItems.addAll(listItemResources);
            }
        }

        // Each child is converted one level deeper with the same mask, and its rows follow this
        // node's resources.
        List<PlatformCatalog> children = root.getChildren();
        if (children != null && !children.isEmpty()) {
            for (PlatformCatalog child : children) {
                List<CatalogListItem<?>> childItems = convertToCatalogItem(child, level + 1,
                        visibleFlag);
                // The same collapse rule as for resources applies, so a collapsed chapter gathers
                // its parts' rows, which may already hold their own collapsed rows, into one
                // collapsed list.
                if (mCatalogExpandable && (level == 1 || level == 2)
                        && !root.isExpand()) {
                    CatalogListItem<?> existItem = findCatalogItem(listItems, root);
                    if (existItem != null) {
                        appendCollapsedChildren(existItem, childItems);
                    }
                } else {
                    listItems.addAll(childItems);
                }
            }
        }
        return listItems;
    }

    /**
     * Looks from the end of the list for a row whose data is an IRootCatalog with the same id as
     * the given catalog, and returns the last match or null. getRootCatalogId must not be null for
     * any row it checks, since equals is called on it.
     */
    private CatalogListItem findCatalogItem(List<CatalogListItem<?>> items, PlatformCatalog catalog) {
        for (int idx = items.size()-1; idx >=0; --idx) {
            CatalogListItem item = items.get(idx);
            Object object = item.getData();
            if (object instanceof IRootCatalog) {
                IRootCatalog rootCatalog = (IRootCatalog) object;
                if (rootCatalog.getRootCatalogId().equals(catalog.getCatalogId())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * The first call hands the given list to the row and marks it collapsed; later calls append to
     * that same list object. For a node with both resources and children, the resource list
     * therefore also gathers the child rows.
     */
    private void appendCollapsedChildren(CatalogListItem item, List<CatalogListItem<?>> children) {
        if (item.getCollapsedChildren() == null) {
            item.setCollapsedChildren(children);
            item.setExpanded(false);
        } else {
            item.getCollapsedChildren().addAll(children);
        }
    }

    /**
     * Needs the policy and the RecyclerView to be set. The adapter is made once, but its data is
     * rebuilt from mRootCatalog each time, so a recreated view shows the latest catalog.
     */
    private void setupRecyclerView() {
        if (mStudyListAdapter == null) {
            mStudyListAdapter = new StudyListAdapter(null, mCourseStudyPolicy, mCatalogIntroMode);
        }

        // The policy learns the visibility mask before the adapter gets the rows.
        mCourseStudyPolicy.setCatalogVisibleFlag(mCatalogVisibleFlag);
        mStudyListAdapter.setData(convertToCatalogItem(mRootCatalog, 0, mCatalogVisibleFlag));
        mStudyListAdapter.setExpandable(mCatalogExpandable);
        mLayoutManager = new RecyclerLayoutManager(getContext());
        mRvCourseContent.setLayoutManager(mLayoutManager);
        if (getActivity() instanceof AppBarManager) {
            mLayoutManager.setAppBarManager(((AppBarManager) getActivity()));
        }
        // 处理闪烁情况
        mRvCourseContent.getItemAnimator().setMoveDuration(120);
        // Shortens move animations before the adapter is attached.
        mRvCourseContent.setAdapter(mStudyListAdapter);

        if(!mCatalogIntroMode) {
            // With a data manager a request is on its way, so the empty-state container stays
            // hidden. Without one the container is shown only when the list has no rows.
            if (hasDataProvider()) {
                mCommonStateLayout.setVisibility(View.GONE);
            } else {
                mCommonStateLayout.setVisibility(mStudyListAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
                mStateViewManager.showEmpty();
            }
        }
    }


    /**
     * 播放下一个
     * @param resource
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnNextResource")
    private void nextResource(PlatformResource resource) {
        // The sticky copy is cleared first so the same event isn't delivered to this receiver
        // again on a later registration.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnNextResource");
        // The adapter picks the row after the given resource; when there is none, nothing is
        // opened.
        PlatformResource nextRes = mStudyListAdapter.findNextResourceBy(resource);
        if (nextRes != null) {
            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", nextRes);
        }
    }

    /**
     * 播放列表的下一个(同mime type)
     * @param resource
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnNextMediaResource")
    private void nextMediaResource(PlatformResource resource) {
        // Same flow as nextResource, but the adapter's media-specific lookup chooses the next
        // resource.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnNextMediaResource");
        PlatformResource nextRes = mStudyListAdapter.findNextMediaResourceBy(resource);
        if (nextRes != null) {
            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", nextRes);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.AfterOpenResource")
    private void afterResource(PlatformResource resource) {
        // The list is redrawn only when setRecord returns something other than -1 for this uuid.
        if (mStudyListAdapter.setRecord(resource.getUuid()) != -1) {
            mStudyListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onReadyResume() {
        Log.e("StudyContent", "onReadyResume");
        super.onReadyResume();
        // Registering again after a pause lets exported methods and event receivers work once the
        // fragment is back in front.
        MethodBridge.registerAnnotatedClass(this);
        registerDownloadEvent();
        // Resuming rebuilds the download statuses, since downloads may have changed while the
        // receiver was off.
        refreshDownloadCache();

        // Retries a silent refresh that has not yet produced a catalog, this time with the
        // spinner.
        if (isNeedRefresh) {
            requestCatalogs((String) null, false);
        }
    }

    @Override
    public void onPause() {
        Log.e("StudyContent", "onPause");
        super.onPause();
        // Pairs with registerDownloadEvent in onReadyResume, so download events reach this
        // fragment only while it is resumed.
        unregisterDownloadEvent();
    }

    @Override
    public void onDestroy() {
        Log.e("StudyContent", "onDestroy");
        super.onDestroy();
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Rebuilds ResourceStatusProvider for the resource rows now in the adapter: it clears all
     * entries, then fetches matching download tasks inside defer, composed with applyIoSchedulers.
     * It also runs on the RefreshContentList event. With no adapter rows it only clears the cache.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.RefreshContentList")
    private void refreshDownloadCache(){
        if((mStudyListAdapter == null || mStudyListAdapter.getData() == null || mStudyListAdapter.getData().isEmpty())){
            ResourceStatusProvider.INSTANCE.clearAll();
            return;
        }

        Log.i("StudyContent", "refreshDownloadCache");
        // 这里先清空一下缓存list，如果任务在，再add到缓存list里
        ResourceStatusProvider.INSTANCE.clearAll();


        Observable.defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
                    @Override
                    public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {

                        // Checked again inside defer because the adapter rows can change between
                        // subscribe and the deferred call. A null pair is then emitted and ignored
                        // by the subscriber.
                        if((mStudyListAdapter == null || mStudyListAdapter.getData() == null || mStudyListAdapter.getData().isEmpty())){
                            return Observable.just(null);
                        }

                        List<Pair<ResourceType, String>> downloadTaskMapKeyList = new ArrayList<>();
                        List<CatalogListItem<?>> data = mStudyListAdapter.getData();
                        ArrayList<IResourceItem> iResourceItems = new ArrayList<>();
                        // Only PlatformResource rows with both a uuid and a type are keyed; header
                        // rows and incomplete resources are skipped.
                        for (int index = 0; index < data.size(); index++) {
                            Object o = data.get(index).getData();
                            if (o instanceof PlatformResource) {
                                PlatformResource resource = (PlatformResource) o;
                                if (resource.getUuid() != null && resource.getType() != null){
                                    downloadTaskMapKeyList.add(new Pair<>(resource.getType(), resource.getUuid()));
                                    iResourceItems.add((IResourceItem) o);
                                }
                            }
                        }
                        // On pads the tasks are looked up by type and uuid keys; otherwise by the
                        // resource items through the activity's shared task filter.
                        List<DownloadTask> downloadTasks = CourseDeviceModeUtil.isPad() ?
                                DownloadHelper.getDownloadTask(downloadTaskMapKeyList) :
                                DownloadManagerHelper.getDownloadTask(BaseCourseStudyActivity.downloadTaskFilter, iResourceItems);
                        return Observable.just(new Pair<>(downloadTaskMapKeyList, downloadTasks));
                    }
                }).compose(this.applyIoSchedulers())
                .subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
                    @Override
                    public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> listListPair) {
                        Log.e("StudyContent", "handle downloadTasks");
                        if(listListPair != null){
                            // add empty status first
                            if(listListPair.first != null){
                                // Every listed resource first gets an empty status unless one is
                                // already stored, so rows without a task still have an entry.
                                for(Pair<ResourceType, String> resKey : listListPair.first){
                                    if(!ResourceStatusProvider.INSTANCE.containsDownloadStatus(resKey.first, resKey.second)){
                                        ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(resKey.first, resKey.second);
                                    }
                                }
                            }
                            if(listListPair.second != null){
                                StringBuilder stringBuilder = new StringBuilder();
                                for (DownloadTask task : listListPair.second){
                                    // 清除在download module中存在，但文件不存在的任务
                                    if (!DownloadHelper.checkDownloadFileExist(task)) {
                                        stringBuilder.append(task.getTitle());
                                        stringBuilder.append(",");
                                        ResourceStatusProvider.INSTANCE.removeDownloadStatus(task.getTaskId(), task.getDescription());
                                        DownloadManager.getInstance().delete(task.getTaskId(), true);
                                        continue;
                                    }

                                    // 处理缓存
                                    if (ResourceStatusProvider.INSTANCE.getDownloadStatus(task.getTaskId()) == null) {
                                        ResourceStatusProvider.INSTANCE.putDownloadStatus(task.getTaskId(), task.getDescription(),
                                                new ResDownloadStatus(task.getStatus(), task.getProgress(),
                                                        task.getFileSize(),
                                                        DownloadHelper.isWaitingClockDownload(task, task.getStatus()),
                                                        DownloadHelper.isForbidDownload(task)));
                                    }
                                }
                                String deletedString = stringBuilder.toString();
                                if(!TextUtils.isEmpty(deletedString)){
                                    // The trailing comma is cut off: titles A and B build "A,B,"
                                    // and the message shows "A,B".
                                    showMessage(getString(R.string.ele_cs_download_file_deleted, deletedString.substring(0,  deletedString.length() - 1)));
                                }
                                Log.e("StudyContent", "cache size = " + listListPair.second.size());
                            }
                            // 缓存处理完毕，再刷新view
                            mStudyListAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Even after a failure the list is redrawn so rows reflect the cleared
                        // cache.
                        Log.e(TAG, "refreshDownloadCache", throwable);
                        if (mStudyListAdapter != null) {
                            mStudyListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            // The second argument is passed to the receiver as it stands.
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            // Unregistering with the same context and then dropping the receiver lets the next
            // resume register a fresh one.
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    @Override
    public void onDownloadEvent(final Bundle event) {
        // Only completed download events get through. The filter reads the captured event, which
        // is the same bundle just emitted.
        Observable
                .just(event)
                .filter(new Func1<Bundle, Boolean>() {
                    @Override
                    public Boolean call(Bundle bundle) {
                        return EventDispatcher.isCompleted(event);
                    }
                })
                .compose(this.<Bundle>applyIoSchedulers())
                .subscribe(new Action1<Bundle>() {
                    @Override
                    public void call(Bundle bundle) {
                        // The task is read back from the download manager by the event's id; a
                        // null task is skipped by updateDownloadStatus, and no row is refreshed
                        // for it.
                        long taskId = EventDispatcher.getTaskId(event);
                        DownloadTask task = DownloadManager.getInstance().getDownloadTask(taskId);
                        updateDownloadStatus(task);
                        if (task != null) {
                            // Only the row whose resource matches the task description is redrawn,
                            // not the whole list.
                            mStudyListAdapter.updateDownloadViewHolder(task.getDescription());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Unlike refreshDownloadCache, which only fills missing entries, this always overwrites the
     * stored status with the task's current state.
     */
    private void updateDownloadStatus(DownloadTask task) {
        if (task != null) {
            ResourceStatusProvider.INSTANCE.putDownloadStatus(
                    task.getTaskId(),
                    task.getDescription(),
                    new ResDownloadStatus(task.getStatus(), task.getProgress(), task.getFileSize(),
                            DownloadHelper.isWaitingClockDownload(task, task.getStatus()),
                            DownloadHelper.isForbidDownload(task)));
        }
    }

    @Override
    public void onRefresh() {
        EventBus.postEvent("com.nd.hy.android.platform.course.requestInfo");
        requestCatalogs((String) null, false);
    }

    @SuppressWarnings("unused")
    private void bindCatalogs(String resourceId) {
        if (hasDataProvider()) {
            // Subscribes to a bound stream, so each emitted catalog updates the list; a null
            // emission is only logged.
            Observable<PlatformCatalog> catalogObservable = getDataManager().bindRootCatalog(
                    mCourseId, resourceId);
            if(catalogObservable == null){
                return;
            }
            catalogObservable.compose(applyIoSchedulers())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Unsubscribing clears the spinner; the field is null in intro mode.
                            if (mSrlCourseContent != null) {
                                mSrlCourseContent.setRefreshing(false);
                            }
                        }
                    })
                    .subscribe(new Action1<PlatformCatalog>() {
                        @Override
                        public void call(PlatformCatalog root) {
                            Log.i(TAG, "bindCatalogs catch new PlatformCatalog");
                            if (root == null) {
                                Log.i(TAG, "bindCatalogs PlatformCatalog is null");
                            } else {
                                onCatalogUpdate(root);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onCatalogError(throwable);
                        }
                    });
        }
    }

    @SuppressWarnings("unused")
    public void requestCatalogs(final String resourceId, boolean silent) {
        Log.d("StudyContent", "start refresh study content! hasDataProvider? " + hasDataProvider());
        if (hasDataProvider()) {
            String localResId = resourceId;
            if(mStudyListAdapter != null && mStudyListAdapter.getRecordResource() != null){
                localResId = mStudyListAdapter.getRecordResource().getResourceId();
            }
            Observable<PlatformCatalog> catalogObservable = getDataManager().getRootCatalog(
                    mCourseId, localResId);
            if(catalogObservable == null){
                return;
            }
            // Silent calls never start the spinner. The start is posted to the view's queue rather
            // than set directly.
            if (!silent && mSrlCourseContent != null) {
                mSrlCourseContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mSrlCourseContent.setRefreshing(true);
                    }
                });
            }

            catalogObservable.compose(applyIoSchedulers())
                    .lastOrDefault(null)
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (mSrlCourseContent != null) {
                                mSrlCourseContent.setRefreshing(false);
                            }
                        }
                    })
                    .subscribe(new Action1<PlatformCatalog>() {
                        @Override
                        public void call(PlatformCatalog root) {
                            // The request counts as done, and a pending silent retry is cleared,
                            // only for a non-null catalog.
                            if (root != null) {
                                isNeedRefresh = false;
                                isCatalogRequested = true;
                            }
                            onCatalogUpdate(root);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onCatalogError(throwable);
                        }
                    });
        } else if (mSrlCourseContent != null) {
            mSrlCourseContent.setRefreshing(false);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.updateCourseResourceProgress")
    private void onCatalogUpdateProgress(PlatformCatalog root){
        // Clearing the sticky event stops the same progress update from being applied again.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.updateCourseResourceProgress");
        if(root == null){
            return;
        }

        // 若获取到的章节不相同，不处理
        if(mRootCatalog == null || TextUtils.isEmpty(root.getCatalogId()) || !root.getCatalogId().equals(mRootCatalog.getCatalogId())){
            return;
        }

        onCatalogUpdate(root);
    }

    /**
     * Needs the adapter to exist, since it is used without a null check after the record lookup.
     * The row to mark is chosen in order: the catalog's locate resource, then the adapter's
     * current record (read before the data is replaced), then the last studied resource.
     */
    private void onCatalogUpdate(PlatformCatalog root) {
        Log.d("StudyContent", "catch new PlatformCatalog");
        if (root == null) {
            Log.e(TAG, "requestCatalogs get null");
        } else {
            mRootCatalog = root;
            // Both resources come from the catalog's extra data under fixed keys and are null when
            // absent.
            PlatformResource lastStudyResource = (PlatformResource) root.getExtData().get("courseCatalog_last_study_resource", PlatformResource.class);
            PlatformResource locateResource = ((PlatformResource) root.getExtData()
                    .get("courseCatalog_locate_study_resource", PlatformResource.class));
            if(mStudyListAdapter != null && locateResource == null){
                locateResource = mStudyListAdapter.getRecordResource();
            }
            // The rows are rebuilt at level 0 with the current mask, which also rewrites each
            // node's expand flag.
            mStudyListAdapter.setData(convertToCatalogItem(root, 0, mCatalogVisibleFlag));
            if(locateResource != null){
                mStudyListAdapter.setRecord(locateResource.getUuid());
            } else if (lastStudyResource != null) {
                mStudyListAdapter.setRecord(lastStudyResource.getUuid());
            }
            mStudyListAdapter.notifyDataSetChanged();
            // The host activity hears about the new tree only when one arrived; a null result
            // skips it.
            if(getActivity() instanceof OnPlatformDataListener){
                ((OnPlatformDataListener) getActivity()).onCatalogUpdate(mRootCatalog);
            }
        }
        // Runs for null results too, so the spinner always stops and the empty-state container
        // follows the current row count.
        if(!mCatalogIntroMode) {
            mSrlCourseContent.setRefreshing(false);
            mCommonStateLayout.setVisibility(mStudyListAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
            mStateViewManager.showEmpty();
        }
    }

    @SuppressWarnings("unused")
    private void onCatalogError(Throwable throwable) {
        Log.e("StudyContent", "getRootCatalog()", throwable);
        if(!mCatalogIntroMode) {
            mSrlCourseContent.setRefreshing(false);
            mCommonStateLayout.setVisibility(mStudyListAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
            mStateViewManager.showEmpty();
        }
        if(getActivity() instanceof OnPlatformDataListener){
            ((OnPlatformDataListener) getActivity()).onCatalogError(throwable);
        }
    }

    private boolean hasDataProvider() {
        // The data manager comes from the base class; null means no catalog can be loaded.
        return getDataManager() != null;
    }


    /**
     * 更新资源目录学习记录
     * @param resourceId
     */
    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.platform.course.updateCatalogStudyRecord")
    private void updateCatalogStudyRecord(final String resourceId, boolean scroll) {
        // Marks the row for the resource. When it is found and scrolling is asked for, the scroll
        // waits for the next global layout so it acts on the new rows, and the listener removes
        // itself so it runs once.
        if(mStudyListAdapter != null){
            final int position = mStudyListAdapter.setRecord(resourceId);
            if(position != -1 && scroll) {
                mRvCourseContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollToPosition(position, false);
                        mRvCourseContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * 滚动资源目录列表至某一行
     * @param position
     */
    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.platform.course.scrollCatalogToPosition")
    private void scrollToPosition(int position, boolean smoothScroll) {
        // A call made before the view exists does nothing.
        if(mRvCourseContent != null){
            if(smoothScroll){
                mRvCourseContent.smoothScrollToPosition(position);
            }else{
                mRvCourseContent.scrollToPosition(position);
            }

        }
    }

    /**
     * 获取目录可见纬度标识
     */
    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.platform.course.getCatalogVisibleFlag")
    private int getCatalogVisibleFlag() {
        // Lets other parts read the visibility mask this list was built with.
        return mCatalogVisibleFlag;
    }


    /**
     * 静默更新目录
     */
    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCatalog")
    private void requestCatalogsSilence() {
        // The flag is set before the request so a failed or empty silent reload is retried with
        // the spinner on the next resume.
        isNeedRefresh = true;
        String resourceId = null;
        requestCatalogs(resourceId, true);
    }

    @SuppressWarnings("unused")
    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
    public PlatformCatalog getPlatformCatalog() {
        // Returns the last non-null catalog received, or the one given in the arguments.
        return mRootCatalog;
    }

    /**
     * 目录Fragment构造器
     */
    public static class Builder {
        /**
         * Unlike newInstance, the builder defaults to non-expandable nodes and an empty root
         * catalog, and never sets intro mode.
         */
        int mTitleResId;
        String mCourseId;
        String mResourceId;
        PlatformCatalog mRoot = new PlatformCatalog();
        boolean mExpandable = false;
        int mCatalogVisibleFlag = VISIBLE_ALL;


        public Builder(int tabTitleResId, String courseId) {
            this.mTitleResId = tabTitleResId;
            this.mCourseId = courseId;
        }

        public Builder setRoot(PlatformCatalog rootCatalog) {
            // The given catalog becomes the invisible level-0 root, so its children are listed as
            // chapters.
            this.mRoot = rootCatalog;
            return this;
        }

        public Builder setRootCatalogs(List<PlatformCatalog> catalogs) {
            // The given catalogs are wrapped in a new root, so each of them becomes a level-1
            // chapter.
            PlatformCatalog root = new PlatformCatalog();
            root.setChildren(catalogs);
            this.mRoot = root;
            return this;
        }

        public Builder setExpandable(boolean expandable) {
            mExpandable = expandable;
            return this;
        }

        public Builder setResourceId(String resourceId){
            mResourceId = resourceId;
            return this;
        }

        /**
         * Takes any mix of the VISIBLE_ bits; VISIBLE_ALL equals all three together.
         */
        public Builder setCatalogVisibleFlag(@CatalogVisibleFlag int catalogVisibleFlag) {
            mCatalogVisibleFlag = catalogVisibleFlag;
            return this;
        }


        public StudyTabItem build() {
            // Builds a tab description rather than a fragment: the arguments use the same keys as
            // the @Restore fields, and the fragment class is recorded so the tab host can create
            // it later.
            StudyTabItem tabItem = new StudyTabItem();
            Bundle args = new Bundle();
            args.putSerializable(COURSE_ID, mCourseId);
            args.putSerializable(RESOURCE_ID, mResourceId);
            args.putSerializable(PLATFORM_CATALOG, mRoot);
            args.putSerializable(CATALOG_EXPANDABLE, mExpandable);
            args.putSerializable(CATALOG_VISIBLE_FLAG, mCatalogVisibleFlag);
            tabItem.setArguments(args);
            tabItem.setFragmentClazz(StudyContentFragment.class);
            tabItem.setTitleResId(mTitleResId);
            tabItem.setType(1);
            return tabItem;
        }
    }


}
