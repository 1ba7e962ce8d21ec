/*
 * Backs a RecyclerView of download sets that can switch into an edit mode where rows are selected
 * by checkbox. Selection is kept as a set of filter strings from
 * DownloadManagerHelper.getTaskFilter rather than as positions, so items sharing a filter are
 * selected together. Every selection change is reported to ItemCallBack as the number of selected
 * filters. Bulk changes redraw rows through a payload Bundle keyed "item_checked" or
 * "item_edit_mode", which the inner SetViewHolder reads to update only the checkbox. Subclasses
 * supply the row layout and holder for each view type.
 */
package com.nd.hy.android.course.download.view.set.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseSetAdapter extends RecyclerView.Adapter<BaseSetAdapter.SetViewHolder> {

    /**
     * Row view types, chosen by getItemViewType from the item's type string.
     */
    public static final int TYPE_COURSE_V2 = 0;
    public static final int TYPE_COURSE_V5 = 1;

    private List<DownloadSetItem> mList;
    private ItemCallBack mItemCallBack;


    private boolean editMode;
    /**
     * Holds the filter strings of selected items; cleared whenever the data or the edit mode
     * changes.
     */
    private Set<String> selectSets = new HashSet<>();

    /**
     * Only used to tell the opened page whether it was reached from the completed list.
     */
    private DownloadSetStatus mDownloadStatus;

    public BaseSetAdapter(List<DownloadSetItem> list, ItemCallBack callBack, DownloadSetStatus status) {
        mList = list;
        this.mItemCallBack = callBack;
        this.mDownloadStatus = status;
    }

    public List<DownloadSetItem> getData() {
        return mList;
    }

    /**
     * Returns null when no list is set, otherwise the distinct filters of all items; two items
     * with the same filter add one entry.
     */
    public Set<String> getAllSets() {
        if (mList != null) {
            Set<String> set = new HashSet<>();
            for (DownloadSetItem item : mList) {
                set.add(DownloadManagerHelper.getTaskFilter(item));
            }
            return set;
        } else {
            return null;
        }
    }

    public Set<String> getSelectSets() {
        return selectSets;
    }

    /**
     * Sums getTaskCount over every item whose filter is selected; with selected items of 3 and 5
     * tasks the result is 8.
     */
    public int getSelectTotalTask(){
        int count = 0;
        if(mList!=null){
            for (DownloadSetItem item : mList) {
                if(selectSets.contains(DownloadManagerHelper.getTaskFilter(item))){
                    count += item.getTaskCount();
                }
            }
        }
        return count;
    }

    /**
     * Same walk as getSelectTotalTask, but adds getTaskDownloadSize into a long.
     */
    public long getSelectTotalSize(){
        long count = 0;
        if(mList!=null){
            for (DownloadSetItem item : mList) {
                if(selectSets.contains(DownloadManagerHelper.getTaskFilter(item))){
                    count += item.getTaskDownloadSize();
                }
            }
        }
        return count;
    }

    /**
     * Replaces the list and resets the reported selection count to 0 without notifying the
     * RecyclerView, so redrawing the rows is left to the caller.
     */
    public void setData(List<DownloadSetItem> list){
        this.mList = list;
        selectSets.clear();
        mItemCallBack.updateSelectCount(0);
    }


    /**
     * Needs a non-null list because it reads mList.size(). Every row is rebound with the edit-mode
     * payload, which shows or hides the checkbox and unchecks it, since the selection was just
     * cleared.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectSets.clear();
        Bundle args = new Bundle();
        args.putSerializable("item_edit_mode", editMode);
        notifyItemRangeChanged(0, mList.size(), args);
        mItemCallBack.updateSelectCount(0);
    }

    public boolean isEditMode() {
        return editMode;
    }


    @Override
    public SetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return getViewHolder(root, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            DownloadSetItem item = mList.get(position);
            // Types other than "courseV2" and "courseV5", and a null type, fall back to
            // TYPE_COURSE_V2.
            if ("courseV2".equals(item.getType())) {
                return TYPE_COURSE_V2;
            }
            if ("courseV5".equals(item.getType())) {
                return TYPE_COURSE_V5;
            }
        }
        return TYPE_COURSE_V2;
    }

    @Override
    public void onBindViewHolder(SetViewHolder holder, int position) {
        DownloadSetItem item = mList.get(position);
        holder.onPopulateView(position, item);
    }

    @Override
    public void onBindViewHolder(SetViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the payload keys are applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            DownloadSetItem item = mList.get(position);
            holder.onPopulateView(position, item, payloads);
        }

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @LayoutRes
    protected abstract int getItemLayout(int viewType);

    protected abstract SetViewHolder getViewHolder(View root, int viewType);


    public void selectAll(){
        // Skipped when everything is already selected, so no redraw or callback is repeated.
        if(!isAllSetSelected()){
            for (DownloadSetItem item : mList) {
                selectSets.add(DownloadManagerHelper.getTaskFilter(item));
            }
            Bundle args = new Bundle();
            args.putSerializable("item_checked", true);
            notifyItemRangeChanged(0, mList.size(), args);
            // The reported count is of distinct filters, so three items sharing one filter report
            // 1.
            mItemCallBack.updateSelectCount(selectSets.size());
        }
    }

    public void unselectAll(){
        // Skipped when nothing is selected.
        if(!selectSets.isEmpty()){
            selectSets.clear();
            Bundle args = new Bundle();
            args.putSerializable("item_checked", false);
            notifyItemRangeChanged(0, mList.size(), args);
            mItemCallBack.updateSelectCount(selectSets.size());
        }
    }


    /**
     * True when every distinct filter in the list is selected. With an empty list this is true,
     * so selectAll does nothing on an empty list.
     */
    public boolean isAllSetSelected(){
        return selectSets.containsAll(getAllSets());
    }

    public void removeItems(Set<String> filters){
        // Walks from the end so that removing an element does not shift the indexes still to be
        // visited.
        for (int i = mList.size()-1; i >=0 ;i--){
            DownloadSetItem item = mList.get(i);
            if(filters.contains( DownloadManagerHelper.getTaskFilter(item))){
                int index = mList.indexOf(item);
                mList.remove(item);
                notifyItemRemoved(index);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(SetViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }


    /**
     * Creates the list on first use, then appends and notifies only the new last position.
     */
    public void addData(DownloadSetItem item){
        if(mList==null){
            mList = new ArrayList<>();
        }
        mList.add(item);
        notifyItemInserted(mList.size()-1);
    }


    public void removeItem(DownloadSetItem item) {
        int index = mList.indexOf(item);
        // The filter leaves the selection even when the item is not in the list; removal and
        // notification happen only for a found index.
        selectSets.remove(DownloadManagerHelper.getTaskFilter(item));
        if(index>-1){
            mList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * True when any selected item reports a download in progress.
     */
    public boolean isSelectHasDownloading() {
        for (int i = mList.size() - 1; i >= 0; i--) {
            DownloadSetItem item = mList.get(i);
            if (selectSets.contains(DownloadManagerHelper.getTaskFilter(item))) {
                if (item.isHasDownloading()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for a null or empty list, and whenever no item reports a download in progress.
     */
    public boolean isAllPause() {
        if (mList != null) {
            for (DownloadSetItem item : mList) {
                if (item.isHasDownloading()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Inner rather than static, so it reads the adapter's editMode, selectSets, mItemCallBack and
     * mDownloadStatus directly.
     */
    public class SetViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbCheckbox;
        ImageView ivCover;
        TextView tvTitle;

        public SetViewHolder(View itemView) {
            super(itemView);
            onBindView(itemView);
        }

        public void onBindView(View root) {
            cbCheckbox = root.findViewById(R.id.cb_select);
            ivCover = root.findViewById(R.id.iv_cover);
            tvTitle = root.findViewById(R.id.tv_title);
        }

        public void onPopulateView(final int pos, final DownloadSetItem item) {
            //全局属性更新
            refreshEditMode(editMode);
            // 1. checkbox 根据selectSets是否包含当前item
            // 2. 封面
            // 3. 标题

            cbCheckbox.setChecked(selectSets.contains(DownloadManagerHelper.getTaskFilter(item)));

            // The default cover drawable is shown while the item's cover loads.
            Glide.with(ivCover.getContext())
                    .load(item.getCover())
                    .placeholder(R.drawable.ele_cdc_bg_set_default_cover)
                    .crossFade()
                    .into(ivCover);

            tvTitle.setText(item.getTitle());

            // A new listener capturing this item is set on every full bind, so clicks act on the
            // item last bound to the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a click toggles this item's filter and checkbox, then reports
                    // the new selection size.
                    if (editMode) {//编辑模式
                        String task = DownloadManagerHelper.getTaskFilter(item);
                        if (selectSets.contains(task)) {
                            selectSets.remove(task);
                            cbCheckbox.setChecked(false);
                        } else {
                            selectSets.add(task);
                            cbCheckbox.setChecked(true);
                        }
                        mItemCallBack.updateSelectCount(selectSets.size());
                    } else {  //正常模式
                        // Outside edit mode the item's page command gets the list origin appended:
                        // from the completed tab it becomes getDownloadListCmp() followed by
                        // "&isCompleteList=true", otherwise "&isCompleteList=false".
                        String compCmp = item.getDownloadListCmp() + "&isCompleteList=" + (mDownloadStatus == DownloadSetStatus.COMPLETE);
                        AppFactory.instance().getIApfPage().goPage(itemView.getContext(), compCmp);
                    }
                }
            });
        }

        public void refreshEditMode(boolean editMode){
            cbCheckbox.setVisibility(editMode ?View.VISIBLE:View.GONE);
        }

        /**
         * Applies only Bundle payloads and ignores unknown keys. Both keys re-read the adapter's
         * fields rather than the values stored in the Bundle.
         */
        public void onPopulateView(int pos, DownloadSetItem item, List<Object> payloads) {

            if (!payloads.isEmpty()) {
                for (Object object : payloads) {
                    if (object instanceof Bundle) {
                        Set<String> keys = ((Bundle) object).keySet();
                        for (String key : keys) {
                            switch (key) {
                                case "item_checked":
                                    cbCheckbox.setChecked(selectSets.contains(DownloadManagerHelper.getTaskFilter(item)));
                                    break;
                                case "item_edit_mode":
                                    refreshEditMode(editMode);
                                    cbCheckbox.setChecked(selectSets.contains(DownloadManagerHelper.getTaskFilter(item)));
                                    break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Empty hook, called from the adapter's onViewDetachedFromWindow, for subclasses to
         * override.
         */
        public void onViewDetachedFromWindow(){}

    }


    /**
     * Receives the number of selected filters after each selection change, including 0 after a
     * reset.
     */
    public interface ItemCallBack {
        void updateSelectCount(int count);
    }
}
