package com.nd.module_im.im.widget.chat_listitem.imgExtView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets chat item views reach the host's RecyclerView without depending on the activity class.
 */
public interface IChatViewCallActivity {
    RecyclerView getRecyclerView();
}
