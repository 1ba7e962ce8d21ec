/*
 * Supplies the course-study list policy through a Dagger module and defines how resource rows in
 * the course catalog are laid out, bound and opened. The policy picks a row layout and view holder
 * by device mode (pad, XStudy or default). It handles exercise resources itself: it builds note
 * and tracking parameters from the current course info, then launches an exercise preparation or
 * response page. The two view holders fill each resource row from its PlatformResource and
 * extended data. Both look up the course info through one static weak reference to the course
 * study expander, which they share and rebuild on demand from the plugin services.
 */
package com.nd.hy.android.course.inject;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.ExamBusinessUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.widget.RatingView;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseAssistUtil;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import dagger.Module;
import dagger.Provides;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;

@Module
public class ECourseViewModule {

    /**
     * Creates a fresh ECourseStudyPolicy on each call; the method carries no scope annotation, so
     * nothing here reuses an instance.
     */
    @Provides
    public ICourseStudyPolicy provideViewPolicy() {
        return new ECourseStudyPolicy();
    }

    /**
     * Overrides behaviour only for resource rows: other item types fall through to the superclass
     * for layout and view holder, and openUnsupportedResource claims only the two exercise types.
     */
    public static class ECourseStudyPolicy extends SimpleCourseStudyPolicy {

        /**
         * Static, so every view holder of both kinds reads and writes the same reference; being
         * weak, it lets the expander be collected, and each holder's getPlatformCourseInfo
         * rebuilds it when it is null or cleared.
         */
        public static transient WeakReference<CourseStudyExpander> mCourseStudyExpanderWeakRef;

        @Override
        public int getItemLayoutId(ItemType itemType) {
            if (itemType == ItemType.RESOURCE) {
                // Pad is checked before XStudy, so a device reporting both modes gets the pad
                // layout; any other device gets the default resource layout.
                return CourseDeviceModeUtil.isPad() ? com.nd.hy.android.course.R.layout.pad_course_list_item_study_res :
                        CourseDeviceModeUtil.isXStudy() ?
                        com.nd.hy.android.course.R.layout.course_list_item_study_res_x :
                        com.nd.hy.android.course.R.layout.course_list_item_study_res;
            }
            return super.getItemLayoutId(itemType);
        }

        @Override
        public BaseStudyViewHolder getViewHolderFromType(View itemView,
                ItemType itemType) {
            if (itemType == ItemType.RESOURCE) {

                if (CourseDeviceModeUtil.isXStudy()) {
                    // The lowest bit of mCatalogVisibleFlag decides whether the bottom line is
                    // shown; for example a flag of 3 gives true and a flag of 2 gives false.
                    return new XCourseResourceViewHolder(itemView, (mCatalogVisibleFlag & 1) == 1);
                }

                return new CourseResourceViewHolder(itemView, (mCatalogVisibleFlag & 1) == 1);
            }

            return super.getViewHolderFromType(itemView, itemType);
        }

        /**
         * Returns true after launching an exercise or NDR exercise, and false for every other type
         * so the caller keeps handling it.
         */
        @Override
        public boolean openUnsupportedResource(FragmentActivity fragmentActivity,
                PlatformResource resource) {
            if (resource.getType() == ResourceType.EXERCISE
                    || resource.getType() == ResourceType.NDR_EXERCISE) {
                // The bridge must return a PlatformCourseInfo; its course id, title and extended
                // data feed every value built below.
                PlatformCourseInfo courseInfo = (PlatformCourseInfo) MethodBridge
                        .call("com.nd.hy.android.platform.course.GetCourseInfo");
                String courseId = courseInfo.getCourseId();

                String resource_id = resource.getResourceId();
                // The note target id is formatted by NoteUtil from a resource target carrying the
                // resource type, plus the resource id.
                String targetId = NoteUtil.formatTagetId(
                        new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, resource.getType()), resource_id);
                String targetName = resource.getTitle();
                int relationTypeForBiz = resource.getOriginalType();

                String contextId = NoteUtil.getContextId(courseInfo);

                // Bundles course, target, name, resource, relation type and context ids for the
                // note component; it is passed on only when notes are enabled.
                BizCmpParam mBizCmpParam = new BizCmpParam(courseId, targetId, targetName,
                        resource_id, relationTypeForBiz, contextId);

                NoteOtherData noteOtherData = new NoteOtherData();

                noteOtherData.setResourceName(resource.getTitle());
                // The cloud course id is read from the course's unit_id entry, while the source
                // value and label come from the resource's own extended data.
                String cloudCourseId = (String) courseInfo.getExData().get("unit_id", String.class);
                String sourceValue = (String) resource.getExData().get("source_value", String.class);
                String sourceLabel = (String) resource.getExData().get("source_label", String.class);

                if (TextUtils.isEmpty(sourceValue)) {
                    //云课程为0或者资源不属于其中子资源时
                    sourceLabel = "";
                    sourceValue = "";
                }

                // Worked example: course c1, unit u2, empty source value and exercise e3 give
                // course:c1.cloud_course:u2.exercise:e3; a non-empty source value is appended
                // straight after the unit id with no separator.
                String customData = "course:" + courseId + ".cloud_course:" + cloudCourseId + sourceValue + ".exercise:" + resource_id;
                // Joins course title, source label, the connector string from CourseAssistUtil and
                // the resource title; an empty source value leaves the label out.
                String title = courseInfo.getTitle() + sourceLabel + CourseAssistUtil.getFromConnect() + resource.getTitle();
                // Login state, the is_accessed flag and the course's biz_view_config together
                // decide below whether the note entry is offered.
                Boolean isAccessed = (Boolean) courseInfo.getExData().get("is_accessed");
                boolean isLogin = UCManagerUtil.isUserLogin();

                // A location of -1 opens the preparation page; any other location opens the
                // response page at that location and also fires the exercise-start event.
                if (resource.getLocation() == -1) {
                    // With notes enabled, the note component address, biz parameters and note data
                    // are passed; otherwise those three arguments are null and the other arguments
                    // stay the same.
                    if (BizViewUtil.noteEnabled(getBizViewConfig(courseInfo), isLogin, isAccessed)) {
                        CmpLaunchUtil.cmpLaunchExercisePreparation(fragmentActivity, resource.getResourceId(),
                                courseInfo.getCourseId(), resource.getType(), "cmp://com.nd.sdp.component.elearning-course/course_note", mBizCmpParam, noteOtherData, "course", customData, title);
                    } else {
                        CmpLaunchUtil.cmpLaunchExercisePreparation(fragmentActivity, resource.getResourceId(),
                                courseInfo.getCourseId(), resource.getType(), null, null, null, "course", customData, title);
                    }
                } else {
                    if (BizViewUtil.noteEnabled(getBizViewConfig(courseInfo), isLogin, isAccessed)) {
                        CmpLaunchUtil.cmpLaunchExerciseResponse(fragmentActivity,
                                resource.getResourceId(), resource.getType(), resource.getLocation(),
                                "cmp://com.nd.sdp.component.elearning-course/course_note", mBizCmpParam, noteOtherData, "course", customData, title);
                    } else {
                        CmpLaunchUtil.cmpLaunchExerciseResponse(fragmentActivity,
                                resource.getResourceId(), resource.getType(), resource.getLocation(),
                                null, null, null, "course", customData, title);
                    }

                    // Fired only on the response path, carrying the exercise id and the plain
                    // course id as custom data, not the longer customData string.
                    MapScriptable data = new MapScriptable<>();
                    data.put("EXERCISE_ID", resource_id);
                    data.put("CUSTOM_DATA", courseId);
                    AppFactory.instance().triggerEvent(fragmentActivity, "ele.measure.ON_EXERCISE_START", data);
                }
                return true;
            }
            return false;
        }

        /**
         * Returns null for a null course info, otherwise the raw biz_view_config entry cast to a
         * map without checking.
         */
        private Map<String, Map> getBizViewConfig(PlatformCourseInfo platformCourseInfo) {
            if (platformCourseInfo != null) {
                return (Map) platformCourseInfo.getExData().get("biz_view_config");
            }
            return null;
        }

        /**
         * Row holder for pad and default devices: adds the length text, top and bottom connector
         * lines, a divider, an intro button and, in VR LAN learning mode, a star score area
         * inflated from a stub.
         */
        public static class CourseResourceViewHolder
                extends SimpleCourseStudyPolicy.ResourceViewHolder {

            ViewStub mVsStarScore;//评分ViewStub
            RatingView mRvStar;
            TextView mTvScore;
            TextView mTvScoreUnit;
            TextView mTvLength;

            View mTopLine;
            View mBottomLine;
            View mDivider;

            ImageView mIvResInfo;

            public CourseResourceViewHolder(View itemView, boolean bottomLineVisible) {
                super(itemView, bottomLineVisible);
            }

            @Override
            public void onBindView(final View view) {
                super.onBindView(view);
                // Views are looked up on every bind; the three score views exist only after the
                // stub is inflated, so they stay null unless VR LAN learning is on.
                mVsStarScore = (ViewStub) view.findViewById(R.id.vs_star_score);
                mTvLength = (TextView) view.findViewById(R.id.tv_catalog_length);
                mTopLine = view.findViewById(R.id.v_top_line);
                mBottomLine = view.findViewById(R.id.v_bottom_line);
                mDivider = view.findViewById(R.id.v_divider);
                mIvResInfo = (ImageView) view.findViewById(R.id.iv_res_info);

                if (CourseLaunchUtil.isVrLanLearn()) {
                    // Inflating replaces the stub in the hierarchy, so rv_star, tv_score and
                    // tv_score_unit can only be found after this call.
                    mVsStarScore.inflate();
                    mRvStar = (RatingView) view.findViewById(R.id.rv_star);
                    mTvScore = (TextView) view.findViewById(R.id.tv_score);
                    mTvScoreUnit = (TextView) view.findViewById(R.id.tv_score_unit);

                    // The rating is disabled here; it is only ever set from data in
                    // onPopulateView.
                    mRvStar.setEnabled(false);
                }
            }

            @Override
            public void onPopulateView(int position, final CatalogListItem<PlatformResource> catalogListItem) {
                super.onPopulateView(position, catalogListItem);

                final PlatformResource platformResource = catalogListItem.getData();

                // Only video types get a spoken duration as content description; other types clear
                // it so a recycled row does not keep an old one.
                if (platformResource.getType() == ResourceType.VIDEO || platformResource.getType() == ResourceType.NDR_VIDEO) {
                    mTvLength.setContentDescription(ExamBusinessUtil.formatRemainTime(platformResource.getDuration()));
                } else {
                    mTvLength.setContentDescription(null);
                }

                mTvLength.setText(formatLength(platformResource));
                // The first child hides its top connector and the last child its bottom one; the
                // divider shows only under a last child when the bottom divider is enabled.
                mTopLine.setVisibility(catalogListItem.isFirstChild() ? View.INVISIBLE : View.VISIBLE);
                mBottomLine.setVisibility(catalogListItem.isLastChild() ? View.INVISIBLE : View.VISIBLE);
                mDivider.setVisibility(catalogListItem.isLastChild() && mBottomDividerEnabled ? View.VISIBLE : View.INVISIBLE);

                if (CourseLaunchUtil.isVrLanLearn()) {
                    boolean starVisible = true;
                    PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
                    if (platformCourseInfo != null) {
                        // Both codes default to -1 when their key is missing, which leaves
                        // starVisible true.
                        int courseStatusCode = -1;
                        int registType = -1;
                        if (platformCourseInfo.getExData().containsKey("course_status_code")) {
                            courseStatusCode = (int) platformCourseInfo.getExData().get("course_status_code");
                        }

                        if (platformCourseInfo.getExData().containsKey("course_regist_type")) {
                            registType = (int) platformCourseInfo.getExData().get("course_regist_type");
                        }

                        // Status 20, or status 0 with regist type 1, sets starVisible to false;
                        // for example status 0 with regist type 2 keeps it true.
                        if (courseStatusCode == 20 || (courseStatusCode == 0 && registType == 1)) {
                            starVisible = false;
                        }
                    }

                    // A true starVisible hides all three score views; a false one shows them and
                    // fills the star and score from the resource's extended data.
                    if (starVisible) {
                        mTvScore.setVisibility(View.INVISIBLE);
                        mRvStar.setVisibility(View.INVISIBLE);
                        mTvScoreUnit.setVisibility(View.INVISIBLE);
                    } else {
                        mTvScore.setVisibility(View.VISIBLE);
                        mRvStar.setVisibility(View.VISIBLE);
                        mTvScoreUnit.setVisibility(View.VISIBLE);

                        ExtendData extendData = catalogListItem.getData().getExData();

                        // A missing star or score key leaves its value at 0.
                        int star = 0, score = 0;
                        if (extendData.containsKey("star")) {
                            star = (int) extendData.get("star");
                        }
                        if (extendData.containsKey("score")) {
                            score = (int) extendData.get("score");
                        }

                        mTvScore.setText(score + "");
                        mRvStar.setRating(star);
                        // Returning here skips the pad divider, RTL gravity, selection, tint and
                        // intro-button updates below, so for this row those keep whatever an
                        // earlier bind left.
                        return;
                    }
                }

                //pad端必须要去掉底部的Divider
                if (CourseDeviceModeUtil.isPad()) {
                    // This overrides the divider visibility set from isLastChild above.
                    mDivider.setVisibility(View.INVISIBLE);
                }
                if (RtlUtil.isRtl()) {// rtl布局
                    // Gravity changes only under RTL; in LTR the layout's own gravity stays.
                    mTvLength.setGravity(Gravity.LEFT);
                }
                if (mTvLength != null) {
                    mTvLength.setSelected(mIsSelected);
                }
                if (CourseDeviceModeUtil.isPad()) {
                    if (mIvResourceType != null) {
                        int colorId;
                        // On pad the type icon is tinted white when selected and black otherwise;
                        // despite its name, colorId holds the resolved color value from getColor.
                        if (mIsSelected) {
                            colorId = mIvResourceType.getContext().getResources()
                                    .getColor(R.color.e_course_color_ffffff);
                        } else {
                            colorId = mIvResourceType.getContext().getResources()
                                    .getColor(R.color.e_course_color_000000);
                        }
                        mIvResourceType.setColorFilter(colorId);
                    }
                }
                ExtendData exData = catalogListItem.getData().getExData();
                Serializable resIntro = exData.get("courseResource_introduction");

                // Hidden first so a recycled row that had an intro does not keep the button; it is
                // shown only when the intro is a non-empty String.
                mIvResInfo.setVisibility(View.GONE);
                if (resIntro instanceof String) {// 有简介才就显示
                    if (!TextUtils.isEmpty((String) resIntro)) {
                        mIvResInfo.setVisibility(View.VISIBLE);

                        mIvResInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the resource's whole extended data on the event bus for
                                // whoever shows the intro dialog; the listener is replaced on each
                                // bind, so it always captures the current resource.
                                EventBus.postEvent("com.nd.hy.android.platform.course.showResourceIntroDialog",
                                        platformResource.getExData());
                            }
                        });
                    }

                }

            }

            /**
             * After the superclass sets the common status text, a resource that ExperienceUtil
             * allows as a free trial gets the free experience label instead; otherwise the
             * superclass result stands.
             */
            @Override
            protected void refreshResCommonShow(final TextView tv,final PlatformResource resource) {
                super.refreshResCommonShow(tv, resource);
                final PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
                if (platformCourseInfo != null && ExperienceUtil.isCanExperience(resource, platformCourseInfo)) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(R.string.ele_course_free_expercience);
                }
            }

            /**
             * Uses the cached expander while it is still reachable. Otherwise it asks the method
             * bridge for the expander's app id, fetches that plugin application and caches its
             * plugin context as the expander. A NullPointerException anywhere in that lookup is
             * logged and swallowed, leaving null, which callers must handle.
             */
            private PlatformCourseInfo getPlatformCourseInfo() {
                if (mCourseStudyExpanderWeakRef == null || mCourseStudyExpanderWeakRef.get() == null) {
                    try {
                        PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(
                                ((CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander")).getAppId());
                        if (pluginApplication != null) {
                            mCourseStudyExpanderWeakRef = new WeakReference<CourseStudyExpander>(
                                    (CourseStudyExpander) pluginApplication.getPluginContext().get());
                        }
                    } catch (NullPointerException npe) {
                        Log.d("EModule getCourseInfo", "NullPointerException");
                    }
                }

                if (mCourseStudyExpanderWeakRef != null && mCourseStudyExpanderWeakRef.get() != null) {
                    return mCourseStudyExpanderWeakRef.get().getPlatformCourseInfo();
                }

                return null;
            }

            @Override
            protected void openResource(Context ctx, final PlatformCourseInfo courseInfo,
                    final PlatformResource resource) {
                CourseEnrollUtil.openResourceIfCan(ctx, courseInfo, resource);
            }

        }

        /**
         * Row holder for XStudy: indents the type icon by resource level, styles stressed
         * resources, greys out locked ones and animates the status icon of the selected row.
         */
        public static class XCourseResourceViewHolder extends SimpleCourseStudyPolicy.ResourceViewHolder {

            private AnimationDrawable playingAnim;

            public XCourseResourceViewHolder(View itemView, boolean bottomLineVisible) {
                super(itemView, bottomLineVisible);
            }

            @Override
            public void onBindView(View view) {
                super.onBindView(view);
            }

            @Override
            public void onPopulateView(int position, CatalogListItem<PlatformResource> catalogListItem) {
                super.onPopulateView(position, catalogListItem);

                final PlatformResource platformResource = catalogListItem.getData();
                // 判断是否有着重标记
                Boolean stressedFlag = (Boolean) platformResource.getExData().get("courseResource_stressed", Boolean.class);

                // Dimensions and colors come from the application context, not from the item view.
                Resources res = AppContextUtil.getContext().getResources();

                int margin = res.getDimensionPixelSize(R.dimen.ele_cs_list_item_resource_margin_unit);
                // Level starts at 1 and takes the resource index only when it is above 1, so an
                // index of 0 or 1 both give level 1.
                int level = 1;
                if (platformResource.getIndex() > 1) {
                    level = platformResource.getIndex();
                }
                // A null stressed flag counts as not stressed. Non-stressed rows get one extra
                // indent unit: with index 3 and margin unit m, a stressed row starts at 3m and a
                // plain one at 4m.
                if (stressedFlag != null && stressedFlag) {
                    mTvTitle.setTextSize(14);
                    mTvTitle.setTextColor(AppContextUtil.getColor(R.color.e_course_color_333333));
                    mIvResourceType.setImageResource(R.drawable.ele_cs_ic_res_type_levels_x_selector);
                } else {
                    mIvResourceType.setImageResource(R.drawable.ele_cs_ic_res_type_levels_x_gray_selector);
                    level = level + 1;
                    mTvTitle.setTextColor(AppContextUtil.getColor(R.color.e_course_color_515151));
                    mTvTitle.setTextSize(12);
                }

                ViewGroup.LayoutParams layoutParams = mIvResourceType.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    // setMarginStart exists only from API 17, so on older devices no indent is
                    // applied here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(level * margin);
                    }
                }

                // A locked resource's pale title color overrides the color chosen above, and its
                // type icon is disabled; unlocked rows re-enable the icon for recycling.
                if (platformResource.getStatus() == ResourceStatus.LOCK) {
                    mTvTitle.setTextColor(AppContextUtil.getColor(R.color.e_course_color_d8d8d8));
                    mIvResourceType.setEnabled(false);
                } else {
                    mIvResourceType.setEnabled(true);
                }

                ResourceType resType = platformResource.getType();
                if (resType != null) {
                    // Sets the type icon drawable's level from the resource type; a null type
                    // leaves the previous level in place.
                    mIvResourceType.getDrawable().setLevel(resType.getResLevel());
                }


                // The selected row shows the playing animation. Otherwise the animation is stopped
                // before the drawable is swapped, and the status image level follows the resource
                // status.
                if (mIsSelected) {
                    mIvResourceStatus.setImageResource(R.drawable.course_anim_res_playing_x);
                    startAnim();
                } else {
                    stopAnim();
                    mIvResourceStatus.setImageResource(R.drawable.ele_cs_ic_res_status_levels_x);
                    mIvResourceStatus.setImageLevel(platformResource.getStatus().getResLevel());
                }


                // The status icon and the common status text are shown exclusively: the icon hides
                // whenever the superclass left the text visible.
                if (mTvResCommonStatus.getVisibility() == View.VISIBLE) {
                    mIvResourceStatus.setVisibility(View.GONE);
                } else {
                    mIvResourceStatus.setVisibility(View.VISIBLE);
                }


            }

            /**
             * Must run after the playing drawable is set, since the first call caches the icon's
             * current drawable cast to AnimationDrawable.
             */
            private void startAnim() {
                if (playingAnim == null) {
                    playingAnim = (AnimationDrawable) mIvResourceStatus.getDrawable();
                }

                playingAnim.start();
            }

            /**
             * Stops and drops the cached animation so the next startAnim reads the current
             * drawable; does nothing when nothing is cached.
             */
            private void stopAnim() {
                if (playingAnim != null) {
                    playingAnim.stop();
                    playingAnim = null;
                }
            }

            /**
             * Stopping on detach keeps a row that scrolled off screen from animating.
             */
            @Override
            public CatalogListItem<PlatformResource> onViewDetachedFromWindow() {
                stopAnim();
                return super.onViewDetachedFromWindow();
            }

            /**
             * Same free-trial label override as in CourseResourceViewHolder.
             */
            @Override
            protected void refreshResCommonShow(final TextView tv,final PlatformResource resource) {
                super.refreshResCommonShow(tv, resource);
                final PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
                if (platformCourseInfo != null && ExperienceUtil.isCanExperience(resource, platformCourseInfo)) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(R.string.ele_course_free_expercience);
                }
            }

            /**
             * Same lookup as in CourseResourceViewHolder, writing into the same shared static
             * reference, so either holder kind can fill the cache for the other.
             */
            private PlatformCourseInfo getPlatformCourseInfo() {
                if (mCourseStudyExpanderWeakRef == null || mCourseStudyExpanderWeakRef.get() == null) {
                    try {
                        PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(
                                ((CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander")).getAppId());
                        if (pluginApplication != null) {
                            mCourseStudyExpanderWeakRef = new WeakReference<CourseStudyExpander>(
                                    (CourseStudyExpander) pluginApplication.getPluginContext().get());
                        }
                    } catch (NullPointerException npe) {
                        Log.d("EModule getCourseInfo", "NullPointerException");
                    }
                }

                if (mCourseStudyExpanderWeakRef != null && mCourseStudyExpanderWeakRef.get() != null) {
                    return mCourseStudyExpanderWeakRef.get().getPlatformCourseInfo();
                }

                return null;
            }

            /**
             * Opening is delegated to CourseEnrollUtil.openResourceIfCan, as in the other holder.
             */
            @Override
            protected void openResource(Context ctx, final PlatformCourseInfo courseInfo,
                    final PlatformResource resource) {
                CourseEnrollUtil.openResourceIfCan(ctx, courseInfo, resource);
            }

        }
    }
}
