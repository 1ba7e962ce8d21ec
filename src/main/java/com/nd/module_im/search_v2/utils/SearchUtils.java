/*
 * Static search helpers. escapeSql escapes wildcards in a search term. The menu listener hides the
 * other menu items while a search view is expanded and restores them on collapse. The match
 * methods score a friend, a user or a remark against a key by feeding their name fields into one
 * MatchPattern and returning its best MatchTypes.
 */
package com.nd.module_im.search_v2.utils;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.common.helper.Remark;
import com.nd.module_im.common.helper.RemarkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchUtils {

    /**
     * Puts a backslash before every % and _ so they are matched literally. Example: "50%_a"
     * becomes "50\%\_a". Backslashes already in the input are left unchanged.
     */
    public static String escapeSql(String param) {
        return param.replaceAll("\\%", "\\\\%").replaceAll("\\_", "\\\\_");
    }

    /**
     * Each returned listener keeps its own state for the given menu, so the same instance must
     * receive both the expand and the collapse.
     */
    public static OnActionExpandListenerCompat getDismissAllMenuItemListener(final Menu menu) {
        return new OnActionExpandListenerCompat() {
            // Extra listeners are called after the menu items have been hidden or restored. Null
            // entries are skipped.
            private List<MenuItemCompat.OnActionExpandListener> mListeners = new ArrayList<>();
            // Items that were already hidden before an expand. Collapse leaves them hidden.
            // The list is cleared on every expand, so it only reflects the latest one.
            private List<MenuItem> allwaysGoneMenuItem = new ArrayList<>();

            @Override
            public void addActionExpandListener(OnActionExpandListener listener) {
                mListeners.add(listener);
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Hidden items are recorded again on each expand, so the list reflects the menu's
                // state at that moment.
                allwaysGoneMenuItem.clear();
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    View actionView = menuItem.getActionView();
                    // The item that holds the search view is never hidden or recorded.
                    if (actionView instanceof SearchView) {
                        continue;
                    }
                    // Items that are already hidden are remembered so that collapse does not
                    // reveal them. Visible items are hidden now.
                    if (!menuItem.isVisible()) {
                        if (!allwaysGoneMenuItem.contains(menuItem)) {
                            allwaysGoneMenuItem.add(menuItem);
                        }
                    } else {
                        menuItem.setVisible(false);
                    }
                }
                for (MenuItemCompat.OnActionExpandListener listener : mListeners) {
                    if (listener != null)
                        listener.onMenuItemActionExpand(item);
                }
                // Returning true lets the search item expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    View actionView = menuItem.getActionView();
                    if (actionView instanceof SearchView) {
                        // The search item goes back to being shown always, with its collapsible
                        // action view.
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                        continue;
                    }
                    if (allwaysGoneMenuItem.contains(menuItem)) {
                        continue;
                    }
                    // Every other item that was visible before the expand is forced to show
                    // always, whatever its show-as-action setting was before.
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setVisible(true);
                }
                for (MenuItemCompat.OnActionExpandListener listener : mListeners) {
                    if (listener != null)
                        listener.onMenuItemActionCollapse(item);
                }
                return true;
            }
        };
    }

    /**
     * Best match over the remark name, the simple sequencer and the full sequencer. A null field
     * scores NO_MATCH. A null friend gives NO_MATCH.
     */
    public static MatchTypes matchFriend(String key, Friend friend) {
        if (friend != null) {
            String remarkName = friend.getRemarkName();
            String simpleSequencer = friend.getSimpleSequencer();
            String fullSequencer = friend.getFullSequencer();
            return new MatchPattern(key)
                    .compare(remarkName)
                    .compare(simpleSequencer)
                    .compare(fullSequencer)
                    .match();
        }
        return MatchTypes.NO_MATCH;
    }

    public static MatchTypes matchUser(String key, IUser user) {
        // The org tree adapter is fetched before the null check and supplies the display name and
        // both nickname forms.
        IOrgTreeAdapter ucOrgAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (user != null) {
            String orgCode = "", usercode = null, userRealNameFull = null, userRealNameShort = null, userNickNameFull = null, userNickNameShort = null;
            String displayName = ucOrgAdapter.getDisplayName(user);
            userNickNameFull = ucOrgAdapter.getNickNameFull(user);
            userNickNameShort = ucOrgAdapter.getNickNameShort(user);
            Map<String, Object> exInfo = user.getExInfo();
            // The real-name fields and the org code are read only when the user has extended info.
            // Otherwise orgCode stays "" and the others stay null.
            if(exInfo!=null){
                usercode = user.getRealName();
                userRealNameFull = user.getRealNameFull();
                userRealNameShort = user.getRealNameShort();
                orgCode = user.getOrgCode();
                // Drops everything from the last "@". Example: "a@b@c" becomes "a@b".
                if (orgCode.contains("@")) {
                    orgCode = orgCode.substring(0, orgCode.lastIndexOf("@"));
                }
            }
            // Only the highest weight is returned. The field order matters only when START and
            // CENTER tie, because the first one found is kept.
            return new MatchPattern(key).compare(orgCode)
                    .compare(displayName)
                    .compare(userNickNameShort)
                    .compare(userNickNameFull)
                    .compare(userRealNameShort)
                    .compare(userRealNameFull)
                    .compare(usercode)
                    .match();
        }
        return MatchTypes.NO_MATCH;
    }

    /**
     * An empty key or user id gives NO_MATCH, and so does a user with no remark.
     */
    public static MatchTypes matchRemark(String key, String userid) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(userid)) {
            String remark = RemarkHelper.getInstance().getRemark(userid);
            if (TextUtils.isEmpty(remark)) {
                return MatchTypes.NO_MATCH;
            }
            // The batch remark lookup is called with a one-element list, and only the first Remark
            // it returns is used.
            List<String> list = new ArrayList<>();
            list.add(userid);
            List<Remark> remarks = RemarkHelper.getInstance().getRemarks(list);
            if (remarks == null || remarks.isEmpty()) {
                // With no Remark record, only the plain remark string is scored.
                return new MatchPattern(key).compare(remark).match();
            } else {
                Remark remarkItem = remarks.get(0);
                // From here on the pattern accumulates, so after each compare the result is the
                // best found so far across the remark and its sequencers.
                MatchPattern matchPattern = new MatchPattern(key).compare(remarkItem.getRemark());
                MatchTypes result = matchPattern.match();
                // COMPLETELY is the top weight, so the method can return as soon as it is reached.
                // Example: remark "Zhang San" with full sequencer "zhangsan" and key "zhangsan":
                // the remark scores NO_MATCH and the sequencer returns COMPLETELY.
                if (result == MatchTypes.COMPLETELY) {
                    return result;
                }
                if (!remarkItem.getFullSequencers().isEmpty()) {
                    for (String sequencer : remarkItem.getFullSequencers()) {
                        result = matchPattern.compare(sequencer).match();
                        if (result == MatchTypes.COMPLETELY) {
                            return result;
                        }
                    }
                }
                if (!remarkItem.getSimpleSequencers().isEmpty()) {
                    for (String simple : remarkItem.getSimpleSequencers()) {
                        result = matchPattern.compare(simple).match();
                        if (result == MatchTypes.COMPLETELY) {
                            return result;
                        }
                    }
                }
                // This is the best START, CENTER or NO_MATCH seen over the remark, the full
                // sequencers and the simple sequencers.
                return result;
            }

        }
        return MatchTypes.NO_MATCH;
    }

    /**
     * This is the type of listener that addActionExpandListener accepts.
     */
    public interface OnActionExpandListener extends MenuItemCompat.OnActionExpandListener {
    }

    /**
     * An expand listener that can also forward its events to further registered listeners.
     */
    public interface OnActionExpandListenerCompat extends MenuItemCompat.OnActionExpandListener {
        void addActionExpandListener(OnActionExpandListener listener);
    }
}
