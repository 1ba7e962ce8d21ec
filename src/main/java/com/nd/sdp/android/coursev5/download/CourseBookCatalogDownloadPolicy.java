/*
 * Supplies the course-specific parts of a catalog download screen: the row layout and view holder
 * for each catalog item type, and the item list for one download set. getDownloadList reads the
 * course record from a key-value data provider, writes the title, cover, list link and extra JSON
 * back onto the DownloadSetInfo, then fetches the course catalog and converts its nodes into rows.
 * The nested holders draw chapter, part and resource rows, indenting part and resource rows by
 * level and refreshing only the expand state on partial updates.
 */
package com.nd.sdp.android.coursev5.download;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.download.common.BaseStudyViewHolder;
import com.nd.hy.android.course.download.common.ItemType;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.util.ViewUtil;
import com.nd.hy.android.course.download.view.catalog.CatalogDownloadPolicy;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func0;

/**
 * @des 资源列表目录分发策略
 */

public class CourseBookCatalogDownloadPolicy extends CatalogDownloadPolicy {
    /**
     * Maps the three catalog item types to layouts; any other type throws, so a new ItemType also
     * needs a layout here, not only a holder.
     */
    @Override
    public int getItemLayoutId(int itemType) {
        if (itemType == ItemType.CHAPTER.getIndex()) {
            return R.layout.e_course_v5_download_item_chapter;
        } else if (itemType == ItemType.PART.getIndex()) {
            return R.layout.e_course_v5_download_item_part;
        } else if (itemType == ItemType.RESOURCE.getIndex()) {
            return R.layout.course_download_item_res;
        } else {
            throw new IllegalArgumentException("error type");
        }
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View view, int type) {
        if (type == ItemType.CHAPTER.getIndex()) {
            return new CourseChapterViewHolder(view);
        } else if (type == ItemType.PART.getIndex()) {
            return new CoursePartViewHolder(view);
        } else if (type == ItemType.RESOURCE.getIndex()) {
            return new CourseResourceViewHolder(view);
        } else {
            // Unlike getItemLayoutId, an unknown type is passed to the parent policy instead of
            // being rejected.
            return super.getViewHolderFromType(view, type);
        }
    }

    @Override
    public Observable<List<DownloadCatalogItem<?>>> getDownloadList(DownloadSetInfo downloadSetInfo) {
        // Deferred, so the provider lookup, the JSON parsing and the blocking catalog request run
        // only on subscription, on the subscribing thread, and again for each subscriber; an
        // exception thrown inside call reaches the subscriber's onError.
        return Observable.defer(new Func0<Observable<List<DownloadCatalogItem<?>>>>() {
            @Override
            public Observable<List<DownloadCatalogItem<?>>> call() {
                //从contentProvider中获取数据
                String setId = downloadSetInfo.getUuid();
                String contentProviderName = DownloadKey.DOWNLOAD_COURSE_PROVIDER_NAME;
                // The kv provider is fetched by name on every call, and the course record is
                // requested with the set's uuid as the course id.
                KvDataProviderBase contentProvider = ((KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter().getKvProvider(contentProviderName));
                MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
                mapScriptable.put(DownloadKey.COURSE_PROVIDER_KEY_COURSE_ID, setId);
                String uri = DownloadKey.COURSE_PROVIDER_KEY;
                Object object = contentProvider.getObject(uri, mapScriptable);

                try {
                    // The provider result is cast to String and parsed as JSON; a JSONException is
                    // caught below and ends in a null emission.
                    JSONObject jsonObject = new JSONObject((String) object);
                    String subTitle = jsonObject.optString(DownloadKey.COURSE_PROVIDER_KEY_FULL_TITLE);
                    String title = jsonObject.optString(DownloadKey.COURSE_PROVIDER_KEY_TITLE);
                    String cover = jsonObject.optString(DownloadKey.COURSE_PROVIDER_KEY_COVER);
                    String courseSource = jsonObject.optString(DownloadKey.COURSE_PROVIDER_KEY_CONTENT);
                    String tag = jsonObject.optString(DownloadKey.COURSE_PROVIDER_KEY_SUB_CONTENT);
                    String activityId = jsonObject.optString(DownloadKey.COURSE_PROVIDER_KEY_ACTIVITY_SET_ID);
                    // Title and cover are written onto the set before the catalog is fetched, so
                    // they stay set even when no catalog comes back.
                    downloadSetInfo.setTitle(title);
                    downloadSetInfo.setCover(cover);
                    // The record's content and sub-content fields are saved as extra data under
                    // the course_v5_sub_title and course_v5_tag keys.
                    JSONObject extraBean = new JSONObject();
                    extraBean.put("course_v5_sub_title", courseSource);
                    extraBean.put("course_v5_tag", tag);

                    try {
                        // Only the title query value is URL-encoded; if the encoding is rejected
                        // the raw full title is used, and setId goes into the link as it is.
                        subTitle = URLEncoder.encode(subTitle, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        //do nothing
                    }
                    downloadSetInfo.setDownloadListCmp("cmp://com.nd.sdp.component.cect-course-v5/downloadResourceList?setId=" + setId + "&setType=courseV5&title=" + subTitle);
                    downloadSetInfo.setExtraData(extraBean.toString());

                    // Blocks until the first catalog arrives, requested by the record's activity
                    // set id rather than the course id; an empty stream or a request error goes to
                    // onError, because only JSONException is caught here.
                    CourseCatalogV2 courseCatalog = ServiceManager.getActivityFrameWebApi().
                            getCourseCatalogV2(activityId).toBlocking().first();
                    if (courseCatalog != null) {
                        // Only a non-null catalog produces rows, built from its nodes by
                        // DownloadCatalogUtil; a null catalog falls through to the null emission.
                        return Observable.just(DownloadCatalogUtil.convertToDownloadItem(courseCatalog.nodes,
                                1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Emits a single null list, not an empty one, so subscribers have to handle null
                // after a failed parse or a missing catalog.
                return Observable.just(null);
            }
        });
    }



    /**
     * Row for a part node: title, expand arrow, bottom divider, and a dot whose start margin grows
     * with the level.
     */
    public static class CoursePartViewHolder extends BaseStudyViewHolder {
        protected TextView tvTitle;
        protected ImageView ivArrow;
        protected View vBottomLine;
        protected View vDot;

        public CoursePartViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds the child views once per holder; both onPopulateView methods use these fields and
         * expect this to have run first.
         */
        @Override
        public void onBindView(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
            vDot = itemView.findViewById(R.id.v_dot);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            vBottomLine = itemView.findViewById(R.id.v_line_bottom);
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem item) {
            if (item != null) {
                tvTitle.setText(item.getTitle());
                // The arrow shows only for items with children and is rotated 0 when expanded and
                // 180 when collapsed; the bottom divider is hidden while expanded.
                ivArrow.setVisibility(item.isHasChild() ? View.VISIBLE : View.GONE);
                ivArrow.setRotationX(item.isExpanded() ? 0 : 180);
                vBottomLine.setVisibility(item.isExpanded() ? View.GONE : View.VISIBLE);
                int paddingBase = AppContextUtil.getContext().getResources().getDimensionPixelSize(R.dimen.e_course_v5_download_catalog_item_margin_base);
                int paddingUnit = AppContextUtil.getContext().getResources().getDimensionPixelSize(R.dimen.e_course_v5_download_catalog_item_margin_unit);
                /**
                 * 计算margin，level大于2时逐级缩进
                 */
                int base = item.getLevel() > 2 ? item.getLevel() - 2 : 0;
                // Levels 1 and 2 get no extra units, so level 4 gives a start margin of base + 2 ×
                // unit; the margin is set only when the dot's parent is a RelativeLayout,
                // otherwise the inflated margin stays.
                ViewGroup.LayoutParams layoutParams = vDot.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(paddingBase + base * paddingUnit);
                }
            }
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem item, List<Object> payloads) {
            // An empty payload list changes nothing here; title and indent are set only by the
            // two-argument onPopulateView.
            if (payloads.isEmpty()) {
                return;
            }

            for (Object obj : payloads) {
                if (obj instanceof Bundle) {
                    Bundle bundle = (Bundle) obj;
                    Set<String> keySet = bundle.keySet();
                    for (String key : keySet) {
                        switch (key) {
                            // Only an is_expanded key inside a Bundle payload refreshes the arrow
                            // and divider, using the item's current state, not the bundle's value;
                            // other keys and non-Bundle payloads are ignored.
                            case "is_expanded":
                                ivArrow.setVisibility(item.isHasChild() ? View.VISIBLE : View.GONE);
                                ivArrow.setRotationX(item.isExpanded() ? 0 : 180);
                                vBottomLine.setVisibility(item.isExpanded() ? View.GONE : View.VISIBLE);
                                break;
                            default:
                                // do nothing
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Row for a chapter node: same title, arrow and divider handling as CoursePartViewHolder, but
     * with no level indent, so its margins come from the layout alone.
     */
    public static class CourseChapterViewHolder extends BaseStudyViewHolder {
        protected TextView tvTitle;
        protected ImageView ivArrow;
        protected View vBottomLine;

        public CourseChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            vBottomLine = itemView.findViewById(R.id.v_line_bottom);
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem item) {
            if (item != null) {
                tvTitle.setText(item.getTitle());
                ivArrow.setVisibility(item.isHasChild() ? View.VISIBLE : View.GONE);
                ivArrow.setRotationX(item.isExpanded() ? 0 : 180);
                vBottomLine.setVisibility(item.isExpanded() ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem item, List<Object> payloads) {
            // Partial updates behave as in CoursePartViewHolder: only is_expanded refreshes the
            // arrow and divider.
            if (payloads.isEmpty()) {
                return;
            }

            for (Object obj : payloads) {
                if (obj instanceof Bundle) {
                    Bundle bundle = (Bundle) obj;
                    Set<String> keySet = bundle.keySet();
                    for (String key : keySet) {
                        switch (key) {
                            case "is_expanded":
                                ivArrow.setVisibility(item.isHasChild() ? View.VISIBLE : View.GONE);
                                ivArrow.setRotationX(item.isExpanded() ? 0 : 180);
                                vBottomLine.setVisibility(item.isExpanded() ? View.GONE : View.VISIBLE);
                                break;
                            default:
                                // do nothing
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaf resource row; tvTitle, ivResourceType and updateDownloadStatus are inherited from
     * ResourceViewHolder, and this holder adds the level indent, type icon, enabled state and a
     * duration or page-count text.
     */
    private static class CourseResourceViewHolder extends ResourceViewHolder {


        public CourseResourceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onPopulateView(int position, DownloadCatalogItem item) {
            if (item != null) {
                tvTitle.setText(item.getTitle());
                int paddingBase = AppContextUtil.getContext().getResources().getDimensionPixelSize(R.dimen.e_course_v5_download_catalog_item_margin_base);
                int paddingUnit = AppContextUtil.getContext().getResources().getDimensionPixelSize(R.dimen.e_course_v5_download_catalog_item_margin_unit);
                /**
                 * 计算margin，level为1时不缩进
                 */
                int base;

                // Above level 3 the indent is level - 2 units, so level 5 gives base + 3 × unit; a
                // level of 0 or below also takes the else branch and gets 1 unit.
                if (item.getLevel() == 1) {
                    base = 0;
                } else if (item.getLevel() > 3) {
                    base = item.getLevel() - 2;
                } else {
                    /**
                     * level为2或3时缩进一级
                     */
                    base = 1;
                }

                ViewGroup.LayoutParams layoutParams = ivResourceType.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(paddingBase + base * paddingUnit);
                }
                // When the data is not an IResourceItem, the icon, enabled state and status are
                // left as they were when this recycled view was last bound.
                if (item.getData() instanceof IResourceItem) {
                    IResourceItem data = (IResourceItem) item.getData();
                    // The resource type is used as the image level, which picks which of the
                    // drawable's levels is shown.
                    ivResourceType.setImageLevel(data.getResourceType());
                    ViewUtil.setWholeViewEnable(itemView, data.isDownloadable());
                    // After the children are enabled or disabled according to downloadability, the
                    // row view itself is enabled again, so it stays enabled even for a resource
                    // that cannot be downloaded.
                    itemView.setEnabled(true);
                    updateDownloadStatus(data);
                }
            }
        }

        @Override
        protected String getSizeText(IResourceItem iResourceItem) {
            String downloadStatusText = "";

            // Only ClassHourResource items get size text; any other IResourceItem shows an empty
            // string.
            if (iResourceItem instanceof ClassHourResource) {
                downloadStatusText = formatLength((ClassHourResource) iResourceItem);
            }

            return downloadStatusText;
        }

        protected String formatLength(ClassHourResource classHourResource) {
            String text = "";

            switch (classHourResource.getType()) {
                case VIDEO:
                    // The duration is multiplied by 1000 before formatting, so it is held in
                    // seconds: 90 becomes 90000 ms; a missing video extend counts as 0.
                    long duration = classHourResource.getVideoExtend() != null ? classHourResource.getVideoExtend().getDuration() : 0;
                    text = TimeUtils.millisToString(duration * 1000, false);
                    break;

                case DOCUMENT:
                    // Documents show the page count through a string resource format, with 0 pages
                    // when the document extend is missing; other types return empty text.
                    int pageCount = classHourResource.getDocumentExtend() != null ? classHourResource.getDocumentExtend().getPageCount() : 0;
                    text = String.format(AppContextUtil.getString(R.string.e_course_v5_doc_page), pageCount);
                    break;

                default:
                    break;
            }
            return text;
        }
    }
}
