/*
 * Shows a start or continue learning button for a course and reports the tap through a sticky
 * EventBus event. The host feeds it course info through onCourseUpdate and the chapter tree
 * through onCatalogUpdate; both go through refreshData. refreshView hides the button unless both
 * inputs exist and the course status is 10. Otherwise it fetches the user's last resource record,
 * picks the label from it, and writes that resource into the catalog's extended data.
 * onResourceAction hides the button while a resource is open, and onDestroy cancels pending
 * fetches.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.store.UserResourceRecordVoStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class StudyBtnFragment extends BaseCourseFragment {
    private RelativeLayout mRlMain;
    private TextView mTvContent;

    private PlatformCourseInfo platformCourseInfo;
    /**
     * Set at the end of onFirstCreate; until then course and catalog updates are only stored, and
     * the first refreshView picks them up.
     */
    private boolean mIsAfterCreatd;
    /**
     * Last studied resource from the latest successful fetch; null means the user has not started,
     * which selects the start label and the start event.
     */
    private UserResourceRecordVo mUserResourceRecordVo;
    private PlatformChapterTree mPlatformCatalog;
    /**
     * Time of the last fetch actually started, used to allow one request per second; it starts at
     * 0, so the first call always fetches.
     */
    private long mLastTime;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private boolean mIsResourceOpen = false;//---当前是否正在播放资源
    /**
     * Becomes true only after a successful fetch; a closing resource shows the button again only
     * while this is set.
     */
    private boolean mCanShow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_study_btn;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        //---初始化view
        initView();
        //---设置监听
        setListener();
        //---刷新界面
        refreshView();
        mIsAfterCreatd = true;
    }

    private void initView() {
        mRlMain = (RelativeLayout) findViewCall(R.id.rl_main_course_continue);
        mTvContent = (TextView) findViewCall(R.id.tv_content);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mRlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study();
            }
        });
    }

    /**
     * 开始学习
     */
    private void study() {

        if (platformCourseInfo != null) {
            CourseAnalyticsUtil.ele2CourseStartClick(platformCourseInfo.getCourseId());
        }
        // The branch follows the most recent fetch result held in the field, not the label shown
        // when the view was built.
        if (mUserResourceRecordVo == null) {//---没有学习记录时是开学
            CourseAnalyticsUtil.ele2CourseStartCourse(platformCourseInfo.getCourseId());
            CourseAnalyticsUtil.ele2CourseRecord(getString(R.string.e_lesson_core_start));
            //---用于静态原生
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("type", "type_start");
            // The start event carries only the type; the continue event below adds course, lesson
            // and resource ids taken from the record.
            EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", mapScriptable);
        } else {//---有学习记录时是继续学习
            CourseAnalyticsUtil.ele2CourseContinueCourse(platformCourseInfo.getCourseId());
            CourseAnalyticsUtil.ele2CourseRecord(getString(R.string.e_lesson_core_continue));
            //---用于静态原生
            MapScriptable mapScriptable = new MapScriptable();
            if (mUserResourceRecordVo != null) {
                mapScriptable.put("type", "type_go_on");
                mapScriptable.put("course_id", mUserResourceRecordVo.getBusinessCourseId());
                mapScriptable.put("lesson_id", mUserResourceRecordVo.getLessonId());
                mapScriptable.put("resource_id", mUserResourceRecordVo.getId());
                EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", mapScriptable);
            }
        }
    }

    /**
     * 点击原生按钮时触发
     */
    @ReceiveEvents(name = "e_lesson_click_study_btn")
    private void clickStudyBtn(MapScriptable mapScriptable) {
        //---参数
        String courseId = (String) mapScriptable.get("course_id");
        // The event is matched against this fragment's course; only a match clears the sticky
        // event and starts study, so an event for another course is left in place.
        if (platformCourseInfo != null && platformCourseInfo.getCourseId().equals(courseId)) {
            //---清除事件
            EventBus.clearStickyEvents("e_lesson_click_study_btn");
            //---开始学习/继续学习
        } else {
            return;
        }
        study();
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        //---加入隐藏条件
        if (platformCourseInfo == null
                || mPlatformCatalog == null
                || !isShowLearn(platformCourseInfo)) {
            mCanShow = false;
            hideMain();
            return;
        }
        //----不重复执行
        long curTime = System.currentTimeMillis();
        // A call within 1000 ms of the last fetch, for example a catalog update 300 ms after a
        // course update, skips the request and only applies the cached record to the possibly new
        // catalog tree.
        if (curTime - mLastTime < 1000L) {//----间隔时间太短了
            setLastToCatalog();
            return;
        }
        final String courseId = platformCourseInfo.getCourseId();
        String userId = UCManagerUtil.getUserId();
        // Updated only when a request is made, so throttled calls do not extend the window.
        mLastTime = curTime;
        Subscription sub = UserResourceRecordVoStore
                .get(courseId, userId)
                .network()
                .compose(this.<UserResourceRecordVo>applyIoSchedulers())
                .subscribe(new Action1<UserResourceRecordVo>() {
                    @Override
                    public void call(UserResourceRecordVo userResourceRecordVo) {
                        mUserResourceRecordVo = userResourceRecordVo;
                        if (userResourceRecordVo != null) {
                            mTvContent.setText(R.string.e_lesson_core_continue);
                            // Only a non-null record refreshes the note status and the catalog's
                            // last studied resource.
                            NoteUtil.refreshNoteStatus(true);
                            setLastToCatalog();
                        } else {
                            mTvContent.setText(R.string.e_lesson_core_start);
                        }
                        mCanShow = true;
                        // showMain still keeps the button hidden while a resource is open;
                        // mCanShow lets a later CLOSE restore it.
                        showMain();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch hides the button and keeps it hidden on a later CLOSE
                        // until a refresh succeeds.
                        mCanShow = false;
                        hideMain();
                    }
                });
        // Held so onDestroy can cancel the request before its callbacks touch the views.
        mSubscriptions.add(sub);
    }

    /**
     * 设置最后学习的资源到目录中
     */
    private void setLastToCatalog() {
        //---过滤
        if (mUserResourceRecordVo == null || mPlatformCatalog == null) {
            return;
        }
        String resourceId = mUserResourceRecordVo.getId();
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        //---先判断是否有改变
        ExtendData exData = mPlatformCatalog.getExData();
        Serializable platformResource = exData.get("courseCatalog_last_study_resource");
        // Skips the write when the catalog already holds a resource with the same id, so repeated
        // refreshes leave the stored object unchanged.
        if (platformResource != null && platformResource instanceof PlatformResource) {
            if (resourceId.equals(((PlatformResource) platformResource).getResourceId())) {
                return;
            }
        }
        //---设置拓展属性
        PlatformResource resource = new PlatformResource();
        // Both the raw type from the record and its converted platform type are kept on the
        // resource.
        resource.setOriginalType(mUserResourceRecordVo.getType());
        resource.setType(ConvertPlatformUtil.convertType(mUserResourceRecordVo.getType()));
        resource.setResourceId(resourceId);
        resource.setTitle(mUserResourceRecordVo.getName());
        //---绑定到exData
        exData.put("courseCatalog_last_study_resource", resource);
    }

    private void hideMain() {
        // Null checks let hide and show run before initView has bound the view, for example from
        // onResourceAction.
        if (mRlMain != null) {
            mRlMain.setVisibility(View.GONE);
        }
    }

    private void showMain() {
        if (mRlMain != null && !mIsResourceOpen) {
            mRlMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示开始学习或者继续学习按钮
     *
     * @param platformCourseInfo PlatformCourseInfo
     * @return Boolean
     */
    private boolean isShowLearn(PlatformCourseInfo platformCourseInfo) {
        platformCourseInfo.getExData();
        //---只处理状态码为10的
        return platformCourseInfo.getStatusCode() == 10;
    }

    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        this.platformCourseInfo = platformCourseInfo;
        refreshData();
    }

    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        switch (action) {
            // OPEN hides the button and CLOSE shows it again if the last refresh showed it. Other
            // actions are ignored.
            case OPEN: {
                //---正在播放资源,隐藏开始或者继续学习
                mIsResourceOpen = true;
                hideMain();
            }
            break;
            case CLOSE: {
                //---资源播放完毕，结束
                mIsResourceOpen = false;
                if (mCanShow) {
                    showMain();
                }
            }
            break;
        }
    }

    private void refreshData() {
        if (mIsAfterCreatd) {
            refreshView();
        }
    }

    public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
        this.mPlatformCatalog = platformCatalog;
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    public static void setBeforeActionId(String actionId) {
    }

    public static void setBeforeActionSource(String actionSource) {
    }
}
