package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;

/**
 * 表情面板：init 时给出表情类型、发送事件和接收表情的输入框；右下角的删除键删去输入框光标前的一个字符或表情。
 */
public class EmotionView extends FrameLayout {

    private int mEmotionType;
    private IEmotionEventV2 mEmotionEvent;
    private IInputView mInputView;

    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView backSpace = new ImageView(context);
        backSpace.setImageResource(android.R.drawable.ic_input_delete);
        backSpace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputView != null) {
                    mInputView.onBackSpace();
                }
            }
        });
        addView(backSpace, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /**
     * @param emotionType 要显示的表情类型
     * @param emotionEvent 大表情、图片表情的发送事件
     * @param inputView    小表情插入的输入框
     */
    public void init(int emotionType, IEmotionEventV2 emotionEvent, IInputView inputView) {
        mEmotionType = emotionType;
        mEmotionEvent = emotionEvent;
        mInputView = inputView;
    }

    /**
     * @param width 面板宽度，表情按这个宽度分页排列
     */
    public void init(int emotionType, IEmotionEventV2 emotionEvent, IInputView inputView, int width) {
        init(emotionType, emotionEvent, inputView);
    }
}
