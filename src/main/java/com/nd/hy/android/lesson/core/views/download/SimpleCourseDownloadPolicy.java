/*
 * Picks row layouts and view holders for the download catalog list by item type, and defines the
 * resource row holder and the bridge interface it uses. The resource holder reads and reports
 * checkbox state only through mOnResourceCheckedBridge, so the bridge must be set before any
 * resource row is populated. The field is transient, so it is left out when the policy is
 * serialized and must be set again after deserialization. Population decides, from the resource
 * type, lock status and download status, whether to show the checkbox, lock icon, progress ring,
 * status icon and size text.
 */
package com.nd.hy.android.lesson.core.views.download;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.core.views.common.CatalogListItem;
import com.nd.hy.android.lesson.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.lesson.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.lesson.core.views.widget.CircleProgressBar;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

import java.io.Serializable;

public class SimpleCourseDownloadPolicy implements Serializable {

    transient OnResourceCheckedBridge mOnResourceCheckedBridge;

    public void setOnResourceCheckedBridge(OnResourceCheckedBridge onResourceCheckedBridge) {
        this.mOnResourceCheckedBridge = onResourceCheckedBridge;
    }

    /**
     * Must handle the same types as getViewHolderFromType, since the adapter inflates with one and
     * wraps with the other; any other type throws.
     */
    public int getItemLayoutId(ItemType itemType) {
        switch (itemType) {
            case PART:
                return R.layout.ele_lesson_list_item_study_part;
            case CHAPTER:
                return R.layout.ele_lesson_list_item_study_chapter;
            case RESOURCE:
                return R.layout.ele_lesson_list_item_study_dl_res;
            default:
                throw new IllegalArgumentException("error type");
        }
    }

    public BaseStudyViewHolder getViewHolderFromType(View view, ItemType itemType) {
        switch (itemType) {
            case PART:
                // Part and chapter rows reuse the study-list holders; only resource rows get the
                // download controls.
                return new SimpleCourseStudyPolicy.PartViewHolder(view);
            case CHAPTER:
                return new SimpleCourseStudyPolicy.ChapterViewHolder(view);
            case RESOURCE:
                return new ResourceViewHolder(view);
            default:
                throw new IllegalArgumentException("error type");
        }
    }



    /**
     * Being an inner class, each holder reads the policy's current bridge at every call, so a
     * replaced bridge takes effect for existing holders too.
     */
    public class ResourceViewHolder extends BaseStudyViewHolder<PlatformResource>
            implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        View mRootView;
        CheckBox   mCbCheckbox;
        ImageView  mIvStatusPause;
        CircleProgressBar mCpbProgressBar;
        ImageView         mIvStatus;
        TextView   mTvResDlSize;
        TextView   mTvResTitle;
        ImageView  mIvResLock;
        TextView   mTvResTypeInfo;


        public ResourceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View baseView) {
            mRootView = baseView;
            mCbCheckbox = (CheckBox) baseView.findViewById(R.id.cb_checkbox);
            mIvResLock = (ImageView) baseView.findViewById(R.id.iv_lock);
            mTvResTitle = (TextView) baseView.findViewById(R.id.tv_res_title);
            mTvResTypeInfo = (TextView) baseView.findViewById(R.id.tv_res_type_info);
            mTvResDlSize = (TextView) baseView.findViewById(R.id.tv_res_dl_size);


            mCpbProgressBar = (CircleProgressBar) baseView.findViewById(R.id.cpb_progressBar);
            mIvStatus = (ImageView) baseView.findViewById(R.id.iv_status);
            mIvStatusPause = (ImageView) baseView.findViewById(R.id.iv_status_pause);
        }


        @Override
        public void onPopulateView(int position, final CatalogListItem<PlatformResource> catalogListItem) {
            // The tag is set first, because the checkbox branch reads it back and the adapter
            // reads it on attach, detach and update.
            mRootView.setTag(catalogListItem);
            mTvResTitle.setText(catalogListItem.getTitle());
            // With no type there is no checkbox and no download info, and formatLength later sets
            // the type text to "".
            if (catalogListItem.getData().getType() == null) {
                Log.w("DownloadPolicy" , "ResourceType is null");
                mCbCheckbox.setVisibility(View.INVISIBLE);
                hideDownloadInfo();
            }
            else {
                ResourceType resourceType = catalogListItem.getData().getType();
                //设置课件前面的levels图标
                int resId = R.drawable.ele_lesson_ic_res_type_levels;
                boolean isRtl = false;
                // Layout direction exists only from API 17, so older devices always take the
                // left-to-right branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isRtl = AppContextUtil.getContext().getResources().getConfiguration()
                                          .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                }

                // getCompoundDrawables returns left, top, right and bottom, so index 2 matches the
                // end slot used in RTL and index 0 the start slot otherwise; setLevel picks the
                // image for this type's level.
                if (isRtl) {
                    mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                    mTvResTypeInfo.getCompoundDrawables()[2].setLevel(
                            catalogListItem.getData().getType().getResLevel());
                } else {
                    mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                    mTvResTypeInfo.getCompoundDrawables()[0].setLevel(
                            catalogListItem.getData().getType().getResLevel());
                }

                // Only these seven types offer download selection; any other type, such as
                // LESSON_EXERCISE, shows no checkbox, lock or download info.
                if (resourceType == ResourceType.LESSON_DOCUMENT
                        || resourceType == ResourceType.LESSON_VIDEO
                        || resourceType == ResourceType.LESSON_VR
                        || resourceType == ResourceType.LESSON_NDR_DOCUMENT
                        || resourceType == ResourceType.LESSON_NDR_VIDEO
                        || resourceType == ResourceType.LESSON_NDR_VR
                        || resourceType == ResourceType.LESSON_PANORAMA
                        ) {

                    // 允许显示checkbox
                    boolean isCbEnabled = getCheckBoxEnabled(catalogListItem.getData());
                    if (isCbEnabled) {
                        mIvResLock.setVisibility(View.GONE);

                        CatalogListItem tag = (CatalogListItem) mRootView.getTag();
                        if (tag != null) {
                            // The listener is removed so that restoring the saved state does not
                            // report a toggle back into the selection list; it is put back right
                            // after.
                            mCbCheckbox.setOnCheckedChangeListener(null);
                            mCbCheckbox.setChecked(mOnResourceCheckedBridge
                                    .isResourceChecked((PlatformResource) tag.getData()
                                                             ));
                            mCbCheckbox.setOnCheckedChangeListener(this);
                            mCbCheckbox.setVisibility(View.VISIBLE);
                        } else {
                            mCbCheckbox.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        mCbCheckbox.setVisibility(View.INVISIBLE);

                        // With the checkbox disabled, the lock icon shows only for a LOCK status.
                        if (catalogListItem.getData().getStatus() != null && catalogListItem
                                .getData().getStatus() == ResourceStatus.LOCK) {
                            mIvResLock.setVisibility(View.VISIBLE);
                        } else {
                            mIvResLock.setVisibility(View.GONE);
                        }
                    }

                    ResDownloadStatus status = null;
                    // Locked resources never query download status, so they show no download info.
                    if (catalogListItem.getData().getStatus() == null || catalogListItem.getData().getStatus()
                            != ResourceStatus.LOCK) {
                        status = getResDownloadStatus(catalogListItem.getData().getType(),
                                catalogListItem.getData().getUuid());
                    }
                    if (status == null) {
                        hideDownloadInfo();
                    } else {

                        // Shows downloaded and total size, e.g. 2097152 bytes at progress 50 gives
                        // 1048576 bytes, "1.00M / 2.00M"; a non-positive size hides the text.
                        if (status.getFileSize() > 0) {
                            String text =
                                    formatSize2Str(status.getFileSize() * status.getProgress() / 100.0F)
                                            + " / " + formatSize2Str(status.getFileSize());
                            mTvResDlSize.setText(text);
                            mTvResDlSize.setVisibility(View.VISIBLE);
                        } else {
                            mTvResDlSize.setVisibility(View.GONE);
                        }

                        // Paused, preparing, downloading and completed states show the ring at the
                        // current progress, with the pause overlay only when paused; waiting and
                        // error show a static icon, and any other state shows none.
                        if (status.getStatus().isPause() || status.getStatus().isPreparing()
                                || status.getStatus().isDownloading() || status.getStatus()
                                                                               .isCompleted()) {
                            mCpbProgressBar.setVisibility(View.VISIBLE);
                            mIvStatusPause.setVisibility(
                                    status.getStatus().isPause() ? View.VISIBLE : View.GONE);
                            mIvStatus.setVisibility(View.GONE);
                            mCpbProgressBar.setProgress(status.getProgress());
                        } else {
                            mCpbProgressBar.setVisibility(View.GONE);
                            mIvStatusPause.setVisibility(View.GONE);

                            if (status.getStatus().isWaiting()) {
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setBackgroundResource(
                                        R.drawable.ele_lesson_ic_dl_page_res_waiting);
                            } else if (status.getStatus().isError()) {
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setBackgroundResource(
                                        R.drawable.ele_lesson_ic_dl_page_res_wrong);
                            } else {
                                mIvStatus.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    mCbCheckbox.setVisibility(View.INVISIBLE);
                    mIvResLock.setVisibility(View.GONE);

                    hideDownloadInfo();
                }
            }

            // Runs for every row, including those with no type.
            mTvResTypeInfo.setText(formatLength(catalogListItem.getData()));
            mRootView.setOnClickListener(this);

            // RTL titles are aligned to the text end.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean isRtl = AppContextUtil.getContext().getResources().getConfiguration()
                                              .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                if (isRtl) {
                    mTvResTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }
            }
        }



        boolean getCheckBoxEnabled(PlatformResource resource) {
            // Requires the bridge to be set, as does onCheckedChanged below.
            return mOnResourceCheckedBridge.isCheckBoxEnabled(resource);
        }

        void hideDownloadInfo() {
            // Hides only the download widgets; callers set the checkbox and lock themselves.
            mCpbProgressBar.setVisibility(View.GONE);
            mIvStatusPause.setVisibility(View.GONE);
            mIvStatus.setVisibility(View.GONE);
            mTvResDlSize.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Takes the resource from the row tag, so the toggle is reported for the item
            // currently bound to this recycled row.
            mOnResourceCheckedBridge.onCheckedChanged(
                    (PlatformResource) ((CatalogListItem) mRootView.getTag())
                            .getData(), isChecked);

        }

        ResDownloadStatus getResDownloadStatus(ResourceType type, String uuid) {


            return null;
        }

        /**
         * Documents put the duration into the page string, videos read it as seconds and convert
         * to milliseconds, exercises put it into the question string; every other type and a null
         * type give "".
         */
        String formatLength(PlatformResource resource) {


            if (resource.getType() == null) {
                return "";
            }
            switch (resource.getType()) {
                case LESSON_DOCUMENT:
                    return String.format(
                            AppContextUtil.getString(R.string.ele_lesson_doc_page),
                            resource.getDuration()
                    );
                case LESSON_VIDEO:
                    return TimeUtils.millisToString(resource.getDuration() * 1000L,false);
                case LESSON_EXERCISE:
                    return String.format(
                            AppContextUtil.getString(R.string.ele_lesson_exercise_question),
                            resource.getDuration()
                    );
            }

            return "";
        }

        public String formatSize2Str(double size) {
            // Uses 1024-based units, e.g. 500 gives "500.00B" and 1536 gives "1.50K". Negative
            // sizes fall in the first branch, and NaN fails every comparison and reaches the last
            // line. String.format follows the default locale, so the decimal mark can differ.
            if (size < (1024)) {
                return String.format("%.2fB", size);
            } else if (size >= (1024) && size < (1024 * 1024L)) {
                return String.format("%.2fK", size / (1024));
            } else if (size >= (1024 * 1024L) && size < 1024 * 1024 * 1024L) {
                return String.format("%.2fM", size / (1024 * 1024L));
            } else if (size >= 1024 * 1024 * 1024L) {
                return String.format("%.2fG", size / (1024 * 1024 * 1024L));
            }

            return String.format("%.2fbytes", size);

        }
    }

    /**
     * The holder calls isCheckBoxEnabled and isResourceChecked while populating a row, and
     * onCheckedChanged when the user toggles its checkbox.
     */
    public interface OnResourceCheckedBridge {
        void onCheckedChanged(PlatformResource resource, boolean isChecked);

        boolean isResourceChecked(PlatformResource resource);

        boolean isCheckBoxEnabled(PlatformResource resource);
    }
}
