/*
 * Shows a course's chapter catalogue as an expandable tree in a list, with pull-to-refresh, a
 * loading, empty and error state area, and a shortcut to a live session. On first creation it
 * reads the catalogue from local storage and then requests it from the network. Both reads go
 * through dealChapterQueryOrRequest, which builds a PlatformChapterTree, fills each lesson with
 * locally stored resources and passes the result to onCatalogUpdate. mPlatformChapterTree is the
 * shared current tree: annotated event handlers read it to open a resource, start the first lesson
 * or scroll, and requestLessonResources changes it in place when a lesson's network resource list
 * differs. MethodBridge registration is made at the end of onFirstCreate and undone in onDestroy.
 */
package com.nd.hy.android.lesson.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.listener.OnChapterReady;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.model.PlatformCatalogVo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseResourceSerializer;
import com.nd.hy.android.lesson.utils.ActivityLaunchUtil;
import com.nd.hy.android.lesson.utils.LiveStatusUtil;
import com.nd.hy.android.lesson.view.tree.CourseChapterAdapter;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CourseChapterFragment extends BaseCourseFragment {
 
    private static final String COURSE_ID = "course_id";

    /**
     * Key for every data manager call in this fragment and passed to the adapter, so it must be
     * set before onFirstCreate starts the reads.
     */
    @Restore(COURSE_ID)
    private String mCourseId;
    private SwipeRefreshLayout mSrlCourseList;
    private RecyclerView mRecyclerView;
    private CourseChapterAdapter mAdaptor;
    /**
     * Current catalogue tree, null until the first onCatalogUpdate. It is replaced by each
     * catalogue result and changed in place by requestLessonResources.
     */
    private PlatformChapterTree mPlatformChapterTree;
    private StateViewManager mStateViewManager;
    private NestedScrollView mCommonStateLayout;
    /**
     * Set by the exported requestChapter and cleared only in onCatalogUpdate. While it stays true,
     * each onReadyResume repeats the network request, so a request that never delivers an update
     * is retried on the next resume.
     */
    boolean isNeedRefresh;
    // 直播入口 start
    private RelativeLayout mLlLiveShortcut;
    private TextView mTvLiveName;
    private ImageView mIvLiveShortcut;
    private AnimationDrawable mLiveAnimation;
    /**
     * Live resource read from the last non-null course info; it is what the shortcut click
     * launches.
     */
    private CourseResourceSerializer mAdjacentLive;
    // 直播入口 end

    public static StudyTabItem createTabItem(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_ID, courseId);
        StudyTabItem item = new StudyTabItem();
        item.setArguments(bundle);
        item.setFragmentClazz(CourseChapterFragment.class);
        item.setTitleResId(R.string.e_lesson_str_course_chapter);
        item.setAutoShow(false);
        item.setType(2);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_chapter_and_knowledge;
    }

    @Override
    protected void onFirstCreate(Bundle state) {
        // Views must exist before query and request, because their subscribers touch the swipe
        // layout, adapter and state views. The local query is started first so a stored catalogue
        // can appear before the network answers; the guard in onNext keeps a late local result
        // from replacing a newer one.
        initView();
        setView();
        query();
        request();
        // Exported methods such as requestChapter become callable through MethodBridge only after
        // this; onDestroy removes the registration.
        MethodBridge.registerAnnotatedClass(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MethodBridge.unregisterAnnotatedClass(this);
    }

    private void initView() {
        mSrlCourseList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl);
        mRecyclerView = (RecyclerView) findViewCall(R.id.ele_rv_course_exam_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);

        mSrlCourseList.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without a tree and receives one in onCatalogUpdate.
        mAdaptor = new CourseChapterAdapter(mCourseId, null);
        mRecyclerView.setAdapter(mAdaptor);

        mLlLiveShortcut = (RelativeLayout) findViewCall(R.id.ll_live_shortcut);
        mTvLiveName = (TextView) findViewCall(R.id.tv_live_name);
        mIvLiveShortcut = (ImageView) findViewCall(R.id.iv_live_shortcut);
        // The image in iv_live_shortcut must carry an AnimationDrawable or this cast throws;
        // refreshLiveShortcut starts and stops it.
        mLiveAnimation = (AnimationDrawable) mIvLiveShortcut.getDrawable();

        // Retry from the error view shows loading again and repeats only the network request, not
        // the local read.
        mStateViewManager = StateViewManager.in((FrameLayout) findViewCall(R.id.fl_common_state))
                .showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {

                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        request();
                    }
                }).build();
        // Loading stays visible until onCatalogUpdate or onCatalogError switches between the list
        // and the state area.
        mStateViewManager.showLoading();

    }

    private void setView() {
        mSrlCourseList.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color
                .navigation_title_second_pressed_color));
        mSrlCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped in onCompleted or onError of the catalogue subscriber.
                request();
            }
        });

        mLlLiveShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdjacentLive may be null before any course info arrives, but the shortcut is
                // only made visible when LiveStatusUtil reports a live resource.
                ActivityLaunchUtil.launchLivePlayer(mAdjacentLive);
            }
        });
    }

    private void query() {
        // Without a data manager nothing is read, and the loading view stays.
        if (getDataManager() == null) {
            return;
        }
        dealChapterQueryOrRequest(getDataManager().bindChapterCatalog(mCourseId), true);
    }

    /**
     * Reachable by other modules through MethodBridge under this name. The flag makes the next
     * resume request again if this request has not delivered a catalogue update by then.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCatalog")
    private void requestChapter() {
        isNeedRefresh = true;
        request();
    }

    /**
     * Besides the catalogue, the lesson of the resource now playing is fetched again, unless that
     * resource's status equals 2.
     */
    private void request() {
        if (getDataManager() == null) {
            return;
        }
        // 请求目录
        dealChapterQueryOrRequest(getDataManager().getChapterCatalog(mCourseId), false);
        // 刷新已经打开的资源
        if (mAdaptor != null && mAdaptor.getCurrentPlayRes() != null && mAdaptor
                .getCurrentPlayRes().getStatus() != 2) {
            // A null resIdToOpen only refreshes that lesson's resource list in the tree; nothing
            // is opened.
            requestLessonResources(mAdaptor.getCurrentPlayRes().getLessonId(), null);
        }
    }

    /**
     * 执行从本地获取数据, 从网络更新数据的逻辑
     * @param flowable 目录数据源
     * @param isQuery 是否从本地获取数据
     */
    private void dealChapterQueryOrRequest(Observable<PlatformCatalogVo> flowable, final boolean
            isQuery) {
        // A null source does nothing, so the refresh spinner is not stopped on this path.
        if (flowable == null) {
            return;
        }
        // 只取最后一个目录, 没有数据时发送null
        flowable.lastOrDefault(null).map(new Func1<PlatformCatalogVo, PlatformChapterTree>() {
            @Override
            public PlatformChapterTree call(PlatformCatalogVo catalogVo) {
                // 构造没有子节点的树
                return catalogVo != null ? new PlatformChapterTree(catalogVo) : null;
            }
        }).map(new Func1<PlatformChapterTree, PlatformChapterTree>() {
            @Override
            public PlatformChapterTree call(PlatformChapterTree chapterTree) {
                // Local resources are loaded for each lesson before refreshData. For a catalogue
                // with lessons L1 and L2, two local queries run, and only results those queries
                // deliver synchronously are in the tree when it is rebuilt.
                if (chapterTree != null && chapterTree.getLessonMap() != null && chapterTree
                        .getLessonMap().size() > 0) {
                    for (Map.Entry<String, TreeNode> entry : chapterTree.getLessonMap().entrySet()) {
                        String lessonId = entry.getKey();
                        queryLessonResourcesFromLocal(chapterTree, lessonId);
                    }
                }
                if (chapterTree != null) {
                    // refreshData runs for every non-null tree, even one without lessons.
                    chapterTree.refreshData();
                }
                return chapterTree;
            }
        }).compose(this.<PlatformChapterTree>applyIoSchedulers()).subscribe(new
                Subscriber<PlatformChapterTree>() {
                    @Override
                    public void onCompleted() {
                        // Both the local and the network path stop the spinner here, but only the
                        // network path tells the activity the chapters are ready.
                        mSrlCourseList.setRefreshing(false);
                        if (!isQuery) {
                            notifyChapterReady();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failed local or network read the error view appears only when
                        // the list is empty, so a catalogue already shown stays visible.
                        mSrlCourseList.setRefreshing(false);
                        onCatalogError(e);
                    }

                    @Override
                    public void onNext(PlatformChapterTree platformChapterTree) {
                        // A local read that lands after a catalogue is shown is older than it:
                        // applied, it would drop the lessons and their pending resources.
                        if (isQuery && mPlatformChapterTree != null) {
                            return;
                        }
                        // A null tree, meaning no catalogue, still goes to onCatalogUpdate, which
                        // shows the empty state when the adapter then has no items.
                        onCatalogUpdate(platformChapterTree);
                    }
                });
    }

    /**
     * Called only after a network catalogue read completes; activities that do not implement
     * OnChapterReady are skipped.
     */
    public void notifyChapterReady() {
        if (getActivity() != null && getActivity() instanceof OnChapterReady) {
            ((OnChapterReady) getActivity()).onChapterReady();
        }
    }

    /**
     * 本地获取资源
     * @param chapterTree 目录树
     * @param lessonId 课时ID
     */
    private void queryLessonResourcesFromLocal(final PlatformChapterTree chapterTree, final String
            lessonId) {
        // The tree, a non-empty lesson id and a data manager are required; otherwise the lesson
        // keeps whatever resources it already has.
        if (chapterTree == null || TextUtils.isEmpty(lessonId) || getDataManager() == null) {
            return;
        }
        Observable<List<PlatformResourceVo>> resourceVoFlowable = getDataManager()
                .queryResourcesByLesson(mCourseId, lessonId);
        if (resourceVoFlowable == null) {
            return;
        }
        // defaultIfEmpty turns an empty source into a single null, which is skipped; empty lists
        // and errors are also ignored, leaving the lesson unchanged. This path passes false to
        // setResourcesList where the network path passes true.
        resourceVoFlowable.defaultIfEmpty(null).subscribe(new Subscriber<List<PlatformResourceVo>>
                () {
            @Override
            public void onNext(List<PlatformResourceVo> resourceVoList) {
                if (resourceVoList != null && resourceVoList.size() > 0) {
                    chapterTree.setResourcesList(lessonId, resourceVoList, false);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 网络获取资源, 需要在资源列表变化情况下更新.
     * @param lessonId 课时ID
     * @param resIdToOpen 取到数据是否要打开, null == 不打开 ,其它 打开 resource Id
     */
    private void requestLessonResources(final String lessonId, final String resIdToOpen) {
        // 1 check
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        // Both checks return quietly, so a resource requested by startOrGoOn is then neither
        // opened nor logged.
        if (getDataManager() == null) {
            return;
        }
        // 2查询网络
        Observable<List<PlatformResourceVo>> resourceVoFlowable = getDataManager()
                .getResourcesByLesson(mCourseId, lessonId);
        if (resourceVoFlowable == null) {
            return;
        }
        // The map follows applyIoSchedulers, so it runs where those schedulers deliver results and
        // reads and changes mPlatformChapterTree there. Example: lesson L1 holds [A, B] and the
        // network returns [A, B, C]; the lists differ, the tree takes the new list and is
        // refreshed, and the same tree is bound again.
        resourceVoFlowable.defaultIfEmpty(null)
            .compose(this.<List<PlatformResourceVo>>applyIoSchedulers())
            // 查询后检查
            .map(new Func1<List<PlatformResourceVo>, PlatformChapterTree>() {
                @Override
                public PlatformChapterTree call(List<PlatformResourceVo> resourceVoList) {
                    // 1 检查是否有资源
                    if (resourceVoList == null || resourceVoList.size() == 0 || mPlatformChapterTree == null) {
                        // 本来就没有资源
                        if (!TextUtils.isEmpty(resIdToOpen)) {
                            Log.d("e-course-new", "打开资源失败 resId = " +
                                    resIdToOpen + ", 资源不存在");
                        }
                        return null;
                    }
                    // 2 检查是否有改变
                    boolean isChanged = false;
                    // A lesson missing from the tree counts as changed, so its list is still
                    // handed to setResourcesList.
                    TreeNode treeNode = mPlatformChapterTree.getLessonMap().get(lessonId);
                    if (treeNode == null || !TreeUtil.isSameResourceList(treeNode.getResList
                            (), resourceVoList)) {
                        isChanged = true;
                    }
                    // With an unchanged list only the lesson's request-success flag is set;
                    // resIdToOpen is not opened on this branch.
                    if (!isChanged) {
                        // 设置请求标志完成
                        mPlatformChapterTree.setLessonReqResSuccess(lessonId, true);
                        return null;
                    }

                    boolean isOpenSuc = false;
                    // 3 网络获取的资源有变化,打开指定资源
                    if (!TextUtils.isEmpty(resIdToOpen)) {
                        // Opening happens before the tree is updated, so the open event is posted
                        // before the adapter is bound to the new list.
                        isOpenSuc = openResourceIfExist(resourceVoList, resIdToOpen);
                        if (!isOpenSuc) {
                            Log.d("e-course-new", "打开资源失败 resId = " + resIdToOpen +
                                    ", 资源不存在");
                        }
                    }

                    // 4 树的逻辑.
                    mPlatformChapterTree.setResourcesList(lessonId, resourceVoList, true);
                    mPlatformChapterTree.refreshData();
                    // Returns the same tree instance, so onCatalogUpdate binds the adapter to it
                    // again and notifies listeners.
                    return mPlatformChapterTree;
                }
            }).subscribe(new
                Subscriber<PlatformChapterTree>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged; the tree and views stay as they were.
                        Log.e("e-course-new", "获取课时资源失败 lessonId = " + lessonId + ", resId = " +
                                resIdToOpen, throwable);
                    }

                    @Override
                    public void onNext(PlatformChapterTree newTree) {
                        // Null means nothing changed or nothing can be shown, so no update is
                        // made.
                        if (newTree != null) {
                            onCatalogUpdate(newTree);
                        }
                    }
                });
    }

    /**
     * 打开资源并设置current.
     * @param resourceVoList 资源列表
     * @param resIdToOpen 要打开的资源的ID
     * @return 是否找到并打开了资源
     */
    private boolean openResourceIfExist(List<PlatformResourceVo> resourceVoList, String
            resIdToOpen) {
        // The first resource whose id matches wins: it becomes the adapter's current resource, is
        // marked as not opened from knowledge, and is posted as a sticky open event after mapping.
        // Example: with [A, B] and "B", index 1 matches and true is returned; with "C", false.
        if (resourceVoList == null || TextUtils.isEmpty(resIdToOpen)) {
            return false;
        }
        for (int index = 0; index < resourceVoList.size(); index++) {
            PlatformResourceVo resourceVo = resourceVoList.get(index);
            if (resourceVo != null && resIdToOpen.equals(resourceVo.getResourceId())) {
                mAdaptor.setCurrentPlayRes(resourceVo);
                resourceVo.setFromKnowledge(false);
                EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", ResTransformUtil.mapToResource
                        (resourceVo));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReadyResume() {
        // Every resume refreshes the adapter; the network catalogue is requested again only while
        // isNeedRefresh is set.
        super.onReadyResume();
        if (mAdaptor != null) {
            mAdaptor.updateByRx();
        }
        if (isNeedRefresh) {
            request();
        }

    }

    /**
     * 滚动到指定资源或目录
     * @param eventData 事件数据
     */
    @SuppressWarnings("unused")
    @ReceiveEvents(name = { "com.nd.hy.android.platform.course.ListViewScrollToPosition" })
    private void scrollToPosition(MapScriptable eventData) {
        // The adapter is refreshed and redrawn even when the event carries no data.
        if (mAdaptor != null) {
            mAdaptor.refresh();
            mAdaptor.notifyDataSetChanged();
        }
        if (eventData == null) {
            return;
        }
        // 滚动定位到资源位置
        PlatformResourceVo resourceVo = (PlatformResourceVo) eventData.get("resource");
        // A resource in the event takes precedence; chapter_id is read only when there is none.
        if (resourceVo != null) {
            TreeUtil.helpScrollToResNode(mRecyclerView, mAdaptor, resourceVo);
        } else {
            // 滚动到目录
            String catalogId = (String) eventData.get("chapter_id");
            // Only depth-1 nodes holding a PlatformCatalogVo are compared. The first whose
            // business course id matches is expanded if closed and then scrolled to by its index
            // in getRealData; a null chapter_id matches nothing.
            if (mAdaptor.getRealData() != null) {
                for (int index = 0; index < mAdaptor.getRealData().size(); index++) {
                    TreeNode catalogNode = mAdaptor.getRealData().get(index);
                    // depth == 1 是一级目录
                    if (catalogNode.depth == 1) {
                        if (catalogNode.data instanceof PlatformCatalogVo) {
                            PlatformCatalogVo catalogVo = (PlatformCatalogVo) catalogNode.data;
                            if (catalogVo.getBusinessCourseId().equals(catalogId)) {
                                if (!catalogNode.isOpen) {
                                    catalogNode.isOpen = true;// 必须展开
                                    mAdaptor.updateByRx();
                                }
                                mRecyclerView.scrollToPosition(index);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @ReceiveEvents(name = { "com.nd.hy.android.platform.course.StartOrGoOn" })
    private void startOrGoOn(MapScriptable eventData) {
        // The sticky event is cleared first so the same request is not handled again.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.StartOrGoOn");
        if (eventData == null) {
            return;
        }
        Object type = eventData.get("type");
        if ("type_go_on".equals(type)) {
            String courseId = (String) eventData.get("course_id");
            String lessonId = (String) eventData.get("lesson_id");
            String resourceId = (String) eventData.get("resource_id");
            // Continuing needs both a lesson id and a resource id.
            if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(resourceId)) {
                return;
            }

            // Only a lesson already in the tree is handled. Its stored list is tried first; on a
            // miss the lesson is fetched from the network with resourceId, which is opened only if
            // the fetched list differs from the stored one and contains it.
            if (mPlatformChapterTree != null && mPlatformChapterTree.getLessonMap() != null &&
                    mPlatformChapterTree.getLessonMap().containsKey(lessonId)) {
                // 1 本地查询
                TreeNode classNode = mPlatformChapterTree.getLessonMap().get(lessonId);
                if (classNode != null && !openResourceIfExist(classNode.getResList(), resourceId)) {
                    // 2 网络查询
                    requestLessonResources(lessonId, resourceId);
                }
            }

        } else if ("type_start".equals(type)) {
            // 开始学习
            if (mPlatformChapterTree != null && mPlatformChapterTree.getLessonMap() != null &&
                    mPlatformChapterTree.getLessonMap().size() > 0) {
                // Starting opens the first element of the first lesson's extraData, which must be
                // a List. With an empty list openResourceVo stays null, the current resource is
                // cleared, and the mapping of null is still posted.
                TreeNode classTree = mPlatformChapterTree.getLessonMap().get(mPlatformChapterTree
                        .getFirstLessonId());
                if (classTree != null && classTree.extraData != null && classTree.extraData
                        instanceof List) {
                    // 选定第一课节的第一个资源
                    PlatformResourceVo openResourceVo = null;
                    try {
                        List resourceVoList = (List) classTree.extraData;
                        if (resourceVoList.size() > 0) {
                            openResourceVo = (PlatformResourceVo) resourceVoList.get(0);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    // 设置值
                    mAdaptor.setCurrentPlayRes(openResourceVo);
                    if (openResourceVo != null) {
                        openResourceVo.setFromKnowledge(false);
                    }
                    EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", ResTransformUtil.mapToResource
                            (openResourceVo));
                    return;
                } else {
                    Log.d("e-course-new", "开始学习,失败，无资源. 假定，第一章，一定有资源");
                }
            } else {
                Log.d("e-course-new", "开始学习,失败，无资源");
            }
        }

    }

    /**
     * 网络获取课时资源
     * @param eventData 事件数据
     */
    @ReceiveEvents(name = { "com.nd.hy.android.platform.course.FetchResourcesByLesson" })
    @SuppressWarnings("unused")
    private void fetchRessourceByLesson(MapScriptable eventData) {
        // Cleared on entry like the other sticky events; an empty or missing lesson id makes
        // requestLessonResources return at once.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.FetchResourcesByLesson");
        if (eventData == null) {
            return;
        }
        String lessonId = (String) eventData.get("lesson_id");
        // 网络获取
        requestLessonResources(lessonId, null);
    }

    /**
     * 设置当前播放资源
     * @param resource 打开的资源
     */
    @ReceiveEvents(name = { "com.nd.hy.android.platform.course.AfterOpenResource" })
    @SuppressWarnings("unused")
    private void setCurrentPlayRes(PlatformResource resource) {
        // The incoming resource is converted to the adapter's type and the whole list is redrawn
        // so the highlight moves.
        mAdaptor.setCurrentPlayRes(ResTransformUtil.mapToResourceVo(resource));
        mAdaptor.notifyDataSetChanged();
    }

    /**
     * 课程目录变更完成触发回调数据
     * @param platformChapterTree 新的目录树
     */
    private void onCatalogUpdate(PlatformChapterTree platformChapterTree) {
        // Shared by catalogue reads and lesson resource updates. It clears the refresh flag,
        // replaces the shared tree, switches between list and empty state by item count, tells an
        // OnPlatformDataListener activity, and posts NotifyChapterAdapter.
        isNeedRefresh = false;
        mPlatformChapterTree = platformChapterTree;
        mAdaptor.setChapterTree(platformChapterTree);
        mAdaptor.notifyDataSetChanged();
        if (mAdaptor.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mCommonStateLayout.setVisibility(View.VISIBLE);
            mStateViewManager.showEmpty();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCommonStateLayout.setVisibility(View.GONE);
        }
        if (getActivity() instanceof OnPlatformDataListener) {
            ((OnPlatformDataListener) getActivity()).onCatalogUpdate(platformChapterTree);
        }
        sendNotifyChangeEvent();
    }

    /**
     * 通知Catalog的变化
     */
    private void sendNotifyChangeEvent() {
        EventBus.postEvent("com.nd.hy.android.platform.course.NotifyChapterAdapter");
    }

    /**
     * 课程目录获取失败
     * @param throwable 错误
     */
    private void onCatalogError(Throwable throwable) {
        // The activity is told about every failure; the error view replaces the list only when the
        // adapter has no items.
        if (getActivity() instanceof OnPlatformDataListener) {
            ((OnPlatformDataListener) getActivity()).onCatalogError(throwable);
        }
        if (mAdaptor.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mCommonStateLayout.setVisibility(View.VISIBLE);
            ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
        }
    }

    @ReceiveEvents(name = { "com.nd.hy.android.platform.course.AfterRefreshCourseInfo" })
    @SuppressWarnings("unused")
    private void refreshCourseInfo(PlatformCourseInfo platformCourseInfo) {
        // Null course info skips the adapter but still goes on to hide the live shortcut.
        if (mAdaptor != null && platformCourseInfo != null) {
            mAdaptor.refreshCourseInfo(platformCourseInfo);
        }

        // 直播入口显示
        refreshLiveShortcut(platformCourseInfo);
    }

    /**
     * 刷新直播信息
     */
    private void refreshLiveShortcut(PlatformCourseInfo platformCourseInfo) {
        if (mLlLiveShortcut == null) {
            return;
        }
        // The adjacent live resource is stored even when not live. The shortcut and its animation
        // run only while LiveStatusUtil.isLiveIn is true.
        if (platformCourseInfo != null) {
            CourseResourceSerializer courseResourceSerializer = (CourseResourceSerializer) platformCourseInfo
                    .getExData().get("courseinfo_adjacent_live");
            mAdjacentLive = courseResourceSerializer;
            if (LiveStatusUtil.isLiveIn(courseResourceSerializer)) {
                mLlLiveShortcut.setVisibility(View.VISIBLE);
                mTvLiveName.setText(courseResourceSerializer.getName());
                mLiveAnimation.start();
                return;
            } else {
                mLlLiveShortcut.setVisibility(View.GONE);
                mLiveAnimation.stop();
                return;
            }
        }
        // With null course info the shortcut is hidden and mAdjacentLive keeps its earlier value.
        mLlLiveShortcut.setVisibility(View.GONE);
        mLiveAnimation.stop();
    }

}
