/*
 * Adapts a list of SectionDataList entries into icon tiles in a RecyclerView and leaves holder
 * creation to subclasses. Callers set the data, the orientation and the display type through the
 * IconViewInterface setters. onBindViewHolder then reads those values to decide whether each
 * holder shows the name, the icon or both, and applies the orientation to the holder's layout. A
 * click opens the section through RefactorCommUtils with the shared listener and the IconView
 * source tag, then records an icon click with CloudAtlasUtils.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.view.main.IconViewInterface;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

abstract public class AbsRefactorIconViewAdapter extends RecyclerView.Adapter<AbsRefactorIconViewHolder> implements
        IconViewInterface {

    private static final String TAG = "AbsRefactorIconViewAdapter";
    /**
     * Source tag passed to RefactorCommUtils.onSectionDataClick, so the click is attributed to the
     * icon view.
     */
    public static final String IconView = "IconView";

    /** 仅图标，不显示名称 */
    public static final int DISPLAY_TYPE_IMAGE = 1;
    /** 图标和名称 */
    public static final int DISPLAY_TYPE_TEXT_IMAGE = 2;
    /** 仅名称，不显示图标 */
    public static final int DISPLAY_TYPE_TEXT = 3;

    private boolean isHorizontal;
    /**
     * Starts at 0, which matches none of the constants, so onBindViewHolder shows both name and
     * icon, the same as DISPLAY_TYPE_TEXT_IMAGE.
     */
    private int mDisplayType;
    private List<SectionDataList> mSectionDataLists;

    OnGoPageClickListener mOnGoPageClickListener;
    public String mUiType;

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }


    public AbsRefactorIconViewAdapter(OnGoPageClickListener onGoPageClickListener, String uiType) {
        mOnGoPageClickListener = onGoPageClickListener;
        mUiType = uiType;
    }

    @Override
    public void setData(List<SectionDataList> sectionDataList) {
        // The list is stored by reference. The adapter does not notify RecyclerView here, so the
        // caller must refresh the view after changing the data.
        mSectionDataLists = sectionDataList;
    }

    @Override
    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void seIconViewType(DataSessionBase.pageType type) {

    }

    @Override
    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setData is called.
        return mSectionDataLists == null ? 0 : mSectionDataLists.size();
    }

    @Override
    public void onBindViewHolder(AbsRefactorIconViewHolder holder, int position) {
        if(holder == null || mSectionDataLists == null || mSectionDataLists.size() == 0){
            LogHandler.w(TAG, "onBindViewHolder, holder is null or mSectionDataLists is null or mSectionDataLists is empty");
            return;
        }
        final SectionDataList sectionData = mSectionDataLists.get(position);
        if (sectionData == null) {
            LogHandler.w(TAG, "onBindViewHolder, mSectionData is null");
            return;
        }

        // These are two separate checks. DISPLAY_TYPE_IMAGE hides only the name and
        // DISPLAY_TYPE_TEXT hides only the icon, so any other value, for example 2, shows both.
        if (mDisplayType == DISPLAY_TYPE_IMAGE) {
            holder.setName(false, null, mDisplayType);
        } else {
            holder.setName(true, sectionData.getTitle(), mDisplayType);
        }
        if (mDisplayType == DISPLAY_TYPE_TEXT) {
            holder.setIcon(false, null, mDisplayType);
        } else {
            holder.setIcon(true, sectionData.getMobilePictureUrl(), mDisplayType);
        }
        holder.setLayoutParams(isHorizontal);
        // The listener is replaced on every bind and captures this position's sectionData, so a
        // recycled holder never opens the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a click that isFastDoubleClick reports as a rapid repeat, so the target
                // page is not opened twice.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }

                RefactorCommUtils.onSectionDataClick(holder.itemView.getContext(), sectionData, mOnGoPageClickListener, IconView, mUiType);
                // 埋点
                CloudAtlasUtils.clickIcon(sectionData.getResourceId(), String.valueOf(sectionData.getDataType()), sectionData.getTitle());
            }
        });
    }

}
