package com.nd.sdp.android.common.ui.bottomsheet.factory;

import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.bottomsheet.viewholder.BSBaseViewHolder;

/**
 * 按样式创建菜单项的 ViewHolder
 */
public interface ViewHolderFactory {

    BSBaseViewHolder createViewHolder(ViewGroup parent, int viewType);
}
