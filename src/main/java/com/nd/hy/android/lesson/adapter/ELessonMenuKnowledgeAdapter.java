/*
 * Shows a course's knowledge tree as a menu list, with one row style for tree nodes and another
 * for playable resources. The constructor hands the flattened tree rows to the base adapter and
 * records which resource is playing now, so that its row can be highlighted. onCreateViewHolder
 * picks the holder by view type, and each holder's bindData indents its row by node depth.
 * Resource rows also get a type icon and the selected styling. Clicking a resource posts events to
 * close the menu pop-up and to scroll the knowledge list, and then lets the base adapter handle
 * the click.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.view.tree.BaseKnowledgeAdapter;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class ELessonMenuKnowledgeAdapter extends BaseKnowledgeAdapter {
    /**
     * Order matters: the tree is stored first, then its flattened rows are set (null when there is
     * no tree), and only then is the play index computed, because computeResourceIndex reads
     * getRealData().
     */
    public ELessonMenuKnowledgeAdapter(String courseId, PlatformResourceVo currentPlayRes, PlatformKnowledgeTree mKnowledgeTree) {
        super(courseId);
        this.mKnowledgeTree = mKnowledgeTree;
        setRealData(this.mKnowledgeTree != null ? this.mKnowledgeTree.getDataForRecylerView() : null);
        setCurrentPlayRes(currentPlayRes);
        setCurrentPlayIndex(TreeUtil.computeResourceIndex(getRealData(), currentPlayRes));
    }
    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 5 gets a plain tree-node row and 6 a resource row; any other type returns no
        // holder at all.
        switch (viewType) {
            case 5:
                return KnowledgeViewHolder.newInstance(parent);
            case 6:
                return KnowledgeResViewHolder.newInstance(parent);
            default:
                return null;
        }
    }

    @Override
    public void clickResource(PlatformResourceVo platformResourceVo, int level) {
        // The resource is wrapped in a scriptable map so it can travel as the event payload; the
        // pop-up is dismissed first, then the list is asked to scroll to that resource, and the
        // base click handling runs last.
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("resource", platformResourceVo);
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop");
        EventBus.postEvent("com.nd.hy.android.platform.course.KnowledgeListScrollToPosition", mapScriptable);
        super.clickResource(platformResourceVo, level);
    }
    /**
     * Row for a playable resource: a type icon whose left margin follows the node depth, and a
     * name whose colour (and, on ink displays, also weight and size) marks the resource now
     * playing.
     */
    public static class KnowledgeResViewHolder extends AbsViewHolder {
        ImageView icon;
        TextView tv;

        public static KnowledgeResViewHolder newInstance(ViewGroup viewGroup) {
            final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            return new KnowledgeResViewHolder(from.inflate(R.layout.e_lesson_menu_knowledge_list_item_res, viewGroup, false));

        }

        public KnowledgeResViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * A null node gives an empty name, the fallback depth 2 and the no-icon branch, so the row
         * is blanked rather than left with stale content.
         */
        public void bindData(TreeNode kn, PlatformResourceVo currentPlayRes, PlatformCourseInfo course) {
            Context context = this.tv.getContext();
            this.tv.setText(kn != null ? kn.getText() : "");
            // The row counts as selected only when both values exist and the playing resource
            // equals this node's resource info.
            boolean isSelected = (currentPlayRes != null && kn != null && currentPlayRes.equals(kn.getResInfo())) ? true : false;
            this.tv.setTextColor(this.tv.getContext().getResources().getColor(isSelected ? R.color.color19 : R.color.color7));
            // On ink displays this branch overrides the colour set just above with its own pair of
            // colours and also switches weight and size, so the later setTextColor is the one that
            // takes effect.
            if (InkDisplayUtil.isInk()) {
                this.tv.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
                this.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? context.getResources().getDimension(R.dimen.e_lesson_menu_selected_fontsize) : context.getResources().getDimension(R.dimen.e_lesson_menu_normal_fontsize));
                this.tv.setTextColor(this.tv.getContext().getResources().getColor(isSelected ? R.color.e_lesson_color_ffffff : R.color.e_lesson_color_cdcdcd));
            }
            // Depth is clamped to 2..4, and the margin uses one level less, so the indent steps
            // run 1..3: depth 1 gives level 2 and step 1, depth 3 gives step 2, and depth 7 gives
            // level 4 and step 3.
            int currentLevel = Math.max(2, kn != null ? kn.depth : 2);
            int realLevel = Math.min(4, currentLevel);
            // -1 means no live_status was found in the extra data; a live resource with this value
            // falls through to the ordinary live icon.
            int liveStatus = -1;
            Map<String, Object> exData = kn != null ? (Map) kn.getResInfo().getExData() : null;
            if (exData != null && exData.containsKey("live_status")) {
                liveStatus = ((Integer) exData.get("live_status")).intValue();
            }
            // Types that fall to the default branch have no icon of their own, so the image is
            // cleared.
            switch (kn != null ? kn.getResType() : -1) {
                case 0:
                    this.icon.setImageResource(R.drawable.e_lesson_ic_player_video);
                    break;
                case 1:
                    this.icon.setImageResource(R.drawable.e_lesson_ic_player_doc);
                    break;
                case 2:
                case 4:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 18:
                default:
                    this.icon.setImageDrawable(null);
                    break;
                case 3:
                    this.icon.setImageResource(R.drawable.e_lesson_ic_player_web);
                    break;
                case 5:
                    this.icon.setImageResource(R.drawable.e_lesson_ic_player_scorm);
                    break;
                case 9:
                case 10:
                    this.icon.setImageResource(R.drawable.e_lesson_ic_player_exercise);
                    break;
                // Live resources choose their icon from live_status: 5 or 6 gives the
                // in-preparation icon, 2 gives the not-provided icon, and any other value,
                // including the -1 default, gives the ordinary live icon.
                case 17:
                    if (liveStatus != 6 && liveStatus != 5) {
                        if (liveStatus != 2) {
                            this.icon.setImageResource(R.drawable.e_lesson_ic_player_live);
                            break;
                        } else {
                            this.icon.setImageResource(R.drawable.e_lesson_ic_player_live_not_provide);
                            break;
                        }
                    } else {
                        this.icon.setImageResource(R.drawable.e_lesson_ic_player_live_in_preparation);
                        break;
                    }
            }
            ((LinearLayout.LayoutParams) this.icon.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(this.icon.getContext(), realLevel - 1);
        }
    }

    /**
     * Row for a tree node that is not a resource: it shows only the node's name, indented 10dp for
     * each level below the top.
     */
    public static class KnowledgeViewHolder extends AbsViewHolder {
        public TextView tvKnowledgeName;

        public static KnowledgeViewHolder newInstance(ViewGroup viewGroup) {
            final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            return new KnowledgeViewHolder(from.inflate(R.layout.e_lesson_menu_knowledge_list_item, viewGroup, false));
        }

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            this.tvKnowledgeName = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * A null node clears the click listener and the text and returns early, leaving the
         * previous margin as it was.
         */
        public void bindData(TreeNode kn, PlatformResourceVo currentPlayRes, PlatformCourseInfo knowledgeTree) {
            if (kn == null) {
                this.itemView.setOnClickListener(null);
                this.tvKnowledgeName.setText("");
                return;
            }
            // Depth is capped at 4, floored at 1, and then reduced by one: depth 1 gives no
            // indent, depth 3 gives 20dp, and depth 6 gives 30dp.
            int realLevel = Math.max(1, kn.depth < 4 ? kn.depth : 4) - 1;
            ((RelativeLayout.LayoutParams) this.tvKnowledgeName.getLayoutParams()).leftMargin = ResourceUtils.dpToPx(this.tvKnowledgeName.getContext(), 10.0f) * realLevel;
            this.tvKnowledgeName.setText(kn.getText());
        }
    }
}
