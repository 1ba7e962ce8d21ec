/*
 * Shows a dialog whose content area is a vertical list of to-do rows, each with a title, a
 * subtitle and a button, plus one OK button that closes the dialog. inflateContentAreaView builds
 * the layout, the RecyclerView and the adapter. setDataList then copies entries into the dialog's
 * own list and refreshes the adapter, so it needs the content area to be inflated first. The
 * nested adapter reads that shared list by position, and each row's button reports its position to
 * the listener set through setOnTodoItemClickListener.
 */
package com.nd.module_popup.widget.dialog.standard.exts.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_popup.R;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交应用待办弹窗实现
 */

public class NDTodoDialog extends NDStandardDialog {
    private RecyclerView mRvList;
    private ViewGroup mTodoContentView;

    /**
     * Read when a row is bound, not when it is clicked, so a listener set after rows are bound
     * reaches those rows only once they are bound again.
     */
    private OnTodoItemClickListener mOnTodoItemClickListener;

    public void setOnTodoItemClickListener(OnTodoItemClickListener onTodoItemClickListener) {
        mOnTodoItemClickListener = onTodoItemClickListener;
    }

    /**
     * The dialog owns this list and never replaces it; setDataList refills it in place, and the
     * adapter reads it directly.
     */
    private List<TodoEntity> mTodoEntityList = new ArrayList<>();
    private TodoAdapter mTodoAdapter;

    public NDTodoDialog(Context context) {
        super(context);
    }

    @Override
    protected void inflateContentAreaView(FrameLayout parent) {
        // The cast needs the layout's root view to be a LinearLayout. It is inflated without a
        // parent and added just below, so its width fills the content area and its height follows
        // the list.
        mTodoContentView = (LinearLayout) View.inflate(getContext(),
                R.layout.common_popup_dialog_todo, null);
        parent.addView(mTodoContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mRvList = mTodoContentView.findViewById(R.id.rv_list);

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setHasFixedSize(true);

        mTodoAdapter = new TodoAdapter();
        mRvList.setAdapter(mTodoAdapter);

        // 确定按钮，点击关闭弹窗
        NDDialogButtonConfig ok = new NDDialogButtonConfig(getContext().getResources().getString(R.string.common_popup_simple_dialog_ok)) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog,
                                            NDDialogButton dialogButton) {
                NDTodoDialog.this.dismiss();
            }
        };

        addButton(ok);
    }

    /**
     * Returns the live internal list, so edits made through it do not appear until the adapter is
     * notified.
     */
    public List<TodoEntity> getDataList() {
        return mTodoEntityList;
    }

    /**
     * Clears and refills the internal list instead of keeping the caller's list, so later changes
     * to the argument do not reach the dialog. A null argument makes addAll throw
     * NullPointerException, and mTodoAdapter stays null until inflateContentAreaView has run.
     */
    public void setDataList(List<TodoEntity> mTodoEntityList) {
        this.mTodoEntityList.clear();
        this.mTodoEntityList.addAll(mTodoEntityList);
        mTodoAdapter.notifyDataSetChanged();
    }

    class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder> {

        @Override
        public TodoAdapter.TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_popup_dialog_todo_item, parent, false);
            return new TodoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TodoAdapter.TodoViewHolder holder,
                                     int position) {
            if (holder == null) {
                return;
            }
            holder.bindView(position, mOnTodoItemClickListener);
        }

        /**
         * Returns null for an empty list or for a position outside 0..size-1; with three entries,
         * position 3 gives null.
         */
        private TodoEntity getItem(int position) {
            if (mTodoEntityList == null || mTodoEntityList.isEmpty()) {
                return null;
            }
            if (position < 0 || position >= mTodoEntityList.size()) {
                return null;
            }
            return mTodoEntityList.get(position);
        }

        @Override
        public int getItemCount() {
            return mTodoEntityList.size();
        }

        class TodoViewHolder extends RecyclerView.ViewHolder {

            final TextView mTvTitle;
            final TextView mTvSubTitle;

            final TextView mTvButton;

            TodoViewHolder(View itemView) {
                super(itemView);

                mTvTitle = itemView.findViewById(R.id.tv_title);
                mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);

                mTvButton = itemView.findViewById(R.id.tv_button);
            }

            void bindView(final int position,
                          final OnTodoItemClickListener listener) {
                // With no entity the method returns early, and the row keeps whatever text a
                // recycled view showed before.
                final TodoEntity entity = getItem(position);
                if (entity == null) {
                    return;
                }

                // 标题
                mTvTitle.setText(entity.getTitle());
                // 副标题
                mTvSubTitle.setText(entity.getText());

                // 按钮文字
                mTvButton.setText(entity.getButtonText());
                // position is fixed at bind time, so the listener receives the position this row
                // had when it was last bound.
                mTvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTodoItemClicked(position);
                        }
                    }
                });
            }
        }
    }

    public interface OnTodoItemClickListener {
        void onTodoItemClicked(int position);
    }
}
