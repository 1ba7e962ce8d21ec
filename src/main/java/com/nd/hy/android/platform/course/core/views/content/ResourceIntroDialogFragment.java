/*
 * Shows a resource introduction as HTML in a dialog. showDialog passes the text, a top offset and
 * a height as arguments under the @Restore keys. createView picks the pad or phone layout. It then
 * either pins the window below the offset with the given height or docks it at the bottom,
 * wrapping its content. afterCreate wires the close label, sends link taps to
 * CourseGoPageUtil.goPage instead of loading them, and shows the text or a placeholder.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.HtmlUtils;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.hy.ele.common.widget.webview.SafeWebView;

public class ResourceIntroDialogFragment extends BaseCourseDialogFragment {

    @Restore("res_intro")
    private String introduction; //资源简介
    @Restore("top")
    private int top; //dialog top pix
    @Restore("dialog_height")
    private int dialogHeight;

    public static void showDialog(FragmentManager manager, final String introduction,
                                  final int top, final int dialogHeight) {

        // Only null text aborts; an empty string still opens the dialog and later shows the
        // placeholder.
        if (manager == null || introduction == null) {
            return;
        }

        ShowFragmentUtil.safeShowDialogFragment(manager, new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ResourceIntroDialogFragment fragment = new ResourceIntroDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("res_intro", introduction);
                args.putSerializable("top", top);
                args.putSerializable("dialog_height", dialogHeight);
                fragment.setArguments(args);
                return fragment;
            }
        }, ResourceIntroDialogFragment.class.getSimpleName());
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElecwDlgAnimFromBottom;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pad check picks between two layouts, and both must hold wv_info and tv_close for
        // afterCreate.
        View view = inflater.inflate(CourseDeviceModeUtil.isPad() ? R.layout.e_course_pad_dialog_resource_intro : R.layout.e_course_dialog_resource_intro, container);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a top of 300 with a height of 900 places the window 300 px down, 900 px
            // tall. A top of 0 or less ignores the height and docks the window at the bottom.
            if (top > 0) {
                lp.height = dialogHeight;
                lp.gravity = Gravity.TOP;
                lp.x = 0;
                lp.y = top;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
            }

        }
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so the no-title style applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EleCsDlg);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        SafeWebView webView = findViewById(R.id.wv_info, SafeWebView.class);
        TextView tvClose = findViewById(R.id.tv_close, TextView.class);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Uses the same single-column, scrollbar-free setup as the lecturer rows.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理界面跳转
                CourseGoPageUtil.goPage(getActivity(), url);
                return true;
            }
        });

        // Overwrites the restored field, so the placeholder replaces an empty value.
        introduction = TextUtils.isEmpty(introduction) ? AppContextUtil.getString(R.string.course_description_empty) : introduction;

        HtmlUtils.showIntro(webView, introduction);
    }

}
