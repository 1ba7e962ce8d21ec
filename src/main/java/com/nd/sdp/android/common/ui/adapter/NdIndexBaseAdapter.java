package com.nd.sdp.android.common.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 带字母索引的列表适配器：每项的分组字母由 NdIndexBaseEntity.getSortLetters 给出
 */
public abstract class NdIndexBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<NdIndexBaseEntity<T>> mDataList;

    /** Number of custom header rows before the data rows; subclasses that add headers keep it up to date. */
    protected int headerViewSize;

    public NdIndexBaseAdapter(List<NdIndexBaseEntity<T>> dataList) {
        mDataList = dataList == null ? new ArrayList<NdIndexBaseEntity<T>>() : dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public List<NdIndexBaseEntity<T>> getDataList() {
        return mDataList;
    }

    public void setDataList(List<NdIndexBaseEntity<T>> dataList) {
        mDataList = dataList == null ? new ArrayList<NdIndexBaseEntity<T>>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * @return 第 position 项的分组字母，越界时为 null
     */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /**
     * @return 分组字母为 letter 的第一项的位置，没有时为 -1
     */
    public int getSortLettersFirstPosition(String letter) {
        if (mDataList == null || TextUtils.isEmpty(letter)) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return 列表头部的自定义项数目，默认没有
     */
    public int getHeaderViewSize() {
        return headerViewSize;
    }
}
