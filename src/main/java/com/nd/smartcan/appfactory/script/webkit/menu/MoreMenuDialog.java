/*
 * Shows a bottom dialog with two horizontal rows of menu entries: a share row and an action row.
 * Entries are kept in insertion-ordered maps keyed by menu id, each paired with a map of
 * visibility flags under the same ids. addMenuItems, removeMenuItem and showMenuItem change these
 * maps, then rebuild the list of visible entries and push it to the matching adapter. A row is
 * hidden when it has nothing to show, and shouldShowMoreMenu reports whether either row is
 * showing.
 */
package com.nd.smartcan.appfactory.script.webkit.menu;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItemWithCategory;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * H5界面更多按钮菜单对话框
 *
 */
public class MoreMenuDialog extends Dialog {
    private static final String TAG = MoreMenuDialog.class.getSimpleName();
    private RecyclerView mRvShare, mRvAction;
    private MoreMenuAdapter mShareMenuAdapter;
    private ImageView ivLineShare, ivLineAction;
    private TextView tvTitle;
    // 注意：需要保证有序
    private LinkedHashMap<String, MenuBean> mActionMenus = new LinkedHashMap<>();
    private LinkedHashMap<String, MenuBean> mShareMenus = new LinkedHashMap<>();
    private MoreMenuAdapter mActionMenuAdapter;
    /**
     * Each menu id in a menu map has a flag here, written when the entry is added and removed
     * along with it; only entries flagged true are shown.
     */
    private Map<String, Boolean> mActionVisibles = new HashMap<>();
    private Map<String, Boolean> mShareVisibles = new HashMap<>();

    public MoreMenuDialog(Activity activity, MoreMenuAdapter.IClickMenuItem clickMenuItem, String title) {
        // The content view must be set before the findViewById calls below can find the row and
        // divider views.
        super(activity, R.style.ApfBottomDialog);
        setContentView(com.nd.sdp.android.apf.h5.R.layout.webcomponent_more_menu_layout);
        setViewLocation(activity);
        this.setCanceledOnTouchOutside(true);
        findViewById(com.nd.sdp.android.apf.h5.R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreMenuDialog.this.dismiss();
            }
        });

        tvTitle = (TextView) findViewById(com.nd.sdp.android.apf.h5.R.id.tv_title);
        ivLineShare = (ImageView) findViewById(com.nd.sdp.android.apf.h5.R.id.iv_line_share);
        ivLineAction = (ImageView) findViewById(com.nd.sdp.android.apf.h5.R.id.iv_line_action);
        mRvShare = (RecyclerView) findViewById(com.nd.sdp.android.apf.h5.R.id.rv_share);
        mRvAction = (RecyclerView) findViewById(com.nd.sdp.android.apf.h5.R.id.rv_action);
        mShareMenuAdapter = new MoreMenuAdapter(getContext());
        // Both rows use the same click listener, so the caller gets taps from either row through
        // one callback.
        setHorizontalRecyclerView(mRvShare, mShareMenuAdapter, clickMenuItem);
        mActionMenuAdapter = new MoreMenuAdapter(getContext());
        setHorizontalRecyclerView(mRvAction, mActionMenuAdapter, clickMenuItem);

        setTitle(title);
    }

    private void setTitle(String title) {
        try {
            // With no title, the title text is removed from the layout and the share divider is
            // hidden, though it still keeps its space.
            if (TextUtils.isEmpty(title)) {
                ivLineShare.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.GONE);
            } else {
                // The title is put into the localized template string through String.format; any
                // exception is logged, and the title view is left as it was.
                tvTitle.setText(String.format(getContext().
                        getString(com.nd.sdp.android.apf.h5.R.string.webcomponent_feature_provide_by), title));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 插入菜单项
     *
     */
    public void addMenuItems(List<MenuBean> data) {
        try {
            // Each call replaces the whole menu set rather than adding to it.
            mActionMenus.clear();
            mShareMenus.clear();
            // 更多
            MenuBean rightmostMenuBean = null;
            boolean shouldShowRightMostMenu = true;
            if (mActionMenus.containsKey("maf.more")) {
                rightmostMenuBean = mActionMenus.remove("maf.more");
                shouldShowRightMostMenu = mActionVisibles.remove("maf.more");
            }

            // Duplicate ids are skipped, so the first entry with an id wins. Only the first
            // "maf.more" entry is held aside instead of being placed in a row.
            for (MenuBean menuBean : data) {
                if (rightmostMenuBean == null && TextUtils.equals(menuBean.getMenuId(),
                        "maf.more")) {
                    rightmostMenuBean = menuBean;
                    shouldShowRightMostMenu = true;
                } else if (!mActionMenus.containsKey(menuBean.getMenuId())
                        && !mShareMenus.containsKey(menuBean.getMenuId())) {

                    //菜单要插到工具栏还是更多里面
                    if (menuBean instanceof IWebViewMenuItemWithCategory
                            && menuBean.getCategory() == WebViewConst.MenuCategory.ACTION) {
                        mActionMenus.put(menuBean.getMenuId(), menuBean);
                        mActionVisibles.put(menuBean.getMenuId(), true);
                    } else {
                        mShareMenus.put(menuBean.getMenuId(), menuBean);
                        mShareVisibles.put(menuBean.getMenuId(), true);
                    }
                }
            }

            // The held-aside "maf.more" entry is inserted after all others, so it comes last in
            // the action row. For example, actions a and b plus "maf.more" show as a, b,
            // "maf.more".
            if (rightmostMenuBean != null) {
                mActionMenus.put(rightmostMenuBean.getMenuId(),
                        rightmostMenuBean);
                mActionVisibles.put(rightmostMenuBean.getMenuId(), shouldShowRightMostMenu);
            }
            showShareMenus();
            setAdapterData(mRvAction, mActionMenuAdapter, getShowList(mActionMenus, mActionVisibles));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除菜单
     *
     */
    public void removeMenuItem(String id) {
        try {
            // Ids not in the action map are removed from the share maps; an unknown id changes
            // nothing there, but the share row is still rebuilt.
            if (mActionMenus.containsKey(id)) {
                mActionMenus.remove(id);
                mActionVisibles.remove(id);
                setAdapterData(mRvAction, mActionMenuAdapter, getShowList(mActionMenus, mActionVisibles));
            } else {
                mShareMenus.remove(id);
                mShareVisibles.remove(id);
                showShareMenus();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     *
     * 设置菜单项的显示隐藏
     *
     */
    public void showMenuItem(String id, boolean visible) {
        try {
            if (mActionVisibles.containsKey(id)) {
                // The row is rebuilt only when the flag actually changes, so repeated calls with
                // the same value cost nothing.
                if (mActionVisibles.get(id) != visible) {
                    mActionVisibles.put(id, visible);
                    setAdapterData(mRvAction, mActionMenuAdapter, getShowList(mActionMenus, mActionVisibles));
                }
            } else {
                if (mShareVisibles.get(id) != visible) {
                    mShareVisibles.put(id, visible);
                    showShareMenus();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     *
     * 更多面板是否需要显示
     *
     * @return true，需要显示；false，不需要显示
     */
    public boolean shouldShowMoreMenu() {
        try {
            // The rows' visibility is set by setAdapterData, so this is true once either row has
            // at least one visible entry.
            return mRvAction.getVisibility() == View.VISIBLE || mRvShare.getVisibility() == View.VISIBLE;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     *
     * 获取菜单显示状态信息
     */
    public String getAllMenuVisibleStatus() {
        // Builds a list of "id":flag pairs, share entries first, each followed by a comma. For
        // example, share {a:true} and action {b:false} give "a":true,"b":false, with a trailing
        // comma and no braces.
        String shareVStatus = getMenuVisibleStatus(mShareMenus, mShareVisibles);
        String actionVStatus =  getMenuVisibleStatus(mActionMenus, mActionVisibles);
        return shareVStatus + actionVStatus;
    }

    private void showShareMenus() {
        List<MenuBean> showList = getShowList(mShareMenus, mShareVisibles);
        // The action divider is shown only when the share row has entries.
        if (showList == null || showList.isEmpty()) {
            ivLineAction.setVisibility(View.INVISIBLE);
        } else {
            ivLineAction.setVisibility(View.VISIBLE);
        }
        setAdapterData(mRvShare, mShareMenuAdapter, showList);
    }

    /**
     * Sets up a row with a horizontal linear layout, its adapter, and the shared click listener.
     */
    private void setHorizontalRecyclerView(RecyclerView rv, MoreMenuAdapter adapter, MoreMenuAdapter.IClickMenuItem clickMenuItem) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        adapter.setClickMenuItem(clickMenuItem);
    }

    private void setViewLocation(Activity activity) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            Window window = MoreMenuDialog.this.getWindow();
            // The window is stretched to full width and sized to its content. Its y offset is set
            // to the screen height in pixels (for example 1920 on a 1080x1920 display), and
            // onWindowAttributesChanged applies the change.
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = screenHeight;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(params);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private List<MenuBean> getShowList(LinkedHashMap<String, MenuBean> menus, Map<String, Boolean> visibles) {
        List<MenuBean> list = new ArrayList<MenuBean>();
        // Walking the keys keeps insertion order. For example, {a:true, b:false, maf.more:true}
        // gives [a, maf.more].
        for (String key : menus.keySet()) {
            if (visibles.get(key)) {
                list.add(menus.get(key));
            }
        }
        return list;
    }

    private String getMenuVisibleStatus(LinkedHashMap<String, MenuBean> menus, Map<String, Boolean> visibles) {
        try {
            StringBuilder builder = new StringBuilder();
            for (String key : menus.keySet()) {
                builder.append("\"" + key + "\":");
                if (visibles.get(key)) {
                    builder.append("true");
                } else {
                    builder.append("false");
                }
                builder.append(",");
            }

            return builder.toString();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return "";
        }
    }

    private void setAdapterData(RecyclerView view, MoreMenuAdapter adapter, List<MenuBean> datas) {
        // An empty list hides the row without passing the list to the adapter, so the adapter
        // keeps its old entries while the row is hidden; a non-empty list shows the row and
        // replaces the adapter's data.
        if (datas.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            adapter.setData(datas);
        }
    }
}
