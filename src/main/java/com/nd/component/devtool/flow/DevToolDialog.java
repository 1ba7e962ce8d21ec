/*
 * Shows a bottom-anchored dialog that lists developer-tool actions in a horizontal RecyclerView.
 * The constructor inflates the layout, positions the window, wires the cancel button, builds the
 * adapter, sets the title and finally fills the menu through initData. initData reads a
 * maintenance flag from shared preferences to decide whether a maintenance entry comes before the
 * developer-tools entry. It also installs a click callback that opens the developer page only for
 * the developer-tools id and dismisses the dialog after any item click.
 */
package com.nd.component.devtool.flow;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.webview.R;

import java.util.ArrayList;
import java.util.List;

public class DevToolDialog extends Dialog {
    private static final String TAG = DevToolDialog.class.getSimpleName();
    /**
     * Menu ids that the click handler in initData switches on; only ID_DEVTOOL triggers
     * navigation.
     */
    private static final String ID_DEVTOOL = "apf.devtool";
    private static final String ID_MAINTENANCE = "apf.maintenance";

    /**
     * Title text and the divider under it; setTitle changes the visibility of both.
     */
    private TextView tvTitle;
    private View ivLine;

    private DevToolMenuAdapter adapter;

    public DevToolDialog(Activity context) {
        super(context, R.style.ApfBottomDialog);
        setContentView(com.nd.component.R.layout.maincomponent_dialog_devtool);
        // Runs after setContentView so the window and its attributes exist when their position and
        // size are changed.
        setViewLocation(context);
        setCanceledOnTouchOutside(true);
        findViewById(com.nd.component.R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both views are looked up here, before the setTitle call at the end of the constructor
        // reads them.
        tvTitle = (TextView) findViewById(com.nd.component.R.id.tv_title);
        ivLine = findViewById(com.nd.component.R.id.iv_line);
        RecyclerView rvMenu = (RecyclerView) findViewById(com.nd.component.R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation puts the menu entries side by side in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMenu.setLayoutManager(layoutManager);
        // The adapter must exist before setTitle and initData, because initData hands it the list
        // and the click callback.
        adapter = new DevToolMenuAdapter(getContext());
        rvMenu.setAdapter(adapter);
        setTitle(getContext().getString(com.nd.component.R.string.maincomponent_flow_menu));
        initData();
    }

    private void initData() {
        try {
            List<IWebViewMenuItem> listMenu = new ArrayList<>();
            SharedPreferencesUtil util = new SharedPreferencesUtil(getContext());
            // A missing key reads as false, so by default only the developer-tools entry is shown.
            boolean isMaintenance = util.getBoolean("is_server_maintenance", false);
            // With the flag true the list has two entries, maintenance first and developer tools
            // second; otherwise it has one.
            if (isMaintenance) {
                MenuBean menu = new MenuBean();
                menu.setMenuId(ID_MAINTENANCE);
                menu.setMenuName(getContext().getString(com.nd.component.R.string.maincomponent_in_maintenance));
                menu.setMenuIcon(getContext().getDrawable(com.nd.component.R.drawable.skin_maincomponent_maintenance));
                listMenu.add(menu);
            }
            MenuBean menuDevTool = new MenuBean();
            menuDevTool.setMenuId(ID_DEVTOOL);
            menuDevTool.setMenuName(getContext().getString(com.nd.component.R.string.maincomponent_devtool_name));
            menuDevTool.setMenuIcon(getContext().getDrawable(com.nd.component.R.drawable.skin_maincomponent_devtool_open));
            listMenu.add(menuDevTool);
            // The adapter copies this list, so later changes to listMenu do not reach it.
            adapter.setData(listMenu);
            adapter.setClickMenuItem(new DevToolMenuAdapter.IClickMenuItem() {
                @Override
                public void onMenuClick(IWebViewMenuItem menu) {
                    String id = menu.getMenuId();
                    // The maintenance id has no case and falls to default, so tapping it only
                    // closes the dialog.
                    switch (id){
                        case ID_DEVTOOL:
                            String script = "cmp://com.nd.smartcan.appfactory.main_component/develop";//跳转开发者选项界面
                            AppFactory.instance().getIApfPage().goPageWithReturn(getContext(), script);
                            break;
                        default:
                            break;
                    }
                    // Runs for every item, so the dialog closes whether or not a page was opened.
                    DevToolDialog.this.dismiss();
                }
            });
        } catch (Exception e) {
            // Any failure while building the menu is logged, and the dialog still shows with
            // whatever data the adapter already holds.
            Logger.w(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置标题
     */
    private void setTitle(String title) {
        try {
            // An empty or null title hides the text entirely (GONE) but keeps the divider's space
            // (INVISIBLE).
            if (TextUtils.isEmpty(title)) {
                ivLine.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Puts the window at x 0 and y equal to the screen height in pixels, makes it full width with
     * its height wrapping the content, and applies this through onWindowAttributesChanged; errors
     * are only logged.
     */
    private void setViewLocation(Activity context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            //默认获得手机的宽高
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            //获取手机的高度，单位是像素
            int screenHeight = dm.heightPixels;
            WindowManager.LayoutParams positionParams = getWindow().getAttributes();
            positionParams.x = 0;
            positionParams.y = screenHeight;
            positionParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            positionParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(positionParams);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
}
