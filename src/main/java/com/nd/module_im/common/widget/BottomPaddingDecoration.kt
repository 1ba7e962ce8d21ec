/*
 * Adds the current height of the activity's bottom input container to the bottom padding of the
 * RecyclerView's last adapter item. It restores the original padding once that view stops being
 * the last item. The decoration remembers a single view together with its original bottom padding.
 * Each offset pass either restores that padding, re-applies the extra padding, or moves the extra
 * padding to a new last view. The outRect offsets themselves stay at the default zero.
 */
package com.nd.module_im.common.widget

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nd.module_im.R
import com.nd.sdp.android.common.res.StyleUtils

class BottomPaddingDecoration : RecyclerView.ItemDecoration() {

    /**
     * The view that currently carries the extra padding, or null before any last item has been
     * seen.
     */
    private var mLastView: View? = null
    /**
     * The bottom padding the remembered view had before the input height was added; it is the base
     * for every later reset or re-apply.
     */
    private var mLastViewBottomPadding: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val context = view.context
        // Nothing is done when the context doesn't unwrap to an activity or the activity has no
        // bottom container.
        val activity = StyleUtils.contextWrapperToActivity(context) ?: return
        val inputLayout = activity.findViewById<View>(R.id.ll_messagelist_bottom_container) ?: return
        if (parent.adapter == null) {
            return
        }

        if (parent.adapter!!.itemCount == 0) {
            return
        }

        val itemPos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (itemPos != adapter!!.itemCount - 1) {
            // A recycled view that used to be last but now sits elsewhere gets its original
            // padding back.
            if (mLastView === view) {
                mLastView!!.setPadding(mLastView!!.paddingLeft, mLastView!!.paddingTop, mLastView!!.paddingRight, mLastViewBottomPadding)
            }
            return
        }

        if (mLastView === view) {
            // The padding is recomputed from the stored original rather than the current value, so
            // repeated passes don't pile up. For example, original 10 and input height 120 give
            // 130 on every pass.
            mLastView!!.setPadding(mLastView!!.paddingLeft, mLastView!!.paddingTop, mLastView!!.paddingRight, mLastViewBottomPadding + inputLayout.height)
        } else {
            if (mLastView != null) {
                // The previous last view is restored before the new one is taken over, so only one
                // view ever holds the extra padding.
                mLastView!!.setPadding(mLastView!!.paddingLeft, mLastView!!.paddingTop, mLastView!!.paddingRight, mLastViewBottomPadding)
            }
            mLastView = view
            // The original padding is saved before it is increased, so it can be restored exactly
            // later.
            mLastViewBottomPadding = view.paddingBottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + inputLayout.height)
        }
    }

    companion object {

        const val PAY_LOAD = "refreshOnlyLastViewBottomPadding"
    }
}
