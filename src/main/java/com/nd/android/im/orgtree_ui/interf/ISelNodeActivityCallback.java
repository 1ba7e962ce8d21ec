/*
 * Declares a node-selection host's hooks: a check test by id, toolbar setup, toggling an item at a
 * position, and delivering a search result.
 */
package com.nd.android.im.orgtree_ui.interf;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;

public interface ISelNodeActivityCallback {
    boolean isCheck(Long pid);

    void setToolbar(Toolbar toolbar);

    void checkOrUncheck(SelNodeTreeInfo info, int position);

    void setSearchResult(SelNodeTreeInfo info);
}
