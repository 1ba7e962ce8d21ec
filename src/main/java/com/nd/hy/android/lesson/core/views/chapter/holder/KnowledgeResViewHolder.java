/*
 * Binds one resource row of the chapter tree: an indented name, a type icon, a study-progress dot,
 * lines joining it to the rows above and below, a local or experience label, and the resource
 * length. Everything is read from the TreeNode, the current resource and the course info passed to
 * bindData, plus the download status from ResourceStatusProvider and the signed-in user id. The
 * class also implements IOnResCheckedBridge with answers that never allow, report or record a
 * check.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.core.views.chapter.IOnResCheckedBridge;
import com.nd.hy.android.lesson.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.lesson.core.views.content.status.ResourceStatusProvider;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.Map;

/**
 * 资源项的ViewHolder
 *
 */
public class KnowledgeResViewHolder extends AbsViewHolder implements IOnResCheckedBridge {

    public static KnowledgeResViewHolder newInstance(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new KnowledgeResViewHolder(inflater.inflate(R.layout.ele_lesson_fragment_list_item_res_new,
                viewGroup, false));
    }

    RelativeLayout rlRoot;
    RelativeLayout rlStatus;
    ImageView icon;
    ImageView ivStatus;
    TextView tv;
    TextView tvLocal;
    TextView tvDuration;
    View upLine;
    View downLine;
    TextView tvExp;


    /**
     * A color resource id, not a color value; it is resolved through getColor when the row shows
     * the current resource.
     */
    int fontColorSelected;

    public KnowledgeResViewHolder(View view) {
        super(view);
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        rlStatus = (RelativeLayout) view.findViewById(R.id.rl_status);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        tv = (TextView) view.findViewById(R.id.tv_name);
        tvLocal = (TextView) view.findViewById(R.id.tv_local);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        upLine = view.findViewById(R.id.up_line);
        downLine = view.findViewById(R.id.down_line);
        tvExp = (TextView) view.findViewById(R.id.tv_exp);

        fontColorSelected = R.color.navigation_title_second_pressed_color;
    }

    @Override
    public void bindData(TreeNode node, PlatformResourceVo currentResInfo, PlatformCourseInfo courseInfo) {
        // A null node is bound as a blank row at depth 2, and the resource views further down are
        // not touched in that case.
        tv.setText(node != null ? node.getText() : "");
        int nodeDepth = node != null ? node.depth : 2;
        // Indentation is one level less than the node depth and never negative: depth 3 gives
        // level 2, depth 0 or 1 gives level 0.
        int depth = Math.max(0, nodeDepth - 1);

        int resType = node != null ? node.getResType() : -1;
        int resStatus = node != null ? node.getResStatus() : 0;

        // The cast assumes the row sits in a RecyclerView; the margin is changed in place on the
        // existing params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        params.leftMargin = ChapterUtil.getMarginValue(rlRoot.getContext(), depth);

        // The status area shows only when the course status code is 10.
        if (courseInfo != null && courseInfo.getStatusCode() == 10) {
            rlStatus.setVisibility(View.VISIBLE);
        } else {
            rlStatus.setVisibility(View.GONE);
        }

        int lessonType = -1;
        // The cast unboxes live_status, so it must be an Integer; -1 stands for absent.
        Map<String, Object> extra = node != null && node.getResInfo() != null ? (Map) node.getResInfo().getExData() : null;
        if (extra != null) {
            if (extra.containsKey("live_status")) {
                lessonType = (int) extra.get("live_status");
            }
        }

        int fontColorRes;
        // Type 17 with live_status 2 or 5 is checked first, so such a row stays in color4 even
        // when it is the current resource; equals compares the current resource with the node's.
        if (resType == 17 && (lessonType == 2 || lessonType == 5)) {
            fontColorRes = R.color.color4;
        } else if(currentResInfo!=null && node!=null&& currentResInfo.equals(node.getResInfo())) {
            fontColorRes = fontColorSelected;

        }  else {
            fontColorRes = R.color.color1;
        }

        tv.setTextColor(tv.getResources().getColor(fontColorRes));

        // 未列出的类型不更换图标
        switch (resType) {
            case 0:
                icon.setImageResource(R.drawable.ele_lesson_ic_res_type_video_big);
                break;
            case 1:
                icon.setImageResource(R.drawable.ele_lesson_ic_res_type_doc_big);
                break;
            case 5:
                icon.setImageResource(R.drawable.ele_lesson_ic_res_type_scorm_big);
                break;
            case 9:
            case 10:
                icon.setImageResource(R.drawable.ele_lesson_ic_res_type_exercise_big);
                break;
            case 17:
                if (lessonType == 0 || lessonType == 1 || lessonType == 6) {
                    icon.setImageResource(R.drawable.ele_lesson_ic_res_live_big);
                } else {
                    icon.setImageResource(R.drawable.ele_lesson_ic_res_not_provide_big);
                }
                break;
        }


        // The not-yet dot also shows whenever no user id is available, whatever the status;
        // statuses other than 0, 1 and 2 leave the image from the previous binding.
        if (resStatus == 0 || TextUtils.isEmpty(UCManagerUtil.getUserId())) {
            ivStatus.setImageResource(R.drawable.ele_lesson_ic_res_point_noyet);
        } else if (2 == resStatus) {
            ivStatus.setImageResource(R.drawable.ele_lesson_ic_res_point_finish);
        } else if (1 == resStatus) {
            ivStatus.setImageResource(R.drawable.ele_lesson_ic_res_point_study);
        }


        PlatformResourceVo resInfo = node != null ? node.getResInfo() : null;

        if (resInfo != null) {
            // Both lines are made visible before the head and tail checks because the holder is
            // reused; INVISIBLE keeps their space so the layout does not shift, and a resource
            // that is both head and tail shows neither.
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.VISIBLE);

            //判断是否是第一个资源节点
            if (resInfo.isListHead()) {
                upLine.setVisibility(View.INVISIBLE);
            }
            //判断是否是最后一个资源节点
            if (resInfo.isListTail()) {
                downLine.setVisibility(View.INVISIBLE);
            }

            //判断是否缓存
            ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(resInfo.getTypeStr(), resInfo.getResourceId());
            boolean isDownloaded = downloadStatus != null && downloadStatus.getStatus().isCompleted();
            // The experience label is hidden first and shown only for a resource not fully
            // downloaded that ExperienceUtil allows; a downloaded resource shows the local label
            // instead.
            tvExp.setVisibility(View.GONE);
            if (isDownloaded) {
                tvLocal.setVisibility(View.VISIBLE);
            } else {
                tvLocal.setVisibility(View.GONE);
                //判断是否显示“体验”标示
                if (ExperienceUtil.isCanExperience(node, courseInfo)) {
                    tvExp.setVisibility(View.VISIBLE);
                }
            }

            //显示资源的时长
            tvDuration.setText(ChapterUtil.formatLength(tvDuration.getContext(), resInfo));
        }

    }

    @Override
    public boolean isCheckBoxEnabled(PlatformResourceVo resource) {
        return false;
    }

    @Override
    public boolean isResourceChecked(PlatformResourceVo resource) {
        return false;
    }

    @Override
    public void onCheckedChanged(PlatformResourceVo resource, boolean isChecked) {

    }
}
