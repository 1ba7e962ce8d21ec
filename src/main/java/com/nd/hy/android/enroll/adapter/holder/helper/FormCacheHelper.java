/*
 * Holds static, process-wide state shared by form rows and their adapter: one pending
 * image-deleted listener, one image-added listener, and pickers keyed by row position. The adapter
 * fires each listener and then clears it, so a listener set here gets one result. clear releases
 * every registered picker and forgets them all.
 */
package com.nd.hy.android.enroll.adapter.holder.helper;

import android.util.SparseArray;

import com.nd.hy.android.enroll.adapter.holder.PictureViewHolder;
import com.nd.sdp.android.ele.addr.picker.common.tree.TreePicker;

import java.util.ArrayList;
import java.util.List;

public class FormCacheHelper {
    private static PictureViewHolder.OnImageDeletedListener onImageDeletedListener;
    private static PictureViewHolder.OnImageAddListener onImageAddListener;
    private static SparseArray<TreePicker> dialogArray = new SparseArray<>();
    /**
     * Positions passed to addDialog, in call order; clear walks this list to reach each picker
     * before it empties the array.
     */
    private static List<Integer> locationTypePositions = new ArrayList<>();

    public static void setOnImageDeletedListener(PictureViewHolder.OnImageDeletedListener onImageDeletedListener) {
        FormCacheHelper.onImageDeletedListener = onImageDeletedListener;
    }

    public static void setOnImageAddListener(PictureViewHolder.OnImageAddListener onImageAddListener) {
        FormCacheHelper.onImageAddListener = onImageAddListener;
    }

    public static PictureViewHolder.OnImageDeletedListener getOnImageDeletedListener() {
        return onImageDeletedListener;
    }

    public static PictureViewHolder.OnImageAddListener getOnImageAddListener() {
        return onImageAddListener;
    }

    public static SparseArray<TreePicker> getDialogArray() {
        return dialogArray;
    }

    /**
     * Storing at a position already in use replaces the picker in the array but appends the
     * position to the list again.
     */
    public static void addDialog(int position, TreePicker dialog) {
        dialogArray.put(position, dialog);
        locationTypePositions.add(position);
    }

    public static void clear() {
        for (Integer position : locationTypePositions) {
            dialogArray.get(position).clear();
        }
        dialogArray.clear();
        locationTypePositions.clear();
    }
}
