/*
 * Shows a share dialog: a vertical list of selectable share entries, optionally grouped under
 * sticky group headers, with Cancel and OK buttons. setDataList copies the caller's entries into
 * mShareEntityList, regrouping them unless grouping is off. The inner adapter renders that list,
 * flips each entry's select flag on click, and re-enables OK only while something is selected. OK
 * reports the selected positions, in displayed order, to the listener and then dismisses. The list
 * and buttons exist only after inflateContentAreaView, so setDataList depends on it having run.
 */
package com.nd.module_popup.widget.dialog.standard.exts.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_popup.R;
import com.nd.module_popup.util.image.ImageUtils;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.list_head.StickyHeaderAdapter;
import com.nd.module_popup.widget.list_head.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 分享对话框
 * 主要内容：一个带分组标题的分享列表，可选多个分享项
 */
public class NDShareDialog extends NDStandardDialog {

    private LinearLayout mShareContentView;
    private RecyclerView mRvList;
    private StickyHeaderDecoration mDecoration;
    private ShareAdapter mShareAdapter;
    /**
     * Kept so selection changes can enable or disable OK.
     */
    private NDDialogButton mOkBtn;
    //数据列表
    private List<ShareEntity> mShareEntityList = new ArrayList<>();
    //选中数据的监听
    private OnShareItemSelectListener mOnShareItemSelectListener;
    //根据分组类名排序
    private boolean mEnableAutoSortByGroup = true;

    public NDShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void inflateContentAreaView(final FrameLayout contentAreaView) {

        mShareContentView = (LinearLayout) View.inflate(getContext(), R.layout.common_popup_dialog_share, null);
        contentAreaView.addView(mShareContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRvList = (RecyclerView) mShareContentView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets the RecyclerView skip re-measuring itself when item content changes.
        mRvList.setHasFixedSize(true);
        mShareAdapter = new ShareAdapter();
        mRvList.setAdapter(mShareAdapter);
        mDecoration = new StickyHeaderDecoration(mShareAdapter);
        // Inserted at index 0 so the sticky header decoration runs before any decorations added
        // later.
        mRvList.addItemDecoration(mDecoration, 0);

        // 添加两个按钮
        final String strCancel = getContext().getResources().getString(R.string.common_popup_simple_dialog_cancel);
        final String strOk = getContext().getResources().getString(R.string.common_popup_simple_dialog_ok);

        addButtonInternal(new NDDialogButtonConfig(strCancel) {

            public void onDialogButtonClick(final NDAbstractDialog dialog, final NDDialogButton dialogButton) {
                NDShareDialog.this.dismiss();
            }
        });
        // The returned button is kept so selection code can toggle it. The reported indexes refer
        // to mShareEntityList after any regrouping, not to the caller's original list.
        mOkBtn = (NDDialogButton) addButtonInternal(new NDDialogButtonConfig(strOk) {

            public void onDialogButtonClick(final NDAbstractDialog dialog, final NDDialogButton dialogButton) {
                if (mOnShareItemSelectListener != null) {
                    mOnShareItemSelectListener.onShareItemSelected(getSelectedEntitys());
                }
                NDShareDialog.this.dismiss();
            }
        });
        // Evaluated at inflation and in setDataList, then again on each item or checkbox click.
        mOkBtn.setEnabled(isExistSelect());
    }

    /**
     * Returns true at the first selected entry, and false for an empty list.
     */
    private boolean isExistSelect() {
        if (mShareEntityList != null && mShareEntityList.size() > 0) {
            for (int i = 0; i < mShareEntityList.size(); i++) {
                if (mShareEntityList.get(i).isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Groups entries while keeping input order: ungrouped entries come first, then each group's
     * entries, with groups in order of first appearance. Null entries are dropped, and null or
     * empty input is returned as is. Example: a in X, b ungrouped, c in Y, d in X gives b, a, d,
     * c.
     */
    private List sortShareEntities(List<ShareEntity> shareEntities) {
        if (shareEntities == null || shareEntities.isEmpty()) {
            return shareEntities;
        }
        LinkedList sortedShareEntities = new LinkedList();
        List tempList = new ArrayList();
        // The LinkedHashMap keeps groups in first-seen order, which fixes the group order in the
        // result.
        LinkedHashMap tempMap = new LinkedHashMap();
        for (ShareEntity shareEntity : shareEntities) {
            if (shareEntity == null) {
                continue;
            }
            if (TextUtils.isEmpty(shareEntity.group)) {
                tempList.add(shareEntity);
            } else {
                if (tempMap.containsKey(shareEntity.group)) {
                    List groupList = (List) tempMap.get(shareEntity.group);
                    groupList.add(shareEntity);
                } else {
                    List groupList = new ArrayList();
                    groupList.add(shareEntity);
                    tempMap.put(shareEntity.group, groupList);
                }
            }
        }

        // Ungrouped entries are placed first, so they sit above every header.
        sortedShareEntities.addAll(tempList);
        if (!tempMap.keySet().isEmpty()) {
            for (Object o : tempMap.keySet()) {
                List groupList = (List) tempMap.get(o);
                if (groupList != null) sortedShareEntities.addAll(groupList);
            }
        }

        return sortedShareEntities;
    }

    // 数据列表相关接口
    public List<ShareEntity> getDataList() {
        return mShareEntityList;
    }

    /**
     * Entry references are added, not cloned, so select flags changed in the dialog show up in the
     * caller's own objects.
     */
    public void setDataList(final List<ShareEntity> dataList) {
        mShareEntityList.clear();
        if (mEnableAutoSortByGroup) {
            List sortedEntities = sortShareEntities(dataList);
            mShareEntityList.addAll(sortedEntities);
        } else {
            mShareEntityList.addAll(dataList);
        }
        // The whole list is redrawn, and OK is reset to match any select flags already set on the
        // new entries.
        mShareAdapter.notifyDataSetChanged();
        mOkBtn.setEnabled(isExistSelect());
    }

    /**
     * Collects the ascending positions of selected entries; e.g. flags false, true, true give {1,
     * 2}, and an empty list gives an empty array.
     */
    public int[] getSelectedEntitys() {
        List<Integer> selectList = new ArrayList<>();
        if (mShareEntityList.size() > 0) {
            for (int i = 0; i < mShareEntityList.size(); i++) {
                if (mShareEntityList.get(i).isSelect()) {
                    selectList.add(i);
                }
            }
        }

        int[] result = new int[selectList.size()];
        for (int k = 0; k < selectList.size(); k++) {
            result[k] = selectList.get(k);
        }
        return result;
    }

    public void setOnShareItemSelectListener(final OnShareItemSelectListener listener) {
        mOnShareItemSelectListener = listener;
    }

    /**
     * 根据分组标签排序
     */
    public void enableSortByGroup(boolean enable) {
        mEnableAutoSortByGroup = enable;
    }

    /**
     * Adapter over mShareEntityList that also supplies the sticky header decoration with a header
     * id and a header view for each position.
     */
    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder>
            implements StickyHeaderAdapter<ShareAdapter.ShareHeadViewHolder> {

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.common_popup_dialog_share_item, parent, false);
            return new ShareViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            holder.bindView(position);
        }

        /**
         * Returns null for an empty list or an out-of-range position instead of throwing; item
         * binding and getHeaderId both check for that null.
         */
        private ShareEntity getItem(int position) {
            if (mShareEntityList == null || mShareEntityList.isEmpty() || position < 0 || position >= mShareEntityList.size()) {
                return null;
            }
            return mShareEntityList.get(position);
        }

        @Override
        public int getItemCount() {
            return mShareEntityList.size();
        }

        /**
         * Positions that share an id are shown under one header. -1 marks an entry with no header,
         * which applies to every position when grouping is off. Equal group names share a
         * hashCode, so all entries of a group get the same id.
         */
        @Override
        public long getHeaderId(int position) {
            if (!mEnableAutoSortByGroup) {
                return -1;
            }
            ShareEntity rankCountEntity = getItem(position);
            if (rankCountEntity == null || TextUtils.isEmpty(rankCountEntity.group)) {
                return -1;
            }
            return rankCountEntity.getGroup().hashCode();
        }

        @Override
        public ShareHeadViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.common_popup_dialog_share_head, parent, false);
            return new ShareHeadViewHolder(itemView);
        }

        @Override
        public void onBindHeaderViewHolder(ShareHeadViewHolder viewholder, int position) {
            if (viewholder == null) {
                return;
            }
            // The header shows the group of the entry at the position the decoration asks about.
            viewholder.bindView(getItem(position));
        }

        class ShareHeadViewHolder extends RecyclerView.ViewHolder {

            final TextView mTvGroup;

            ShareHeadViewHolder(View itemView) {
                super(itemView);
                mTvGroup = (TextView) itemView.findViewById(R.id.tv_group);
            }

            void bindView(ShareEntity shareEntity) {
                // A missing group shows as an empty label rather than null text.
                String groupText = "";
                if (!TextUtils.isEmpty(shareEntity.group)) {
                    groupText = shareEntity.group;
                }
                mTvGroup.setText(groupText);
            }
        }

        class ShareViewHolder extends RecyclerView.ViewHolder {

            final CheckBox mCbSelect;
            final ImageView mIvIcon;
            final TextView mTvTitle;

            ShareViewHolder(View itemView) {
                super(itemView);
                mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }

            void bindView(int index) {
                final ShareEntity entity = getItem(index);
                if (entity == null) {
                    return;
                }
                if (mIvIcon != null) {
                    // The icon is either a Drawable set directly or a String handed to ImageUtils;
                    // any other type leaves the view's previous image unchanged.
                    Object icon = entity.getIconImage();
                    if (entity.getIconImage() instanceof Drawable) {
                        mIvIcon.setImageDrawable((Drawable) icon);
                    } else if (entity.getIconImage() instanceof String) {
                        ImageUtils.showImage(mIvIcon, (String) icon);
                    }
                }
                if (mTvTitle != null) {
                    mTvTitle.setText(entity.getText());
                }
                // The checkbox is restored from the entity on each bind because views are recycled
                // between positions.
                mCbSelect.setChecked(entity.isSelect());

                // Listeners are replaced on every bind, so each one captures the entity bound now,
                // not one from an earlier position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row click flips the checkbox, copies its new state into the entity,
                        // then rechecks whether OK should be enabled.
                        mCbSelect.setChecked(!mCbSelect.isChecked());
                        entity.setSelect(mCbSelect.isChecked());
                        mOkBtn.setEnabled(isExistSelect());
                    }
                });
                mCbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled itself when this runs, so its state is
                        // copied as is.
                        CheckBox cb = (CheckBox) v;
                        entity.setSelect(cb.isChecked());
                        mOkBtn.setEnabled(isExistSelect());
                    }
                });
            }
        }

    }

    /**
     * Called on each OK press, before dismissal, with the selected positions in list order.
     */
    public interface OnShareItemSelectListener {
        void onShareItemSelected(int[] indexs);
    }
}
