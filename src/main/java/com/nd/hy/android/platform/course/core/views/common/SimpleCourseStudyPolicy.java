/*
 * Supplies the default look and behaviour of the course study catalog list. For each item type it
 * picks a layout and a matching view holder, checking the tablet mode first, then the "XStudy"
 * mode, then falling back to phone. Each view holder first looks up its child views in onBindView,
 * then fills them from a CatalogListItem in onPopulateView. Resource rows keep their bound model
 * in the root view's tag. A click reads that tag back, records analytics and posts an open event
 * on EventBus. Lecturer controls post a dialog event instead.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.DigitalUtil;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 通用策略
 */

public class SimpleCourseStudyPolicy implements ICourseStudyPolicy {

    /**
     * Bit field of catalog display options. In this class only bit 0 is read, by
     * getViewHolderFromType, to turn on the bottom divider of resource rows; the default 7 (binary
     * 111) has that bit set.
     */
    protected int mCatalogVisibleFlag = 7;
    /**
     * Static, so all instances share it and the last setFragmentManager call wins; the weak
     * reference does not keep the fragment manager from being garbage collected.
     */
    private static WeakReference<FragmentManager> softFragmentManager;

    @Override
    public void setFragmentManager(FragmentManager fm) {
        softFragmentManager = new WeakReference<>(fm);
    }

    @Override
    public void setCatalogVisibleFlag(int flag) {
        // Only view holders created after this call see the new value, because the RESOURCE case
        // reads the flag when it builds the holder.
        mCatalogVisibleFlag = flag;
    }

    @Override
    public boolean hasListHeader() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource platformResource) {
        return true;
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource platformResource) {
        return false;
    }

    @Override
    public int getItemLayoutId(ItemType viewType) {
        // The device checks here must match getViewHolderFromType, or a holder would look up view
        // ids its layout lacks. Pad is tested before XStudy, so a device reporting both gets the
        // pad layout; RESOURCE has no XStudy variant.
        switch (viewType) {
            case CHAPTER:
                return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_chapter :
                        (CourseDeviceModeUtil.isXStudy() ? R.layout.ele_cs_list_item_study_chapter_x : R.layout.ele_cs_list_item_study_chapter);
            case PART:
                return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_part :
                        (CourseDeviceModeUtil.isXStudy() ? R.layout.ele_cs_list_item_study_part_x : R.layout.ele_cs_list_item_study_part);
            case RESOURCE:
                return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_res : R.layout.ele_cs_list_item_study_res;
            case HEADER:
                return R.layout.ele_cs_list_item_study_header;
            case PLACEHOLDER:
                return R.layout.ele_cs_list_item_placeholder;
            case MORE:
                return R.layout.ele_cs_list_item_more;
            default:
                // A null viewType never reaches here: switching on a null enum throws
                // NullPointerException first.
                throw new IllegalArgumentException("error type");
        }
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View itemView, ItemType itemType) {
        switch (itemType) {
            case CHAPTER:
                if (CourseDeviceModeUtil.isPad()) {
                    return new ChapterTabletViewHolder(itemView);
                } else if (CourseDeviceModeUtil.isXStudy()) {
                    return new ChapterXPhoneViewHolder(itemView);
                } else {
                    return new ChapterPhoneViewHolder(itemView);
                }
            case PART:
                if (CourseDeviceModeUtil.isPad()) {
                    return new PartTabletViewHolder(itemView);
                }else if(CourseDeviceModeUtil.isXStudy()){
                    return new PartXViewHolder(itemView);
                } else {
                    return new PartViewHolder(itemView);
                }
            // Example: flag 7 gives 7 & 1 = 1, so the divider is on; flag 6 gives 0, so it is off.
            case RESOURCE:
                // lowest flag bit enables the bottom divider
                return new ResourceViewHolder(itemView, (mCatalogVisibleFlag & 1) == 1);
            case HEADER:
                return new HeaderViewHolder(itemView);
            case PLACEHOLDER:
                return new PlaceholderViewHolder(itemView);
            case MORE:
                return new MoreViewHolder(itemView);
            default:
                throw new IllegalArgumentException("error type");
        }
    }

    /**
     * Inner, non-static holder for the expand/collapse row; tvMore is set in onBindView, which
     * must run before onPopulateView.
     */
    private class MoreViewHolder extends BaseStudyViewHolder {
        TextView tvMore;

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            tvMore = itemView.findViewById(R.id.rl_list_item_more);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem model) {
            // The text shows the action the next tap would take: the fold text when expanded, the
            // more text when collapsed.
            if (model.isExpanded()) {
                tvMore.setText(R.string.ele_cs_item_fold);
            } else {
                tvMore.setText(R.string.ele_cs_item_more);
            }
        }
    }

    /**
     * Binds and fills nothing, so the inflated item view is shown exactly as laid out.
     */
    public static class ChapterEmptyViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        public ChapterEmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {

        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {

        }
    }

    /**
     * Used for HEADER items; the header layout is shown as inflated, with no data bound.
     */
    public static class HeaderViewHolder extends BaseStudyViewHolder<PlatformResource> {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {

        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> model) {

        }
    }

    /**
     * Used for PLACEHOLDER items; like the header holder, it leaves its layout untouched.
     */
    public static class PlaceholderViewHolder extends BaseStudyViewHolder<PlatformResource> {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {

        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> model) {

        }
    }

    /**
     * Phone part rows reuse the chapter phone base behaviour (title plus lecturer icon) without
     * the expand arrow.
     */
    public static class PartViewHolder extends BaseChapterPhoneViewHolder {

        public PartViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * XStudy part row: the chapter XStudy base layout plus a section index label.
     */
    public static class PartXViewHolder extends BaseChapterXPhoneViewHolder {

        protected TextView mTvIndex;
        public PartXViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);
            mTvIndex = itemView.findViewById(R.id.tv_index);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            super.onPopulateView(position, model);
            PlatformCatalog catalog = model.getData();
            if (catalog != null) {
                // A missing key gives null, which the check below treats the same as false.
                Boolean showCatalogIndex = catalog.getExtData().get("showCatalogIndex", Boolean.class);
                // The index is hidden when the showCatalogIndex extra is true, or when the device
                // mode turns section indexes off; otherwise the catalog index is formatted and
                // shown.
                if ((showCatalogIndex != null && showCatalogIndex) || !CourseDeviceModeUtil.showSectionIndex()) {
                    mTvIndex.setVisibility(View.GONE);
                } else {
                    mTvIndex.setText(DigitalUtil.formatSectionIndex(catalog.getIndex()));
                    mTvIndex.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Tablet part row that shows only the title.
     */
    public static class PartTabletViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;

        public PartTabletViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mTvTitle = itemView.findViewById(R.id.tv_catalog_title);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            PlatformCatalog platformCatalog = model.getData();
            // With no data the row's views keep whatever a previous bind left in them.
            if (platformCatalog == null) {
                return;
            }

            mTvTitle.setText(platformCatalog.getTitle());

        }
    }

    /**
     * Phone chapter row: base title and lecturer icon plus an arrow that reflects the expanded
     * state.
     */
    public static class ChapterPhoneViewHolder extends BaseChapterPhoneViewHolder {

        protected ImageView mIvArrow;

        public ChapterPhoneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            super.onPopulateView(position, model);
            // Collapsed rows flip the arrow 180 degrees around the X axis; expanded rows leave it
            // unrotated.
            int rotationXDegree = model.isExpanded() ? 0 : 180;
            mIvArrow.setRotationX(rotationXDegree);
        }

    }

    /**
     * Shared phone chapter/part binding: shows the title, and shows a lecturer icon only when
     * lecturer data exists.
     */
    public static class BaseChapterPhoneViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;
        protected ImageView mIvLecturer;

        public BaseChapterPhoneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mTvTitle = itemView.findViewById(R.id.tv_catalog_title);
            mIvLecturer = itemView.findViewById(R.id.iv_lecturer);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            PlatformCatalog platformCatalog = model.getData();
            if (platformCatalog == null) {
                return;
            }

            mTvTitle.setText(platformCatalog.getTitle());


            // The "extra_lecturer" extra must be a CatalogExtraVo; any other stored type makes
            // this cast throw ClassCastException.
            final CourseCatalog.CatalogExtraVo lecturerVo = (CourseCatalog.CatalogExtraVo) platformCatalog
                    .getExtData().get("extra_lecturer");
            // Hidden when the extra is missing or has a null or empty lecturer list. Otherwise a
            // click posts EVENT_SHOW_LECTURER_DIALOG carrying the whole extra object.
            if (lecturerVo == null || lecturerVo.getLecturer() == null || lecturerVo.getLecturer().isEmpty()) {
                mIvLecturer.setVisibility(View.GONE);
            } else {
                mIvLecturer.setVisibility(View.VISIBLE);
                // The listener is replaced on every populate, so a recycled row always posts the
                // lecturer data of its current item.
                mIvLecturer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.postEvent(StudyEvents.EVENT_SHOW_LECTURER_DIALOG, lecturerVo);
                    }
                });
            }
        }
    }

    /**
     * XStudy chapter binding: a title whose line limit depends on the expanded state, an hour
     * count, up to two lecturer names, a separator, and an arrow.
     */
    public abstract static class BaseChapterXPhoneViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;
        protected TextView mTvHour;
        protected TextView mTvLine;
        protected TextView mTvTeacher;
        protected ImageView mIvArrow;
        protected LinearLayout mLlHourAndTeacher;

        public BaseChapterXPhoneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mIvArrow = itemView.findViewById(R.id.iv_arrow);
            mTvTitle = itemView.findViewById(R.id.tv_catalog_title);
            mTvHour = itemView.findViewById(R.id.tv_hour);
            mTvLine = itemView.findViewById(R.id.tv_line);
            mTvTeacher = itemView.findViewById(R.id.tv_teacher);
            mLlHourAndTeacher = itemView.findViewById(R.id.ll_hour_and_teacher);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            PlatformCatalog platformCatalog = model.getData();
            if (platformCatalog == null) {
                return;
            }

            mTvTitle.setText(platformCatalog.getTitle());
            // Expanded rows allow 4 title lines; collapsed rows allow 2.
            mTvTitle.setMaxLines(model.isExpanded() ? 4 : 2);

            final CourseCatalog.CatalogExtraVo lecturerVo = (CourseCatalog.CatalogExtraVo) platformCatalog
                    .getExtData().get("extra_lecturer");
            if (lecturerVo != null) {
                // Integer division by 3600: a period of 5400 gives 1 and shows the label, while
                // 3599 gives 0 and hides it.
                int hour = lecturerVo.getPeriod() / 3600;
                List<CourseCatalog.CatalogExtraVo.LecturerBean> lecturerList = lecturerVo.getLecturer();

                if (hour > 0) {
                    mTvHour.setText(AppContextUtil.getString(R.string.ele_cs_class_hour_num, hour));
                    mTvHour.setVisibility(View.VISIBLE);
                } else {
                    mTvHour.setVisibility(View.GONE);
                }
                // Joins the first two names with ", " and appends "..." when there are more than
                // two. Example: lecturers A, B, C give "A, B...". If both of the first two names
                // are empty, the text stays empty and the label is hidden, even if a third
                // lecturer has a name.
                if (lecturerList != null && !lecturerList.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(lecturerList.get(0).getName())) {
                        stringBuilder.append(lecturerList.get(0).getName());
                    }
                    if (lecturerList.size() > 1) {
                        if (!TextUtils.isEmpty(lecturerList.get(1).getName())) {
                            stringBuilder.append(", ").append(lecturerList.get(1).getName());
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        if (lecturerList.size() > 2) {
                            stringBuilder.append("...");
                        }
                        mTvTeacher.setText(stringBuilder);
                        mTvTeacher.setVisibility(View.VISIBLE);

                        mTvTeacher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.postEvent(StudyEvents.EVENT_SHOW_LECTURER_DIALOG, lecturerVo);
                            }
                        });
                    } else {
                        mTvTeacher.setVisibility(View.GONE);
                    }

                } else {
                    mTvTeacher.setVisibility(View.GONE);
                }
            } else {
                mTvHour.setVisibility(View.GONE);
                mTvTeacher.setVisibility(View.GONE);
            }

            // Same arrow rule as the phone chapter row: 0 degrees when expanded, 180 when
            // collapsed.
            int rotationXDegree = model.isExpanded() ? 0 : 180;
            mIvArrow.setRotationX(rotationXDegree);

            // These checks read the visibilities set above, so they must stay after the hour and
            // teacher updates. The separator needs both labels; the container needs either one.
            if (mTvTeacher.getVisibility() == View.VISIBLE && mTvHour.getVisibility() == View.VISIBLE) {
                mTvLine.setVisibility(View.VISIBLE);
            } else {
                mTvLine.setVisibility(View.GONE);
            }

            if (mTvTeacher.getVisibility() == View.VISIBLE || mTvHour.getVisibility() == View.VISIBLE) {
                mLlHourAndTeacher.setVisibility(View.VISIBLE);
            } else {
                mLlHourAndTeacher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tablet chapter row: title and expand arrow only, with no lecturer or hour data.
     */
    public static class ChapterTabletViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;
        protected ImageView mIvArrow;

        public ChapterTabletViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mTvTitle = itemView.findViewById(R.id.tv_catalog_title);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            PlatformCatalog platformCatalog = model.getData();
            if (platformCatalog == null) {
                return;
            }

            mTvTitle.setText(platformCatalog.getTitle());


            int rotationXDegree = model.isExpanded() ? 0 : 180;
            mIvArrow.setRotationX(rotationXDegree);
        }
    }

    /**
     * XStudy chapter row that adds a divider and can hide the hour/teacher block.
     */
    public static class ChapterXPhoneViewHolder extends BaseChapterXPhoneViewHolder {

        protected View mDivider;

        public ChapterXPhoneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);
            mDivider = itemView.findViewById(R.id.v_divider);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> model) {
            super.onPopulateView(position, model);

            PlatformCatalog platformCatalog = model.getData();
            if (platformCatalog != null) {
                // Runs after super.onPopulateView, so hiding the block here overrides the base
                // decision. It happens only when "has_section" is true and the row is expanded.
                Boolean hasSection = (Boolean) platformCatalog.getExtData().get("has_section");
                if (hasSection != null && hasSection && model.isExpanded()) {
                    mLlHourAndTeacher.setVisibility(View.GONE);
                }
            }

            // The divider shows only under collapsed chapters.
            mDivider.setVisibility(model.isExpanded() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Resource row: the type icon, progress level, title, and a local-download label. It handles
     * its own clicks by opening the resource through EventBus.
     */
    public static class ResourceViewHolder extends BaseStudyViewHolder<PlatformResource> implements View.OnClickListener {

        protected View mRootView;
        protected TextView mTvTitle;
        protected ImageView mIvResourceType;
        protected ImageView mIvResourceStatus;
        protected TextView mTvResCommonStatus;

        protected boolean mBottomDividerEnabled;

        private TextView mTvResLocal;

        public ResourceViewHolder(View itemView) {
            // Defaults to a bottom divider, unlike the policy's constructor call, which derives it
            // from the flag.
            this(itemView, true);
        }

        public ResourceViewHolder(View itemView, boolean bottomDividerEnabled) {
            super(itemView);
            mBottomDividerEnabled = bottomDividerEnabled;
        }

        /**
         * Returns the model that onPopulateView stored in the tag, or null if the row was never
         * populated.
         */
        @Override
        public CatalogListItem<PlatformResource> onViewDetachedFromWindow() {
            return (CatalogListItem<PlatformResource>) mRootView.getTag();
        }

        @Override
        public void onBindView(View itemView) {
            mRootView = itemView;
            mTvTitle = itemView.findViewById(R.id.tv_catalog_title);
            mIvResourceType = itemView.findViewById(R.id.iv_resource_type);
            mIvResourceStatus = itemView.findViewById(R.id.iv_catalog_progress);
            mTvResLocal = itemView.findViewById(R.id.tv_res_dl_status);
            mTvResCommonStatus = itemView.findViewById(R.id.tv_res_common_status);
            // The holder itself is the click listener; onClick reads the tag, so it always acts on
            // the latest bound model.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> model) {
            // Unlike the catalog holders, there is no null check: the data and its status must be
            // non-null, or this throws NullPointerException.
            PlatformResource res = model.getData();
            ResourceType type = res.getType();

            // Stored first so that onClick and onViewDetachedFromWindow can recover this exact
            // model.
            mRootView.setTag(model);
            mTvTitle.setText(model.getTitle());

            if (type != null) {
                // A null type leaves the icon at whatever level it last had.
                mIvResourceType.getDrawable().setLevel(type.getResLevel());
            }
            mIvResourceStatus.setImageLevel(res.getStatus().getResLevel());
            // Both labels are reset before deciding, so a recycled row never keeps an earlier
            // row's label.
            mTvResLocal.setVisibility(View.GONE);
            mTvResCommonStatus.setVisibility(View.GONE);

            // The local label takes precedence; refreshResCommonShow is empty here and does work
            // only when a subclass overrides it.
            if (!refreshLocalShow(res)) {
                // 不是本地资源, 显示特殊公共状态
                refreshResCommonShow(mTvResCommonStatus, res);
            }

            // Right gravity is set only for RTL; nothing here resets it for LTR.
            if (RtlUtil.isRtl()) {
                mTvTitle.setGravity(Gravity.RIGHT);
            }

            // On pad the title's selected state follows mIsSelected from the base holder, so the
            // current resource can be styled.
            if (CourseDeviceModeUtil.isPad()) {
                if (null != mTvTitle) {
                    mTvTitle.setSelected(mIsSelected);
                }
            }
        }

        /**
         * Returns true and shows the local label only when a download record exists and reports
         * completed. When DownloadHelper.isSupportExercise() is true, any type passes the type
         * check.
         */
        private boolean refreshLocalShow(PlatformResource res) {
            final ResourceType type = res.getType();
            if (type == ResourceType.DOCUMENT
                    || type == ResourceType.VIDEO
                    || type == ResourceType.NDR_DOCUMENT
                    || type == ResourceType.NDR_VIDEO
                    || type == ResourceType.PANORAMA
                    || DownloadHelper.isSupportExercise()) {
                ResDownloadStatus resDownloadStatus = getResDownloadStatus(res);
                if (resDownloadStatus != null && resDownloadStatus.getStatus().isCompleted()) {
                    mTvResLocal.setVisibility(View.VISIBLE);
                    return true;
                }
            }
            return false;
        }

        protected void refreshResCommonShow(TextView tvResCommonStatus,PlatformResource res) {
        }

        ResDownloadStatus getResDownloadStatus(PlatformResource resource) {
            // A null type or uuid gives null, which refreshLocalShow treats as not downloaded.
            if (resource.getType() == null || resource.getUuid() == null) {
                return null;
            }
            return ResourceStatusProvider.INSTANCE.getDownloadStatus(
                    BaseCourseStudyActivity.downloadTaskFilter, resource.getType(), resource.getUuid());
        }

        /**
         * The flow is: tag, then data, then course info. Analytics run only when the course info
         * is non-null, but openResource is called either way, possibly with null info.
         */
        @Override
        public void onClick(View view) {
            CatalogListItem<PlatformResource> model = (CatalogListItem<PlatformResource>) mRootView.getTag();
            if (model == null) {
                return;
            }
            PlatformResource resource = model.getData();
            if (resource == null) {
                return;
            }
            // The course info is fetched by string key through MethodBridge, so the return value
            // must be a PlatformCourseInfo or null, or the cast throws.
            PlatformCourseInfo platformCourseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
            if (platformCourseInfo != null) {
                String courseId = platformCourseInfo.getCourseId();
                String rid = resource.getResourceId();
                String courseTitle = resource.getSubTitle();
                CourseCoreAnalyticsUtil.ele2CourseSection(courseId, rid, courseTitle);
                CourseMobileLearningPlatformAnalyticsUtil.switchClick(platformCourseInfo.getCourseId(),
                        platformCourseInfo.getTitle(), resource.getResourceId(), resource.getTitle());
            }
            openResource(mRootView.getContext(), platformCourseInfo, resource);

        }

        /**
         * The default ignores context and courseInfo and simply posts EVENT_ON_OPEN_RESOURCE with
         * the resource; overrides can use the extra arguments.
         */
        protected void openResource(Context context, PlatformCourseInfo courseInfo, PlatformResource resource) {
            EventBus.postEvent(StudyEvents.EVENT_ON_OPEN_RESOURCE, resource);
        }

        /**
         * Video durations are multiplied by 1000L, a long, so large values do not overflow int: 90
         * becomes 90000 ms. Documents and exercises format the raw duration into a page or
         * question string. Other types give "". A null type throws NullPointerException at the
         * switch.
         */
        protected String formatLength(PlatformResource res) {
            String length = "";
            switch (res.getType()) {
                case VIDEO:
                case NDR_VIDEO:
                    length = TimeUtils.millisToString(res.getDuration() * 1000L, false);
                    break;
                case DOCUMENT:
                case NDR_DOCUMENT:
                    length = String.format(AppContextUtil.getString(R.string.ele_cs_doc_page), res
                            .getDuration());
                    break;
                case EXERCISE:
                case NDR_EXERCISE:
                    length = String.format(AppContextUtil.getString(R.string.ele_cs_exercise_question),
                            res.getDuration());
                    break;
            }
            return length;
        }
    }

}
