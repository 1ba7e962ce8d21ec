/*
 * Binds one resource row of the chapter tree to its views. newInstance inflates the row, the
 * constructor looks up each child view once, and bindData fills them from a TreeNode, the selected
 * resource and the course info. bindData first sets indentation, title colour, type icon and
 * study-status icon. Only when the node carries a PlatformResourceVo does it go on to set the
 * connector lines, divider, download and experience labels and duration. The checkbox bridge
 * methods report every row of this kind as unchecked and disabled.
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

public class ResViewHolder extends AbsViewHolder implements IOnResCheckedBridge {

    RelativeLayout rlRoot;
    RelativeLayout rlStatus;
    ImageView icon;
    ImageView ivStatus;
    TextView tv;
    TextView tvLocal;
    TextView tvDuration;
    View upLine;
    View downLine;
    View divider;
    TextView tvExp;

    /**
     * Holds a colour resource id, not a resolved colour; bindData resolves it with getColor like
     * the other colour ids.
     */
    int fontColorSelected;

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    public static ResViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ResViewHolder(inflater.inflate(R.layout.ele_lesson_fragment_list_item_res_new, parent, false));
    }

    public ResViewHolder(View view) {
        super(view);
        this.rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        this.rlStatus = (RelativeLayout) view.findViewById(R.id.rl_status);
        this.icon = (ImageView) view.findViewById(R.id.iv_icon);
        this.ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        this.tv = (TextView) view.findViewById(R.id.tv_name);
        this.tvLocal = (TextView) view.findViewById(R.id.tv_local);
        this.tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        this.upLine = view.findViewById(R.id.up_line);
        this.downLine = view.findViewById(R.id.down_line);
        this.divider = view.findViewById(R.id.divider);
        this.tvExp = (TextView) view.findViewById(R.id.tv_exp);
        this.fontColorSelected = R.color.navigation_title_second_pressed_color;
    }

    @Override
    public void bindData(TreeNode parentNode, PlatformResourceVo data, PlatformCourseInfo info) {
        this.tv.setText(parentNode == null ? "" : parentNode.getText());
        // Indent level is node depth minus two, floored at one: a null node counts as depth 2,
        // giving 0 and then 1, while depth 5 gives 3; ChapterUtil turns the level into the left
        // margin.
        int nodeDepth = parentNode == null ? 2 : parentNode.depth;
        int depth = Math.max(1, nodeDepth - 2);
        int resType = parentNode == null ? -1 : parentNode.getResType();
        int resStatus = parentNode == null ? 0 : parentNode.getResStatus();
        // The status area shows only for a course whose status code is 10, and is hidden when info
        // is null.
        if (info != null && info.getStatusCode() == 10) {
            rlStatus.setVisibility(View.VISIBLE);
        } else {
            rlStatus.setVisibility(View.GONE);
        }
        // A live_status entry in the extra data must be a non-null Integer for the unboxing cast
        // to succeed; -1 means no live status was found.
        Map<String, Object> live_status = parentNode == null || parentNode.getResInfo() == null
                ? null : (Map) parentNode.getResInfo().getExData();
        int liveStatus = -1;
        if (live_status != null) {
            if (live_status.containsKey("live_status")) {
                liveStatus = (int) live_status.get("live_status");
            }
        }
        int color;
        // Colour priority: type 17 with live status 2 or 5 takes color4 even when selected;
        // otherwise the row whose resource equals the selected data gets the selected colour; all
        // others get color1.
        if (resType == 17 && (liveStatus == 2 || liveStatus == 5)) {
            color = R.color.color4;
        } else if (data != null && parentNode != null && data.equals(parentNode.getResInfo())) {
            color = fontColorSelected;
        } else {
            color = R.color.color1;
        }

        tv.setTextColor(tv.getResources()
                          .getColor(color));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        layoutParams.leftMargin = ChapterUtil.getMarginValue(rlRoot.getContext(), depth);
        // Types 9 and 10 share the exercise icon; type 17 shows the live icon only for live
        // statuses 0, 1 and 6, and the not-provided icon otherwise, including -1.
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
                if (liveStatus == 0 || liveStatus == 1 || liveStatus == 6) {
                    icon.setImageResource(R.drawable.ele_lesson_ic_res_live_big);
                } else {
                    icon.setImageResource(R.drawable.ele_lesson_ic_res_not_provide_big);
                }
                break;
            case 3:
                icon.setImageResource(R.drawable.ele_lesson_ic_res_type_genaral_big);
                break;
        }

        // An empty user id forces the not-yet icon whatever the node's status; otherwise status 2
        // shows finished and 1 shows studying.
        if (resStatus == 0 || TextUtils.isEmpty(UCManagerUtil.getUserId())) {
            ivStatus.setImageResource(R.drawable.ele_lesson_ic_res_point_noyet);
        } else if (2 == resStatus) {
            ivStatus.setImageResource(R.drawable.ele_lesson_ic_res_point_finish);
        } else if (1 == resStatus) {
            ivStatus.setImageResource(R.drawable.ele_lesson_ic_res_point_study);
        }

        // 获取资源在页面中  up_line down_line divider
        PlatformResourceVo resInfo = parentNode == null ? null : parentNode.getResInfo();
        if (null == resInfo) {
            return;
        }
        // Both lines are made visible first so a recycled row that was a head or tail keeps no
        // hidden line; then the head hides its upper line and the tail its lower one, and only the
        // tail shows the divider.
        upLine.setVisibility(View.VISIBLE);
        downLine.setVisibility(View.VISIBLE);
        if (resInfo.isListHead()) {
            upLine.setVisibility(View.INVISIBLE);
        }
        if (resInfo.isListTail()) {
            downLine.setVisibility(View.INVISIBLE);
        }
        divider.setVisibility(resInfo.isListTail() ? View.VISIBLE : View.GONE);

        // Counts as downloaded only when the provider has an entry for this type string and
        // resource id and that entry's status is completed.
        boolean isDownloaded = false;
        ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(resInfo.getTypeStr(),
                resInfo.getResourceId());
        if (downloadStatus != null && downloadStatus.getStatus()
                                                    .isCompleted()) {
            isDownloaded = true;
        }
        // The experience label is reset first and shown only for a resource that is not downloaded
        // and that ExperienceUtil accepts, so it and the local label are never visible together.
        tvExp.setVisibility(View.GONE);
        if (isDownloaded) {
            tvLocal.setVisibility(View.VISIBLE);
        } else {
            tvLocal.setVisibility(View.GONE);
            if (ExperienceUtil.isCanExperience(parentNode, info)) {
                tvExp.setVisibility(View.VISIBLE);
            }
        }

        tvDuration.setText(ChapterUtil.formatLength(tvDuration.getContext(), resInfo));
    }

    /**
     * Rows of this type ignore check changes.
     */
    @Override
    public void onCheckedChanged(PlatformResourceVo resourceInfo, boolean isChecked) {

    }

    @Override
    public boolean isCheckBoxEnabled(PlatformResourceVo resourceInfo) {
        return false;
    }

    @Override
    public boolean isResourceChecked(PlatformResourceVo resourceInfo) {
        return false;
    }
}
