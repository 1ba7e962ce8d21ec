/*
 * Gathers UI helpers for the friend screens: soft keyboard handling, a menu listener that hides
 * other items during search, titles that join a user name with an org name, and small lookups. The
 * title helpers read FriendConfigHelper switches and the org adapter's layout direction. The menu
 * listener keeps, per menu, which items were already hidden when search expanded, so collapse can
 * restore only those it hid itself.
 */
package com.nd.im.friend.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.im_plugin_sdk.FutureManager;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FriendInnerUtil {
    public static final String USER_INFO_CONFIG_FRIENDLIST = "A01";

    /**
     * Clears InputMethodManager's private view fields by reflection when they hold a view of
     * destContext, so those views stop being reachable from the manager. A missing field throws;
     * the exception is caught and the loop goes on. A field holding a view from another context
     * stops the loop and leaves the remaining fields as they are.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // An identity comparison, so only views whose context is this exact object are
                    // cleared, not views under a wrapper of it.
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        Log.d("ActivityUtil", "fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext() + " dest_context=" + destContext);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * The context is turned into its Activity. The keyboard is hidden only when the window is not
     * already set to SOFT_INPUT_STATE_HIDDEN and some view has focus. Any exception, for example
     * from a context that does not resolve to an Activity, is printed and swallowed.
     */
    public static void hideSoftInput(Context context) {
        try {
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    && activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the view's own window token; the caller must pass a non-null view attached to a window.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Looks up the plugin by interface and implementation class name; returns null when no such
     * plugin is registered.
     */
    public static IChatIntimacyFunction getChatIntimacyFunction() {
        Object plugin = FutureManager.INSTANCE.getFunction(IChatIntimacyFunction.class,
                "com.nd.android.sdp.im.plugin.chatIntimacy.ChatIntimacyFunction");
        if (plugin == null) {
            return null;
        } else {
            return (IChatIntimacyFunction) plugin;
        }
    }

    /**
     * The skin's drawable wins; without one, the plain resource id is used as the icon.
     */
    public static void setMenuIconFromSkin(MenuItem item, int skinId) {
        Drawable drawable = CommonSkinUtils.getDrawable(skinId);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(skinId);
        }
    }


    /**
     * 处理模糊搜索中的关键字过滤问题。
     */
    public static String escapeSql(String param) {
        // Puts a backslash before each % and _ so they match literally in a LIKE pattern; for
        // example, "50%_off" becomes "50\%\_off". The query has to declare backslash as its ESCAPE
        // character for this to work, and a null param throws NullPointerException.
        return param.replaceAll("\\%", "\\\\%").replaceAll("\\_", "\\\\_");
    }

    /**
     * Plain listener type that callers register on the compat listener to hear expand and collapse
     * after the menu has been adjusted.
     */
    public static interface OnActionExpandListener extends MenuItemCompat.OnActionExpandListener {

    }

    public static interface OnActionExpandListenerCompat extends MenuItemCompat.OnActionExpandListener {
        void addActionExpandListener(FriendInnerUtil.OnActionExpandListener listener);
    }

    /**
     * While a SearchView action item is expanded, every other menu item is hidden; on collapse
     * those items come back. Registered listeners are called after this work, and both callbacks
     * return true so the expand or collapse goes ahead.
     */
    public static OnActionExpandListenerCompat getDismissAllMenuItemListener(final Menu menu) {
        return new OnActionExpandListenerCompat() {
            private List<OnActionExpandListener> mListeners = new ArrayList<>();
            // Items that were already invisible when search expanded. They are rebuilt on each
            // expand and stay hidden on collapse.
            private List<MenuItem> allwaysGoneMenuItem = new ArrayList<MenuItem>();

            @Override
            public void addActionExpandListener(OnActionExpandListener listener) {
                mListeners.add(listener);
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                final int size = menu.size();
                for (int i = 0; i < size; i++) {
                    final MenuItem menuItem = menu.getItem(i);
                    final View actionView = menuItem.getActionView();
                    if (!(actionView instanceof SearchView)) {
                        // Items recorded as always gone at the latest expand stay hidden.
                        if (!allwaysGoneMenuItem.contains(menuItem)) {
                            // Restored items are always set to SHOW_AS_ACTION_ALWAYS, whatever
                            // their earlier show-as-action setting was.
                            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                            menuItem.setVisible(true);
                        }
                    } else {
                        // The search item keeps the collapse-action-view flag so it can expand
                        // again.
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                }
                for (OnActionExpandListener listener : mListeners) {
                    if (listener != null) {
                        listener.onMenuItemActionCollapse(item);
                    }
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Clearing first means only the visibility at this expand counts, not the one at
                // an earlier expand.
                allwaysGoneMenuItem.clear();
                final int size = menu.size();
                for (int i = 0; i < size; i++) {
                    final MenuItem menuItem = menu.getItem(i);
                    final View actionView = menuItem.getActionView();
                    if (!(actionView instanceof SearchView)) {
                        if (!menuItem.isVisible()) {
                            if (!allwaysGoneMenuItem.contains(menuItem)) {
                                allwaysGoneMenuItem.add(menuItem);
                            }
                        } else {
                            menuItem.setVisible(false);
                        }
                    }
                }
                for (OnActionExpandListener listener : mListeners) {
                    if (listener != null) {
                        listener.onMenuItemActionExpand(item);
                    }
                }
                return true;
            }
        };
    }

    /**
     * In merge mode the virtual org name is shown when it is non-empty. Otherwise the org code is
     * shown only when it is non-empty and the org code switch is on.
     */
    public static CharSequence getMainTitle(Context context, String name, String vorgName, String orgCode) {
        boolean isMerge = FriendConfigHelper.isSearchUserFromWholeVOrg();
        if (isMerge) {
            return getMainTitleBase(context, name, vorgName, !TextUtils.isEmpty(vorgName));
        } else {
            return getMainTitleBase(context, name, orgCode, !TextUtils.isEmpty(orgCode)
                    && FriendConfigHelper.isOrgCodeVisable());
        }
    }

    /**
     * Builds "name (org)" with the org part in the secondary text colour, putting the org part
     * first for RTL. Both parts are HTML-encoded so characters such as "<" show as text, and
     * String.valueOf turns a null value into the text "null".
     */
    public static CharSequence getMainTitleBase(Context context, String name, String orgName, boolean isShowVOrg) {
        if (isShowVOrg) {
            // The mask drops the alpha byte so the colour fits a six-digit HTML value; for
            // example, 0xFF999999 becomes "#999999".
            int textColor = context.getResources().getColor(R.color.common_text_color_secondary) & 0xffffff;
            String color = String.format("#%06X", textColor);
            if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                return Html.fromHtml(String.format("<font color='%s'>(%s)</font> %s", color,
                        TextUtils.htmlEncode(String.valueOf(orgName)), TextUtils.htmlEncode(String.valueOf(name))));
            } else {
                return Html.fromHtml(String.format("%s <font color='%s'>(%s)</font>",
                        TextUtils.htmlEncode(String.valueOf(name)), color, TextUtils.htmlEncode(String.valueOf(orgName))));
            }
        } else {
            return name;
        }
    }

    /**
     * 验证是否是普通用户
     */
    public static boolean isPersonalUser(String uid) {
        // The id counts as a personal user only when its parsed long lies between 1 and
        // 481036337151 inclusive.
        long lUid = StringUtils.getLong(uid);
        return lUid <= 481036337151L && lUid > 0;
    }
}
