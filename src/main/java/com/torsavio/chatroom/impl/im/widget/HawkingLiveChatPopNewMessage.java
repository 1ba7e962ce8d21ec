package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 新消息计数提示
 *
 */
public class HawkingLiveChatPopNewMessage extends TextView{
	private int mCount = 0;

    public HawkingLiveChatPopNewMessage(Context context) {
        super(context);
    }

    public HawkingLiveChatPopNewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HawkingLiveChatPopNewMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
	@Override
    public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any hide resets the count, so the next addCount after the view is shown again starts
		// from 1.
		if(visibility!=View.VISIBLE){
			mCount = 0;
		}
	}
	public void addCount(){
		mCount++;
		// The count keeps growing past 99; only the text is capped, e.g. a 150th call still shows
		// "99+".
		if(mCount>99){
			setText("99+");
			return;
		}
		setText(mCount+"");
	}
	public void clearCount() {
		// Does nothing when the count is already zero, so an idle badge keeps its current
		// visibility.
		if(mCount!=0) {
			mCount = 0;
			setText("");
			setVisibility(GONE);
		}
	}
	public  int getCount(){
		return mCount;
	}
	public void checkVisibility(){
		setVisibility(mCount > 0 ? VISIBLE : GONE);
	}
}
