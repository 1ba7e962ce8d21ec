/*
 * Shared numeric and string constants for the selector: paging and search sizes, selection limits,
 * the codes for tabs, list kinds and check states, the types attached to selected ids, and the
 * column keys for stored selections. Each nested interface is its own code space. Values repeat
 * across interfaces (INSTITUTION is 1 in both TabTag and ListType), so a code is only meaningful
 * together with the interface it came from.
 */
package com.nd.sdp.nduc.selector;

/**
 * 常量
 *
 */
public interface SelectorConst {

    String COMPONENT_ID = "com.nd.sdp.component.nduc-selector";

    /**
     * Used as a tree id for the root item. As a negative value, it must not collide with any real
     * id it is compared against.
     */
    long ROOT_ITEM_TREE_ID = -99L;

    int PAGE_SIZE = 30;

    int SEARCH_LIMIT = 15;

    int SELECTOR_DEFAULT_LIMIT = 200;

    int SELECTOR_MAX_LIMIT = 10000;

    String CONDITION_SINGLE_ALL = "all";

    /**
     * The two data range codes, 0 and 1. Kept separate from TabTag, where the same names carry 1
     * and 2.
     */
    interface DataRange {

        int INSTITUTION = 0;

        int MY_ORG = 1;
    }

    interface AreaType {

        int ALL = 3;
        int NATION = 1;
        int AREA = 2;
        int NONE = 0;
    }


    /**
     * Tab codes 1 to 6. A new tab needs a number that is not already taken here.
     */
    interface TabTag {

        int INSTITUTION = 1;

        int MY_ORG = 2;

        int HISTORY = 3;

        int CUSTOM_GROUP = 4;

        int CONDITION = 5;

        int LOAD_MORE = 6;
    }

    /**
     * List codes 1 to 9. A new list kind needs a value not used here.
     */
    interface ListType {

        int INSTITUTION = 1;
        int SEARCH = 2;
        int HISTORY = 3;
        int MY_ORG = 4;
        int PRESELECTED = 5;
        int FORCE_SELECTED = 6;
        int CUSTOM_GROUP = 7;
        int CONDITION_FILTER = 8;
        int DISABLE_SELECTED = 9;
    }

    /**
     * 根节点选中状态
     */
    interface NodeCheckedState {

        //所有子项全选中
        int ALL_CHILDREN_CHECKED = 1;
        //所有子项全非选中
        int ALL_CHILDREN_UNCHECKED = 2;
        //部分子项选中，部分非选中
        int SOME_CHILDREN_CHECKED = 4;

        //不可改变的非选中
        int NON_CHECKED = 5;

        //不可改变的选中
        int CHECKED_NON_CANCELABLE = 3;

        //非叶子节点
        int NON_LEAF = 6;

        //子数据未加载
        int UNLOAD_CHILDREN_DATA = 7;

        //非叶子节点但是未加载数据
        int NON_LEAF_BUT_UNLOAD = 8;
    }

    /**
     * 叶子节点选中状态
     */
    interface LeafCheckedState {

        //全选中
        int CHECKED = 1;
        //全非选中
        int UNCHECKED = 2;

        //不可改变的选中，表示根节点不可选中
        int CHECKED_NON_CANCELABLE = 3;

        //不可改变的非选中，，表示根节点不可选中
        int NON_CHECKED = 4;
    }

    /**
     * Reuses the LeafCheckedState numbers 1, 2 and 4 and leaves 3 unused.
     */
    interface SingleCheckedState {

        //全选中
        int CHECKED = 1;
        //全非选中
        int UNCHECKED = 2;

        //不可改变的非选中，，表示根节点不可选中
        int NON_CHECKED = 4;
    }

    interface SelectedDataType {

        int USER = 1;
        int NODE = 2;
        int ORG = 3;
        int ORG_NODE = 4;
    }

    /**
     * Type codes for the selectedIdsType parameter. SelectorComponent's multi-select builders skip
     * the limit check only for DISABLE_SELECT (3). FORCE_SELECT and PRE_SELECT ids must fit within
     * the limit.
     */
    interface SelectedIdType {

    /*
    ID是预选状态
     */
        int PRE_SELECT = 2;

    /*
    ID是强制选中状态
     */
        int FORCE_SELECT = 1;

    /*
    ID是不可取消的预选状态
     */
        int DISABLE_SELECT = 3;
    }

    /**
     * Column keys for stored selection records: the id, its type, the serialized data and the
     * update time.
     */
    String TABLE_KEY_SELECTED_ID = "selected_id";
    String TABLE_KEY_SELECTED_TYPE = "selected_type";
    String TABLE_KEY_SELECTED_DATA = "selected_data";
    String TABLE_KEY_UPDATE_TIME = "update_time";
}
