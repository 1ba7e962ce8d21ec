/*
 * Static helpers that push selector state onto Android views. Integer check states become checkbox
 * or radio drawables plus visibility, search views and filter views get their listeners, user
 * avatars load through Glide, and ConditionGroup-to-Condition maps become filter data. The class
 * holds no state; each method acts only on the view and values passed in, so a later call simply
 * overwrites an earlier image, text or visibility on the same view.
 */
package com.nd.sdp.nduc.selector.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;
import com.nd.android.skin.compat.SkinSearchView;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView;
import com.nd.sdp.nduc.base.util.GlideCircleTransform;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class SelectorDataBindingHelper {

    /**
     * Maps state to an image: 1 pressed, 2 normal, 3 disabled, 4 the some-of-children-checked
     * drawable, 5 general_checkbox_icon_not. States 6, 7 and 8 reset to the normal icon and hide
     * it with INVISIBLE, keeping its space. Any other value leaves the image unchanged but still
     * makes it visible: state 7 gives the normal icon hidden, while state 0 keeps the previous
     * image and shows it.
     */
    public static void setCheckedState(ImageView checkedIv, int state) {
        // 根据类型更新背景
        if (state == 1) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_pressed);
        } else if (state == 2) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_normal);
        } else if (state == 3) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_unenable);
        } else if (state == 4) {
            checkedIv.setImageResource(R.drawable.nduc_selector_checkbox_state_some_of_children_checked);
        } else if (state == 5) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_not);
        }

        // 叶子状态不显示勾选框
        if (6 == state || 7 == state || 8 == state) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_normal);
            checkedIv.setVisibility(View.INVISIBLE);
        } else {
            checkedIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same codes as setCheckedState for 1 to 3, but 4 here uses general_checkbox_icon_not; other
     * values leave the image alone, and visibility is never touched, so a hidden view stays
     * hidden.
     */
    public static void setLeafCheckedState(ImageView checkedIv, int state) {
        // 根据类型更新背景
        if (state == 1) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_pressed);
        } else if (state == 2) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_normal);
        } else if (state == 3) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_unenable);
        } else if (state == 4) {
            checkedIv.setImageResource(R.drawable.general_checkbox_icon_not);
        }
    }

    public static void setOnSearchViewListener(SearchView searchView, SearchView.OnQueryTextListener onQueryTextListener,
                                                  View.OnClickListener onSearchClickListener, SearchView.OnCloseListener onCloseListener) {
        // A null listener is skipped rather than passed on, so a listener set earlier stays in
        // place instead of being cleared.
        if (onQueryTextListener != null) {
            searchView.setOnQueryTextListener(onQueryTextListener);
        }

        if (onSearchClickListener != null) {
            searchView.setOnSearchClickListener(onSearchClickListener);
        }

        if (onCloseListener != null) {
            searchView.setOnCloseListener(onCloseListener);
        }
    }

    public static void onActionViewCollapsed(SearchView searchView, boolean isCollapsed) {
        // Only collapses; false leaves the search view in whatever state it already has.
        if (isCollapsed) {
            searchView.onActionViewCollapsed();
        }
    }

    public static void setMaxSelected(TextView tipTv, int maxSelected) {
        // The localized string must take one integer placeholder; for maxSelected 20, the count 20
        // is substituted into it.
        String tip = String.format(tipTv.getContext().getResources().getString(R.string.nduc_selector_selected_max), maxSelected);
        tipTv.setText(tip);
    }

    public static void setNodeCheckedState(ImageView checkedIv, int checkState) {
        // Starts as INVISIBLE so that state 2 hides the view without changing its image; 1, 3 and
        // 4 set their drawable and show it, while any other value returns before setVisibility and
        // changes nothing.
        int state = View.INVISIBLE;

        if (checkState == 1) {
            checkedIv.setImageResource(R.drawable.general_list_radio_icon_chose);
            state = View.VISIBLE;
        } else if (checkState == 3) {
            checkedIv.setImageResource(R.drawable.nduc_selector_node_state_checked_non_cancelable);
            state = View.VISIBLE;
        } else if (checkState == 4) {
           checkedIv.setImageResource(R.drawable.general_checkbox_icon_not);
           state = View.VISIBLE;
        } else if (checkState != 2) {
            // 其它状态不改变可见性
            return;
        }

        checkedIv.setVisibility(state);
    }

    public static void setAvatar(ImageView avatarIv, long userId) {
        // Asks the NdUc org manager for this user's avatar URL at size 160; the same default
        // drawable serves as the placeholder while loading and as the error image, and the circle
        // transform crops the result.
        String imgUrl = NdUc.getIOrgManager().getAvatarUrl(userId, 160);

        Glide.with(avatarIv.getContext())
                .load(imgUrl)
                .placeholder(R.drawable.nduc_base_user_avatar_default)
                .transform(new GlideCircleTransform(avatarIv.getContext()))
                .error(R.drawable.nduc_base_user_avatar_default)
                .into(avatarIv);
    }

    public static void performClickBySignal(View view, int position, int version) {
        // Clicks only when version is positive and greater than position: with version 3, position
        // 2 clicks and position 3 does not, and version 0 never clicks.
        if (version > 0 && version > position) {
            view.performClick();
        }
    }

    public static void showOrHideSoftInput(View view, boolean show) {
        // Only the show case acts; false neither hides the keyboard nor clears focus. Focus is
        // requested first so the keyboard is toggled with this view focused.
        if (show) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setConditionView(PanelFilterView filterPanel, Map<ConditionGroup, List<Condition>> conditionsMap) {
        // A null or empty map returns before setConditionList, so the panel keeps whatever
        // conditions it already had.
        if (conditionsMap == null || conditionsMap.size() == 0) {
            return;
        }

        List<AbsFilterCondition> conditions = new ArrayList<>();
        for (Map.Entry<ConditionGroup, List<Condition>> entry : conditionsMap.entrySet()) {
            ConditionGroup group = entry.getKey();
            List<Condition> singleConditions = entry.getValue();

            // filter
            if (CollectionUtils.isEmpty(singleConditions) || group == null) {
                // Null groups and groups with no conditions are dropped rather than shown as empty
                // sections.
                continue;
            }

            // 按条件名称排序
            Collections.sort(singleConditions, new Comparator<Condition>() {
                @Override
                public int compare(Condition o1, Condition o2) {
                    // The sort runs on the caller's list in place, so the map's lists come back
                    // reordered; every condition name must be non-null for compareTo.
                    return o1.getConditionName().compareTo(o2.getConditionName());
                }
            });

            List<ConditionTreeNode> conditionNodes = new ArrayList<>();
            for (Condition condition : singleConditions) {
                ConditionTreeNode conditionNode = new ConditionTreeNode()
                        .setText(condition.getConditionName())
                        .setValue(condition.getConditionCode());
                conditionNodes.add(conditionNode);
            }

            // One multi-select filter per group, keyed by the group's instId converted to a string
            // and titled with the group name.
            SingleFilterCondition singleCondition = new SingleFilterCondition()
                    .setKey(String.valueOf(group.getInstId()))
                    .setTitle(group.getGroupName())
                    .setData(conditionNodes)
                    .setShowSubTitle(true)
                    .setMultiMode(true);
            conditions.add(singleCondition);
        }

        // 根据标题的比较对分组进行排序
        Collections.sort(conditions, new Comparator<AbsFilterCondition>() {
            @Override
            public int compare(AbsFilterCondition o1, AbsFilterCondition o2) {
                // Orders groups by title, so the map's iteration order does not decide the panel
                // order; titles must be non-null.
                return o1.getTitle().compareTo(o2.getTitle());
            }
        });

        filterPanel.setConditionList(conditions);
    }

    public static void setConditionView(SingleFilterView singleFilterView, Map<ConditionGroup, List<Condition>> conditionsMap) {
        // Acts only when the map holds exactly one group; zero or several groups return without
        // touching the view, whereas an empty list in that one group throws.
        if (conditionsMap == null || conditionsMap.size() != 1) {
            return;
        }

        List<Condition> singleConditions = (List<Condition>) conditionsMap.values().toArray()[0];
        if (CollectionUtils.isEmpty(singleConditions)) {
            throw new IllegalArgumentException("条件数据不可为空！");
        }

        // 按条件名称排序
        Collections.sort(singleConditions, new Comparator<Condition>() {
            @Override
            public int compare(Condition o1, Condition o2) {
                return o1.getConditionName().compareTo(o2.getConditionName());
            }
        });

        int len = singleConditions.size();

        SingleFilterCondition singleCondition = singleFilterView.getCondition();
        // The view's existing condition object is reset and refilled rather than replaced.
        singleCondition.reset();

        List<ConditionTreeNode> conditionNodes = new ArrayList<>();
        // A fixed node with the value all and the localized all-text goes first, ahead of the
        // sorted conditions; conditions named B and A give the data all, A, B.
        ConditionTreeNode allCheckedCondition = new ConditionTreeNode();
        allCheckedCondition.setValue("all").setText(ResourceUtil.getString(R.string.nduc_selector_condition_single_all));
        conditionNodes.add(allCheckedCondition);
        for (int i = 0; i < len; i++) {
            Condition condition = singleConditions.get(i);

            ConditionTreeNode conditionNode = new ConditionTreeNode();
            conditionNode.setValue(condition.getConditionCode()).setText(condition.getConditionName());
            conditionNodes.add(conditionNode);
        }
        singleCondition.setData(conditionNodes);
    }

    public static void addFilterChangedListener(AbsFilterView filterView,
                                                Action1<List<SingleFilterResult>> action) {
        // The listener is registered even when action is null; the null check runs on each change,
        // so a null action just ignores the results.
        filterView.addFilterChangedListener(new OnFilterChangedListener() {
            @Override
            public void onFilterResultChanged(AbsFilterView temp, List<SingleFilterResult> value) {
                if (action != null) {
                    action.call(value);
                }
            }
        });
    }

    public static void setSelectorBottomMargin(View view, int px) {
        // Overwrites the height in the view's current layout params with px; getLayoutParams must
        // not return null, so the view needs params before this call.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = px;
        view.setLayoutParams(layoutParams);
    }

    public static void setPersonJoinType(TextView tv, int type) {
        // 0 and 1 show their join-type texts in blue, 2 shows its text in gray, and any other
        // value hides the view with GONE; the branches that set text do not set visibility.
        if (type == 0) {
            tv.setText(R.string.nduc_selector_person_join_type_with_check);
            tv.setTextColor(ResourceUtil.getColor(R.color.nduc_base_blue));
        } else if (type == 1) {
            tv.setText(R.string.nduc_selector_person_join_type_without_check);
            tv.setTextColor(ResourceUtil.getColor(R.color.nduc_base_blue));
        }else if (type == 2) {
            tv.setText(R.string.nduc_selector_person_join_type_disallow);
            tv.setTextColor(ResourceUtil.getColor(R.color.nduc_base_text_gray));
        }else {
            tv.setVisibility(View.GONE);
        }
    }
    /**
     * 设置选人搜索框字体颜色，color参数未使用
     */
    public static void setSearchViewTextColor(SkinSearchView view, int color){
        //设置输入字体颜色和提示字体颜色
        TextView textView = (TextView) view.findViewById(R.id.search_src_text);
        // When the search view's layout has no search_src_text child, nothing changes; otherwise
        // input text takes the normal text color and the hint takes gray.
        if (textView != null){
            Resources resources = view.getContext().getResources();
            textView.setTextColor(resources.getColor(R.color.nduc_base_text_normal));
            textView.setHintTextColor(resources.getColor(R.color.nduc_base_text_gray));
        }
    }
}
