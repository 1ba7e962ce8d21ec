/*
 * Splits a FunctionInfo's array of functions into pages of colNum × rowNum entries and serves each
 * page to a ViewPager as a vertical LinearLayout of rows of FunctionItemView cells. init computes
 * the grid size and page lists, which instantiateItem then reads when it builds or reuses page
 * views. destroyItem parks removed pages in viewMap by position, so the next instantiateItem for
 * that position can reuse a page whose holder grid still matches. Clicks on filled cells reach
 * onClick, which either sends guest users to the login page or records an analytics event and
 * opens the function URL. getHeight reports the pixel height of the first page's rows so a
 * container can size the pager.
 */
package com.nd.pbl.pblcomponent.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionViewAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = "FunctionViewAdapter";
    private final DataAnalytics dataAnalytics;
    /**
     * One inner list per pager page, each holding at most colNum × rowNum functions in array
     * order; init replaces the whole list.
     */
    private List<List<FunctionInfo.Function>> mPageList = new ArrayList<>();
    /**
     * These are defaults until layout info supplies positive values; init writes back the grid it
     * settled on, so later calls start from the previous grid rather than from these defaults.
     */
    private int colNum = 4;
    private int rowNum = 2;

    /**
     * Detached page views keyed by position: destroyItem fills this map and instantiateItem drains
     * it.
     */
    private Map<Integer, View> viewMap = new HashMap<>();

    /**
     * Builds the pages right away, so getCount and getHeight are valid as soon as the constructor
     * returns.
     */
    public FunctionViewAdapter(FunctionInfo functionInfo, DataAnalytics dataAnalytics) {
        init(functionInfo);
        this.dataAnalytics = dataAnalytics;
    }

    /**
     * Rebuilds pages and grid size and then notifies; because getItemPosition returns
     * POSITION_NONE, every page is destroyed and instantiated again.
     */
    public void setData(FunctionInfo functionInfo) {
        init(functionInfo);
        notifyDataSetChanged();
    }

    /**
     * 获取功能区域的高度
     *
     * @param context ctx
     * @return 高度像素
     */
    public int getHeight(Context context) {
        if (mPageList == null || mPageList.isEmpty() || mPageList.get(0).isEmpty()) {
            return 0;
        } else {
            // Ceiling division of the first page's item count by colNum gives the rows in use,
            // e.g. 6 items in 4 columns gives (6+3)/4 = 2 rows.
            int row = (mPageList.get(0).size() + (colNum - 1)) / colNum;
            // Each row takes the dimension-resource height, and a 0.5 dp gap is added between
            // consecutive rows, so 2 rows get one gap.
            return (context.getResources().getDimensionPixelSize(R.dimen.starapp_life_home_func_fragment_func_height) * row + DisplayUtil.dip2px(context, (row - 1) * 0.5f));
        }
    }

    /**
     * Works on local copies of the grid size so the fields change only at the end; if the stored
     * grid is not positive, it returns without touching mPageList.
     */
    private void init(FunctionInfo functionInfo) {
        int colNum = this.colNum;
        int rowNum = this.rowNum;
        if (colNum <= 0 || rowNum <= 0) {
            return;
        }
        List<List<FunctionInfo.Function>> pageList = new ArrayList<>();
        // A null info or a null function array leaves pageList empty, so the adapter shows zero
        // pages while the grid keeps its previous values.
        if (functionInfo != null && functionInfo.getFuncs() != null) {
            if (functionInfo.getLayoutInfo() != null) {
                // Only positive layout values override the current grid; zero or negative values
                // are ignored.
                if (functionInfo.getLayoutInfo().getFuncColNum() > 0) {
                    colNum = functionInfo.getLayoutInfo().getFuncColNum();
                }

                if (functionInfo.getLayoutInfo().getFuncRowNum() > 0) {
                    rowNum = functionInfo.getLayoutInfo().getFuncRowNum();
                }
            }

            // Ceiling division gives the page count, e.g. 10 functions in a 4×2 grid gives
            // (10+7)/8 = 2 pages; an empty array gives 0.
            int funcPageNum = (functionInfo.getFuncs().length + (colNum * rowNum) - 1) / (colNum * rowNum);

            for (int i = 0; i < funcPageNum; i++) {
                List<FunctionInfo.Function> funcList = new ArrayList<>();
                pageList.add(funcList);
                int funStartIndex = i * colNum * rowNum;
                // Every page but the last is full, and the last takes the remainder, e.g. 10 - 1×8
                // = 2 in the example above.
                int funCount = i < funcPageNum - 1 ? (colNum * rowNum) : functionInfo.getFuncs().length - ((funcPageNum - 1) * rowNum * colNum);
                for (int j = 0; j < funCount; j++) {

                    funcList.add(functionInfo.getFuncs()[funStartIndex + j]);
                }
            }

            // With a single page the row count shrinks to the rows actually used, e.g. 5 functions
            // in 4 columns gives 2 rows; this smaller rowNum also sets the grid that
            // instantiateItem builds.
            if (pageList.size() == 1) {
                rowNum = (pageList.get(0).size() + colNum - 1) / colNum;
            }

        }

        this.colNum = colNum;
        this.rowNum = rowNum;
        mPageList = pageList;
    }

    @Override
    public int getCount() {
        return mPageList == null ? 0 : mPageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the LinearLayout view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View viewToCache = (View) object;
        // 移除后缓存页面，供 instantiateItem 复用
        container.removeView(viewToCache);
        // A later destroy at the same position replaces any view already cached there.
        viewMap.put(position, viewToCache);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Removing the view from the cache means one view is never handed out for two positions at
        // once.
        LinearLayout view = (LinearLayout) viewMap.remove(position);
        FunctionViewHolder holder = view == null ? null : (FunctionViewHolder) view.getTag();
        // A cached page is reused only if its holder was built for the current grid; after setData
        // changes the rows or columns, a fresh page is built instead.
        if (holder == null || holder.rowNum != this.rowNum || holder.colNum != this.colNum) {
            view = createView(container.getContext(), this.rowNum, this.colNum);
            holder = (FunctionViewHolder) view.getTag();
        }
        // position must be below getCount, because the page list is indexed directly.
        setViewData(view, holder, mPageList.get(position));
        container.addView(view, 0);
        return view;
    }

    /**
     * Builds rowNum horizontal rows of colNum FunctionItemView cells and tags the layout with a
     * FunctionViewHolder that records the grid size, so instantiateItem can tell whether a cached
     * page still fits.
     */
    private LinearLayout createView(Context context, int rowNum, int colNum) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        FunctionViewHolder holder = new FunctionViewHolder();
        holder.rowNum = rowNum;
        holder.colNum = colNum;
        // setViewData walks the cells using this array's dimensions, not the child counts.
        holder.funcHolders = new FunctionViewHolder.FuncHolder[rowNum][colNum];
        layout.setTag(holder);

        for (int i = 0; i < rowNum; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(row);

            for (int j = 0; j < colNum; j++) {
                FunctionItemView view = new FunctionItemView(context);
                row.addView(view);
            }
        }

        return layout;
    }

    /**
     * Fills cells row by row: cell (i, j) maps to index i × columns + j of the page list, e.g.
     * with 4 columns cell (1, 2) shows item 6. Cells past the end of the list become INVISIBLE
     * with no click listener, so a short last page keeps its grid shape.
     */
    private void setViewData(LinearLayout layout, FunctionViewHolder holder, List<FunctionInfo.Function> functionList) {
        for (int i = 0; i < holder.funcHolders.length; i++) {
            for (int j = 0; j < holder.funcHolders[i].length; j++) {
                if (holder.funcHolders[i].length * i + j < functionList.size()) {
                    FunctionInfo.Function f = functionList.get(i * holder.funcHolders[i].length + j);
                    LinearLayout row = (LinearLayout) layout.getChildAt(i);
                    if (row != null) {
                        FunctionItemView funcItem = (FunctionItemView) row.getChildAt(j);
                        setItemViewData(funcItem, f);
                        funcItem.setVisibility(View.VISIBLE);
                        // The adapter is the listener for every visible cell; onClick acts only
                        // when the cell's tag holds a Function.
                        funcItem.setOnClickListener(this);
                    }

                } else {
                    LinearLayout row = (LinearLayout) layout.getChildAt(i);
                    if (row != null) {
                        FunctionItemView funcItem = (FunctionItemView) row.getChildAt(j);
                        funcItem.setOnClickListener(null);
                        funcItem.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    private void setItemViewData(FunctionItemView view, FunctionInfo.Function function) {
        view.setData(function);
    }

    @Override
    public void onClick(final View v) {
        // Views whose tag is not a Function are ignored.
        if (v.getTag() instanceof FunctionInfo.Function) {
            // Disabling the view for 500 ms drops repeated taps, so one tap opens one page.
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 500L);

            // A guest who taps a function whose isLogin flag equals "true" in any letter case goes
            // to the login route instead, and no analytics event is sent for that tap.
            if (UCManager.getInstance().isGuest()
                    && "true".equalsIgnoreCase(((FunctionInfo.Function) v.getTag()).getIsLogin())) {
                URLParam.goPage(v.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");// 游客模式下需要登录的功能先跳转登录页
            } else {
                FunctionInfo.Function function = (FunctionInfo.Function) v.getTag();
                // Analytics is optional; with a null tracker the page still opens.
                if (dataAnalytics != null) {
                    dataAnalytics.sendLinkOpenEvent(function.getFuncTitle(), function.getFuncUrl());
                }
                URLParam.goPage(v.getContext(), function.getFuncUrl());
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as stale on notifyDataSetChanged, so setData always
        // rebuilds the visible pages.
        return POSITION_NONE;
    }
}
