/*
 * Turns Org, Node, User, CustomGroup, PathNode and RootNode data into ItemTree view-model objects
 * for the selector. Most conversions go through the SelectorContext's OnConvertDataListener. That
 * listener gets the data, an item tag, a function that reads an id from each item, and a factory
 * that builds a new ItemTree, so it decides which items are returned. The factory creates the
 * given ItemTree class by reflection and copies level, context, tag and folding listener from the
 * parent. A few methods instead build items directly with a fixed class and a fixed checked state
 * or level.
 */
package com.nd.sdp.nduc.selector.helper;

import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.DisableLeaf;
import com.nd.sdp.nduc.selector.bean.PathNode;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithDisable;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithPreselectedUser;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithPreselectedNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithPreselectedOrg;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithNode;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithOrg;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

public class ConvertHelper {

    /**
     * Shared id extractor handed to the convert listener. It reads the id from Org, Node, User or
     * DisableLeaf and throws IllegalArgumentException for any other type, including null.
     */
    private static <T> Func1<T, Long> getIdFunc1() {
        return new Func1<T, Long>() {
            @Override
            public Long call(T item) {
                if (item instanceof Org) {
                    return ((Org) item).getOrgId();
                } else if (item instanceof Node) {
                    return ((Node) item).getNodeId();
                } else if (item instanceof User) {
                    return ((User) item).getUid();
                } else if (item instanceof DisableLeaf) {
                    return ((DisableLeaf) item).getId();
                } else {
                    throw new IllegalArgumentException("类型错误！");
                }
            }
        };
    }

    /**
     * Wraps generateItemTree as the factory the listener calls for each item it needs to build,
     * bound to one class and one parent.
     */
    private static <T> Func1<T, ItemTree> getCreateItemTreeFunc1(final Class<? extends ItemTree<T>> clazz, final ItemTreeNode parent) {
        return new Func1<T, ItemTree>() {
            @Override
            public ItemTree call(T o) {
                return generateItemTree(o, clazz, parent);
            }
        };
    }

    /**
     * Uses Class.newInstance, so clazz needs an accessible no-arg constructor. Reflection failures
     * are rethrown as IllegalArgumentException. parent must be non-null because its level, context
     * and tag are read.
     */
    private static <T> ItemTree generateItemTree(T t, Class<? extends ItemTree<T>> clazz, ItemTreeNode parent) {
        try {
            ItemTree<T> ret = clazz.newInstance();
            ret.setParent(parent);
            ret.setData(t);
            // Children sit one level below their parent: a parent at level 1 gives items at level
            // 2.
            ret.setLevel(parent.getLevel() + 1);
            ret.setSelectorContext(parent.getSelectorContext());
            ret.setItemTag(parent.getItemTag());
            // Only node-type items can fold, so only they inherit the parent's folding listener.
            if (ret instanceof ItemTreeNode) {
                ((ItemTreeNode) ret).setOnFoldingChangeListener(parent.getOnFoldingChangeListener());
            }
            return ret;

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("类型错误！");
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("类型错误！");
        }
    }

    public static List<ItemTree> orgListToItemTreeList(List<Org> orgList, ItemTreeNode parent, Class<? extends ItemTree<Org>> clazz) {
        // Null or empty input returns null rather than an empty list, and the listener is not
        // called.
        if (CollectionUtils.isEmpty(orgList)) {
            return null;
        }

        return parent.getSelectorContext().getOnConvertDataListener().convertDataList(orgList, parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(clazz, parent));
    }

    /***
     *
     * @param org
     * @param parent
     * @param clazz 要转换的类型
     * @return
     */
    public static ItemTree orgToItemTree(Org org, ItemTreeNode parent, Class<? extends ItemTree<Org>> clazz) {
        if (org == null) {
            return null;
        }

        return parent.getSelectorContext().getOnConvertDataListener().convertData(org, parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(clazz, parent));
    }


    public static ItemTree nodeToItemTree(Node node, ItemTreeNode parent, Class<? extends ItemTree<Node>> clazz) {
        if (node == null) {
            return null;
        }

        return parent.getSelectorContext().getOnConvertDataListener().convertData(node, parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(clazz, parent));
    }

    public static List<ItemTree> nodeListToItemTreeList(List<Node> nodeList, ItemTreeNode parent, Class<? extends ItemTree<Node>> clazz) {
        if (CollectionUtils.isEmpty(nodeList)) {
            return null;
        }

        return parent.getSelectorContext().getOnConvertDataListener().convertDataList(nodeList, parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(clazz, parent));
    }

    public static ItemTree userToItemTree(User user, ItemTreeNode parent, Class<? extends ItemTree<User>> clazz) {
        if (user == null) {
            return null;
        }

        return parent.getSelectorContext().getOnConvertDataListener().convertData(user, parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(clazz, parent));
    }

    public static List<ItemTree> userListToItemTreeList(List<User> userList, ItemTreeNode parent, Class<? extends ItemTree<User>> clazz) {
        if (CollectionUtils.isEmpty(userList)) {
            return null;
        }

        return parent.getSelectorContext().getOnConvertDataListener().convertDataList(userList, parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(clazz, parent));
    }

    /**
     * Builds items for preselected data with no parent, so level and folding listener are not set.
     * The item class is chosen by data type: User, Node or Org, and any other type throws. Each
     * item gets the given checked state through setCheckedStateByExternal with both boolean flags
     * false.
     */
    public static <T> List<ItemTree> dataListToItemTreeListPre(final SelectorContext selectorContext, List<T> list, final int itemTag, final int state) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        return selectorContext.getOnConvertDataListener().convertDataList(list, itemTag, getIdFunc1(), new Func1<T, ItemTree>() {
            @Override
            public ItemTree call(T data) {
                ItemTree item;
                if (data instanceof User) {
                    item = new ItemTreeLeafSelMulLeafWithPreselectedUser();
                } else if (data instanceof Node) {
                    item = new ItemTreeLeafSelMulNodeWithPreselectedNode();
                } else if (data instanceof Org) {
                    item = new ItemTreeLeafSelMulNodeWithPreselectedOrg();
                } else {
                    throw new IllegalArgumentException("类型错误！");
                }

                item.setData(data);
                item.setSelectorContext(selectorContext);
                item.setCheckedStateByExternal(state, false, false);
                return item;
            }
        });
    }

    /**
     * Wraps each id in a DisableLeaf so getIdFunc1 can read it back, then passes the leaves to the
     * listener with item tag 9. Each item it creates gets checked state 4.
     */
    public static void idListToItemTreeListDisable(final SelectorContext selectorContext, List<Long> disableList) {
        if (CollectionUtils.isEmpty(disableList)) {
            return;
        }

        List<DisableLeaf> disableLeaves = new ArrayList<>();
        for (long id : disableList) {
            DisableLeaf leaf = new DisableLeaf(id);
            disableLeaves.add(leaf);
        }

        selectorContext.getOnConvertDataListener().convertDataList(disableLeaves, 9, getIdFunc1(), new Func1<DisableLeaf, ItemTree>() {
            @Override
            public ItemTree call(DisableLeaf disableLeaf) {
                ItemTree item = new ItemTreeLeafSelMulLeafWithDisable();
                item.setData(disableLeaf);
                item.setSelectorContext(selectorContext);
                item.setCheckedStateByExternal(4, false, false);
                return item;
            }
        });
    }

    /**
     * Builds a selected-item view with level fixed at 2. No parent or context is set here, and any
     * data that is not Org, Node or User throws.
     */
    public static <T> ItemTreeLeafSelected dataToItemTreeSelected(T data) {
        ItemTreeLeafSelected item;
        if (data instanceof Org) {
            item = new ItemTreeLeafSelectedWithOrg();
        } else if (data instanceof Node) {
            item = new ItemTreeLeafSelectedWithNode();
        } else if (data instanceof User) {
            item = new ItemTreeLeafSelectedWithUser();
        } else {
            throw new IllegalArgumentException("类型错误！");
        }
        item.setLevel(2);
        item.setData(data);
        return item;
    }

    /**
     *
     * @param list     参数列表
     * @param clazz    要转换的类
     * @param parent   ItemTree 的父组件
     * @param onLoadChildrenAction2   回调方法
     * @return
     */
    public static List<ItemTree> customGroupListToItemTreeList(List<? extends CustomGroup> list, Class<? extends ItemTree<CustomGroup>> clazz, ItemTreeNode parent, Action2<ItemTreeNode, Action1<List<ItemTree>>> onLoadChildrenAction2) {
        List<ItemTree> result = new ArrayList<>();
        for (CustomGroup customGroup : list) {
            if (customGroup == null) {
                continue;
            }

            ItemTree<CustomGroup> item = generateItemTree(customGroup, clazz, parent);
            ((ItemTreeNode)item).setLoadChildrenAction2(onLoadChildrenAction2);

            result.add(item);
        }

        return result;
    }

    public static ItemTree pathNodeToItemTree(PathNode pathNode, ItemTreeNode parent, Class<? extends ItemTree<PathNode>> clazz) {
        if (pathNode == null) {
            return null;
        }

        return generateItemTree(pathNode, clazz , parent);
    }

    /**
     * The item class comes from the RootNode itself. Level and parent are left unset, and the tag,
     * folding listener and child loader come from the caller.
     */
    public static ItemTreeNode generateRootItemTree(SelectorContext selectorContext, RootNode rootNode, int itemTag,
                                                    INode.OnFoldingChangeListener onFoldingChangeListener,
                                                    Action2<ItemTreeNode, Action1<List<ItemTree>>> onLoadChildrenAction2) {
        try {
            ItemTreeNode<RootNode> ret = (ItemTreeNode) rootNode.getItemTreeClass().newInstance();
            ret.setData(rootNode);
            ret.setSelectorContext(selectorContext);
            ret.setItemTag(itemTag);
            ret.setOnFoldingChangeListener(onFoldingChangeListener);
            ret.setLoadChildrenAction2(onLoadChildrenAction2);

            return ret;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list, never null, for null or empty input.
     */
    public static List<ItemTree> cloneItemTreeList(ItemTreeNode parent, List<ItemTree> souce) {
        List<ItemTree> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(souce)) {
            return result;
        }

        for (ItemTree itemTree : souce) {
            // Each copy is rebuilt through the listener under the new parent, using the source
            // item's own ItemTree class. It therefore takes the new parent's level, tag and
            // context.
            result.add(parent.getSelectorContext().getOnConvertDataListener().convertData(itemTree.getData(),
                    parent.getItemTag(), getIdFunc1(), getCreateItemTreeFunc1(itemTree.getItemTreeClass(), parent)));
        }

        return result;
    }
}
