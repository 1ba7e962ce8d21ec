/*
 * Shows a course catalog as a RecyclerView list. mData holds the visible rows in display order,
 * and adapter positions are offset by an optional header and one trailing placeholder, which
 * getItem and getItemViewType translate. Expanding and collapsing a chapter or part moves its
 * deeper-level rows between mData and that item's collapsed-children list, and findNextResourceBy
 * and findNextMediaResourceBy walk both in display order. In intro mode, rows from the sixth
 * chapter on are hidden behind a MORE row. Each bound resource holder is kept under a type_uuid
 * download key, so updateDownloadViewHolder can repopulate just that row.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 课程内容目录 Adapter
 * <p>
 * 除展示列表外，需要根据下载状态来更新列表，所以需要在ViewHolder之前做统一的刷新管理
 * </p>
 */
public class StudyListAdapter extends RecyclerView.Adapter<BaseStudyViewHolder> implements OnItemClickListener {

    /**
     * In intro mode, rows stay visible until the chapter counter passes this value; the sixth
     * chapter row and every row after it are hidden.
     */
    public static final int MAX_INTRO_CHAPTER_INDEX = 5;

    /**
     * Visible rows in display order, changed in place by collapse, expand, setData and the MORE
     * toggle, so the list given must be mutable.
     */
    List<CatalogListItem<?>> mData;
    /**
     * Rows hidden behind the MORE row in intro mode; the MORE click reinserts them just before
     * that row, which stays last in mData.
     */
    List<CatalogListItem<?>> mDataExpand;

    /**
     * 学习记录，意味Adapter具备学习记录跟踪功能
     */
    PlatformResource mRecordResource;

    /**
     * 课程内容类型具备折叠功能
     */
    boolean mExpandable;

    /**
     * 课程内容显示类型
     */
    final ICourseStudyPolicy mCourseStudyPolicy;

    /**
     * 资源下载key与ViewHolder的映射
     */
    Map<String, BaseStudyViewHolder> mResourceViewHolderMapping = new ConcurrentHashMap<>();

    /**
     * When true, setData and the MORE row handle truncation; the constructor does not truncate the
     * list it receives.
     */
    boolean mCatalogIntroMode;

    /**
     * 创建课程内容列表
     *
     * @param data 课程目录集合
     */
    public StudyListAdapter(List<CatalogListItem<?>> data, ICourseStudyPolicy courseStudyPolicy,
            boolean catalogIntroMode) {
        mExpandable = false;
        mData = data;
        mCourseStudyPolicy = courseStudyPolicy;
        mCatalogIntroMode = catalogIntroMode;
    }

    /**
     * A null list is ignored and the previous data is kept.
     */
    public void setData(List<CatalogListItem<?>> mData) {
        if (mData == null) {
            return;
        }

        if (mCatalogIntroMode) {
            this.mData = mData;
            mDataExpand = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < this.mData.size(); i++) {
                CatalogListItem listItem = this.mData.get(i);
                if (listItem.getItemType() == ItemType.CHAPTER) {
                    count++;
                }

                // Rows before the first chapter have count 0 and stay visible. Example: at the
                // sixth chapter count becomes 6, so that chapter and all rows after it, its
                // resources included, are collected.
                if (count > MAX_INTRO_CHAPTER_INDEX) {
                    mDataExpand.add(listItem);
                }
            }

            if (!mDataExpand.isEmpty()) {
                // removeAll matches with equals, so every row equal to a collected one is taken
                // out.
                this.mData.removeAll(mDataExpand);
                // The MORE row is appended last and starts unexpanded; its click handler relies on
                // it staying at index size() - 1.
                this.mData.add(new CatalogListItem(ItemType.MORE, false));
            }
        } else {
            this.mData = mData;
        }

    }

    /**
     * 获取课程目录
     */
    public List<CatalogListItem<?>> getData() {
        return mData;
    }

    /**
     * 设置需要恢复的资源
     *
     * @param uuid 资源id
     * @return 返回resource的位置index
     */
    public int setRecord(String uuid) {
        // Only visible rows are searched, so a resource hidden under a collapsed parent gives -1.
        // The index returned is into mData and does not include the header offset.
        for (int i = 0; i < mData.size(); i++) {
            Object object = mData.get(i).getData();
            if (object instanceof PlatformResource) {
                PlatformResource resource = (PlatformResource) object;
                if (resource.getUuid() != null && resource.getUuid().equals(uuid)) {
                    mRecordResource = resource;
                    return i;
                }
            }
        }
        //target resource not found
        mRecordResource = null;
        return -1;
    }

    /**
     * 设置资源列表是否可折叠
     *
     * @param expandable 课程列表可折叠标志
     */
    public void setExpandable(boolean expandable) {
        mExpandable = expandable;
    }

    /**
     * 根据资源查找下一条资源
     */
    public PlatformResource findNextResourceBy(PlatformResource resource) {
        // Walks the rows in display order, putting a collapsed parent's hidden descendants in its
        // place. Once a resource with the given uuid is seen, the next resource is returned.
        // Returns null if none follows or the given one is never found.
        PlatformResource recordResource = resource;
        boolean shouldRace = false;
        for (int i = 0; i < mData.size(); i++) {
            CatalogListItem catalogListItem = mData.get(i);
            // Example: with mData [C1 collapsed, R3] and C1 hiding [R1, R2], passing R1 sets the
            // flag at R1 and returns R2.
            if (isCatalogExpandable(catalogListItem) && !catalogListItem.isExpanded()) {
                List<CatalogListItem<?>> collapsedChildren = flattenCollapsedChildren(catalogListItem);
                for (CatalogListItem catalogListItem1 : collapsedChildren) {
                    if (shouldRace && catalogListItem1.getData() instanceof PlatformResource) {
                        recordResource = (PlatformResource) catalogListItem1.getData();
                        return recordResource;
                    }

                    if (catalogListItem1.getData() instanceof PlatformResource
                            && ((PlatformResource) catalogListItem1.getData()).getUuid().equals(resource.getUuid())) {
                        shouldRace = true;
                    }
                }
            } else if (catalogListItem.getItemType() == ItemType.RESOURCE) {
                if (shouldRace && catalogListItem.getData() instanceof PlatformResource) {
                    recordResource = (PlatformResource) catalogListItem.getData();
                    return recordResource;
                }

                if (catalogListItem.getData() instanceof PlatformResource
                        && ((PlatformResource) catalogListItem.getData()).getUuid().equals(resource.getUuid())) {
                    shouldRace = true;
                }
            }
        }
        return null;
    }

    /**
     * 根据资源查找下一条媒体资源
     */
    public PlatformResource findNextMediaResourceBy(PlatformResource resource) {
        // Same walk as findNextResourceBy, but after the match it skips resources whose
        // isMediaType is false.
        PlatformResource recordResource = resource;
        boolean shouldRace = false;
        for (int i = 0; i < mData.size(); i++) {
            CatalogListItem catalogListItem = mData.get(i);
            if (isCatalogExpandable(catalogListItem) && !catalogListItem.isExpanded()) {
                List<CatalogListItem<?>> collapsedChildren = flattenCollapsedChildren(catalogListItem);
                for (CatalogListItem catalogListItem1 : collapsedChildren) {
                    if (shouldRace && catalogListItem1.getData() instanceof PlatformResource
                            && ((PlatformResource) catalogListItem1.getData()).isMediaType()) {
                        //播放的媒体资源
                        recordResource = (PlatformResource) catalogListItem1.getData();
                        return recordResource;
                    }

                    if (catalogListItem1.getData() instanceof PlatformResource
                            && ((PlatformResource) catalogListItem1.getData()).getUuid().equals(resource.getUuid())) {
                        shouldRace = true;
                    }
                }
            } else if (catalogListItem.getItemType() == ItemType.RESOURCE) {
                if (shouldRace && catalogListItem.getData() instanceof PlatformResource
                        && ((PlatformResource) catalogListItem.getData()).isMediaType()) {
                    recordResource = (PlatformResource) catalogListItem.getData();
                    return recordResource;
                }

                if (catalogListItem.getData() instanceof PlatformResource
                        && ((PlatformResource) catalogListItem.getData()).getUuid().equals(resource.getUuid())) {
                    shouldRace = true;
                }
            }
        }
        return null;
    }

    public PlatformResource getRecordResource() {
        return mRecordResource;
    }

    @Override
    public BaseStudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemType itemType = ItemType.valueOfIndex(viewType);
        View view = inflater.inflate(mCourseStudyPolicy.getItemLayoutId(itemType), parent, false);
        return mCourseStudyPolicy.getViewHolderFromType(view, itemType);
    }

    @Override
    public void onBindViewHolder(final BaseStudyViewHolder holder, final int position) {
        // getItem gives null for the header and the trailing placeholder, so those holders are
        // populated with null data.
        final CatalogListItem catalogListItem = getItem(position);
        if (catalogListItem == null) {
            Log.w("StudyListAdapter", "position = " + position + ", but catalogListItem is null");

            holder.onPopulateView(position, null);
            return;
        }
        Object value = catalogListItem.getData();

        if (catalogListItem.getItemType() == ItemType.MORE) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing rebuilds the hidden set from the current rows. The loop stops
                    // before the last row so the MORE row itself is never hidden.
                    if (catalogListItem.isExpanded()) {
                        mDataExpand = new ArrayList<>();
                        int count = 0;
                        for (int i = 0; i < mData.size() - 1; i++) {
                            CatalogListItem catalogListItemTemp = mData.get(i);
                            if (catalogListItemTemp.getItemType() == ItemType.CHAPTER) {
                                count++;
                            }
                            if (count > MAX_INTRO_CHAPTER_INDEX) {
                                mDataExpand.add(catalogListItemTemp);
                            }
                        }
                        mData.removeAll(mDataExpand);
                    } else {
                        // Expanding puts the hidden rows back just before the MORE row, which
                        // keeps it last.
                        mData.addAll(mData.size() - 1, mDataExpand);
                    }
                    // Toggled after the list change so the next click takes the other branch.
                    catalogListItem.setExpanded(!catalogListItem.isExpanded());
                    notifyDataSetChanged();
                }
            });
        }
        //资源类型数据
        if (value instanceof PlatformResource) {
            // Recycled holders must be reset, so each resource row is selected only when its uuid
            // equals the recorded resource's uuid.
            if (mRecordResource != null) {
                boolean isRecord = ((PlatformResource) value).getUuid().equals(mRecordResource.getUuid());
                holder.itemView.setSelected(isRecord);
                holder.setSelected(isRecord);
            } else {
                holder.itemView.setSelected(false);
                holder.setSelected(false);
            }
            //添加下载监听
            addMonitorResource((PlatformResource) value, holder);
        }
        //目录类型数据
        if (value instanceof PlatformCatalog) {
            // The click passes the adapter position this row was bound at; notifyDataSetChanged
            // after every expand or collapse rebinds rows, so the position stays current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //目录折叠展开逻辑
                    StudyListAdapter.this.onItemClick(position);
                }
            });
        }
        holder.onPopulateView(position, catalogListItem);
    }

    /**
     * 是否可以折叠展开
     */
    private boolean isCatalogExpandable(CatalogListItem catalogListItem) {
        // Only chapter and part rows fold, and only while setExpandable(true) is in effect.
        return mExpandable
                && (catalogListItem.getItemType() == ItemType.CHAPTER
                || catalogListItem.getItemType() == ItemType.PART);
    }

    /**
     * 按顺序展开折叠项中的子项，包括嵌套折叠项的子项
     */
    private List<CatalogListItem<?>> flattenCollapsedChildren(CatalogListItem item) {
        // Depth-first: each child comes before its own hidden children, the order they would show
        // in once expanded. A child that was expanded needs no recursion, because collapsing its
        // parent already moved its deeper rows into this list.
        List<CatalogListItem<?>> result = new ArrayList<>();
        List<CatalogListItem<?>> children = item.getCollapsedChildren();
        if (children == null) {
            return result;
        }
        for (CatalogListItem<?> child : children) {
            result.add(child);
            if (isCatalogExpandable(child) && !child.isExpanded()) {
                result.addAll(flattenCollapsedChildren(child));
            }
        }
        return result;
    }

    /**
     * 根据position获得item
     */
    public CatalogListItem getItem(int position) {
        // Example with a header and three rows: getItemCount is 5, position 0 gives null for the
        // header, positions 1 to 3 give mData[0] to mData[2], and 4 gives null for the
        // placeholder. Positions out of range also give null through the catch.
        try {
            if (getData() == null) {
                return null;
            }
            if (position == getItemCount() - 1) {
                return null;
            }
            if (mCourseStudyPolicy.hasListHeader()) {
                //Header
                if (position == 0) {
                    return null;
                }
                return getData().get(position - 1);
            }
            return getData().get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing at all, not even the header or the placeholder.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }

        int count = mData.size();
        if (mCourseStudyPolicy.hasListHeader()) {
            count++; //Header
        }
        return count + 1; //PlaceHolder
    }

    @Override
    public int getItemViewType(int position) {
        // The header and placeholder are checked first because getItem returns null for both.
        if (mCourseStudyPolicy.hasListHeader()) {
            if (position == 0) {
                return ItemType.HEADER.getIndex();
            }
        }
        if (position == getItemCount() - 1) {
            return ItemType.PLACEHOLDER.getIndex();
        }
        CatalogListItem item = getItem(position);
        ItemType itemType = item == null ? ItemType.PLACEHOLDER : item.getItemType();
        return itemType.getIndex();
    }

    @Override
    public void onViewDetachedFromWindow(BaseStudyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            // The holder gives back its bound item; an unbound holder leads to a null dereference,
            // which is caught. Resource rows stop receiving download updates once detached.
            Object value = holder.onViewDetachedFromWindow().getData();
            if (value instanceof PlatformResource) {
                removeMonitorResource((PlatformResource) value);
            }
        } catch (NullPointerException e) {
            //holder没有绑定数据时忽略
        }
    }

    private String genResourceDownloadKey(PlatformResource resource) {
        if (resource.getType() == null || resource.getUuid() == null) {
            return null;
        }

        // The key is the type's enum name, an underscore, then the uuid. Callers of
        // updateDownloadViewHolder must build keys the same way.
        return String.format("%s_%s", resource.getType().name(), resource.getUuid());
    }

    /**
     * 监听Product下载状态变化
     */
    public void addMonitorResource(PlatformResource resource, BaseStudyViewHolder holder) {
        String mapKey = genResourceDownloadKey(resource);
        if (mapKey == null) {
            return;
        }
        mResourceViewHolderMapping.put(mapKey, holder);
    }

    /**
     * 移除下载状态变化监听
     */
    public void removeMonitorResource(PlatformResource resource) {
        if (resource == null) {
            return;
        }
        String mapKey = genResourceDownloadKey(resource);
        mResourceViewHolderMapping.remove(mapKey);
    }

    /**
     * 统一刷新入口
     */
    public void updateDownloadViewHolder(String key) {
        //检查是否是需要更新的资源数据
        if (!mResourceViewHolderMapping.containsKey(key)) {
            return;
        }
        // The holder may have been recycled to another row since it was mapped; its current
        // position is used.
        BaseStudyViewHolder downloadStudyListViewHolder = mResourceViewHolderMapping.get(key);
        if (downloadStudyListViewHolder == null) {
            return;
        }
        int adapterPosition = downloadStudyListViewHolder.getAdapterPosition();
        // The row is repopulated only when its itemView tag holds a CatalogListItem; the data
        // comes from that tag, not from getItem.
        if (downloadStudyListViewHolder.itemView.getTag() == null
                || !(downloadStudyListViewHolder.itemView.getTag() instanceof CatalogListItem)) {
            return;
        }
        CatalogListItem catalogListItem = (CatalogListItem) downloadStudyListViewHolder.itemView.getTag();
        downloadStudyListViewHolder.onPopulateView(adapterPosition, catalogListItem);
    }

    @Override
    public void onItemClick(int position) {
        // getItem applies the header offset before the click is handled.
        onChapterClick(getItem(position));
    }

    private void onChapterClick(CatalogListItem catalogListItem) {
        if (catalogListItem == null) {
            return;
        }
        if (!isCatalogExpandable(catalogListItem)) {
            return;
        }
        if (catalogListItem.isExpanded()) {
            // The index is into mData, not an adapter position, and is also used as the scroll
            // target after collapsing.
            int scrollToPosition = mData.indexOf(catalogListItem);
            //collapse, remove child nodes
            List<CatalogListItem<?>> collapsedChildren = new ArrayList<>();
            // Removes the rows after the item whose level is deeper and stops at the first row at
            // the same or a higher level. i is not advanced because each removal shifts the next
            // row into place. Example: [C1 l1, P1 l2, R1 l3, C2 l1] collapsing C1 moves P1 and R1
            // out and stops at C2.
            for (int i = scrollToPosition + 1; i < mData.size() && mData.get(i).getLevel() > catalogListItem.getLevel(); ) {
                CatalogListItem<?> removedItem = mData.remove(i);
                collapsedChildren.add(removedItem);
            }
            catalogListItem.setCollapsedChildren(collapsedChildren);
            catalogListItem.setExpanded(false);

            notifyDataSetChanged();
            //收起章节目录,将列表滚动到点击项
            MethodBridge.call("com.nd.hy.android.platform.course.scrollCatalogToPosition", scrollToPosition, false);
        } else {
            //expand, add child node
            int index = mData.indexOf(catalogListItem) + 1;
            // Saved rows go back in their original order right after the item. Nested parents that
            // are still collapsed keep their own children hidden.
            List<CatalogListItem<?>> collapsedChildren = catalogListItem.getCollapsedChildren();
            if (collapsedChildren != null) {
                for (CatalogListItem<?> o : collapsedChildren) {
                    mData.add(index++, o);
                }
            }
            // The stored list is cleared so flattenCollapsedChildren does not count these rows
            // again now that they are visible.
            catalogListItem.setCollapsedChildren(null);
            catalogListItem.setExpanded(true);

            notifyDataSetChanged();
        }
    }
}
