/*
 * Tells DiffUtil how catalog nodes compare: identity is decided by node id, then contents are
 * checked field by field. For changed contents it builds a Bundle naming only the fields that
 * changed, so a view holder can update just those parts. Activity nodes compare status, icon,
 * length, attempt and selection; other nodes compare only the arrow state.
 */
package com.nd.sdp.android.coursev5.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;

public class CatalogDiffCallBack extends DiffUtil.ItemCallback<CatalogNodeV2> {

    @Override
    public boolean areItemsTheSame(CatalogNodeV2 oldItem, CatalogNodeV2 newItem) {
        // Node ids match regardless of case, so "AB" and "ab" count as one item and are diffed as
        // a change rather than a removal plus an insertion.
        return oldItem.node_id.equalsIgnoreCase(newItem.node_id);
    }

    @Override
    public boolean areContentsTheSame(CatalogNodeV2 oldItem, CatalogNodeV2 newItem) {
        if (oldItem.depth != newItem.depth) {
            return false;
        }
        if (!oldItem.node_name.equals(newItem.node_name)) {
            return false;
        }
        // The branch follows the old item's type only; the new item's type is not checked.
        if (oldItem.isActivity()) {
            if (oldItem.getStatus() != newItem.getStatus()) {
                return false;
            }
            if (!oldItem.getIconUrl().equals(newItem.getIconUrl())) {
                return false;
            }
            if (!oldItem.getLength().equals(newItem.getLength())) {
                return false;
            }
            if (oldItem.isAttempt() != newItem.isAttempt()) {
                return false;
            }
            if (oldItem.isSelect != newItem.isSelect) {
                return false;
            }

        } else {
            if (oldItem.arrowStatus != newItem.arrowStatus) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(CatalogNodeV2 oldItem, CatalogNodeV2 newItem) {
        Bundle diff = new Bundle();

        if (oldItem.depth != newItem.depth) {
            diff.putInt("DEPTH", newItem.depth);
        }
        if (!oldItem.node_name.equals(newItem.node_name)) {
            diff.putString("TITLE", newItem.node_name);
        }
        if (oldItem.isActivity()) {
            if (oldItem.getStatus() != newItem.getStatus()) {
                diff.putInt("STATUS", newItem.getStatus());
            }
            if (!oldItem.getIconUrl().equals(newItem.getIconUrl())) {
                diff.putString("ICON", newItem.getIconUrl());
            }
            if (!oldItem.getLength().equals(newItem.getLength())) {
                diff.putString("LENGTH", newItem.getLength());
            }
            if (oldItem.isAttempt() != newItem.isAttempt()) {
                diff.putBoolean("TRY", newItem.isAttempt());
            }
            if (oldItem.isSelect != newItem.isSelect) {
                diff.putBoolean("SELECT", newItem.isSelect);
            }

        } else {
            if (oldItem.arrowStatus != newItem.arrowStatus) {
                diff.putInt("OPEN", newItem.arrowStatus);
            }
        }
        if (diff.isEmpty()) {
            // When no keys were added, null is returned instead of an empty Bundle.
            return null;
        }
        return diff;
    }
}
