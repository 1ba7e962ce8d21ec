/*
 * Shows a course's chapter and knowledge-point catalog, first from locally stored data and then
 * from the network, by turning the knowledge list into a PlatformKnowledgeTree and attaching each
 * knowledge point's resources to it. onFirstCreate builds the views and then runs query (local)
 * before request (network). Both go through dealQueryOrRequest. onCatalogUpdate is where every
 * loaded tree is stored in mPlatformKnowledgeTree, handed to KnowledgeAdapter, and used to switch
 * between the list and the empty view. Event-bus handlers load one knowledge point's resources on
 * demand, scroll to a resource, and apply course info, which also drives the live-class shortcut
 * banner. The catalog can be read and refreshed from outside through the MethodBridge exported
 * methods.
 */
package com.nd.hy.android.lesson.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseResourceSerializer;
import com.nd.hy.android.lesson.utils.ActivityLaunchUtil;
import com.nd.hy.android.lesson.utils.LiveStatusUtil;
import com.nd.hy.android.lesson.view.tree.KnowledgeAdapter;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 课程章节和知识点列表
 *
 */
public class CourseKnowledgeFragment extends BaseCourseFragment {

    /**
     * Filled from the argument key that createTabItem writes. It must be available before
     * initView, because the adapter is constructed with it.
     */
    @Restore("course_id")
    private String mCourseId;//课程id

    /**
     * Obtained by casting the live shortcut icon's drawable, so the layout must give that
     * ImageView an AnimationDrawable. It is started only while the adjacent live resource is in
     * progress and stopped otherwise.
     */
    private AnimationDrawable mLiveAnimation;//直播图标动画

    private RecyclerView mRecyclerView;
    private RelativeLayout mLlLiveShortcut;
    private ImageView mIvLiveShortcut;
    private SwipeRefreshLayout mSrlCourseList;
    private NestedScrollView mCommonStateLayout;
    private StateViewManager mStateViewManager;
    private TextView mTvLiveName;
    private static final String COURSE_ID = "course_id";
    private KnowledgeAdapter mAdaptor;//新章节列表和知识点列表 Adapter
    private PlatformKnowledgeTree mPlatformKnowledgeTree;//平台知识点树
    /**
     * Set by requestKnowledge and cleared only in onCatalogUpdate. While it stays true, every
     * onReadyResume calls request again, so a refresh asked for from outside is retried until a
     * catalog update actually lands.
     */
    boolean isNeedRefresh;

    /**
     * Adjacent live resource read from course info extra data. It is stored even when the live is
     * not in progress, may be null, and is what the shortcut click launches.
     */
    private CourseResourceSerializer mAdjacentLive;//直播资源

    public static StudyTabItem createTabItem(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_ID, courseId);
        StudyTabItem tab = new StudyTabItem();
        tab.setArguments(bundle);
        tab.setFragmentClazz(CourseKnowledgeFragment.class);
        tab.setTitleResId(R.string.e_lesson_str_course_knowledge);
        tab.setAutoShow(false);
        tab.setType(3);
        return tab;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_chapter_and_knowledge;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Exposes getPlatformCatalog and requestKnowledge through MethodBridge until onDestroy
        // unregisters them. initView must come before query and request because their callbacks
        // touch the views and the adapter. query runs first so cached data can appear while the
        // network call is pending.
        MethodBridge.registerAnnotatedClass(this);
        initView();
        setView();
        query();
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MethodBridge.unregisterAnnotatedClass(this);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Re-requests only while an externally triggered refresh has not yet produced a catalog
        // update.
        if (isNeedRefresh) {
            request();
        }
    }

    private void initView() {
        mSrlCourseList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl);
        mRecyclerView = (RecyclerView) findViewCall(R.id.ele_rv_course_exam_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);
        mSrlCourseList.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdaptor = new KnowledgeAdapter(mCourseId);
        mRecyclerView.setAdapter(mAdaptor);

        mLlLiveShortcut = (RelativeLayout) findViewCall(R.id.ll_live_shortcut);
        mTvLiveName = (TextView) findViewCall(R.id.tv_live_name);
        mIvLiveShortcut = (ImageView) findViewCall(R.id.iv_live_shortcut);
        // The cast below fails at runtime if the icon is not an AnimationDrawable.
        Drawable iconDrawable = mIvLiveShortcut.getDrawable();
        mLiveAnimation = (AnimationDrawable) iconDrawable;

        // Retry shows the loading state again and repeats the network request; the load has no
        // other retry path.
        mStateViewManager = StateViewManager.in((FrameLayout) findViewCall(R.id.fl_common_state))
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        request();
                    }
                })
                .build();
        mStateViewManager.showLoading();
    }
    @ExportMethod(name = "com.nd.hy.android.platform.course.GetKnowledgeCatalog")
    public PlatformKnowledgeTree getPlatformCatalog() {
        return mPlatformKnowledgeTree;
    }

    private void setView() {

        mSrlCourseList.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        mSrlCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });

        mLlLiveShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLaunchUtil.launchLivePlayer(mAdjacentLive);
            }
        });
    }

    private void query() {
        if (getDataManager() == null) {
            return;
        }
        // isQuery is true, so the cached result is shown only if no tree has been stored yet.
        dealQueryOrRequest(getDataManager().bindKnowledge(mCourseId), true);
    }

    /**
     * 刷新知识点目录
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestKnowledgeCatalog")
    private void requestKnowledge() {
        //设置标志位，界面恢复时若尚未刷新成功则再执行request()
        isNeedRefresh = true;
        // Both steps are needed: the flag makes later resumes retry, and request starts the load
        // now.
        request();
    }

    private void request() {
        if (getDataManager() == null) {
            return;
        }

        // isQuery is false, so the network result always replaces the stored tree.
        dealQueryOrRequest(getDataManager().getKnowledge(mCourseId), false);

        // Also refreshes the resources of the knowledge point that holds the adapter's current
        // playing resource, unless that resource's status is 2.
        if (mAdaptor != null && mAdaptor.getCurrentPlayRes() != null && mAdaptor.getCurrentPlayRes().getStatus() != 2) {
            requestKnowledgeResources(mAdaptor.getCurrentPlayRes().getLessonId(), mAdaptor.getCurrentPlayRes().getKnowledgeId(), null);
        }
    }

    private void dealQueryOrRequest(Observable<List<PlatformKnowledgeVo>> observable, final boolean isQuery) {
        if (observable == null) {
            return;
        }
        // lastOrDefault(null) keeps only the final list the source emits. If the source completes
        // without emitting, null flows through both maps and reaches onNext as a null tree.
        observable.lastOrDefault(null)
                .map(new Func1<List<PlatformKnowledgeVo>, PlatformKnowledgeTree>() {
                    @Override
                    public PlatformKnowledgeTree call(List<PlatformKnowledgeVo> platformKnowledgeVos) {
                        if (platformKnowledgeVos != null) {
                            return new PlatformKnowledgeTree(platformKnowledgeVos);
                        }
                        return null;
                    }
                })
                .map(new Func1<PlatformKnowledgeTree, PlatformKnowledgeTree>() {//加载知识点资源
                    @Override
                    public PlatformKnowledgeTree call(PlatformKnowledgeTree platformKnowledgeTree) {

                        // For each knowledge node whose data is a PlatformKnowledgeVo, loads that
                        // knowledge point's stored resources into the tree, keyed by the map key.
                        // refreshData then runs once after the loop.
                        if (platformKnowledgeTree != null) {
                            Map<String, TreeNode> knowledgeMap = platformKnowledgeTree.getKnowledgeMap();

                            if (knowledgeMap != null && !knowledgeMap.isEmpty()) {
                                TreeNode treeNode;
                                for (Map.Entry<String, TreeNode> item : knowledgeMap.entrySet()) {
                                    String key = item.getKey();
                                    treeNode = knowledgeMap.get(key);
                                    if (treeNode != null && treeNode.data instanceof PlatformKnowledgeVo) {
                                        String lessonId = ((PlatformKnowledgeVo) treeNode.data).getLessonId();
                                        queryKnowledgeResourcesFromLocal(platformKnowledgeTree, lessonId, key);
                                    }
                                }
                            }
                        }

                        if (platformKnowledgeTree != null) {
                            platformKnowledgeTree.refreshData();
                        }
                        return platformKnowledgeTree;
                    }
                })
                .compose(this.<PlatformKnowledgeTree>applyIoSchedulers())
                .subscribe(new Subscriber<PlatformKnowledgeTree>() {
                    @Override
                    public void onCompleted() {
                        mSrlCourseList.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSrlCourseList.setRefreshing(false);
                        // A failure replaces the list with the error view only when the adapter is
                        // empty. Previously shown cached content therefore stays on screen if the
                        // network call fails.
                        if (mAdaptor.getItemCount() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mCommonStateLayout.setVisibility(View.VISIBLE);
                            ErrorHandlerUtil.handlerErrorView(e, mStateViewManager);
                        }
                    }

                    @Override
                    public void onNext(PlatformKnowledgeTree platformTree) {

                        // Network results are always applied. A local result is applied only when
                        // no tree is stored yet. For example, if the network tree arrived first, a
                        // later cache tree is dropped instead of overwriting it.
                        if (!isQuery || mPlatformKnowledgeTree == null) {
                            onCatalogUpdate(platformTree);
                        }
                    }
                });
    }

    /**
     * Clears the pending-refresh flag and swaps the adapter's tree. It then shows the empty state
     * when the adapter reports zero items and the list otherwise.
     */
    private void onCatalogUpdate(PlatformKnowledgeTree platformTree) {
        isNeedRefresh = false;
        mPlatformKnowledgeTree = platformTree;
        mAdaptor.setKnowledgeTree(platformTree);
        mAdaptor.notifyDataSetChanged();

        if (mAdaptor.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mCommonStateLayout.setVisibility(View.VISIBLE);
            mStateViewManager.showEmpty();
        }
        else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCommonStateLayout.setVisibility(View.GONE);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.FetchFirstNodeResourcesByKnowledge")
    private void fetchRessourceByKnowledge(TreeNode knowledgeWrapper) {
        // The sticky event is cleared first so it is not delivered again to a later subscriber.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.FetchFirstNodeResourcesByKnowledge");
        if (knowledgeWrapper != null && knowledgeWrapper.data instanceof PlatformKnowledgeVo) {
            requestKnowledgeResources(((PlatformKnowledgeVo) knowledgeWrapper.data).getLessonId(),
                    ((PlatformKnowledgeVo) knowledgeWrapper.data).getKnowledgeId(),
                    null);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.FetchResourcesByKnowledge")
    private void fetchRessourceByKnowledge(PlatformKnowledgeVo knowledgeVo) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.FetchResourcesByKnowledge");
        requestKnowledgeResources(knowledgeVo.getLessonId(), knowledgeVo.getKnowledgeId(), null);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.KnowledgeListScrollToPosition")
    private void scrollToPosition(MapScriptable mapScriptable) {
        // Notifies before the null check so the list redraws even when no resource is given to
        // scroll to.
        if (mAdaptor != null) {
            mAdaptor.notifyDataSetChanged();
        }
        if (mapScriptable == null) {
            return;
        }
        PlatformResourceVo platformResourceVo = (PlatformResourceVo) mapScriptable.get("resource");
        TreeUtil.helpScrollToResNode(mRecyclerView, mAdaptor, platformResourceVo);
    }

    /**
     * 查询知识点下的资源
     */
    private void queryKnowledgeResourcesFromLocal(final PlatformKnowledgeTree platformKnowledgeTree, String lessonId, final String knowledgeId) {

        // Skips knowledge points without both ids; in that case the tree keeps no resource list
        // for them.
        if (platformKnowledgeTree == null || TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(knowledgeId)) {
            return;
        }

        if (getDataManager() == null) {
            return;
        }
        Observable<List<PlatformResourceVo>> observable = getDataManager().queryResourceByKnowledge(mCourseId, lessonId, knowledgeId);
        if (observable == null) {
            return;
        }
        // defaultIfEmpty(null) makes an observable that completes without emitting still call
        // setResourcesList, with a null list and the flag false. A failure is only shown as a
        // message.
        observable.defaultIfEmpty(null)
                .subscribe(new Action1<List<PlatformResourceVo>>() {
                    @Override
                    public void call(List<PlatformResourceVo> allPlatformResourceVos) {
                        platformKnowledgeTree.setResourcesList(knowledgeId, allPlatformResourceVos, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 请求知识点下的资源
     */
    private void requestKnowledgeResources(final String lessonId, final String knowledgeId, final String resIdToOpen) {

        if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(knowledgeId)) {
            return;
        }

        if (getDataManager() == null) {
            return;
        }

        Observable<List<PlatformResourceVo>> observable = getDataManager().getResourceByKnowledge(mCourseId, lessonId, knowledgeId);
        if (observable == null) {
            return;
        }

        // An empty source becomes a null list, which the map treats like no resources.
        observable.defaultIfEmpty(null)
                .compose(this.<List<PlatformResourceVo>>applyIoSchedulers())
                .map(new Func1<List<PlatformResourceVo>, PlatformKnowledgeTree>() {
                    @Override
                    public PlatformKnowledgeTree call(List<PlatformResourceVo> allPlatformResourceVos) {

                        // Returns null when there are no resources or no catalog is stored yet.
                        // The subscriber ignores null, so the adapter is not touched in that case.
                        if (allPlatformResourceVos == null || allPlatformResourceVos.isEmpty() || mPlatformKnowledgeTree == null) {
                            if (!TextUtils.isEmpty(resIdToOpen)) {
                                Log.d("e-course-new", "打开资源失败 resId = " + resIdToOpen + ", 资源不存在");
                            }
                            return null;
                        }

                        TreeNode knowledgeNode = mPlatformKnowledgeTree.getKnowledgeMap().get(knowledgeId);
                        // An update is needed when the knowledge node is missing or its current
                        // resource list differs from the fetched one. If both lists hold the same
                        // resources, only the knowledge point's request-success mark is set and
                        // null is returned, so no redraw happens.
                        boolean needUpdate = knowledgeNode != null ? !TreeUtil.isSameResourceList(knowledgeNode.getResList(), allPlatformResourceVos) : true;
                        if (needUpdate) {
                            // 打开资源
                            boolean isOpened = openResourceIfExist(allPlatformResourceVos, resIdToOpen);
                            if (!TextUtils.isEmpty(resIdToOpen) && !isOpened) {
                                Log.d("e-course-new", "打开资源失败 resId = " + resIdToOpen + ", 资源不存在");
                            }
                            // The flag is true here, while the local path passes false.
                            // refreshData then runs before the tree is returned to
                            // onCatalogUpdate.
                            mPlatformKnowledgeTree.setResourcesList(knowledgeId, allPlatformResourceVos, true);
                            mPlatformKnowledgeTree.refreshData();
                            return mPlatformKnowledgeTree;
                        }
                        else {
                            mPlatformKnowledgeTree.setKnowledgeReqResSuccess(knowledgeId, true);
                            return null;
                        }
                    }
                })
                .subscribe(new Action1<PlatformKnowledgeTree>() {
                    @Override
                    public void call(PlatformKnowledgeTree platformKnowledgeTree) {
                        if (platformKnowledgeTree != null) {
                            onCatalogUpdate(platformKnowledgeTree);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are shown as a message only; the catalog and list state are left
                        // as they were.
                        showMessage(throwable.getMessage());
                    }
                });
    }

    //检测资源是否存在于知识点资源列表里，存在则打开
    private boolean openResourceIfExist(List<PlatformResourceVo> allResourcesInLesson, String resIdToOpen) {

        if (allResourcesInLesson == null || TextUtils.isEmpty(resIdToOpen)) {
            return false;
        }

        for (int i = 0; i < allResourcesInLesson.size(); i++) {
            PlatformResourceVo platformResourceVo = allResourcesInLesson.get(i);
            if (platformResourceVo != null && resIdToOpen.equals(platformResourceVo.getResourceId())) {
                mAdaptor.setCurrentPlayRes(platformResourceVo);
                EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", ResTransformUtil.mapToResource(platformResourceVo));
                return true;
            }
        }

        return false;
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.AfterRefreshCourseInfo")
    private void refreshCourseInfo(PlatformCourseInfo courseInfo) {
        // The shortcut is refreshed even for null course info, which hides the banner and stops
        // the animation.
        if (mAdaptor != null && courseInfo != null) {
            mAdaptor.refreshCourseInfo(courseInfo);
        }
        // 显示拓展直播课资源
        refreshLiveShortcut(courseInfo);
    }

    private void refreshLiveShortcut(PlatformCourseInfo courseInfo) {
        if (mLlLiveShortcut == null) {
            return;
        }

        if (courseInfo != null) {
            // Reads the adjacent live entry from the course info extra data and casts it to
            // CourseResourceSerializer. It is stored before the live check so a click always uses
            // the latest value.
            CourseResourceSerializer resource = (CourseResourceSerializer) courseInfo.getExData().get("courseinfo_adjacent_live");
            mAdjacentLive = resource;
            // The banner is shown, named and animated only when LiveStatusUtil reports the
            // resource as live. Every other case falls through to hide it.
            if (LiveStatusUtil.isLiveIn(resource)) {//判断是否是直播中的状态
                mLlLiveShortcut.setVisibility(View.VISIBLE);
                mTvLiveName.setText(resource.getName());
                mLiveAnimation.start();
                return;
            }
        }

        mLlLiveShortcut.setVisibility(View.GONE);
        mLiveAnimation.stop();
    }
}
