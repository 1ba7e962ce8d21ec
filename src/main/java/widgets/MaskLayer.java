/*
 * Dims the screen below an anchor view with a full-size translucent black view shown in a
 * PopupWindow. The constructor builds the view and the window once. maskLayerBelow or
 * maskLayoutBelow shows the mask, hideLayer dismisses it, and setOnClickListener lets taps on the
 * dimmed area reach a listener.
 */
package widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.commonResource.R;

/**
 * 遮照层对象
 */
public class MaskLayer
{
    private Context mContext;
    private View mMaskView;
    private PopupWindow mPopWindow = null;

    /**
     * 构造一个遮照层对象
     */
    public MaskLayer(Context ctx)
    {
        this.mContext = ctx;
        mPopWindow = new PopupWindow(mContext);
        mMaskView = new View(ctx);
        // ARGB color: black at alpha 0x8A out of 0xFF, about 54% opaque.
        mMaskView.setBackgroundColor(0x8A000000);

        mPopWindow = new PopupWindow(mMaskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * 遮照显示内容，一般用在由某个view引发的遮照层显示的情况
     *
     * @param anchor 锚点
     */
    public void maskLayerBelow(View anchor)
    {
        // The mask is shown only if the context is not an Activity or its Activity is not
        // finishing; otherwise the call does nothing.
        if (((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) || !(mContext instanceof Activity))
        {
            mPopWindow.showAsDropDown(anchor);
        }
    }

    public void maskLayoutBelow(View anchor, int pixels)
    {
        if (((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) || !(mContext instanceof Activity))
        {
            // pixels moves the mask down from the anchor's bottom edge; the horizontal offset
            // stays 0.
            mPopWindow.showAsDropDown(anchor, 0, pixels);
        }
    }

    /**
     * 隐藏遮照层
     */
    public void hideLayer()
    {
        mPopWindow.dismiss();
    }

    /**
     * 设置遮照层点击事件
     */
    public void setOnClickListener(View.OnClickListener listener)
    {
        // Making the mask clickable lets taps on the dimmed area reach the listener.
        mMaskView.setFocusable(true);
        mMaskView.setClickable(true);
        mMaskView.setOnClickListener(listener);
    }

    /**
     * 显示情况
     *
     * @return boolean
     */
    public boolean isLayerShowing()
    {
        return mPopWindow.isShowing();
    }
}
