/*
 * Lists lecturers ordered by sort number, each row showing a role tag, a name and an HTML
 * introduction in a web view. The constructor sorts the caller's list in place and keeps that same
 * list. Binding sets the role colour from the bean's string, with the layout's colour as fallback.
 * A tap on the name opens the lecturer through CourseCmpUtil, and the row shows the introduction
 * or an empty-description placeholder.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.utils.CourseCmpUtil;
import com.nd.hy.android.platform.course.core.utils.HtmlUtils;
import com.nd.hy.ele.common.widget.webview.SafeWebView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * 讲师列表适配器
 * </p>
 */
public class LecturerListAdapter extends RecyclerView.Adapter<LecturerListAdapter.LecturerViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so the row count follows its size.
     */
    private List<CourseCatalog.CatalogExtraVo.LecturerBean> mList;

    public LecturerListAdapter(@NonNull Context context,
                               @NonNull List<CourseCatalog.CatalogExtraVo.LecturerBean> list) {
        mContext = context;
        mList = list;
        //讲师排序
        Collections.sort(mList, new Comparator<CourseCatalog.CatalogExtraVo.LecturerBean>() {
            @Override
            public int compare(CourseCatalog.CatalogExtraVo.LecturerBean o1, CourseCatalog.CatalogExtraVo.LecturerBean o2) {
                // Sorts ascending: sort numbers 3 and 1 give 2, so the lecturer with 1 comes
                // first.
                return o1.getSortNum() - o2.getSortNum();
            }
        });
    }

    @Override
    public LecturerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LecturerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_cs_item_lecturer_info, parent, false));
    }

    @Override
    public void onBindViewHolder(LecturerViewHolder holder, int position) {
        final CourseCatalog.CatalogExtraVo.LecturerBean lecturerBean = mList.get(position);
        //设置角色标签
        holder.tvRole.setText(lecturerBean.getRoleTag() + "：");
        holder.tvName.setText(lecturerBean.getName());
        // The role color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // the layout's default role color is used.
        int roleColor = holder.defaultRoleColor;
        try {
            roleColor = Color.parseColor(lecturerBean.getRoleColor());
        } catch (RuntimeException e) {
            // Keep the default color for a missing or malformed value.
        }
        // Holders are reused, so the colour is set on every bind, the default included, so that a
        // previous row's colour is not carried over.
        holder.tvRole.setTextColor(roleColor);
        // The listener is replaced on each bind so it captures this row's bean.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseCmpUtil.goLecture(mContext, lecturerBean.getLecturerId());
            }
        });
        //WebView展示讲师简介
        String introduction = lecturerBean.getIntro();
        // Null or empty introductions become the placeholder string.
        introduction = TextUtils.isEmpty(introduction)
                ? AppContextUtil.getString(R.string.course_description_empty) : introduction;
        HtmlUtils.showIntro(holder.webView, introduction);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class LecturerViewHolder extends RecyclerView.ViewHolder {

        TextView tvRole;
        /**
         * Captured at creation, before any bind recolours the view, so it holds the layout's own
         * colour.
         */
        int defaultRoleColor;
        SafeWebView webView;
        TextView tvName;

        public LecturerViewHolder(View itemView) {
            super(itemView);
            tvRole = (TextView) itemView.findViewById(R.id.tv_role);
            defaultRoleColor = tvRole.getCurrentTextColor();
            webView = (SafeWebView) itemView.findViewById(R.id.wv_info);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setHorizontalScrollBarEnabled(false);//水平不显示
            webView.setVerticalScrollBarEnabled(false); //垂直不显示

            // onPageFinished only defers to the parent. Link taps load inside the same web view,
            // and returning true stops the system from handling them.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

        }

    }
}
