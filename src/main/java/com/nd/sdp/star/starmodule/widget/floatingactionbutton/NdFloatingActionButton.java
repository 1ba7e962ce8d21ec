/*
 * A floating action button that takes an optional title and icon from XML attributes, raises its
 * elevation on Lollipop and later, and keeps a label TextView in step with its title and
 * visibility. Each constructor runs init, directly or through the two-argument one. The label is
 * whatever TextView is stored in this view's tag under starapp_common_fab_label, so it works only
 * after some other code sets that tag. Below Lollipop, touches near the edges are consumed before
 * the base class sees them.
 */
package com.nd.sdp.star.starmodule.widget.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nd.sdp.star.starmodule.R;

/**
 * 继承自{@link com.google.android.material.floatingactionbutton.FloatingActionButton}的悬浮按钮
 */

public class NdFloatingActionButton extends FloatingActionButton {

    private String mTitle;

    private int mSrc;

    public NdFloatingActionButton(final Context context) {
        this(context, null);
    }

    public NdFloatingActionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NdFloatingActionButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads attributes with no default style; an icon id of 0 means the attribute was absent, and
     * the image is then left as the base class set it. The TypedArray is recycled last and must
     * not be read after that.
     */
    void init(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.starapp_common_NdFloatingActionButton, 0, 0);
        mTitle = a.getString(R.styleable.starapp_common_NdFloatingActionButton_starapp_common_fab_title);
        mSrc = a.getResourceId(R.styleable.starapp_common_NdFloatingActionButton_starapp_common_fab_icon, 0);
        if (mSrc != 0) {
            setImageResource(mSrc);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(getDimension(R.dimen.starapp_common_dimen_dip8));
            setTranslationZ(getDimension(R.dimen.starapp_common_dimen_dip14));
        }

        a.recycle();
    }

    public int getIcon() {
        return mSrc;
    }

    /**
     * Only records the id; the drawn image is not changed by this call.
     */
    public void setIcon(final int src) {
        mSrc = src;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The title is always stored, but it is shown only if a label tag exists.
     */
    public void setTitle(final String title) {
        mTitle = title;
        final TextView labelV = getLabelView();
        if (labelV != null) {
            labelV.setText(title);
        }
    }

    TextView getLabelView() {
        return (TextView) getTag(R.id.starapp_common_fab_label);
    }

    @SuppressWarnings("deprecation")
    int getColor(final int id) {
        return getResources().getColor(id);
    }

    float getDimension(final int id) {
        return getResources().getDimension(id);
    }

    /**
     * The label is shown or hidden along with the button.
     */
    @Override
    public void setVisibility(final int visibility) {
        final TextView labelV = getLabelView();
        if (labelV != null) {
            labelV.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The edge band is half the absolute action spacing, truncated to pixels. For example,
        // with 16px spacing and a 56px width, the band is 8px, so x in (0,8) or (48,56) is
        // consumed. The bounds are strict, so x of exactly 0 passes through.
        final int space = Math.abs((int) getResources().getDimension(R.dimen.starapp_common_fab_actions_spacing)) / 2;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();
            // Returning true swallows the event, so the base class never handles it and no click
            // fires.
            if ((x > 0 && x < space) || (x > width - space && x < width)) {
                return true;
            } else if ((y > 0 && y < space) || (y > height - space && y < height)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
