/*
 * Adapts the catalog download screen to courses. The download list comes from the course catalog
 * store's network() source; each catalog is mapped to a platform catalog and then converted to
 * download items. Resource rows use a view holder whose size column shows duration, page count or
 * question count by resource type; other row types keep the parent's holders.
 */
package com.nd.hy.android.platform.course.core.download.base;

import android.view.View;

import com.nd.hy.android.course.download.common.BaseStudyViewHolder;
import com.nd.hy.android.course.download.common.ItemType;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.view.catalog.CatalogDownloadPolicy;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.utils.DownloadCatalogUtil;
import com.nd.hy.android.platform.course.core.utils.MapPlatformUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 课程目录下载策略
 */
public class CourseCatalogDownloadPolicy extends CatalogDownloadPolicy {

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View view, int type) {
        // Only RESOURCE rows get the course holder; every other type uses the parent policy's
        // holder.
        if (type == ItemType.RESOURCE.getIndex()) {
            return new CourseResourceViewHolder(view);
        }
        return super.getViewHolderFromType(view, type);
    }

    @Override
    public Observable<List<DownloadCatalogItem<?>>> getDownloadList(DownloadSetInfo info) {
        // Each emitted catalog is mapped to a fresh item list; the fixed arguments to the mapping
        // utilities are passed as they stand.
        return CourseCatalogStore.get(info.getUuid(), info.getUserId())
                .network().map(new Func1<CourseCatalog, List<DownloadCatalogItem<?>>>() {
                    @Override
                    public List<DownloadCatalogItem<?>> call(CourseCatalog courseCatalog) {
                        return DownloadCatalogUtil.convertToDownloadItem(MapPlatformUtil.mapPlatformCatalog(courseCatalog, false, null), 0, 1);
                    }
                });
    }

    /**
     * 课程资源ViewHolder
     */
    private class CourseResourceViewHolder extends ResourceViewHolder {

        public CourseResourceViewHolder(View view) {
            super(view);
        }

        @Override
        protected String getSizeText(IResourceItem item) {
            // Items that are not PlatformResource get an empty size text.
            if (item instanceof PlatformResource) {
                PlatformResource resource = (PlatformResource) item;
                return formatLength(resource);
            }
            return "";
        }

        /**
         * getDuration carries a different meaning per type: seconds for video, a count for
         * documents and exercises. For example, a video with duration 90 becomes 90000 ms before
         * formatting, while a document with 12 fills the page-count string with 12. Other types
         * give an empty string.
         */
        protected String formatLength(PlatformResource resourceType) {
            String infoText = "";
            switch (resourceType.getType()) {
                case VIDEO:
                case NDR_VIDEO:
                    infoText = TimeUtils.millisToString(resourceType.getDuration() * 1000L, false);
                    break;
                case DOCUMENT:
                case NDR_DOCUMENT:
                    infoText = String.format(AppContextUtil.getString(R.string.ele_cs_doc_page), resourceType.getDuration());
                    break;
                case EXERCISE:
                case NDR_EXERCISE:
                    infoText = String.format(AppContextUtil.getString(R.string.ele_cs_exercise_question), resourceType.getDuration());
                    break;
                default:
                    break;
            }
            return infoText;
        }
    }

}
