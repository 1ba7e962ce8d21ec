/*
 * Shows a catalog entry's lecturers in a full-width dialog placed at a given vertical offset and
 * height. showDialog packs the extra data, offset and height into the arguments under the keys the
 * @Restore fields name. createView sizes and places the window. afterCreate fills a list with a
 * LecturerListAdapter over the lecturer data and makes the close label dismiss the dialog.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;

public class LecturerDialogFragment extends BaseCourseDialogFragment {

    @Restore("extra_lecturer")
    private CourseCatalog.CatalogExtraVo extraVo;
    @Restore("top")
    private int top;
    @Restore("dialog_height")
    private int dialogHeight;

    public static void showDialog(FragmentManager manager, final CourseCatalog.CatalogExtraVo extraVo,
                                  final int top, final int dialogHeight) {
        // Without a manager or data, nothing is shown and no error is raised.
        if (manager == null || extraVo == null) {
            return;
        }
        // The fragment is built through the builder and shown with the class's simple name as its
        // tag.
        ShowFragmentUtil.safeShowDialogFragment(manager, new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                LecturerDialogFragment fragment = new LecturerDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("extra_lecturer", extraVo);
                // The ints are boxed to Integer, which is Serializable.
                args.putSerializable("top", top);
                args.putSerializable("dialog_height", dialogHeight);
                fragment.setArguments(args);
                return fragment;
            }
        }, LecturerDialogFragment.class.getSimpleName());
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElecwDlgAnimFromBottom;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_course_dialog_lectuer, container);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Clearing the decor padding lets MATCH_PARENT reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With TOP gravity, y is measured from the top, so a top of 400 and a height of 800
            // make the dialog span pixels 400 to 1200.
            lp.height = dialogHeight;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = top;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the no-title fullscreen style takes
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EleCsDlgFullscreen);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.rcv_container, RecyclerView.class);
        TextView tvClose = findViewById(R.id.tv_close, TextView.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter sorts this list in place, so the order inside extraVo changes too.
        recyclerView.setAdapter(new LecturerListAdapter(getActivity(), extraVo.getLecturer()));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
