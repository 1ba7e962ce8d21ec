/*
 * Drives the chapter list in the course player's side menu, built on AbsChapterAdapter, which
 * supplies the tree rows, the view type of each row, the current resource and default click
 * handling. Each row is one of three holders: chapter root, nested chapter or resource. All three
 * share the IData contract, which receives the tree node and the resource now playing so a
 * resource row can mark itself as selected. On a row click the base handling runs first, and
 * analytics follow for rows that carry a resource. Choosing a resource posts events that close the
 * menu popup and scroll the main list before the base class acts.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.AbsChapterAdapter;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 课程播放页左侧菜单 Chapter适配器
 */
public class ELessonMenuChapterAdapter extends AbsChapterAdapter<RecyclerView.ViewHolder> implements IMenuAdapter {
    /**
     * Seeds the base with the playing resource and its index in the flattened tree data, so the
     * matching row is marked on first display.
     */
    public ELessonMenuChapterAdapter(String mCourseId, PlatformResourceVo res, PlatformChapterTree tree) {
        super(mCourseId, tree);
        setCurrentPlayRes(res);
        setCurrentPlayIndex(TreeUtil.computeResourceIndex(getRealData(), res));
    }

    @Override
    public void clickResource(PlatformResourceVo res, int index) {
        MapScriptable resParams = new MapScriptable();
        resParams.put("resource", res);
        // The popup is dismissed and the scroll event, which carries the resource under key
        // "resource", is posted before the base click handling runs.
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop");
        EventBus.postEvent("com.nd.hy.android.platform.course.ListViewScrollToPosition", resParams);
        super.clickResource(res, index);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 2 becomes a nested-chapter holder and 3 a resource holder; both inflate the
        // same resource-row layout. Type 1 and any other value fall back to the root-chapter
        // layout.
        switch (viewType) {
            case 2:
                return new ChapterChildViewHolder(inflater.inflate(R.layout.e_lesson_menu_list_item_res, parent, false));
            case 3:
                return new ResViewHolder(inflater.inflate(R.layout.e_lesson_menu_list_item_res, parent, false));
            case 1:
            default:
                return new ChapterRootViewHolder(inflater.inflate(R.layout.e_lesson_menu_list_item_chapter_root, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TreeNode data = getDataItem(position);
        // A null tree node leaves the recycled view as it was, including its old click listener.
        if (data == null) {
            return;
        }
        if (holder instanceof IData) {
            ((IData) holder).setData(data, getCurrentPlayRes());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Base click handling runs first. The analytics below fire only for nodes carrying
                // resource info, picking practice, evaluation or general content events by the
                // converted resource type.
                defaultDealClickEvent(data, position);
                /* Data Statistics Block Start */
                PlatformResourceVo resource = data.getResInfo();
                if (resource == null) {
                    return;
                }
                ResourceType type = ConvertPlatformUtil.convertType(resource.getType());
                if (type == ResourceType.LESSON_EXERCISE) {
                    CourseAnalyticsUtil.ele2CoursePracticeClick(mCourseId, resource.getLessonId(), "");
                } else if (type == ResourceType.LESSON_QUIZ) {
                    CourseAnalyticsUtil.ele2CourseEvaluatingClick(mCourseId, resource.getLessonId(), "");
                } else {
                    CourseAnalyticsUtil.ele2CourseViewelecontentClick(mCourseId, resource.getResourceId(), resource.getLessonId(), "");
                }
                /* Data Statistics Block End */
            }
        });
    }

    public static class ChapterRootViewHolder extends RecyclerView.ViewHolder implements IData {
        TextView tv;

        public ChapterRootViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentRes) {
            tv.setText(treeNode != null ? treeNode.getText() : "");

        }
    }

    public static class ChapterChildViewHolder extends RecyclerView.ViewHolder implements IData {
        ImageView icon;
        TextView tv;

        public ChapterChildViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentRes) {

            tv.setText(treeNode != null ? treeNode.getText() : "");
            // Depth is clamped to 2..4 and then reduced by one, giving an indent level of 1 to 3.
            // For example, depth 0 gives level 2 and indent 1, and depth 7 gives level 4 and
            // indent 3. A null node is treated as depth 2.
            int level = treeNode != null ? treeNode.depth : 2;
            level = Math.max(2, level);
            level = Math.min(4, level);
            int leftPaddingLevel = level - 1;
            // INVISIBLE keeps the icon's width in the layout, so the indent margin below still
            // shifts the text.
            icon.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.leftMargin = ChapterUtil.getMarginValue(icon.getContext(), leftPaddingLevel);

        }
    }

    public static class ResViewHolder extends RecyclerView.ViewHolder implements IData {
        ImageView icon;
        TextView tv;

        public ResViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentRes) {
            final Context context=tv.getContext();
            tv.setText(treeNode != null ? treeNode.getText() : "");
            // -1 marks a missing node and falls to the default branch of the icon switch.
            int resType = treeNode != null ? treeNode.getResType() : -1;
            // Selection is decided by equals between the playing resource and this node's resource
            // info.
            boolean isSelect = currentRes != null && treeNode != null && currentRes.equals(treeNode.getResInfo());
            tv.setTextColor(tv.getContext().getResources().getColor(isSelect ? R.color.e_lesson_d_color19 : R.color.e_lesson_d_color7));
            // On ink displays the colour set just above is overwritten, and bold weight plus a
            // larger dimension also mark the selected row.
            if (InkDisplayUtil.isInk()) {
                tv.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelect ? context.getResources().getDimension(R.dimen.e_lesson_menu_selected_fontsize) : context.getResources().getDimension(R.dimen.e_lesson_menu_normal_fontsize));
                tv.setTextColor(tv.getContext().getResources().getColor(isSelect ? R.color.e_lesson_color_ffffff:R.color.e_lesson_color_cdcdcd));
            }
            int level = treeNode != null ? treeNode.depth : 2;
            level = Math.max(2, level);
            level = Math.min(4, level);
            int leftPaddingLevel = level - 1;

            // Dereferences the node's resource info directly, so resource rows require a non-null
            // node with resource info.
            final Map resParams = treeNode.getResInfo().getExData();
            // The stored value is unboxed with an int cast, so a live_status entry must hold an
            // Integer; a missing key or map yields -1, which selects the plain live icon.
            int liveStatus = resParams != null && resParams.containsKey("live_status")
                    ? (int) resParams.get("live_status")
                    : -1;
            // 按资源类型选择图标，17 为直播资源，图标随直播状态变化
            switch (resType) {

                case 0:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_video);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_web);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_doc);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_scorm);
                    break;
                case 9:
                case 10:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_exercise);
                    break;
                case 17:
                    if (liveStatus == 6 || liveStatus == 5) {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_in_preparation);
                    } else if (liveStatus == 2) {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_not_provide);
                    } else {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live);
                    }
                    break;
                // Unlisted types have no icon of their own, so the image is cleared.
                default:
                    icon.setImageDrawable(null);
                    break;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Indent uses the same clamped level as the nested-chapter rows, so resources line up
            // with their chapter depth.
            layoutParams.leftMargin = ChapterUtil.getMarginValue(icon.getContext(), leftPaddingLevel);
        }
    }

    /**
     * Lets onBindViewHolder feed any of the three holders without knowing which one it has; the
     * playing resource is passed so each holder can decide on its own selection look.
     */
    interface IData {
        void setData(TreeNode treeNode, PlatformResourceVo currentRes);
    }

}
