/*
 * Supplies the course-study view policy for the catalog screen. ECourseStudyPolicy swaps in its
 * own view holder and layout for resource rows and opens resource types the base policy does not
 * handle, sending exercises, live sessions and live recordings to their players. Each opener first
 * fetches the current course through MethodBridge and does nothing if none comes back.
 * CourseResourceViewHolder adds a star-and-score block in VR LAN learning mode and a
 * free-experience label. It reaches course info through a static weak reference to the course
 * study expander, shared by all holders.
 */
package com.nd.hy.android.lesson.inject;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.views.common.CatalogListItem;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.lesson.data.model.BizCmpParam;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.store.UserExamSessionStore;
import com.nd.hy.android.lesson.evaluation.EvaluationDetailActivity;
import com.nd.hy.android.lesson.evaluation.EvaluationDetailConfig;
import com.nd.hy.android.lesson.utils.ActivityLaunchUtil;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.lesson.widget.RatingView;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Module
public class ECourseViewModule {

  @Provides
  public ICourseStudyPolicy provideViewPolicy() {
    return new ECourseStudyPolicy();
  }

  public static class ECourseStudyPolicy extends SimpleCourseStudyPolicy {

    /**
     * Shared by every policy and holder instance. Because the reference is weak, the cached
     * expander can be collected, and getPlatformCourseInfo then looks it up again.
     */
    public static transient WeakReference<CourseStudyExpander> mCourseStudyExpanderWeakRef;

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View converView, ItemType type) {
      if (type == ItemType.RESOURCE) {
        // Only RESOURCE rows get the custom holder. The lowest bit of the inherited
        // mCatalogVisibleFlag sets the holder's flag: a value of 3 gives true, 2 gives false.
        return new CourseResourceViewHolder(converView, (mCatalogVisibleFlag & 1) == 1);
      } else {
        return super.getViewHolderFromType(converView, type);
      }
    }

    /**
     * RESOURCE rows inflate e_lesson_list_item_study_res, which CourseResourceViewHolder binds
     * against; every other type falls back to the base layout.
     */
    @Override
    public int getItemLayoutId(ItemType type) {
      if (type == ItemType.RESOURCE) {
        return R.layout.e_lesson_list_item_study_res;
      }
      return super.getItemLayoutId(type);
    }

    /**
     * Returns true when the type was handled here, by launching a player or showing a toast, and
     * false so the caller can fall back. The three exercise and quiz types share the exam path,
     * and live and not-started live share the live player. No-record and in-preparation only show
     * a toast.
     */
    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
      switch (resource.getType()) {
        case LESSON_NDR_EXERCISE:
        case LESSON_EXERCISE:
        case LESSON_QUIZ: {
          openExamPlayer(activity, resource);
          return true;
        }
        case LESSON_LIVE_NO_RECORD: {
          ToastUtil.showShort(R.string.ele_lesson_live_no_record);
          return true;
        }
        case LESSON_LIVE_NOT_STARTED:
        case LESSON_LIVE:{
          openLivePlayer(activity, resource);
          return true;
        }
        case LESSON_LIVE_IN_PREPARATION: {
          ToastUtil.showShort(R.string.ele_lesson_live_record_in_preperation);
          return true;
        }
        case LESSON_LIVE_RECORD_READY: {
          openRecordPlayer(activity, resource);
          return true;
        }
        default:
          return false;
      }
    }

    /**
     * Collects the course, resource and extension data, then launches the live recording player.
     * It passes the course-note component address plus BizCmpParam and NoteOtherData so notes made
     * there are tied to this resource.
     */
    private void openRecordPlayer(FragmentActivity activity, PlatformResource resource) {
      PlatformCourseInfo platformCourseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
      if (platformCourseInfo == null) {
        return;
      }
      // 来自哪一个课程下的资源
      String courseId = platformCourseInfo.getCourseId();
      // 课程资源id
      String resourceId = resource.getResourceId();
      // 资源扩展字段
      ExtendData exData = resource.getExData();
      // 直播地址
      String url = (String) exData.get("url");
      String host = "";
      try {
        host = new URL(url).getHost();
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      // 直播票
      String liveVoucher = (String) exData.get("token");
      // The note target id combines the resource kind and id, and the resource title is passed as
      // the note target type.
      String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, resource.getType()), resourceId);
      String targetType = resource.getTitle();
      int resType = resource.getOriginalType();
      String contextId = NoteUtil.getContextId(platformCourseInfo);
      String dateTime = (String) exData.get("number");
      String roomId = (String) exData.get("room_id");
      BizCmpParam param = new BizCmpParam(courseId, targetId, targetType, resourceId, resType, contextId);
      NoteOtherData obj = new NoteOtherData();
      obj.setResourceName(resource.getTitle());
      CmpLaunchUtil.cmpLaunchLiveRecordPlayer(activity,
          host, dateTime, liveVoucher, roomId, resourceId,
          courseId, "cmp://com.nd.sdp.component.elearning-businesscourse/course_note", param, obj);
    }

    /**
     * Acts only when both course info and resource are present. Original type 10 opens the
     * evaluation detail screen at once, type 9 must first fetch an exam session, and any other
     * type does nothing.
     */
    private void openExamPlayer(final FragmentActivity activity, PlatformResource resource) {
      PlatformCourseInfo platformCourseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
      if (platformCourseInfo != null && resource != null) {
        // 课程id
        final String courseId = platformCourseInfo.getCourseId();
        // 资源id
        String resourceId = resource.getResourceId();
        int resourceType = resource.getOriginalType();
        final Map<String, String> qaParams;
        boolean showQa;
        ExtendData data = platformCourseInfo.getExData();
        // Q&A is offered only if the course's biz-view data enables FAQ and the Q&A component
        // exists. Otherwise qaParams is null and showQa is false.
        if (data != null && BizViewUtil.faqEnabled((Map) data.get("courseinfo_biz_view"))
                && ComponentHelper.isQaComponentExist()) {
          qaParams = CourseUtil.generateQaParams(platformCourseInfo, resource, -1L);
          showQa = true;
        } else {
          qaParams = null;
          showQa = false;
        }
        // Q&A settings go straight into the evaluation config, so this branch needs no network
        // call.
        if (resourceType == 10) {
          //测评
          EvaluationDetailActivity.launch(activity,
              new EvaluationDetailConfig.Builder().setBusinessCourseId(courseId).setResourceId(resourceId)
                  .setResourceType(resourceType).setLessonId(resource.getLessonId())
                  .setKnowledgeId(resource.getKnowledgeId()).setIsShowQa(showQa).setQaParam(qaParams).build());
        } else if (resourceType == 9) {
          //作业
          final String examId = resource.getExData().get("exam_id", String.class);
          // Without an exam_id in the resource's extension data, nothing is launched.
          if (!TextUtils.isEmpty(examId)) {
            // Copied into a final local because the anonymous Action1 below can only capture
            // effectively final variables, and showQa is assigned in two branches.
            final boolean finalShowQa = showQa;
            // Fetches the session from the network on an IO thread and handles it on the main
            // thread, since launching the player and showing a toast touch the UI. An error is
            // printed and its message shown as a toast.
            UserExamSessionStore.get(examId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserExamSession>() {
                  @Override
                  public void call(UserExamSession userExamSession) {
                    if (userExamSession != null) {
                      // A null session launches nothing. The Q&A parameters are passed as a JSON
                      // string, with an empty string sent when Q&A is off.
                      CmpLaunchUtil.cmpLaunchExercisePlay(activity,
                          userExamSession.getUserExamSessionId(), finalShowQa, qaParams == null ? "" : ObjectMapperWrapperUtils.writeValueAsString(qaParams),
                          courseId);
                    }
                  }
                }, new Action1<Throwable>() {
                  @Override
                  public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    ToastUtil.showShort(throwable.getMessage());
                  }
                });
          }

        }
      }
    }

    /**
     * Hands the whole course info, the resource and the current user id to the live player
     * launcher.
     */
    private void openLivePlayer(FragmentActivity activity, PlatformResource resource) {
      PlatformCourseInfo platformCourseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
      if (platformCourseInfo == null) {
        return;
      }
      ActivityLaunchUtil.launchLivePlayer(activity, platformCourseInfo, resource, UCManagerUtil.getUserId());
    }

    /**
     * The score views exist only after the stub is inflated in VR LAN mode, so every use of them
     * is guarded by the same mode check.
     */
    static class CourseResourceViewHolder extends ResourceViewHolder {

      ViewStub vsStarScore;
      RatingView mRvStar;
      TextView mTvScore;
      TextView mTvScoreUnit;

      CourseResourceViewHolder(View converView, boolean catalogVisibleFlag) {
        super(converView, catalogVisibleFlag);
      }

      @Override
      public void onBindView(View finder) {
        super.onBindView(finder);
        // The stub is inflated only in VR LAN learning mode. Otherwise mRvStar, mTvScore and
        // mTvScoreUnit stay null, which is why onPopulateView re-checks isVrLanLearn before using
        // them.
        vsStarScore = (ViewStub) finder.findViewById(R.id.vs_star_score);
        if (CourseLaunchUtil.isVrLanLearn()) {
          vsStarScore.inflate();
          mRvStar = (RatingView) finder.findViewById(R.id.rv_star);
          mTvScore = (TextView) finder.findViewById(R.id.tv_score);
          mTvScoreUnit = (TextView) finder.findViewById(R.id.tv_score_unit);
          // The rating is display-only and cannot be changed by touch.
          mRvStar.setEnabled(false);
        }
      }

      @Override
      public void onPopulateView(int position,
          CatalogListItem<PlatformResource> data) {
        super.onPopulateView(position, data);
        if (CourseLaunchUtil.isVrLanLearn()) {//计分显示问题
          PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
          // The score block is hidden unless course info is available with status code 10.
          // INVISIBLE keeps the views' space, so rows keep the same height either way.
          if (platformCourseInfo == null || platformCourseInfo.getStatusCode() != 10) {
            mTvScore.setVisibility(View.INVISIBLE);
            mRvStar.setVisibility(View.INVISIBLE);
            mTvScoreUnit.setVisibility(View.INVISIBLE);
            return;
          }
          mTvScore.setVisibility(View.VISIBLE);
          mRvStar.setVisibility(View.VISIBLE);
          mTvScoreUnit.setVisibility(View.VISIBLE);
          ExtendData extendData = data.getData().getExData();
          // A missing star or score key defaults to 0, so exData containing only star 4 shows four
          // stars and score "0". The values are unboxed by cast, so they must be stored as
          // Integer.
          int star = 0;
          int score = 0;
          if (extendData.containsKey("star")) {
            star = (int) extendData.get("star");
          }
          if (extendData.containsKey("score")) {
            score = (int) extendData.get("score");
          }
          mTvScore.setText(score + "");
          mRvStar.setRating(star);
        }
      }

      /**
       * Runs after the base class sets the type label. For free-experience resources the label is
       * forced visible and replaced with the free-experience text; other resources keep what the
       * base showed.
       */
      @Override
      protected void refreshResCommonShow(TextView resTypeTv, PlatformResource resource) {
        super.refreshResCommonShow(resTypeTv, resource);
        PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
        if (platformCourseInfo != null && ExperienceUtil.isCanExperience(resource, platformCourseInfo)) {
          resTypeTv.setVisibility(View.VISIBLE);
          resTypeTv.setText(R.string.ele_lesson_free_expercience);
        }

      }

      /**
       * Fills the static weak reference when it is empty or cleared. The expander from
       * MethodBridge supplies an app id, and that app's plugin context is cast to
       * CourseStudyExpander and cached. Any exception during the lookup returns null, and a
       * missing plugin application leaves the reference unset.
       */
      private PlatformCourseInfo getPlatformCourseInfo() {
        if (mCourseStudyExpanderWeakRef == null || mCourseStudyExpanderWeakRef.get() == null) {
          try {
            CourseStudyExpander courseStudyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            String appId = courseStudyExpander.getAppId();
            PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(appId);
            if (pluginApplication != null) {
              mCourseStudyExpanderWeakRef = new WeakReference<>((CourseStudyExpander) pluginApplication.getPluginContext().get());
            }
          } catch (Exception e) {
            return null;
          }
        }
        // Checked again because the lookup may have left the reference unset, or the referent may
        // already be gone. Callers treat null as no course.
        if (mCourseStudyExpanderWeakRef != null && mCourseStudyExpanderWeakRef.get() != null) {
          CourseStudyExpander courseStudyExpander = mCourseStudyExpanderWeakRef.get();
          return courseStudyExpander.getPlatformCourseInfo();
        }
        return null;
      }
    }
  }
}
