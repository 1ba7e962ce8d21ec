/*
 * Popup menu that shows the ELessonMenuItem list given to the constructor as a vertical list with
 * divider lines. The items are fixed at construction. Item clicks reach the caller only through
 * setOnMenuItemClick, which hands the handler to the adapter. The window wraps its content, takes
 * focus and closes on outside touches.
 */
package com.nd.hy.android.lesson.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.ELessonMenuAdapter;
import com.nd.hy.android.lesson.core.views.widget.RecyclerViewDivider;
import com.nd.hy.android.lesson.data.ELessonMenuItem;

import java.util.List;

public class ELessonReadMenuPW extends PopupWindow {

    private ELessonMenuAdapter eLessonMenuAdapter;

    private RecyclerView itemList;

    public ELessonReadMenuPW(Context context, List<ELessonMenuItem> datas) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.e_lesson_pw_read_menu, null);
        itemList = (RecyclerView) view.findViewById(R.id.e_lesson_rv_list);
        itemList.addItemDecoration(new RecyclerViewDivider(context, 0, 1, context.getResources()
                                                                                 .getColor(R.color.ele_lesson_plug_menu_cutline)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        eLessonMenuAdapter = new ELessonMenuAdapter(context);
        // Items go to the adapter once; the popup keeps no field of its own for them, so changing
        // the list later means building a new popup.
        eLessonMenuAdapter.setDatas(datas);
        itemList.setLayoutManager(linearLayoutManager);
        itemList.setAdapter(eLessonMenuAdapter);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    /**
     * The handler is stored only in the adapter, not in the popup; set it before the user can
     * click, or earlier clicks have nowhere to go.
     */
    public void setOnMenuItemClick(ELessonMenuAdapter.OnMenuItemClick onMenuItemClick) {
        eLessonMenuAdapter.setOnMenuItemClick(onMenuItemClick);
    }

}
