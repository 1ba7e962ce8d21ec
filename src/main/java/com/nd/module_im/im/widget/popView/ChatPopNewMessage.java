/*
 * Badge that counts new messages. addCount raises the count and shows it, printing "99+" once it
 * passes 99. Any call that hides the view resets the count to zero, and checkVisibility shows the
 * badge only while the count is positive.
 */
package com.nd.module_im.im.widget.popView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ChatPopNewMessage extends TextView{

    private int mCount = 0;

    public ChatPopNewMessage(Context context) {
        super(context);
    }

    public ChatPopNewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPopNewMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding through checkVisibility with a zero count also comes here, so a hidden badge
        // restarts from zero.
        if (visibility != View.VISIBLE) {
            mCount = 0;
        }
    }

    /**
     * 新消息+1
     */
    public void addCount() {
        mCount++;

        // Only the text is capped; mCount keeps growing, so after 120 calls getCount returns 120
        // while the badge reads "99+".
        if (mCount > 99) {
            setText("99+");
            return;
        }

        setText("" + mCount);
    }


    /**
     * 获取当前TextView显示的新消息数量
     * @return  当前显示的新消息数量
     */
    public int getCount() {
        return mCount;
    }

    /**
     * 检查TextView是否要显示
     */
    public void checkVisibility() {
        setVisibility(mCount>0 ? View.VISIBLE : View.GONE);
    }

}
