/*
 * Applies skin resources to an AppCompat SearchView. Every constructor resolves a SkinContext,
 * using the system skin when none is passed, and hands it to init. init reads four skin attributes
 * from that context's theme and sends each one to a private helper. Two of the helpers look up
 * child views by id; the rest reach SearchView's private fields and a private method by
 * reflection. Each attribute is handled in its own try block, so a failure on one does not stop
 * the others.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.nd.android.skin.R;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SkinSearchView extends SearchView {

    /**
     * With no AttributeSet, the values can only come from the skin theme itself.
     */
    public SkinSearchView(Context context) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), null);
    }

    public SkinSearchView(Context context, SkinContext skinContext) {
        this(context, skinContext, null);
    }

    /**
     * This is the inflation path; searchViewStyle becomes the default style for both the parent
     * and the skin lookup.
     */
    public SkinSearchView(Context context, AttributeSet attrs) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), attrs, R.attr.searchViewStyle);
    }

    public SkinSearchView(Context context, SkinContext skinContext, AttributeSet attrs) {
        this(context, skinContext, attrs, R.attr.searchViewStyle);
    }

    public SkinSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), attrs, defStyleAttr);
    }

    /**
     * Every constructor ends here. super must run before init, because the helpers look up child
     * views and fields that the parent constructor fills.
     */
    public SkinSearchView(Context context, SkinContext skinContext, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(skinContext, attrs);
    }

    private void init(SkinContext skinContext, AttributeSet attrs) {
        // The context returned for svQueryBackground is used to convert all four attribute ids, so
        // all four are looked up in that one package.
        SkinContext skinContextPkg = skinContext.findRes("attr", "svQueryBackground");
        // 索引: 0 背景, 1 搜索图标, 2 关闭图标, 3 编辑框高度
        int[] attList = new int[] {
                skinContextPkg.convertResourceId(R.attr.svQueryBackground),
                skinContextPkg.convertResourceId(R.attr.svSearchIcon),
                skinContextPkg.convertResourceId(R.attr.svCloseIcon),
                skinContextPkg.convertResourceId(R.attr.svLayout_Height),
        };
        // Both default style arguments are 0, so values come only from attrs and the skin theme.
        // Index i of the array matches attList[i], which is what the indexes 0 to 3 below rely on.
        TypedArray a = skinContextPkg.getTheme()
                .obtainStyledAttributes(attrs, attList, 0, 0);

        // 编辑框的高度, 默认为-10
        try {
            // -10 means the attribute is absent, so the edit frame keeps its own height unless a
            // value is defined.
            int h = a.getDimensionPixelSize(3, -10);
            if (h != -10) {
                setEditFrameHeight(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 编辑框的背景
        try {
            // The resource id is read rather than a value, so that its type name can pick the
            // overload. A color tints the existing plate background; a drawable replaces it.
            int bg = a.getResourceId(0, -1);
            if (bg != -1) {
                final String rn = skinContextPkg.getResources().getResourceTypeName(bg);
                if ("color".equals(rn)) {
                    final int col = skinContextPkg.getResources().getColor(bg);
                    // A color of 0 (fully transparent) is skipped and leaves the plate as it is.
                    if (col != 0) {
                        setQueryBackground(col);
                    }
                } else if ("drawable".equals(rn)) {
                    final Drawable d = skinContextPkg.getResources().getDrawable(bg);
                    if (d != null) {
                        setQueryBackground(d);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        try {
            // -1 means no search icon is defined; otherwise one drawable is pushed to every
            // search-icon slot.
            int si = a.getResourceId(1, -1);
            if (si != -1) {
                final Drawable d = skinContextPkg.getResources().getDrawable(si);
                setSearchIcon(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        try {
            int ci = a.getResourceId(2, -1);
            if (ci != -1) {
                final Drawable d = skinContextPkg.getResources().getDrawable(ci);
                setCloseIcon(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        // The array is recycled after all four reads; no helper keeps a reference to it.
        a.recycle();
    }

    /**
     * Tints instead of replacing the background. SRC_ATOP keeps the drawable's shape and alpha but
     * paints its pixels with col. mutate() keeps the filter from spreading to other views that
     * share the drawable's constant state.
     */
    private void setQueryBackground(int col) {
        try {
            View searchPlate = findViewById(R.id.search_plate);
            if (searchPlate == null) {
                return;
            }
            Drawable background = searchPlate.getBackground();
            if (background == null) {
                return;
            }
            background.mutate().setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
            searchPlate.setBackgroundDrawable(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setQueryBackground(Drawable d) {
        try {
            // The plate view is read from SearchView's private field. If that field or access is
            // missing, the exception is printed and the background stays unchanged.
            final Field mQueryBackground = SearchView.class.getDeclaredField("mSearchPlate");
            mQueryBackground.setAccessible(true);
            Object sv = mQueryBackground.get(this);
            if (sv == null) {
                return;
            }
            ((View) sv).setBackgroundDrawable(d);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the same drawable in order on the collapsed icon view, the search button and the hint
     * icon field, then rebuilds the hint. A null view in either of the first two blocks returns
     * from the whole method, so the later steps are skipped.
     */
    private void setSearchIcon(Drawable d) {
        try {
            final Field mSearchIcon = SearchView.class.getDeclaredField("mCollapsedIcon");
            mSearchIcon.setAccessible(true);
            Object sv = mSearchIcon.get(this);
            if (sv == null) {
                return;
            }
            ((ImageView) sv).setImageDrawable(d);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            final Field mSearchIcon = SearchView.class.getDeclaredField("mSearchButton");
            mSearchIcon.setAccessible(true);
            Object sv = mSearchIcon.get(this);
            if (sv == null) {
                return;
            }
            ((ImageView) sv).setImageDrawable(d);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            // Setting only this field changes nothing on screen until the hint is rebuilt below.
            final Field mSearchHintIcon = SearchView.class.getDeclaredField("mSearchHintIcon");
            mSearchHintIcon.setAccessible(true);
            mSearchHintIcon.set(this, d);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            // The private updateQueryHint rebuilds the hint text, so the new hint icon appears
            // without waiting for another query-hint change.
            final Method updateQueryHint = SearchView.class.getDeclaredMethod("updateQueryHint");
            updateQueryHint.setAccessible(true);
            updateQueryHint.invoke(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the close button image; if the field is null, nothing happens.
     */
    private void setCloseIcon(Drawable d) {
        try {
            final Field mCloseButton = SearchView.class.getDeclaredField("mCloseButton");
            mCloseButton.setAccessible(true);
            Object sv = mCloseButton.get(this);
            if (sv == null) {
                return;
            }
            ((ImageView) sv).setImageDrawable(d);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the height of the edit frame that holds the query field. The frame is also forced to
     * horizontal orientation and left-to-right direction. If layout params already exist, their
     * height is changed in place.
     */
    private void setEditFrameHeight(int h) {
        try {
            LinearLayout editFrame = findViewById(R.id.search_edit_frame);
            if (editFrame == null) {
                return;
            }
            editFrame.setOrientation(LinearLayout.HORIZONTAL);
            // setLayoutDirection only exists from API 17 (JELLY_BEAN_MR1).
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                editFrame.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
            if (llp == null) {
                llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
                llp.weight = 1.0F;
            } else {
                llp.height = h;
            }
            llp.gravity = Gravity.CENTER_VERTICAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
