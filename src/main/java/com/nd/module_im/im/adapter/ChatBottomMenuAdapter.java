/*
 * Fills a fixed eight-cell grid of bottom-menu entries for the chat screen from a list of
 * functions. Cells past the list's end stay blank. Each filled cell shows the function's label
 * with either a remote icon URL, for dynamic functions, or a resource icon, and the function then
 * adds itself into the cell's logo area.
 */
package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomMenuItemView;
import com.nd.module_im.viewInterface.chat.bottomMenu.IBottomFunctionDynamic;

import java.util.List;

public class ChatBottomMenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<IBottomFunction> mAppList;

    public ChatBottomMenuAdapter(Context context,List<IBottomFunction> list){
        mContext = context;
        mAppList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. Any non-null list gives exactly eight cells, so a list
        // of 3 shows cells 0–2 filled and cells 3–7 empty.
        if(mAppList == null){
            return 0;
        }else{
            // 固定显示一整页菜单格子，多出的格子为空
            return 8;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list's end return null rather than throwing, matching the blank cells
        // from getCount.
        return (mAppList != null && position < mAppList.size()) ? mAppList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatBottomMenuItemView view = (ChatBottomMenuItemView) convertView;
        if(view == null){
            view = new ChatBottomMenuItemView(mContext);
        }
        if(position >= mAppList.size()){
            return view;
        }

        final IBottomFunction item = mAppList.get(position);
        // Dynamic functions take precedence and use an icon URL. Other functions are shown only
        // when their resource id is non-zero, and the rest leave the cell without data.
        if(item instanceof IBottomFunctionDynamic){
            view.setData(item.getLabel(mContext),((IBottomFunctionDynamic) item).getAppResUrl());
            item.addSelfToParentView(mContext,view,view.getLogoParent());
        }else if(item.getAppResId() !=0){
            view.setData(item.getLabel(mContext),item.getAppResId());
            item.addSelfToParentView(mContext,view,view.getLogoParent());
        }
        return view;
    }
}
