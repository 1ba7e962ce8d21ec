/*
 * Maps catalog row types to layouts and view holders, and supplies the three holders that draw
 * chapter, part and resource rows. The adapter first inflates the layout from getItemLayoutId and
 * then wraps it with getViewHolderFromType, passing the same type value, so both methods must
 * accept the same set of types. Only the resource holder reacts to partial binds: a Bundle payload
 * holding the "download_status" key redraws just its size text or status icon. Chapter and part
 * holders ignore payloads. The resource holder keeps at most one AnimationDrawable, running while
 * a resource is preparing or downloading, and releases it when the row leaves the window or shows
 * any other state.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.common.BaseStudyViewHolder;
import com.nd.hy.android.course.download.common.ItemType;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.android.course.download.util.DigitalUtil;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.util.ViewUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

public abstract class CatalogDownloadPolicy implements ICatalogDownloadPolicy {

    /**
     * Any type other than chapter, part or resource throws IllegalArgumentException, so a new item
     * type needs a branch here and in getViewHolderFromType.
     */
    @Override
    public int getItemLayoutId(int type) {
        int layoutId;
        if (type == ItemType.CHAPTER.getIndex()) {
            layoutId = R.layout.course_download_item_chapter;
        } else if (type == ItemType.PART.getIndex()) {
            layoutId = R.layout.course_download_item_part;
        } else if (type == ItemType.RESOURCE.getIndex()) {
            layoutId = R.layout.course_download_item_res;
        } else {
            throw new IllegalArgumentException("error type");
        }
        return layoutId;
    }

    /**
     * Uses the same type checks as getItemLayoutId; each holder looks up view ids from the layout
     * chosen there for the same type, so the two branches must stay paired.
     */
    @Override
    public BaseStudyViewHolder getViewHolderFromType(View itemView, int type) {
        BaseStudyViewHolder holder;
        if (type == ItemType.CHAPTER.getIndex()) {
            holder = new ChapterViewHolder(itemView);
        } else if (type == ItemType.PART.getIndex()) {
            holder = new PartViewHolder(itemView);
        } else if (type == ItemType.RESOURCE.getIndex()) {
            holder = new ResourceViewHolder(itemView);
        } else {
            throw new IllegalArgumentException("error type");
        }
        return holder;
    }

    /**
     * Draws a resource row: type icon, title, a start margin that grows with tree depth, and
     * either the file size (no download task yet) or a status icon.
     */
    public static class ResourceViewHolder extends BaseStudyViewHolder {

        protected ImageView ivResourceType;

        protected TextView tvTitle;
        protected ImageView ivStatus;

        protected TextView tvSize;

        public ResourceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            // The populate methods and updateDownloadStatus use these fields without null checks,
            // so they rely on this lookup having run first.
            this.ivResourceType = (ImageView) itemView.findViewById(R.id.iv_resource_type);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
            this.ivStatus = (ImageView) itemView.findViewById(R.id.iv_download_status);
            this.tvSize = (TextView) itemView.findViewById(R.id.tv_res_size);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
            // Stopping here keeps a scrolled-off or recycled row from leaving its downloading
            // animation running.
            stopAnim();
        }

        /**
         * Non-null only while the downloading animation is the image of ivStatus; null means the
         * next startAnim must set that drawable again.
         */
        protected AnimationDrawable playingAnim;

        private void startAnim() {
            // The drawable is set only when no animation is held, so repeated downloading updates
            // reuse the running animation instead of restarting it from the first frame.
            if (null == playingAnim) {
                ivStatus.setImageResource(R.drawable.ele_cd_anim_res_downloading);
                // The cast works only if ele_cd_anim_res_downloading resolves to an animation-list
                // drawable.
                playingAnim = (AnimationDrawable) ivStatus.getDrawable();
            }
            if (!playingAnim.isRunning()) {
                playingAnim.start();
            }
        }

        private void stopAnim() {
            if (null != playingAnim) {
                // Dropping the reference matters because other states replace the icon with a
                // static image, so a later startAnim must load the animation again.
                playingAnim.stop();
                playingAnim = null;
            }
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem catalogItem) {
            if (catalogItem == null) {
                return;
            }
            //设置标题
            tvTitle.setText(catalogItem.getTitle());

            // Indent is gap * marginUnit: levels 1 and 2 both get one unit, deeper levels get
            // level - 1 units; with a 16px gap, a level 4 resource gets 3 * 16 = 48px of start
            // margin.
            int gap = AppContextUtil.getContext().getResources().getDimensionPixelSize(R.dimen.ele_cd_item_resource_margin_unit);
            int marginUnit = 1;
            if (catalogItem.getLevel() > 2) {
                marginUnit = catalogItem.getLevel() - 1;
            }
            ViewGroup.LayoutParams layoutParams = ivResourceType.getLayoutParams();
            // setMarginStart exists only from API 17 (JELLY_BEAN_MR1); on older devices, or when
            // the icon's parent is not a RelativeLayout, no indent is applied.
            if (layoutParams instanceof RelativeLayout.LayoutParams && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(gap * marginUnit);
            }
            if (catalogItem.getData() instanceof IResourceItem) {
                IResourceItem resourceItem = (IResourceItem) catalogItem.getData();
                // The resource type number is used as the drawable level, so which icon appears
                // depends on how the icon drawable maps levels.
                ivResourceType.setImageLevel(resourceItem.getResourceType());
                // After the row's enabled state follows isDownloadable, the root is enabled again
                // so clicks still reach the adapter's listener, which answers a non-downloadable
                // item with a toast.
                ViewUtil.setWholeViewEnable(itemView, resourceItem.isDownloadable());
                itemView.setEnabled(true);
                updateDownloadStatus(resourceItem);
            }
        }

        /**
         * Shared by the full bind and the payload bind. A null status means no download task
         * exists: the size is shown and the icon is hidden. Any status hides the size and shows an
         * icon picked by that status.
         */
        protected void updateDownloadStatus(IResourceItem resourceItem) {
            ResDownloadStatus downloadStatus = resourceItem.getDownloadStatus();
            if (downloadStatus == null) {
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText(getSizeText(resourceItem));
                ivStatus.setVisibility(View.GONE);
                stopAnim();
            } else {
                tvSize.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                DownloadLog.d("catalog resource:" + resourceItem.getTitle() + " status:" + downloadStatus.getStatus().name());
                // All pause reasons, waiting and undefined share the pause icon, error shows
                // retry, completed shows the done icon, and preparing and downloading both run the
                // animation.
                switch (downloadStatus.getStatus()) {
                    case STATUS_PAUSE://用户暂停下载
                    case STATUS_PAUSE_FOR_NETWORK:
                    case STATUS_PAUSE_FOR_SHUTDOWN:
                    case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    case STATUS_WAITING:
                    case STATUS_UNDEFINED:
                        stopAnim();
                        ivStatus.setImageResource(R.drawable.ele_cd_download_pause);
                        break;
                    case STATUS_ERROR:
                        stopAnim();
                        ivStatus.setImageResource(R.drawable.ele_cd_download_retry);
                        break;
                    case STATUS_COMPLETED:
                        stopAnim();
                        ivStatus.setImageResource(R.drawable.ele_cd_res_ok);
                        break;
                    case STATUS_PREPARING://即将下载
                        startAnim();
                        break;
                    case STATUS_DOWNLOADING://下载中
                        startAnim();
                        break;
                    // Any other status only stops the animation, leaving whatever image ivStatus
                    // last had.
                    default:
                        stopAnim();
                        break;
                }
            }
        }

        /**
         * Overridable hook for the size label; by default it formats getFileSize with SpaceUtil.
         */
        protected String getSizeText(IResourceItem resourceItem) {
            return SpaceUtil.formatSize2Str(resourceItem.getFileSize());
        }

        /**
         * Only a Bundle with the "download_status" key has an effect. The status is read from the
         * item's data, not from the bundle, so it relies on the adapter storing the new status on
         * the item before notifying. Other keys such as "is_expanded" are ignored, and the title
         * and indent are left unchanged.
         */
        @Override
        public void onPopulateView(int position, DownloadCatalogItem catalogItem, List<Object> payloads) {
            if (!payloads.isEmpty()) {
                for (Object object : payloads) {
                    if (object instanceof Bundle) {
                        for (String key : ((Bundle) object).keySet()) {
                            switch (key) {
                                case "download_status": {
                                    if (catalogItem.getData() instanceof IResourceItem) {
                                        IResourceItem resourceItem = (IResourceItem) catalogItem.getData();
                                        updateDownloadStatus(resourceItem);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a part row as its title plus the section index formatted by DigitalUtil from the
     * item's index.
     */
    public static class PartViewHolder extends BaseStudyViewHolder {
        protected TextView tvTitle;
        protected TextView tvIndex;

        public PartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
            this.tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem catalogItem) {
            if (catalogItem == null) {
                return;
            }
            //设置标题
            tvTitle.setText(catalogItem.getTitle());
            tvIndex.setText(DigitalUtil.formatSectionIndex(catalogItem.getIndex()));
        }

        /**
         * Payload binds, including the "is_expanded" payload from DownloadCatalogDiff, leave a
         * part row as it is.
         */
        @Override
        public void onPopulateView(int position, DownloadCatalogItem catalogItem, List<Object> payloads) {
        }
    }

    /**
     * Draws a chapter row with only its title.
     */
    public static class ChapterViewHolder extends BaseStudyViewHolder {
        protected TextView tvTitle;

        public ChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem catalogItem) {
            if (catalogItem == null) {
                return;
            }
            //设置标题
            tvTitle.setText(catalogItem.getTitle());
        }

        /**
         * Payload binds leave a chapter row as it is.
         */
        @Override
        public void onPopulateView(int position, DownloadCatalogItem catalogItem, List<Object> payloads) {

        }
    }
}
