/*
 * A search result row that reuses all of MemberHolder's binding and editing behaviour.
 */
package com.nd.sdp.im.group.member.adapter

import android.view.View

/**
 * 搜索结果的ViewHolder
 *
 */
class SearchHolder : MemberHolder {
    public constructor(view: View) : super(view) {

    }
}
