/*
 * Shows a bottom sheet in one of two modes: a ready-made bound view supplied through withVsItem,
 * or a list of labelled actions passed to create. The executor is an inner class that reads the
 * event's fields when it runs. The bound view takes precedence over the list whenever both are
 * set. Selecting a list row calls the matching listener and then dismisses the sheet.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.binding.BottomSheetDialogBindingItem;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.sdp.nduc.base.listener.OnBottomSheetDialogItemClickListener;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

import rx.functions.Action0;

/**
 *
 * 底部对话框
 *
 */
public class BottomSheetDialogLdEvent extends LdEvent {

    /**
     * Each pair holds a row label (first) and the action run when that row is tapped (second);
     * list order is display order.
     */
    private List<Pair<String, OnBottomSheetDialogItemClickListener>> mItems;
    
    private BottomSheetDialogBindingItem mDataBindingItem;

    public static BottomSheetDialogLdEvent create(List<Pair<String, OnBottomSheetDialogItemClickListener>> items) {
        return new BottomSheetDialogLdEvent(items);
    }

    public static BottomSheetDialogLdEvent create() {
        return new BottomSheetDialogLdEvent();
    }

    private BottomSheetDialogLdEvent(List<Pair<String, OnBottomSheetDialogItemClickListener>> items) {
        mItems = items;
    }

    private BottomSheetDialogLdEvent() {

    }

    /**
     * Returns this so it can be chained after create().
     */
    public BottomSheetDialogLdEvent withVsItem(BottomSheetDialogBindingItem dataBindingItem){
        mDataBindingItem = dataBindingItem;
        return this;
    }


    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(final NdUcBaseMvvmActivity activity) {
            if (mDataBindingItem != null){
                showVsItemDialog(activity);
                return;
            }
            
            // With no bound view, a null or empty list means no sheet is shown at all.
            if (CollectionUtils.isEmpty(mItems)) {
                return;
            }

            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(R.layout.nduc_base_bottom_sheet);
            dialog.getDelegate().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            ListView lv = (ListView) dialog.getDelegate().findViewById(R.id.lv);
            int size = mItems.size();
            // Labels are copied in list order so adapter position i matches mItems.get(i); e.g.
            // with items [A, B], tapping the second row runs B's listener.
            String[] itemArray = new String[size];
            for (int i = 0; i < size; i++) {
                itemArray[i] = mItems.get(i).first;
            }

            lv.setAdapter(new ArrayAdapter<>(activity, R.layout.nduc_base_bottom_sheet_item, R.id.tv_item, itemArray));

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                    // The listener runs before dismiss, and the sheet closes after every row tap.
                    mItems.get(index).second.onItemClick();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        private void showVsItemDialog(final NdUcBaseMvvmActivity activity) {
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(mDataBindingItem.getView(activity));
            // Gives the bound view a way to close the sheet itself, since no cancel button or row
            // click is wired for it here.
            mDataBindingItem.setOnDismissDialogAction(new Action0() {
                @Override
                public void call() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
