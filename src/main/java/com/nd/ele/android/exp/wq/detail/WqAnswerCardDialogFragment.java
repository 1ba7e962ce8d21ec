/*
 * Shows a full-screen answer-card dialog that lists one numbered cell per question and highlights
 * the current one. showDialog stores total and the current position as fragment arguments, and the
 * @Restore fields read them back under the same keys. afterCreate builds the header and the grid.
 * Tapping a cell posts a CHANGE_QUIZ_POSITION event with that cell's zero-based index on EventBus
 * and closes the dialog.
 */
package com.nd.ele.android.exp.wq.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * 答题卡dialog
 */

public class WqAnswerCardDialogFragment extends BaseWqDialogFragment {

    private static final String TOTAL = "total";
    private static final String CURRENT = "current";


    /**
     * Passed to safeShowDialogFragment as the fragment tag.
     */
    private static final String TAG = WqAnswerCardDialogFragment.class.getSimpleName();

    private ExpComSkinHeader mHeader;
    private StickyGridHeadersGridView mGridView;

    @Restore(TOTAL)
    private int mTotal;

    @Restore(CURRENT)
    private int mCurrentIndex;

    public static void showDialog(FragmentManager fragmentManager, final int currentPosition, final int total) {

        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return FragmentBuilder.<WqAnswerCardDialogFragment>create(new WqAnswerCardDialogFragment())
                        .putInt(TOTAL, total)
                        .putInt(CURRENT, currentPosition)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_dialog_answer_card;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window is created, so the frameless
        // full-screen style takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.nd.ele.android.exp.core.R.style.EleExpComFullDialog);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getAnimStyle() {
        return com.nd.ele.android.exp.core.R.style.EleExpComRight;
    }

    private void initViews() {
        mHeader = findView(R.id.sh_header);

        mHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        mHeader.setCenterText(getString(com.nd.ele.android.exp.core.R.string.ele_exp_core_answer_card));

        mGridView = findView(R.id.gv_answer_card);
        mGridView.setAdapter(new AnswerCardAdapter(getContext(), mCurrentIndex, mTotal,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The cast depends on AnswerCardAdapter storing the cell position as an Integer
                // tag.
                int position = (int) v.getTag();
                handleItemClick(position);
            }
        }));
    }

    private void handleItemClick(int position) {
        // The index posted is zero-based: the cell labelled "5" posts 4.
        EventBus.postEvent("ele.exp.core.CHANGE_QUIZ_POSITION", position);
        dismiss();
    }
}
