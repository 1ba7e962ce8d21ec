/*
 * List adapter for LanguageBean rows that keeps a single selection by index. It also remembers the
 * index that was checked when the data was loaded, so the screen can tell whether the user changed
 * it. LanguageItemView proxies render the rows, and each bean's checked flag drives what they
 * show.
 */
package com.nd.setting.module.lanuage.view;

import android.content.Context;

import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.module.lanuage.model.LanguageBean;

import java.util.List;

public class LanguageAdapter extends BaseListAdapter<LanguageBean> {


    private int initialIndex=-1;//初始选择的语言
    private int selectedIndex=-1;//当前选择的语言

    public LanguageAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 选择某个语言
     */
    public void select(int position){
        //如果跟上次一样就取消选择
        if(selectedIndex==position){
            selectedIndex=-1;
            mList.get(position).setChecked(false);
        }else{
            // Every bean is unchecked first, so after this branch exactly one row is checked.
            selectedIndex=position;
            for(LanguageBean lang:mList){
                lang.setChecked(false);
            }
            mList.get(selectedIndex).setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 当前选择与初始选择相同
     */
    public boolean isUnchanged(){
        return initialIndex==selectedIndex;
    }

    @Override
    public IViewProxy<LanguageBean> getProxy() {
        return new LanguageItemView(mContext);
    }

    /**
     * 更新原始数据，并且刷新界面
     */
    @Override
    public void setList(List<LanguageBean> list) {
        // Only the first checked bean sets both indexes; if none is checked they keep their
        // previous values, which are -1 on a fresh adapter.
        this.mList = list;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    selectedIndex = i;
                    initialIndex=i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

}
