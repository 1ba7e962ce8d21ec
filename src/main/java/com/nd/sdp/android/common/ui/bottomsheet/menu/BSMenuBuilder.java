package com.nd.sdp.android.common.ui.bottomsheet.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单的菜单项集合。不支持子菜单。
 */
public class BSMenuBuilder implements Menu {

    private final Context mContext;
    private final List<BSMenuItemImpl> mItems = new ArrayList<>();

    public BSMenuBuilder(Context context) {
        mContext = context;
    }

    /**
     * @param needToAddToOrder true 时按加入顺序排在已有项之后；false 时排在最前面
     */
    public BSMenuItemImpl add(CharSequence title, boolean needToAddToOrder) {
        BSMenuItemImpl item = new BSMenuItemImpl(mContext, NONE, NONE, NONE, title);
        if (needToAddToOrder) {
            mItems.add(item);
        } else {
            mItems.add(0, item);
        }
        return item;
    }

    private BSMenuItemImpl addInternal(int groupId, int itemId, int order, CharSequence title) {
        BSMenuItemImpl item = new BSMenuItemImpl(mContext, groupId, itemId, order, title);
        int index = mItems.size();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getOrder() > order) {
                index = i;
                break;
            }
        }
        mItems.add(index, item);
        return item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return addInternal(NONE, NONE, NONE, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return add(mContext.getResources().getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addInternal(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, mContext.getResources().getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException("sub menu is not supported");
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        throw new UnsupportedOperationException("sub menu is not supported");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("sub menu is not supported");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException("sub menu is not supported");
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
                                Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).getItemId() == id) {
                mItems.remove(i);
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).getGroupId() == groupId) {
                mItems.remove(i);
            }
        }
    }

    @Override
    public void clear() {
        mItems.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (BSMenuItemImpl item : mItems) {
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (BSMenuItemImpl item : mItems) {
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (BSMenuItemImpl item : mItems) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (BSMenuItemImpl item : mItems) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (BSMenuItemImpl item : mItems) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return mItems.get(index);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuItem item = findItem(id);
        return item instanceof BSMenuItemImpl && ((BSMenuItemImpl) item).invoke();
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }
}
