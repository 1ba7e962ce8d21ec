/*
 * Shows a list of menu entries in a dialog that spans the screen width and sits at the bottom of
 * the screen. The constructor creates the adapter, so menus and the click callback can be set
 * before or after the dialog is shown. onCreate inflates the layout, sizes and positions the
 * window, and attaches the adapter to the list. Tapping outside the dialog cancels it.
 */
package com.nd.smartcan.webview.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.smartcan.webview.R;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.List;

/**
 * @Title: BottomMenuDialog
 * @Package com.nd.smartcan.webview.view
 * 底部弹出的菜单
 */
public class BottomMenuDialog extends Dialog {


    private Activity mActivity;

    /**
     * Created in the constructor and never replaced in this class, so the null checks in setMenus
     * and clearMenu always pass.
     */
    private MenuAdapter mMenuAdapter;


    public BottomMenuDialog(Activity context) {
        super(context, R.style.ApfBottomDialog);
        mActivity = context;
        mMenuAdapter = new MenuAdapter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webcomponent_bottom_menu_dialog);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = findViewById(R.id.menu_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mMenuAdapter);
    }

    public void setClickItem(IClickItem clickItem){
        mMenuAdapter.setClickItem(clickItem);
    }

    /**
     * Makes the window full width with wrapped height and sets the y offset to the screen height
     * in pixels, e.g. 1920 on a 1080x1920 display; onWindowAttributesChanged then applies the
     * changed parameters to the window.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = screenHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    public void setMenus(List<WebViewElementMenuDataSource> mMenus){
        if(mMenuAdapter != null){
            mMenuAdapter.setData(mMenus);
        }
    }

    public void clearMenu(){
        if(mMenuAdapter != null){
            mMenuAdapter.clear();
        }
    }
}
