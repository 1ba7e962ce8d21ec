/*
 * A full-screen drop-down menu that lists IItemClickItem entries in a RecyclerView and marks the
 * row at selectPosition. initCompPop must run first: it inflates the layout, finds the two spacer
 * views around the list and creates the adapter, which setDataList, addItem and showPopupWindow
 * all rely on. showPopupWindow sizes the spacers so the list sits either below a top gap or above
 * a bottom gap, and showAsDropDown then stretches the window to the screen bottom. Tapping a row
 * calls the item's onClick with its label and dismisses, tapping either spacer also dismisses, and
 * each dismissal resets the host window alpha to 1.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.ScreenUtils;
import com.nd.hy.ele.channel.view.zrefactor.pop.IItemClickItem;

import java.util.List;

/**
 * 描    述：弹出窗口
 */
public class ListPopupWindow extends PopupWindow {
    public RecyclerView listView;
    public MenuAdapter adapter;
    /**
     * -1 marks no row as selected; bindView compares this with each bound position.
     */
    public int selectPosition = -1;
    private View contentView;
    /**
     * Shared by the popup and the inner adapter; while it is null the adapter reports zero rows.
     */
    List<IItemClickItem> dataList;

    /**
     * The host Activity inflates views, resolves labels and colors, and has its window alpha
     * changed.
     */
    private Activity context;

    public ListPopupWindow(Activity activity) {
        super(activity);
        this.context = activity;
        setAnimationStyle(0);
    }

    /**
     * 获取集合数据源
     *
     * @return
     */
    public List<IItemClickItem> getDataList() {
        return dataList;
    }

    /**
     * 获取集合数据源大小
     *
     * @return
     */
    public int getDataListSize() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 设置集合源
     *
     * @param datas
     */
    public void setDataList(List<IItemClickItem> datas, int selPosition) {
        // Calling this before initCompPop fails, since adapter is still null; the list is kept by
        // reference, so later changes to it show after the next notify.
        dataList = datas;
        selectPosition = selPosition;
        adapter.notifyDataSetChanged();
    }

    /**
     *初始化
     * @param datas
     */
    public void initCompPop(List<IItemClickItem> datas) {
        // Inflated with a null parent, so the root's size comes from the PopupWindow width and
        // height set below.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.el_channel_menu_popwindow, null);
        listView = (RecyclerView) contentView.findViewById(R.id.menu_list);

        // Both spacers must sit in a LinearLayout, because showPopupWindow casts their layout
        // params to LinearLayout.LayoutParams.
        mVTop =  contentView.findViewById(R.id.v_top);
        mVBottom = contentView.findViewById(R.id.v_bottom);

        dataList = datas;
        setContentView(contentView);
        setFocusable(true);
        // 使其聚集 并设置成透明，则按手机返回键后，窗口马上就消失。
        setOutsideTouchable(true);

        // MATCH_PARENT on both axes makes the popup cover the screen from the anchor down; on
        // Android 7.0 and later showAsDropDown replaces the height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // measure(0,0) passes unspecified specs, letting the content compute its natural size
        // before update.
        getContentView().measure(0,0);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
         // Color 0 is fully transparent, so only the spacers' own colors show.
         setBackgroundDrawable(new ColorDrawable(0));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        // Restores full opacity of the host window however the popup is closed.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 在dismiss中恢复透明度
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });

        // The spacers act as the outside area: a tap on either one closes the menu.
        mVTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mVBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



    }

    /**
     * True only on API 17 or later with a right-to-left configuration; earlier versions give
     * false.
     */
    public static boolean isLayoutDirectionRtl(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }



    View mVTop;

    View mVBottom;


    /**
     *  @param anchor
     * @param offsetX 未使用
     * @param topHeigh 上面高度
     * @param downHeight 下面高度
     * @param notchHeight 缺口高度
     */
    public void showPopupWindow(View anchor, int offsetX, int topHeigh, int downHeight, int notchHeight) {




        // Works as a toggle: a call while showing closes the popup instead of showing it again.
        if (isShowing() || context== null) {
            dismiss();
        } else {

            // toHeight is screen height minus downHeight; for example a 2000 px screen with
            // downHeight 500 gives 1500, and a notchHeight of 100 is below that, so the first
            // branch runs.
            int toHeight =(DensityUtil.getHeight(context)-downHeight);
            if(notchHeight< toHeight ){

                // Top spacer fixed at topHeigh and transparent, bottom spacer taking the remaining
                // space with the translucent color, so the list hangs just below the gap.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mVTop.getLayoutParams();
                param.height = topHeigh;
                param.weight = 0;
                mVTop.setLayoutParams(param);
                mVTop.setBackgroundColor( context.getResources().getColor(R.color.el_channel_transparent));

                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) mVBottom.getLayoutParams();
                param2.height = 0;
                param2.weight  = 1;
                mVBottom.setBackgroundColor( context.getResources().getColor(R.color.el_channel_transparent_8));
                mVBottom.setLayoutParams(param2);

                showAsDropDown(anchor);

            }else{
                // Reversed layout: the top spacer fills the remaining space and is translucent,
                // while the bottom spacer is fixed at toHeight plus 50 dp in pixels and
                // transparent, which pushes the list upward.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mVTop.getLayoutParams();
                param.height = 0;
                param.weight = 1;
                mVTop.setLayoutParams(param);
                mVTop.setBackgroundColor( context.getResources().getColor(R.color.el_channel_transparent_8));

                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) mVBottom.getLayoutParams();
                param2.height = toHeight+ DensityUtil.dip2px( context,50);   param2.weight  = 0;
                mVBottom.setBackgroundColor( context.getResources().getColor(R.color.el_channel_transparent));
                mVBottom.setLayoutParams(param2);

                showAsDropDown(anchor);
            }
        }
    }

    /**
     * 回顶部下拉列表
     * @param anchor
     */
    public void showPopupWindow2(View anchor) {
        if (isShowing() || context== null) {
            dismiss();
        } else {
            // Only resets alpha to 1 before showing; the spacers keep whatever sizes the last
            // showPopupWindow call gave them.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);

            showAsDropDown(anchor);

        }
    }

    /**
     * 添加
     *
     * @param data
     */
    public void addItem(IItemClickItem data) {

        // Needs a non-null, modifiable list from initCompPop or setDataList.
        dataList.add(data);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From Android 7.0 the height becomes the distance from the anchor's visible bottom to the
        // screen bottom, e.g. a 1920 px display with the anchor ending at 300 gives 1620; the
        // display metrics height is used when a navigation bar shows, otherwise the real screen
        // height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0
            Rect visibleFrame = new Rect(); anchor.getGlobalVisibleRect(visibleFrame); int height = ScreenUtils.isShowNavBar(context)
                    ? anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom
                    : ScreenUtils.getRealHeight(context) - visibleFrame.bottom; setHeight(height);
        }

        super.showAsDropDown(anchor);
    }
    /**
     * 适配器
     */
    class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public ListPopupWindow.MenuAdapter.MenuAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_menu_item, parent, false);
            return new MenuAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only MenuAdapterViewHolder is created by onCreateViewHolder, so the check passes for
            // every row.
            if (holder instanceof ListPopupWindow.MenuAdapter.MenuAdapterViewHolder) {

                ((ListPopupWindow.MenuAdapter.MenuAdapterViewHolder) holder).bindView(position);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * 列表项
         */
        class MenuAdapterViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set on each bind and read by the row's click listener, so a recycled holder acts for
             * its latest position.
             */
            IItemClickItem item;
            private TextView textView;
            private ImageView imageView;
            private RelativeLayout rlPopRoot;

            public MenuAdapterViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textView);
                imageView = (ImageView) itemView.findViewById(R.id.image);
                rlPopRoot = (RelativeLayout) itemView.findViewById(R.id.rl_pop_root);
                rlPopRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the item from the last bind, if any, passes its label, then closes
                        // the window.
                        if (item != null) {
                            item.onClick(context, item.getLable(context));
                        }
                        dismiss();
                    }
                });
            }

            public void bindView(int pos) {
                item = dataList.get(pos);
                // A null entry leaves the row's text and marker as they were and item null, so a
                // tap on that row only dismisses.
                if (item == null) return;
                // Only the row at selectPosition shows the selected text state and the marker
                // image.
                if (selectPosition == pos) {
                    textView.setSelected(true);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    textView.setSelected(false);
                    imageView.setVisibility(View.GONE);
                }
                textView.setText(item.getLable(context));

            }
        }
    }
}
