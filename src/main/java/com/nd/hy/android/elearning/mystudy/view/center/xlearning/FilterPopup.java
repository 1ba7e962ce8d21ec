/*
 * Shows a small fixed-size drop-down menu with three text options. The constructor inflates the
 * menu layout, wires each option to dismiss the popup and then report its index (0, 1 or 2, in
 * layout order) to the Callback given to setCallback, and installs the view as content.
 * setPosition recolours the options so the one at the given index uses the highlight colour and
 * the others the normal colour; it never fires the callback. A click made before setCallback is
 * called only dismisses the popup.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.smartcan.frame.util.AppContextUtils;

public class FilterPopup extends PopupWindow {

    private TextView mTvOp1;
    private TextView mTvOp2;
    private TextView mTvOp3;
    private Callback mCallback;

    public FilterPopup(Context context) {
        super();
        // Sizes are given in dp and converted with ShapeUtils.dpToPx; at density 2.0, 107 dp
        // becomes 214 px and 191 dp becomes 382 px.
        setWidth(ShapeUtils.dpToPx(107));
        setHeight(ShapeUtils.dpToPx(191));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it; some platform versions ignore outside touches on a popup without
        // a background.
        setBackgroundDrawable(new ColorDrawable());

        View view = LayoutInflater.from(context).inflate(R.layout.ele_mystudy_popup_x_filter, null);
        mTvOp1 = (TextView) view.findViewById(R.id.tv_op1);
        mTvOp2 = (TextView) view.findViewById(R.id.tv_op2);
        mTvOp3 = (TextView) view.findViewById(R.id.tv_op3);

        mTvOp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the listener always sees it
                // already closed.
                FilterPopup.this.dismiss();
                if(mCallback != null) {
                    mCallback.call(0);
                }
            }
        });
        mTvOp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterPopup.this.dismiss();
                if(mCallback != null) {
                    mCallback.call(1);
                }
            }
        });
        mTvOp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterPopup.this.dismiss();
                if(mCallback != null) {
                    mCallback.call(2);
                }
            }
        });

        setContentView(view);
    }

    /**
     * An index other than 0, 1 or 2 leaves all three options in the normal colour.
     */
    public void setPosition(int position) {
        mTvOp1.setTextColor(AppContextUtils.getContext().getResources().getColor(
                position == 0 ? R.color.ele_mystudy_x_color_1 : R.color.ele_mystudy_color_1
        ));
        mTvOp2.setTextColor(AppContextUtils.getContext().getResources().getColor(
                position == 1 ? R.color.ele_mystudy_x_color_1 : R.color.ele_mystudy_color_1
        ));
        mTvOp3.setTextColor(AppContextUtils.getContext().getResources().getColor(
                position == 2 ? R.color.ele_mystudy_x_color_1 : R.color.ele_mystudy_color_1
        ));
    }



    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @SuppressWarnings("unused")
    private void setShadow(float brightness) {
        Activity activity = (Activity) getContentView().getContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = brightness;
        window.setAttributes(params);
    }


    public interface Callback{
        void call(int op);
    }
}
