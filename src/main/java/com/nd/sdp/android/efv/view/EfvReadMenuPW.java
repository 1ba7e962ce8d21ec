/*
 * A borderless menu popup whose content is a divided vertical list of menu items, built entirely
 * in the constructor from the given list. Showing and positioning are left to the caller; item
 * taps go through the adapter's listener, set with setOnMenuItemClick.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.EfvMenuItem;
import com.nd.sdp.android.efv.widget.RecyclerViewDivider;

import java.util.List;

/**
 * 菜单弹窗
 */
public class EfvReadMenuPW extends PopupWindow {

    private RecyclerView itemList;
    private EfvMenuAdapter efvMenuAdapter;

    public EfvReadMenuPW(Context context, List<EfvMenuItem> list) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.efv_pw_read_menu,null);

        itemList = (RecyclerView) view.findViewById(R.id.efv_rv_list);

        // The divider colour is read from resources, so it follows the app's theme values.
        itemList.addItemDecoration(new RecyclerViewDivider(context, 0, 1, context.getResources().getColor(R.color.efv_white_15)));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        efvMenuAdapter = new EfvMenuAdapter(context);
        efvMenuAdapter.setDatas(list);

        itemList.setLayoutManager(linearLayoutManager);
        itemList.setAdapter(efvMenuAdapter);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches dismiss it, while the popup leaves input focus on the window below.
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Forwarded to the adapter, which reads it at click time, so it may be set before or after the
     * popup is shown.
     */
    public void setOnMenuItemClick(EfvMenuAdapter.OnMenuItemClick onMenuItemClick) {
        efvMenuAdapter.setOnMenuItemClick(onMenuItemClick);
    }
}
