/*
 * Shows a list of labelled choices in a bottom dialog and runs the listener paired with the tapped
 * label. On ink displays it wraps the inflated layout in a BottomDialog; otherwise it uses a
 * Material BottomSheetDialog forced open. Labels and listeners come from one list of pairs, so a
 * row's position in the ListView is also its index in that list.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

public class BottomSheetDialogMldHandler extends MldHandler {

    /**
     * Each pair holds the row label in first and its click listener in second; list order is
     * display order.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    public static BottomSheetDialogMldHandler create(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        return new BottomSheetDialogMldHandler(items);
    }

    private BottomSheetDialogMldHandler(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        mItems = items;
    }

    @Override
    protected void execute(final NdUcBaseMvvmActivity activity) {
        // When CollectionUtils reports the list empty, no dialog is created or shown.
        if (CollectionUtils.isEmpty(mItems)) {
            return;
        }

        Dialog dialog;
        View ivCancel;
        ListView lv;
        if (CommonUtils.isInkDisplay(activity)) {
            View content = activity.getLayoutInflater().inflate(R.layout.nduc_dialog_bottom_sheet, null);
            // The content view is inflated here, so the cancel button and list are found directly
            // on it rather than through a dialog delegate.
            dialog = new BottomDialog(activity, content);
            ivCancel = content.findViewById(R.id.tv_cancel);
            lv = content.findViewById(R.id.lv);
        } else {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            // The layout is set by resource id, so its views are only reachable afterwards through
            // the dialog's delegate, as in the lookups below.
            bottomSheetDialog.setContentView(R.layout.nduc_dialog_bottom_sheet);

            FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
            // Peek height is in pixels; the state is then set to expanded so the whole list shows
            // at once instead of starting at the 120px peek.
            mBehavior.setPeekHeight(120);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog = bottomSheetDialog;
            ivCancel = bottomSheetDialog.getDelegate().findViewById(R.id.tv_cancel);
            lv = bottomSheetDialog.getDelegate().findViewById(R.id.lv);
        }

        // The anonymous listeners below need an effectively final reference, and dialog is
        // assigned in two branches.
        final Dialog finalDialog = dialog;
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

        // Labels are copied in list order, so for items [("A", a), ("B", b)], tapping row 1 shows
        // "B" and calls b.
        String[] strings = new String[mItems.size()];
        for (int i = 0, items_size = strings.length; i < items_size; i++) {
            Pair<String, OnBottomSheelDialogItemClickListener> pair = mItems.get(i);
            strings[i] = pair.first;
        }
        lv.setAdapter(new ArrayAdapter(activity, R.layout.nduc_listview_item_bottom_sheet, R.id.tv_item, strings));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen action runs before the dialog closes; a null listener in a pair would
                // throw here.
                mItems.get(position).second.onItemClick();
                finalDialog.dismiss();
            }
        });

        dialog.show();
    }
}
