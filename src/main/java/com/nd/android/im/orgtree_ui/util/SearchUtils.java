/*
 * Escapes LIKE wildcards in search text, and builds a menu expand listener that hides the other
 * menu items while a search view is expanded. On expand it hides every visible item that is not a
 * SearchView and records the ones already hidden. On collapse it shows everything not recorded.
 * After changing the menu, each event is forwarded to the listeners added through
 * addActionExpandListener, in the order they were added.
 */
package com.nd.android.im.orgtree_ui.util;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils {

    /**
     * Puts a backslash before each % and _, so "50%_a" becomes "50\%\_a". Existing backslashes are
     * left as they are, and a null str throws NullPointerException.
     */
    public static String escapeSql(String str) {
        String result = str.replaceAll("\\%", "\\\\%");
        result = result.replaceAll("\\_", "\\\\_");
        return result;
    }

    public static OnActionExpandListenerCompat getDismissAllMenuItemListener(final Menu menu) {

        return new OnActionExpandListenerCompat() {

            // Receive each event only after the menu items have been changed; null entries are
            // skipped.
            private List<MenuItemCompat.OnActionExpandListener> mListeners = new ArrayList<>();

            // Holds items that were already hidden at expand time, so collapse does not reveal
            // them. The list is cleared on every expand, so it only reflects the latest one.
            private List<MenuItem> allwaysGoneMenuItem = new ArrayList<>();

            @Override
            public void addActionExpandListener(OnActionExpandListener listener) {
                mListeners.add(listener);
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                allwaysGoneMenuItem.clear();
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    // Items whose action view is a SearchView are left untouched on both expand
                    // and collapse.
                    if (!(menuItem.getActionView() instanceof SearchView)) {
                        if (!menuItem.isVisible()) {
                            if (!allwaysGoneMenuItem.contains(menuItem)) {
                                allwaysGoneMenuItem.add(menuItem);
                            }
                        } else {
                            menuItem.setVisible(false);
                        }
                    }
                }
                for (MenuItemCompat.OnActionExpandListener listener : mListeners) {
                    if (listener != null) {
                        listener.onMenuItemActionExpand(item);
                    }
                }

                // Returning true lets the item expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    if (!(menuItem.getActionView() instanceof SearchView)) {
                        // Items recorded at the last expand stay hidden. Any other item is made
                        // visible, including one hidden by other code since that expand.
                        if (!allwaysGoneMenuItem.contains(menuItem)) {
                            menuItem.setVisible(true);
                        }
                    }
                }
                for (MenuItemCompat.OnActionExpandListener listener : mListeners) {
                    if (listener != null) {
                        listener.onMenuItemActionCollapse(item);
                    }
                }

                // Returning true lets the item collapse.
                return true;
            }
        };
    }

    public interface OnActionExpandListener extends MenuItemCompat.OnActionExpandListener {

    }

    public interface OnActionExpandListenerCompat extends MenuItemCompat.OnActionExpandListener {

        void addActionExpandListener(OnActionExpandListener listener);
    }
}
