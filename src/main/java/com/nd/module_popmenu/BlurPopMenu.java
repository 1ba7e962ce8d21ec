/*
 * Shows a full-screen dialog with a paged grid of menu items over a blurred snapshot of the owning
 * activity's window. showWithBlur measures the screen, creates a CompositeSubscription and then
 * calls captureDecorView. That method draws the window into a 200-pixel-wide bitmap on the main
 * thread, blurs it on a new thread and hands the result back to the background view on the main
 * thread. show() then builds item views from the bound PopMenuItem list and fades in the close
 * button. The blur subscription and the fade animator are released when the dialog detaches from
 * its window.
 */
package com.nd.module_popmenu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.module_popmenu.grid.ScrollableMenuGridView;
import com.nd.module_popmenu.model.PopMenuItem;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.module_popmenu.utils.blur.JavaBlurProcess;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 模糊的PopupMenu 控件
 * <p>
 * 需要在主线程 生成页面快照截图作为背景, 并进行模糊化, 这部分有些耗时; <br/>
 * 内部通过使用RX 执行耗时的Bitmap操作, 避免阻塞主线程;
 */
public class BlurPopMenu extends Dialog implements MenuConfig {
    private static final String LOG_TAG = "BlurPopMenu";

    private ViewGroup mLayoutContent;
    private BlurDialogBackground mLayoutRoot;
    private AnimScrollableMenuGridView mMenuGridView;
    private Button mBtnClose;

    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Vertical shift applied to the window snapshot before scaling. showWithBlur sets it from the
     * display size range, or falls back to 25dp.
     */
    private int mScreenHeightDiff;
    /**
     * Radius passed to JavaBlurProcess.blur. It is read on the worker thread when the blur runs,
     * so it only affects captures started after it is set.
     */
    private int mBlurRadius = 25;
    /**
     * Source for the grid's item views. They are rebuilt from this list on every show(), so edits
     * made while the menu is showing appear on the next show.
     */
    private List<PopMenuItem> mMenuItemInfos = new ArrayList<>();
    /**
     * Created anew in each showWithBlur call and unsubscribed on detach. captureDecorView adds to
     * it, so it must exist before that method runs.
     */
    private CompositeSubscription mCompositeSubscription;
    private ObjectAnimator mBtnFadeInAnim;


    public BlurPopMenu(Context context) {
        super(context, R.style.popmenu_dialog_fullscreen);
        init(context);
    }

    private void init(Context context) {
        final Window window = getWindow();
        // No window dim, so the blurred background and its cover alone set how dark the page
        // behind looks.
        window.setDimAmount(0); //去掉View显示时候的Dim效果;

        setupViews(context);
    }

    private void setupViews(Context context) {
        setContentView(R.layout.popmenu_main_dialog);

        mLayoutRoot = (BlurDialogBackground) findViewById(R.id.root_layout);
        mLayoutRoot.bindHostDialog(this);
        mLayoutContent = (ViewGroup) findViewById(R.id.content_layout);

        //Scrollable-GridView;
        mMenuGridView = (AnimScrollableMenuGridView) findViewById(R.id.menu_grid);
        // Fixed 3x3 page, with cell sizes and gaps given in dp and converted to pixels for the
        // device density.
        mMenuGridView.setRow(3);
        mMenuGridView.setColumn(3);
        mMenuGridView.setCellWidth(ScreenUtil.dip2px(context, 53));
        mMenuGridView.setCellHeight(ScreenUtil.dip2px(context, 70));
        mMenuGridView.setCellHorizontalGap(ScreenUtil.dip2px(context, 30));
        mMenuGridView.setCellVerticalGap(ScreenUtil.dip2px(context, 25));
        // Touches on the root are blocked while the grid animates and released when the animation
        // ends.
        mMenuGridView.setGridAnimationListener(new AnimScrollableMenuGridView.GridAnimationListener() {
            @Override
            public void onAnimationStart() {
                if (mLayoutRoot != null) {
                    mLayoutRoot.setBlockTouch(true);
                }
            }

            @Override
            public void onAnimationEnd() {
                if (mLayoutRoot != null) {
                    mLayoutRoot.setBlockTouch(false);
                }
            }
        });
        // A tap that lands outside every cell closes the menu.
        mMenuGridView.setOnTapListener(new ScrollableMenuGridView.OnTapListener() {
            @Override
            public void onTapOutside() {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        mBtnClose = (Button) findViewById(R.id.btn_close);
        //mBtnClose的点击事件;
        RxView.clicks(mBtnClose)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();

        // Top padding is 7% of mScreenHeight; for example, a height of 1920 gives 134 px.
        // mScreenHeight is only set in showWithBlur, so a dialog shown through plain show() gets 0
        // padding.
        int gridMarginTop = (int) (mScreenHeight * 0.07f);
        if (mLayoutContent != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLayoutContent.getLayoutParams();
            mLayoutContent.setLayoutParams(lp);
            mLayoutContent.setPadding(0, gridMarginTop, 0, 0);
            mLayoutContent.requestLayout();
        }
        if (mMenuGridView != null) {
            // The bottom padding reserves 95dp for the close button area, plus the same 7% margin
            // used at the top.
            mMenuGridView.setGridPaddingBottom(ScreenUtil.dip2px(context, 95) + gridMarginTop);
            mMenuGridView.setGridMarginBottom(gridMarginTop);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unsubscribing stops a blur that is still running from delivering its bitmap to a
        // background that is no longer attached.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mBtnFadeInAnim != null) {
            mBtnFadeInAnim.cancel();
            mBtnFadeInAnim = null;
        }
    }

    /**
     * 使用 Blur 效果进行展示, 传入截图的偏移量;
     *
     * @param activity 父-Activity
     * @param clipLeft 左边的切边
     * @param clipTop 顶部的切边
     */
    public void showWithBlur(Activity activity, int clipLeft, int clipTop) {
        //已经展示, 不再重复进行;
        if (isShowing()) {
            return;
        }

        final Context context = getContext();
        setOwnerActivity(activity);
        // The clip offsets are handed to the grid as calibration values.
        mMenuGridView.setCalibration(clipLeft, clipTop);

        Display currentDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point smallSize = new Point();
        Point largeSize = new Point();
        // When ScreenUtil reports a size range, the width comes from the small size and the height
        // from the large size. The shift is the gap between the large size's two sides, e.g. sides
        // of 1920 and 1845 give 75. Otherwise the plain screen size and a 25dp shift are used.
        if (ScreenUtil.getScreenCurrentSizeRange(currentDisplay, smallSize, largeSize)) {
            mScreenWidth = smallSize.x;  //横屏时候的尺寸;
            mScreenHeight = largeSize.y; //竖屏时候的尺寸;
            mScreenHeightDiff = Math.abs(largeSize.x - largeSize.y);
        } else {
            mScreenWidth = ScreenUtil.getScreenWidth(context);
            mScreenHeight = ScreenUtil.getScreenHeight(context);
            mScreenHeightDiff = ScreenUtil.dip2px(context, 25);
        }

        //创建 用来管理全部的 RX-Subscription .
        mCompositeSubscription = new CompositeSubscription();
        //准备生成背景模糊
        captureDecorView();

        //显示Dialog
        show();
    }

    /**
     * 绑定菜单Item; 如果之前版本的Item 已经存在,则清空;
     *
     * @param itemList 待绑定的菜单
     */
    public void bindMenuItems(List<PopMenuItem> itemList) {
        // The old items are always cleared first; a null list leaves the menu empty.
        mMenuItemInfos.clear();
        if (itemList != null) {
            mMenuItemInfos.addAll(itemList);
        }
    }

    /**
     * 添加单个的菜单项;
     *
     * @param item 菜单项目
     */
    public void addMenuItem(PopMenuItem item) {
        // Null items are allowed here, and loadMenuItems skips them when building views.
        mMenuItemInfos.add(item);
    }

    /**
     * 清理 绑定的菜单项;
     */
    public void clearMenuItems() {
        mMenuItemInfos.clear();
    }

    /**
     * 设置模糊背景的 Coverage-Alpha 取值 0~1;
     *
     * @param alpha  0~1之间
     */
    public void setCoverageAlpha(float alpha) {
        if (mLayoutRoot != null) {
            mLayoutRoot.setCoverageAlpha(alpha);
        }
    }

    /**
     * 设置模糊背景的 Coverage-Alpha 值 0~1;
     *
     * @param alpha  0~1之间
     * @param bySys true, 则表示不算入API改变;
     */
    public void setCoverageAlpha(float alpha, boolean bySys) {
        if (mLayoutRoot != null) {
            mLayoutRoot.setCoverageAlpha(alpha, bySys);
        }
    }

    /**
     * 设置模糊背景的透明值  0~1;
     *
     * @param alpha  0~1
     */
    public void setBlurBackgroundAlpha(float alpha) {
        if (mLayoutRoot != null) {
            mLayoutRoot.setBlurBackgroundAlpha(alpha);
        }
    }

    /**
     * 设置模糊背景的透明值  0~1;
     *
     * @param alpha  0~1
     * @param bySys true, 则表示不算入API改变;
     */
    public void setBlurBackgroundAlpha(float alpha, boolean bySys) {
        if (mLayoutRoot != null) {
            mLayoutRoot.setBlurBackgroundAlpha(alpha, bySys);
        }
    }

    /**
     * 设置模糊化的因子, 取值越大, 模糊化越大; 默认为25;
     *
     * @param radius 取值范围 0~n
     */
    public void setBlurRadius(int radius) {
        mBlurRadius = radius;
    }

    public void setCloseButtonIcon(Drawable drawable) {
        if (mBtnClose != null) {
            // Passing null restores the module's default close icon.
            if (drawable == null) {
                mBtnClose.setBackgroundResource(R.drawable.popup_icon_close);
            } else {
                mBtnClose.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void show() {
        Context context = getContext();

        super.show();
        // Items are reloaded and the button fade restarts every time the dialog is shown.
        loadMenuItems(context);
        animShowBtn();
    }

    /**
     * 展示按钮的时候执行的效果;
     */
    private void animShowBtn() {
        View btn = mBtnClose;
        if (mBtnClose != null) {
            // The button stays hidden until the animator starts, so it does not show at full
            // opacity before the fade. The fade takes 1080 ms.
            btn.setVisibility(View.INVISIBLE);

            mBtnFadeInAnim = ObjectAnimator.ofFloat(mBtnClose, "alpha", 0, 1f);
            mBtnFadeInAnim.setDuration(1080);
            mBtnFadeInAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    btn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            mBtnFadeInAnim.start();
        }
    }

    /**
     * 捕捉 DecorView 作为背景进行展示;
     */
    private void captureDecorView() {
        final Context context = getContext();
        if (mLayoutRoot != null) {
            // The cover goes up before the snapshot, so something is visible behind the menu until
            // the blurred bitmap arrives.
            mLayoutRoot.showBlurCover();
        }

        //获取Activity的 DecorView 的尺寸;
        final Rect outRect = new Rect();
        // The walk goes up to the top-level parent activity, whose window holds the views to be
        // snapshotted.
        final Activity activity = getParentActivityRecursion(getOwnerActivity());
        if (activity == null) {
            Log.e(LOG_TAG, "Blur Owner Activity is null !");
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if(decorView == null || decorView.getRootView() == null) {
            Log.e(LOG_TAG, "DecorView is null !");
            return;
        }
        
        final View rootView = decorView.getRootView();
        // Width comes from the visible frame. Height is the screen height minus the frame top; for
        // example, a screen of 1920 with a top of 63 gives 1857.
        rootView.getWindowVisibleDisplayFrame(outRect);
        final int decorViewWidth = outRect.right - outRect.left;
        final int decorViewHeight = ScreenUtil.getScreenHeight(context) - outRect.top;
        Log.i("Marlow", "decorView size[ "+decorViewWidth+" , "+decorViewHeight+" ]");

        final int SCALE_WIDTH = 200;
        // Scaling is set by a fixed width of 200 px. A width of 1080 gives a ratio of about 0.185,
        // and a height of 1857 gives 200 / (1080/1857) ≈ 343.9, which truncates to 343.
        final float scaleRatio = SCALE_WIDTH * 1.0f / decorViewWidth;  //按照200像素宽度,进行模糊;
        int scaleHeight = (int) (SCALE_WIDTH * 1.0f / (decorViewWidth * 1.0f / decorViewHeight));
        Bitmap smallBmp = Bitmap.createBitmap(SCALE_WIDTH, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(smallBmp);
        // A white fill means any transparent areas of the window blur as white rather than black.
        canvas.drawColor(Color.WHITE);
        Matrix matrix = new Matrix();
        // The translate is set before postScale, so mScreenHeightDiff is measured in full-size
        // pixels and only then shrunk with the image.
        matrix.setTranslate(0, -mScreenHeightDiff);
        matrix.postScale(scaleRatio, scaleRatio);
        canvas.setMatrix(matrix);
        // The view draw happens here on the main thread; only the blur itself moves off it.
        rootView.draw(canvas);

        //构造Subscriber对象, 接收Rx 模糊化Bitmap的结果;
        Subscriber<BlurResult> subscriber = new Subscriber<BlurResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(LOG_TAG, "captureDecorView error-->", throwable);
            }

            @Override
            public void onNext(BlurResult blurResult) {
                if (mLayoutRoot != null && blurResult != null) {
                    mLayoutRoot.showBlurBackground(blurResult.blurBmp, blurResult.realWidth
                            , blurResult.realHeight);
                }
            }
        };
        // Registering the subscriber lets onDetachedFromWindow cut off delivery of the result.
        mCompositeSubscription.add(subscriber);

        //使用Rx 去模糊化;
        Observable
                .create(new Observable.OnSubscribe<BlurResult>() {
                    @Override
                    public void call(Subscriber<? super BlurResult> subscriber) {
                        try {
                            //进行模糊化操作;
                            Bitmap bitmap = JavaBlurProcess.blur(smallBmp, mBlurRadius);
                            recycleBitmapIfNeed(smallBmp);

                            BlurResult blurResult = new BlurResult();
                            blurResult.blurBmp = bitmap;
                            // The full-size dimensions travel with the small blurred bitmap so the
                            // background knows the area it covers.
                            blurResult.realWidth = decorViewWidth;
                            blurResult.realHeight = decorViewHeight;
                            subscriber.onNext(blurResult);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Any exception goes to onError, which only logs it, so the background
                            // keeps its cover.
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 加载菜单Item, 并展示;
     */ 
    private void loadMenuItems(final Context context) {

        Subscriber subscriber = new Subscriber<List<PopMenuItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(LOG_TAG, "loadMenuItems error-->", throwable);
            }

            @Override
            public void onNext(List<PopMenuItem> infos) {
                // Existing cells are removed first so that repeated shows do not stack duplicate
                // items.
                mMenuGridView.removeAllViews();
                if (infos != null && !infos.isEmpty()) {
                    for (final PopMenuItem info : infos) {
                        if (info == null) {
                            continue;
                        }

                        //显示图标 及 标题;
                        String title = String.valueOf(info.getTitle());
                        Drawable iconDrawable = null;
                        // Icons are looked up in order: by resource id, then by drawable name in
                        // the app's package, then the loading placeholder.
                        try {
                            iconDrawable = context.getResources().getDrawable(info.getIconResId());
                        } catch (Resources.NotFoundException e) {
                            Log.e(LOG_TAG, "getDrawable error 1-->", e);
                        }
                        try {
                            if (iconDrawable == null && !TextUtils.isEmpty(info.getIconResName())) {
                                iconDrawable = context
                                        .getResources().getDrawable(context.getResources().getIdentifier(
                                                info.getIconResName(), "drawable", context.getPackageName()));
                            }
                        } catch (Resources.NotFoundException e) {
                            Log.e(LOG_TAG, "getDrawable error 2-->", e);
                        }

                        if (iconDrawable == null) {
                            iconDrawable = context.getResources().getDrawable(R.drawable.chat_popup_longpress_button_loading_normal);
                        }
                        final MenuItemView itemView = new MenuItemView(context);
                        itemView.setIconDrawable(iconDrawable);
                        itemView.setTitle(title);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info.getCallback().run();
                                // The item's callback runs before the menu closes.
                                dismiss();
                            }
                        });
                        mMenuGridView.addView(itemView);
                    }
                }
            }
        };

        // The list itself is emitted and iterated on the main thread, where the views are built.
        Observable
                .just(mMenuItemInfos)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Carries the blurred bitmap from the worker thread along with the window size it stands for.
     */
    private class BlurResult {
        public Bitmap blurBmp;
        public int realWidth;
        public int realHeight;
    }

    /**
     * Returns the topmost ancestor by following getParent recursively; null input returns null.
     */
    static Activity getParentActivityRecursion(Activity activity) {
        if (activity == null) {
            return null;
        }

        if (activity.getParent() == null) {
            return activity;
        } else {
            return getParentActivityRecursion(activity.getParent());
        }
    }

    static void recycleBitmapIfNeed(Bitmap bitmap) {
        // The check skips null and already-recycled bitmaps, so repeated calls are harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
