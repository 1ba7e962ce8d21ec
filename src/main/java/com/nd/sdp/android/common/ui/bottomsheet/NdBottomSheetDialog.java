/*
 * Wraps a Material BottomSheetDialog that shows a menu as a list or a grid, with a title and a
 * cancel button. The builder fills one BottomSheetDialogParams object. create() passes it to the
 * private constructor, which reads dimensions, inflates the layout, builds the dialog, loads the
 * menu into the adapter and restyles the title, divider and cancel button for the chosen style.
 * Clicking an item calls the caller's listener and then dismisses. Dismissing collapses the sheet
 * and calls the caller's dismiss listener, and show() expands it again. Items added later with
 * addMenuItem go into the same menu, which is handed back to the adapter.
 */
package com.nd.sdp.android.common.ui.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.bottomsheet.adapter.NdBottomSheetAdapter;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.sdp.android.common.ui.bottomsheet.common.RecyclerViewDivider;
import com.nd.sdp.android.common.ui.bottomsheet.common.SpacesItemDecoration;
import com.nd.sdp.android.common.ui.bottomsheet.menu.BSMenuBuilder;
import com.nd.sdp.android.common.ui.bottomsheet.menu.BottomSheetSupportMenuInflater;

/**
 * 默认加载R.layout.layout_nd_bottomsheet<br/>
 * 根据风格(Grid、ListIcon、ListNoIcon)动态修改标题和取消按钮的属性<br/>
 * <br/>
 * 菜单可通过Builder设置菜单资源，或通过addMenuItem方法追加<br/>
 */
public class NdBottomSheetDialog {
    private Context mContext;
    private BottomSheetDialog mBottomSheetDialog;
    private BottomSheetBehavior mBottomSheetBehavior;
    private RecyclerView mRecyclerView;
    private TextView mTvCancel;
    private TextView mTvTitle;
    private NdBottomSheetAdapter mNdBottomSheetAdapter;
    /**
     * Created as a BSMenuBuilder before init. Items inflated from the menu resource and items from
     * addMenuItem all go into this one menu, which the adapter also holds.
     */
    private Menu mMenu;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private OnDismissListener mOnDismissListener;

    private View mDivTitle;

    private int mListTitleLeftPadding;
    private int mGridTitleLeftMargin;
    private int mListIconTitleTopPadding;
    private int mListCancelTopMargin;
    private int mItemWidth;

    private NdBottomSheetDialog(BottomSheetDialogParams p) {
        this.mContext = p.mContext;
        mMenu = new BSMenuBuilder(mContext);
        // Each dimension comes back in pixels as a float and is cut to int by the cast. The
        // styling in initData uses these values, so they must be read before init runs.
        mListTitleLeftPadding = (int) mContext.getResources().getDimension(R.dimen.nd_bottomsheet_ListTitleLeftPadding);
        mGridTitleLeftMargin = (int) mContext.getResources().getDimension(R.dimen.nd_bottomsheet_GridTitleLeftMargin);
        mListIconTitleTopPadding = (int) mContext.getResources().getDimension(R.dimen.nd_bottomsheet_ListIconTitleTopPadding);
        mListCancelTopMargin = (int) mContext.getResources().getDimension(R.dimen.nd_bottomsheet_cancelTopMargin);
        mItemWidth = (int) mContext.getResources().getDimension(R.dimen.nd_bottomsheet_gridpicSize);
        init(p);
    }

    private void init(BottomSheetDialogParams p) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_nd_bottomsheet, null);
        mDivTitle = view.findViewById(R.id.div_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_items);
        // A default vertical manager. initData replaces it for the list and grid styles.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTvTitle = (TextView) view.findViewById(R.id.tv_Title);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(view);
        // After setContentView the inflated view sits inside the sheet container. The container is
        // the view that carries the BottomSheetBehavior, so the behavior is looked up from the
        // parent and not from the inflated view.
        View parent = (View) view.getParent();
        mBottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Registered before the dialog is shown. The peek height is only set once the first layout
        // pass runs.
        setPeekHeight(parent);

        initData(p);
        setListeners();
    }

    private void initData(BottomSheetDialogParams p) {
        mNdBottomSheetAdapter = new NdBottomSheetAdapter(mContext, p.mStyle);
        mRecyclerView.setAdapter(mNdBottomSheetAdapter);

        // A value of -1 means no menu resource. Otherwise the resource is inflated into mMenu and
        // the adapter is given the menu.
        if (p.mMenuRes != -1) {
            new BottomSheetSupportMenuInflater(mContext).inflate(p.mMenuRes, mMenu);
            mNdBottomSheetAdapter.setMenu(mMenu);
        }

        // The title is only set and made visible when it is non-empty. Otherwise it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(p.mTitle)) {
            mTvTitle.setText(p.mTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (p.mStyle == NdBottomSheetConstant.Style.ListIcon || p.mStyle == NdBottomSheetConstant.Style.ListNoIcon) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
            // ListIcon gives a left-aligned, padded title and hides both the title divider and the
            // cancel button.
            if (p.mStyle == NdBottomSheetConstant.Style.ListIcon) {
                mTvTitle.setPadding(mListTitleLeftPadding, mListIconTitleTopPadding, 0, 0);
                mTvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mDivTitle.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
            } else if (p.mStyle == NdBottomSheetConstant.Style.ListNoIcon) {
                mTvTitle.setPadding(0, 0, 0, 0);
                mTvTitle.setGravity(Gravity.CENTER);
                mDivTitle.setVisibility(View.VISIBLE);
            }

            mTvTitle.setLayoutParams(tvTitleParams);
            mTvTitle.setBackgroundColor(CommonSkinUtils.getColor(mContext, android.R.color.white));
            LinearLayout.LayoutParams tvCancelParams = (LinearLayout.LayoutParams) mTvCancel.getLayoutParams();
            // Both list styles put the same top margin above the cancel button.
            tvCancelParams.topMargin = mListCancelTopMargin;
            mTvCancel.setLayoutParams(tvCancelParams);
        } else if (p.mStyle == NdBottomSheetConstant.Style.Grid) {
            // The grid uses p.mNumColumns columns, 3 unless setColumn changed it. The same count
            // goes to both item decorations.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, p.mNumColumns));
            RecyclerViewDivider divider = new RecyclerViewDivider(mContext, LinearLayout.HORIZONTAL, 1
                    , ContextCompat.getColor(mContext, R.color.nd_bottomsheet_div_color), p.mNumColumns);
            mRecyclerView.addItemDecoration(divider);

            // The spacing decoration also gets the grid item width taken from the grid picture
            // size dimension.
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(mContext, p.mNumColumns, mItemWidth);
            mRecyclerView.addItemDecoration(spacesItemDecoration);

            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
            tvParams.leftMargin = mGridTitleLeftMargin;

            mTvTitle.setBackgroundColor(CommonSkinUtils.getColor(mContext, R.color.nd_bottomsheet_grid_title_background_color));
            mTvTitle.setLayoutParams(tvParams);
            mTvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams tvCancelParams = (LinearLayout.LayoutParams) mTvCancel.getLayoutParams();
            // In the grid style the cancel button sits directly under the items, with no top
            // margin.
            tvCancelParams.topMargin = 0;
            mTvCancel.setLayoutParams(tvCancelParams);
        }
        // Applies to every style. It defaults to the platform's localized cancel string set in the
        // params constructor.
        mTvCancel.setText(p.mCancelButtonName);
        mBottomSheetDialog.setCanceledOnTouchOutside(p.mCanCancelOutside);
    }

    private void setListeners() {
        // Collapsing the behavior on dismiss lets show() set the expanded state again on the next
        // display, before calling the caller's listener.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Every item click dismisses the sheet, whether or not a listener is set. The caller's
        // listener runs first.
        mNdBottomSheetAdapter.setOnItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem item) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(item);
                }
                NdBottomSheetDialog.this.dismiss();
            }
        });
    }

    /**
     * 布局完成后以视图高度作为peek高度
     */
    private void setPeekHeight(final View bottomSheetView) {
        // Once the first layout is done, the peek height becomes the sheet's full measured height,
        // so the collapsed state still shows the whole sheet. The listener removes itself on its
        // first call, so later layouts, such as after adding items, do not change the peek height.
        bottomSheetView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Below API 16 only removeGlobalOnLayoutListener exists, and newer
                        // versions use the renamed method.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                            bottomSheetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        else
                            bottomSheetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mBottomSheetBehavior.setPeekHeight(bottomSheetView.getHeight());
                    }
                });
    }

    public void setOnItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Hands the listener straight to the wrapped dialog.
     */
    public void setOnShowListener(DialogInterface.OnShowListener onDismissListener) {
        mBottomSheetDialog.setOnShowListener(onDismissListener);
    }


    public void show() {
        // Setting the state before show() makes the sheet open fully expanded and not at the peek
        // height.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBottomSheetDialog.show();
    }

    public void dismiss() {
        mBottomSheetDialog.dismiss();
    }


    /**
     * The needToAddToOrder flag only reaches BSMenuBuilder.add. A plain Menu gets a normal add,
     * and the flag has no effect. The menu is handed to the adapter again after each add.
     */
    public void addMenuItem(String title, Drawable drawable, boolean needToAddToOrder) {
        if (mMenu instanceof BSMenuBuilder) {
            ((BSMenuBuilder) mMenu).add(title, needToAddToOrder).setIcon(drawable);
        } else {
            mMenu.add(title).setIcon(drawable);
        }
        mNdBottomSheetAdapter.setMenu(mMenu);
    }

    public void addMenuItem(String title, @DrawableRes int id, boolean needToAddToOrder) {
        // Looks the drawable up without a theme. An id that does not exist throws
        // Resources.NotFoundException.
        Drawable drawable = mContext.getResources().getDrawable(id);
        if (mMenu instanceof BSMenuBuilder) {
            ((BSMenuBuilder) mMenu).add(title, needToAddToOrder).setIcon(drawable);
        } else {
            mMenu.add(title).setIcon(drawable);
        }
        mNdBottomSheetAdapter.setMenu(mMenu);
    }

    public void addMenuItem(@StringRes int title, @DrawableRes int id, boolean needToAddToOrder) {
        // Both the title and the icon are resolved from resources before the add, so an invalid id
        // throws before the menu changes.
        String strTitle = mContext.getResources().getString(title);
        Drawable drawable = mContext.getResources().getDrawable(id);
        if (mMenu instanceof BSMenuBuilder) {
            ((BSMenuBuilder) mMenu).add(strTitle, needToAddToOrder).setIcon(drawable);
        } else {
            mMenu.add(strTitle).setIcon(drawable);
        }
        mNdBottomSheetAdapter.setMenu(mMenu);
    }


    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * The constructor needs a context and a menu resource id, and -1 means no resource. Each
     * setter changes the same params object and returns the builder for chaining.
     */
    public static class NdBottomSheetBuilder {
        private BottomSheetDialogParams P;

        public NdBottomSheetBuilder(@NonNull Context context, @MenuRes int menuResID) {
            P = new BottomSheetDialogParams(context, menuResID);
        }

        public NdBottomSheetBuilder setTitle(String title) {
            P.setmTitle(title);
            return this;
        }

        public NdBottomSheetBuilder setMenu(int menuRes) {
            P.setmMenuRes(menuRes);
            return this;
        }

        public NdBottomSheetBuilder setStyle(NdBottomSheetConstant.Style style) {
            P.setmStyle(style);
            return this;
        }

        /**
         * The column count only takes effect for the Grid style.
         */
        public NdBottomSheetBuilder setColumn(int numColumns) {
            P.setmNumColumns(numColumns);
            return this;
        }

        public NdBottomSheetBuilder setCanCancelOutside(boolean canCancelOutside) {
            P.setmCanCancelOutside(canCancelOutside);
            return this;
        }

        public NdBottomSheetBuilder setCancelButtonText(String cancelButtonName) {
            P.setmCancelButtonName(cancelButtonName);
            return this;
        }

        /**
         * The whole view tree and dialog are built here, not in show(). Each call builds a new
         * dialog from the current params.
         */
        public NdBottomSheetDialog create() {
            final NdBottomSheetDialog dialog = new NdBottomSheetDialog(P);
            return dialog;
        }
    }

    /**
     * Defaults are the ListIcon style, 3 columns, cancel on outside touch, and no title. The
     * cancel button text is filled in by the constructor.
     */
    public static class BottomSheetDialogParams {
        public final Context mContext;
        private @MenuRes
        int mMenuRes;
        private String mTitle;
        private NdBottomSheetConstant.Style mStyle = NdBottomSheetConstant.Style.ListIcon;
        private int mNumColumns = 3;
        private boolean mCanCancelOutside = true;
        private String mCancelButtonName;

        public BottomSheetDialogParams(Context context, int menuResID) {
            this.mContext = context;
            this.mMenuRes = menuResID;
            mCancelButtonName = context.getString(android.R.string.cancel);
        }

        public void setmCanCancelOutside(boolean mCanCancelOutside) {
            this.mCanCancelOutside = mCanCancelOutside;
        }

        public void setmMenuRes(@MenuRes int mMenuRes) {
            this.mMenuRes = mMenuRes;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public void setmStyle(NdBottomSheetConstant.Style mStyle) {
            this.mStyle = mStyle;
        }

        public void setmNumColumns(int mNumColumns) {
            this.mNumColumns = mNumColumns;
        }

        public void setmCancelButtonName(String mCancelButtonName) {
            this.mCancelButtonName = mCancelButtonName;
        }

    }
}
