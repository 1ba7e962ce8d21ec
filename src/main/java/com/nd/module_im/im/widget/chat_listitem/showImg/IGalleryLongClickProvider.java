package com.nd.module_im.im.widget.chat_listitem.showImg;

import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;

/**
 * 大图界面的长按菜单由宿主界面提供
 */
public interface IGalleryLongClickProvider {
    SDPLongClickPlugin getGalleryLongClickPlugin();
}
