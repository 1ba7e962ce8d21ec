/*
 * Shows a menu icon that, when tapped, opens a popup listing the assist tools for the current
 * course activity, and opens the page of the tool picked. afterCreate reads the set, activity,
 * project and course ids from the arguments, then starts the fetch, creates the popup and attaches
 * the icon's click handler, in that order. getAssistTools tries a static CDN copy first and falls
 * back to the activity web API. remoteData turns the result into the parallel lists mTools and
 * mItems, which the icon click and the popup callback both read. If no tools arrive or the fetch
 * fails, the icon is hidden.
 */
package com.nd.sdp.android.coursev5.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.AssistToolVo;
import com.nd.sdp.android.coursev5.data.model.CourseHeaderMenuItem;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;
import com.nd.sdp.android.coursev5.sdk.util.ConfigCenterUtil;
import com.nd.sdp.android.coursev5.sdk.util.TimeUtil;
import com.nd.sdp.android.coursev5.utils.CourseAnalyticsUtil;
import com.nd.sdp.android.coursev5.view.CourseHeaderMenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 课程顶部工具菜单
 */
public class AssistToolFragment extends BaseFragment implements CourseHeaderMenuPopupWindow.PopMenuListener {
    //课程章节id
    private String mSetId;
    //课程活动id
    private String mActivityId;
    private String mProjectId;
    private String mCourseId;
    private ImageView mIvMenu;
    private CourseHeaderMenuPopupWindow mPopupWindow;
    /**
     * Replaced wholesale by each non-empty fetch result; positions reported by the popup index
     * into this list.
     */
    private List<AssistToolVo> mTools = new ArrayList<>();
    /**
     * Built in the same order as mTools, so position n in the popup and mTools.get(n) refer to the
     * same tool.
     */
    private final List<CourseHeaderMenuItem> mItems = new ArrayList<>();

    public static AssistToolFragment newInstance(String setId, String activityId, String projectId, String courseId) {
        AssistToolFragment fragment = new AssistToolFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_SET_ID", setId);
        args.putString("activity_id", activityId);
        args.putString("PROJECT_ID", projectId);
        args.putString("COURSE_ID", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_assist_tool;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mSetId = bundle.getString("ACTIVITY_SET_ID");
        mActivityId = bundle.getString("activity_id");
        mProjectId = bundle.getString("PROJECT_ID");
        mCourseId = bundle.getString("COURSE_ID");
        // Without both a set id and an activity id nothing is fetched and no click handler is
        // attached, so the icon keeps whatever state the layout gives it.
        if (TextUtils.isEmpty(mSetId) || TextUtils.isEmpty(mActivityId)) {
            return;
        }

        mIvMenu = (ImageView) findViewCall(R.id.iv_menu);
        // remoteData completes asynchronously, so the popup and listener are ready before any data
        // arrives; a tap before then sees an empty mItems and does nothing.
        remoteData();
        initPopupWindow();
        bindListeners();
    }

    private void remoteData() {
        getAssistTools()
                .compose(this.applyIoSchedulers())
                .subscribe(new Action1<List<AssistToolVo>>() {
                    @Override
                    public void call(List<AssistToolVo> data) {
                        // A null or empty result leaves mTools and mItems untouched, so on the
                        // first load mItems stays empty and the check below hides the icon.
                        if (data != null && !data.isEmpty()) {
                            mTools = data;
                            mItems.clear();
                            for (int i = 0; i < mTools.size(); i++) {
                                AssistToolVo tool = mTools.get(i);
                                // The third argument is the tool's index, e.g. 0, 1 and 2 for a
                                // list of three tools.
                                mItems.add(new CourseHeaderMenuItem(tool.assist_tool_icon, tool.assist_tool_name, i));
                            }
                        }
                        if (mItems.isEmpty()) {
                            mIvMenu.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the fetch hides the icon for the life of this view.
                        mIvMenu.setVisibility(View.GONE);
                    }
                });
    }

    private void initPopupWindow() {
        mPopupWindow = new CourseHeaderMenuPopupWindow(getContext());
    }

    private void bindListeners() {
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the fetch is pending or after it returned nothing.
                if (mItems.isEmpty()) {
                    return;
                }
                // The popup is given the current item list on every tap, so a later fetch result
                // shows the next time it opens.
                mPopupWindow.initPop(mItems, AssistToolFragment.this);
                mPopupWindow.showPopupWindow(mIvMenu);
            }
        });
    }

    @Override
    public void onClick(int position) {
        // Dismisses first, then opens the tool's URL through the app factory and records an
        // analytics click with the course id, activity id and tool name. A null or out-of-range
        // position is caught and ignored, so the tap only closes the popup.
        try {
            mPopupWindow.dismiss();
            AssistToolVo tool = mTools.get(position);
            EleAppFactory.getInstance().goPage(getContext(), tool.assist_tool_url);
            //辅助工具
            CourseAnalyticsUtil.courseStudyPageClickTools(mCourseId, mActivityId, tool.assist_tool_name);
        } catch (NullPointerException e) {
        } catch (IndexOutOfBoundsException e) {
        }
    }

    private Observable<List<AssistToolVo>> getAssistTools() {
        Observable<List<AssistToolVo>> staticObservable = Observable.create(new Observable.OnSubscribe<List<AssistToolVo>>() {
            @Override
            public void call(Subscriber<? super List<AssistToolVo>> subscriber) {
                // The CDN copy is only tried when the config center enables static data; it is
                // fetched synchronously on the subscribing thread, with a timestamp from TimeUtil.
                if (ConfigCenterUtil.getConfigSync().enable_static) {
                    try {
                        List<AssistToolVo> staticVos = ServiceManager.getCdnApi()
                                .getAssistTool(mSetId, mActivityId, "native", TimeUtil.getTimeStamp())
                                .toBlocking()
                                .first();
                        // A CommonBizException skips onNext, so this observable completes empty
                        // and concat moves on to the web API.
                        subscriber.onNext(staticVos);
                    } catch (CommonBizException e) {
                    }
                }
                subscriber.onCompleted();
            }
        });

        Observable<List<AssistToolVo>> remoteVos = Observable.create(new Observable.OnSubscribe<List<AssistToolVo>>() {
            @Override
            public void call(Subscriber<? super List<AssistToolVo>> subscriber) {
                // Without a project id the shorter web API call is used; with one, the variant
                // that also passes "course-v5" and the project id.
                Observable<List<AssistToolVo>> remoteVos = TextUtils.isEmpty(mProjectId)
                        ? ServiceManager.getActivityFrameWebApi().getAssistTool(mSetId, mActivityId, "native")
                        : ServiceManager.getActivityFrameWebApi().getAssistTool(mSetId, mActivityId, "native", "course-v5", mProjectId);
                // Blocks until the web API emits its first value; an error thrown here reaches the
                // error callback in remoteData.
                subscriber.onNext(remoteVos
                        .toBlocking()
                        .first());
                subscriber.onCompleted();
            }
        });

        // concat subscribes to the web API only after the static source completes, and first()
        // takes the earliest list emitted, so a successful static fetch means the web API is never
        // called.
        return Observable.concat(staticObservable, remoteVos).first();

    }

    /**
     * Reports whether the device is currently in landscape orientation.
     */
    private static boolean isFullScreen(Context context) {
        return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
    }

}
