/*
 * Supplies the default study-catalog list policy: it maps each item type to a row layout and a
 * matching view holder, and answers feature questions with fixed values (every resource can be
 * opened, no list header, swipe refresh on). The resource holder does most of the work: it fills
 * the title, type icon, length text, progress icon and connector lines from a catalog item, shows
 * a downloaded label when a completed download exists, and on tap records an analytics event and
 * posts an open-resource event on the event bus. The visible flag is read only when a resource
 * holder is created.
 */
package com.nd.hy.android.lesson.core.views.common;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformCatalog;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.lesson.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.lesson.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

public class SimpleCourseStudyPolicy implements ICourseStudyPolicy {

    /**
     * The default 7 has its lowest bit set, so resource rows get the bottom divider unless a
     * caller clears that bit with setCatalogVisibleFlag.
     */
    protected int mCatalogVisibleFlag = 7;

    @Override
    public int getItemLayoutId(ItemType type) {
        int layoutId;
        // Layout and holder selection must stay paired: each type's layout has to contain the view
        // ids its holder looks up in onBindView.
        switch (type) {
            case CHAPTER:
                layoutId = R.layout.ele_lesson_list_item_study_chapter;
                break;
            case PART:
                layoutId = R.layout.ele_lesson_list_item_study_part;
                break;
            case RESOURCE:
                layoutId = R.layout.ele_lesson_list_item_study_res;
                break;
            case HEADER:
                layoutId = R.layout.ele_lesson_list_item_study_header;
                break;
            case PLACEHOLDER:
                layoutId = R.layout.ele_lesson_list_item_placeholder;
                break;
            default:
                // Any type without a case fails fast instead of inflating a wrong layout.
                throw new IllegalArgumentException("error type");
        }
        return layoutId;
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View itemView, ItemType type) {
        BaseStudyViewHolder vh;
        switch (type) {
            case CHAPTER:
                vh = new ChapterViewHolder(itemView);
                break;
            case PART:
                vh = new PartViewHolder(itemView);
                break;
            case RESOURCE:
                // bit 1 of the visible flag enables the bottom divider
                vh = new ResourceViewHolder(itemView, ((mCatalogVisibleFlag & 1) == 1));
                break;
            case HEADER:
                vh = new HeaderViewHolder(itemView);
                break;
            case PLACEHOLDER:
                vh = new PlaceholderViewHolder(itemView);
                break;
            default:
                throw new IllegalArgumentException("error type");

        }
        return vh;
    }

    @Override
    public void setCatalogVisibleFlag(int flag) {
        // The new value takes effect only for resource holders built after this call.
        mCatalogVisibleFlag = flag;
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        // unused
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource resource) {
        // Every resource is reported as openable, so openUnsupportedResource is not expected to be
        // reached through this policy.
        return true;
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        return false;
    }

    @Override
    public boolean hasListHeader() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    /**
     * Binds only the title; the part holder below reuses this binding, so the part layout must
     * also contain tv_catalog_title.
     */
    public static class ChapterViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;

        public ChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mTvTitle = ((TextView) itemView.findViewById(R.id.tv_catalog_title));
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> item) {
            PlatformCatalog catalog = item.getData();
            // A null catalog leaves the title view as it was.
            if (catalog != null) {
                mTvTitle.setText(catalog.getTitle());
            }
        }
    }

    public static class PartViewHolder extends ChapterViewHolder {
        public PartViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ResourceViewHolder extends BaseStudyViewHolder<PlatformResource> implements View.OnClickListener {
        private TextView mTvTitle;
        private ImageView mIvResourceType;
        private ImageView mIvResourceStatus;
        private View mTopLine;
        private View mBottomLine;
        private TextView mTvLength;
        private TextView mTvResLocal;
        private TextView mTvResCommonStatus;
        private View mRootView;
        private View mDivider;
        /**
         * Copied from the policy's visible flag; combined with isLastChild to decide whether the
         * divider under the last row of a group shows.
         */
        private boolean mBottomDividerEnabled;

        public ResourceViewHolder(View itemView) {
            this(itemView, true);
        }

        public ResourceViewHolder(View itemView, boolean bottomDividerEnabled) {
            super(itemView);
            mBottomDividerEnabled = bottomDividerEnabled;
        }

        @Override
        public void onBindView(View itemView) {
            mRootView = itemView;
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
            mIvResourceType = (ImageView) itemView.findViewById(R.id.iv_resource_type);
            mIvResourceStatus = (ImageView) itemView.findViewById(R.id.iv_catalog_progress);
            mTopLine = itemView.findViewById(R.id.v_top_line);
            mBottomLine = itemView.findViewById(R.id.v_bottom_line);
            mTvLength = (TextView) itemView.findViewById(R.id.tv_catalog_length);
            mTvResLocal = (TextView) itemView.findViewById(R.id.tv_res_dl_status);
            mTvResCommonStatus = (TextView) itemView.findViewById(R.id.tv_res_common_status);
            mDivider = itemView.findViewById(R.id.v_divider);

            // The row itself is the click target; onClick reads the item back from the root view's
            // tag set in onPopulateView.
            mRootView.setOnClickListener(this);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> item) {
            PlatformResource resource = item.getData();
            ResourceType resourceType = resource.getType();

            // Storing the item on the root view lets onClick and onViewDetachedFromWindow recover
            // the currently bound item from a recycled holder.
            mRootView.setTag(item);

            mTvTitle.setText(item.getTitle());

            if (resourceType != null) {
                // The type icon is a level-list style drawable; the resource type chooses the
                // level, and a null type keeps the previous level.
                mIvResourceType.getDrawable().setLevel(resourceType.getResLevel());
            }

            mTvLength.setText(formatLength(resource));
            mIvResourceStatus.setImageLevel(resource.getStatus().getResLevel());
            // The connector lines hide above the first child and below the last child, so a
            // group's line starts and ends at its outer rows.
            mTopLine.setVisibility(item.isFirstChild() ? View.INVISIBLE : View.VISIBLE);
            mBottomLine.setVisibility(item.isLastChild() ? View.INVISIBLE : View.VISIBLE);
            mDivider.setVisibility(item.isLastChild() && mBottomDividerEnabled ? View.VISIBLE : View.INVISIBLE);

            // Both status labels are reset on every bind because holders are reused; the steps
            // below make at most one of them visible again.
            mTvResLocal.setVisibility(View.GONE);
            mTvResCommonStatus.setVisibility(View.GONE);

            // The downloaded label takes precedence: the common status hook runs only when no
            // completed download is shown.
            boolean localShow = refreshLocalShow(resource);
            if (!localShow) {
                refreshResCommonShow(mTvResCommonStatus, resource);
            }

            // getLayoutDirection exists only from API 17, so older devices keep the default
            // alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (AppContextUtil.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    mTvTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    mTvLength.setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * Empty hook that subclasses can override to show a status in the given label when the
         * resource has no completed local download.
         */
        protected void refreshResCommonShow(TextView textView, PlatformResource resource) {

        }

        /**
         * Returns true and shows the local label only when the type is one of the listed document,
         * video or panorama types, or exercise download is supported (which admits any type), and
         * a completed download status exists.
         */
        private boolean refreshLocalShow(PlatformResource resource) {
            ResourceType resourceType = resource.getType();
            if (resourceType == ResourceType.LESSON_DOCUMENT || resourceType == ResourceType.LESSON_VIDEO
                    || resourceType == ResourceType.LESSON_NDR_DOCUMENT || resourceType == ResourceType.LESSON_NDR_VIDEO
                    || resourceType == ResourceType.LESSON_PANORAMA || DownloadHelper.isSupportExercise()) {
                ResDownloadStatus downloadStatus = getResDownloadStatus(resource);
                if (downloadStatus != null && downloadStatus.getStatus().isCompleted()) {
                    mTvResLocal.setVisibility(View.VISIBLE);
                    return true;
                }
            }

            return false;
        }

        ResDownloadStatus getResDownloadStatus(PlatformResource resource) {
            ResDownloadStatus downloadStatus = null;
            // Without a type or uuid there is no lookup key, so null is returned and
            // refreshLocalShow treats the resource as not downloaded.
            if (resource.getType() != null && resource.getUuid() != null) {
                downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(resource.getType().toString(), resource.getUuid());
            }

            return downloadStatus;
        }

        @Override
        public CatalogListItem<PlatformResource> onViewDetachedFromWindow() {
            // Hands back the item tagged in onPopulateView, or null if the holder was never
            // populated.
            return (CatalogListItem<PlatformResource>) mRootView.getTag();
        }

        @Override
        public void onClick(View v) {
            CatalogListItem item = (CatalogListItem) mRootView.getTag();
            if (item != null) {
                PlatformResource resource = (PlatformResource) item.getData();
                if (resource != null) {
                    // Course info is fetched through the method bridge by key; when it is null the
                    // analytics step is skipped but the open event is still posted.
                    PlatformCourseInfo courseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
                    if (courseInfo != null) {
                        String cid = resource.getResourceId();
                        String sid = resource.getSubTitle();
                        CourseCoreAnalyticsUtil.ele2CourseSection(courseInfo.getCourseId(), cid, sid);
                    }

                    // Clearing the knowledge flag marks this open as coming from the catalog list
                    // before the resource is sent to listeners.
                    resource.setFromKnowledge(false);
                    // Opening is left to whichever subscriber handles this event key; the holder
                    // itself does not start any screen.
                    EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                }
            }
        }

        /**
         * Returns an empty string for a null type or any type not listed, so the length view is
         * blank rather than stale.
         */
        String formatLength(PlatformResource resource) {
            String length = "";
            if (resource.getType() == null) {
                return length;
            }
            switch (resource.getType()) {
                case LESSON_VIDEO:
                case LESSON_NDR_VIDEO:
                    // Duration is treated as seconds here: for example 90 becomes 90000 ms; the
                    // 1000L literal makes the product a long so large durations do not overflow
                    // int.
                    length = TimeUtils.millisToString(resource.getDuration() * 1000L, false);
                    break;
                case LESSON_DOCUMENT:
                case LESSON_NDR_DOCUMENT:
                    // For documents the same duration field is inserted into the page-count string
                    // resource.
                    length = String.format(AppContextUtil.getString(R.string.ele_lesson_doc_page), resource.getDuration());
                    break;
                case LESSON_QUIZ:
                case LESSON_EXERCISE:
                case LESSON_NDR_EXERCISE:
                    // For quizzes and exercises the duration field is inserted into the
                    // question-count string resource.
                    length = String.format(AppContextUtil.getString(R.string.ele_lesson_exercise_question), resource.getDuration());
                    break;
                default:
                    break;
            }
            return length;
        }
    }

    /**
     * Header rows bind nothing; whatever they show comes from the inflated layout alone.
     */
    public static class HeaderViewHolder extends BaseStudyViewHolder<PlatformResource> {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {

        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> item) {

        }
    }

    /**
     * Placeholder rows likewise have no views to bind or populate.
     */
    public static class PlaceholderViewHolder extends BaseStudyViewHolder<PlatformResource> {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {

        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> item) {

        }
    }
}
