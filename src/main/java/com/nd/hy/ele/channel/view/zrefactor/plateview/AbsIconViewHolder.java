/*
 * Lays out an icon section. It unwraps ChanelPageData to a ChannelSectionVo and hides everything
 * when there are no items. It sets the title, moves one item flagged as top-right into the title
 * bar, then trims the items and picks a grid or horizontal layout from the display's show type and
 * column and row counts. The list and layout manager then go to the subclass. Without a setting or
 * display, the views are made visible but no title, adapter or layout manager is set.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsIconViewHolder extends ChannelStickyViewHolder {
    public AbsIconViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewHolder(int position, Object data) {
        // Data of the wrong type returns without changing any view state.
        if (data == null || !(data instanceof ChanelPageData)) {
            return ;
        }
        ChanelPageData chanelPageData = (ChanelPageData) data;
        if (!(chanelPageData.getData() instanceof ChannelSectionVo)) {
            return ;
        }
        ChannelSectionVo channelSectionVo = (ChannelSectionVo)chanelPageData.getData();
        List<SectionDataList> mDataList = channelSectionVo.getSectionDataList();
        if(mDataList == null || mDataList.size() == 0){
            setAllVisibility(View.GONE);
            return;
        }

        setAllVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = null;
        boolean useDiverder = false;
        final Setting setting = channelSectionVo.getSetting();
        if (setting != null && setting.getDisplay() != null){
            Display mDisplay = setting.getDisplay();
            // The display title wins and the data title is the fallback; if both are blank, the
            // title is hidden and no top-right item is removed.
            if(setting.getDisplay().getIsTitleShow()){
                String title = "";
                if(StringUtil.isNotBlank(setting.getDisplay().getTitle())){
                    title = setting.getDisplay().getTitle();
                }
                if(StringUtil.isBlank(title)){
                    Setting.Data tempData = setting.getData();
                    if(tempData != null && StringUtil.isNotBlank(tempData.getTitle())){
                        title = tempData.getTitle();
                    }
                }
                if(StringUtil.isNotBlank(title)){
                    setTitle(true, title);
                    // 上层的标题栏布局
                    SectionDataList currentRightSectionData = getTitleRightSectionData(mDataList);
                    setTitleRightView(currentRightSectionData);
                    if(currentRightSectionData != null){
                        // 避免删除的数据，导致图标的布局错乱
                        mDataList = new ArrayList<>(mDataList);
                        mDataList.remove(currentRightSectionData);
                    }
                }else{
                    setTitle(false, null);
                }

            } else {
                setTitle(false, null);
            }
            int displayType = (int)mDisplay.getDisplayType();
            // For show type 1 with 4 columns, 3 items give a 3-span grid and 6 items give a 4-span
            // grid; with 5 columns, 6 items scroll horizontally with dividers.
            if(mDisplay.getShowType() == 1){
                if(mDisplay.getColumnNum() <= 4){
                    //小于4个元素，宽度不变（平均分布）
                    if (mDataList.size() <= mDisplay.getColumnNum()) {
                        // Math.max keeps at least one span, because GridLayoutManager rejects a
                        // span count below 1 and removing the title item can empty the list.
                        layoutManager = new GridLayoutManager(itemView.getContext(),Math.max(1, mDataList.size()));
                    } else {
                        layoutManager = new GridLayoutManager(itemView.getContext(),(int)mDisplay.getColumnNum());
                    }
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                } else {
                    //大于4个元素，元素多于4个时横向滑动
                    if (mDataList.size()>4) {
                        layoutManager = new LinearLayoutManager(itemView.getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        useDiverder = true;
                    } else {
                        layoutManager = new GridLayoutManager(itemView.getContext(),Math.max(1, mDataList.size()));
                        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    }
                }
                // With 5 columns, 6 items are cut to 5; a column count of 0 or less skips the
                // trimming.
                if(mDisplay.getColumnNum() > 0 && mDataList.size() > mDisplay.getColumnNum()){
                    //元素有剩余，不展示；列数为展示列数
                    mDataList = mDataList.subList(0,(int)mDisplay.getColumnNum());
                }
            } else {
                //固定展示，展示mColumnNum * mRowNum个，固定宽度为mColumnNum列
                int itemCount = (int)(mDisplay.getColumnNum() * mDisplay.getRowNum());
                // With 4 columns and 2 rows, at most 8 items are kept in a 4-span grid.
                if(mDataList.size() > itemCount){
                    mDataList = mDataList.subList(0,itemCount);
                }
                layoutManager = new GridLayoutManager(itemView.getContext(),(int)mDisplay.getColumnNum());
            }
            setRvAdapter(mDataList, useDiverder, displayType);
            setRvLayoutManager(layoutManager);
        }
    }

    /**
     * Returns the first non-null item whose mobile URL has the query parameter isTopRightItem
     * equal to "true"; the match is case-sensitive, so "TRUE" does not count, and null means no
     * item is flagged.
     */
    private SectionDataList getTitleRightSectionData(List<SectionDataList> mDataList){
        for(SectionDataList sectionDataList : mDataList){
            if(sectionDataList == null || TextUtils.isEmpty(sectionDataList.getMobileUrl())) {
                continue;
            }
            Uri uri = Uri.parse(sectionDataList.getMobileUrl());
            if(uri == null){
                continue;
            }
            String rightFlag = uri.getQueryParameter("isTopRightItem");
            if(TextUtils.isEmpty(rightFlag) || !rightFlag.contentEquals("true")){
                continue;
            }

            return sectionDataList;
        }
        return null;
    }

    public abstract void setRvAdapter(List<SectionDataList> mDataList, boolean hasDivider, int displayType);
    public abstract void setRvLayoutManager(RecyclerView.LayoutManager layoutManager);
    public abstract void setTitle(boolean showTitle, CharSequence title);
    public abstract void setAllVisibility(int visibility);
    public abstract void setTitleRightView(SectionDataList titleRightdata);
}
