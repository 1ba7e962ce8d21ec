/*
 * Wheel-picker row that inflates a layout holding a main text and a help text and applies text
 * styling to both. setItemGravity and setHaveHelpMsg only store flags; they take effect on the
 * next setContent call. That call either shows the help text with a right-aligned main text, or
 * hides it and aligns the main text with the stored gravity, choosing row padding from that
 * gravity.
 */
package com.nd.sdp.android.common.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.btn.R;

public class NdWheelItemView extends LinearLayout implements IWheelItemView {
    private int gravity;
    private TextView tvContent;
    private TextView tvHelp;
    private boolean haveHelpMsg;

    public NdWheelItemView(Context context) {
        super(context);
        init(context);
    }

    public NdWheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdWheelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors; inflating with this as root attaches the layout's views
     * directly to this LinearLayout.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ele_com_nd_wheel_item, this);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvHelp = (TextView) view.findViewById(R.id.tv_help);
        setPadding(getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding), 0,
                getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding), 0);
        setGravity(Gravity.CENTER);
    }

    public void setContent(String content, String help) {
        tvContent.setText(content);
        if (haveHelpMsg) {
            tvHelp.setVisibility(VISIBLE);
            // Right-aligned main text with a right padding of the item margin dimension; row
            // padding is reset to the same pair set in init.
            tvContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvHelp.setText(help);
            tvContent.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_margin), 0);
            setPadding(getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding), 0,
                    getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding), 0);
        } else {
            tvHelp.setVisibility(GONE);
            // gravity stays 0 until setItemGravity is called.
            tvContent.setGravity(gravity);
            tvContent.setPadding(0, 0, 0, 0);
            // Only these two gravity values change the row padding; START and LEFT are distinct
            // constants, so each gets its own pair, and any other gravity keeps the padding the
            // row already had, such as that left by an earlier help-text layout.
            if (gravity == (Gravity.CENTER_VERTICAL | Gravity.START)) {
                setPadding(getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding2), 0,
                        getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding), 0);
            } else if (gravity == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
                setPadding(getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding3), 0,
                        getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding3), 0);
            }
        }
    }

    public void setContent(String content) {
        // Passes an empty help text, which is displayed only when haveHelpMsg is set.
        setContent(content, "");
    }

    /**
     * Styling setters apply to both texts so they match whichever mode setContent last chose.
     */
    @Override
    public void setTextColor(int color) {
        tvContent.setTextColor(color);
        tvHelp.setTextColor(color);
    }

    @Override
    public void setTextSize(float size) {
        tvContent.setTextSize(size);
        tvHelp.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        tvContent.setTextSize(unit, size);
        tvHelp.setTextSize(unit, size);
    }

    @Override
    public void setFakeBoldText(boolean fakeBoldText) {
        tvContent.getPaint().setFakeBoldText(fakeBoldText);
        tvHelp.getPaint().setFakeBoldText(fakeBoldText);
    }

    @Override
    public int getCurrentTextColor() {
        // Reads the main text only; the help text's color is not consulted.
        return tvContent.getCurrentTextColor();
    }

    @Override
    public String getCurContent() {
        // Trimmed, so surrounding whitespace in the displayed text is not part of the returned
        // value.
        return tvContent.getText().toString().trim();
    }

    public void setItemGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHaveHelpMsg(boolean haveHelpMsg) {
        this.haveHelpMsg = haveHelpMsg;
    }
}
