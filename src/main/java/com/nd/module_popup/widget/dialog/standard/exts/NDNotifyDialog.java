/*
 * Shows a notification dialog whose content area holds a message, a progress bar and a percentage
 * label. inflateContentAreaView binds the three views, and onStart hides the message when it is
 * empty. Callers drive the bar through setMaxProgress and updateProgress, and updateProgress keeps
 * the label in step with the bar. setContent and both progress setters use the bound views
 * directly, so inflation must have run first.
 */
package com.nd.module_popup.widget.dialog.standard.exts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.module_popup.R;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;

/**
 * 通知对话框
 * 主要内容：通知文字 + 进度条 + 百分比
 *
 */
public class NDNotifyDialog extends NDStandardDialog
{
    private ViewGroup mNotifyContentView;
    private TextView mTvProgress;
    private ProgressBar mPbProgress;

    public NDNotifyDialog( final Context context )
    {
        super( context );
    }

    @Override
    protected void inflateContentAreaView( final FrameLayout contentAreaView )
    {
        mNotifyContentView = ( LinearLayout ) View.inflate( getContext(), R.layout.common_popup_dialog_notify, null );
        contentAreaView.addView( mNotifyContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );

        // Stored in the inherited field so the empty-text hiding in onStart applies to this
        // layout's message view.
        mRawContentTextView = ( TextView ) mNotifyContentView.findViewById( R.id.tv_content );
        mTvProgress = ( TextView ) mNotifyContentView.findViewById( R.id.tv_progress );
        mPbProgress = ( ProgressBar ) mNotifyContentView.findViewById( R.id.pb_progress );
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // 内容区的TextView若文本内容为空，隐藏它
        hideTextViewIfEmpty( mRawContentTextView );
    }

    /**
     * 设置通知文本内容。
     */
    @Override
    public void setContent( final CharSequence contentChar )
    {
        mRawContentTextView.setText( contentChar );
    }

    public String getContent()
    {
        return mRawContentTextView != null ? mRawContentTextView.getText().toString() : null;
    }

    public void setMaxProgress( final int max )
    {
        // Only the bar's max changes; the label keeps its old percentage until the next
        // updateProgress.
        mPbProgress.setMax( max );
    }

    public void updateProgress( int progress )
    {
        // Only the upper bound is clamped; a negative value passes through. The label is the
        // progress as a percentage of max. With max 100, an input of 130 shows 100 and "100%".
        if ( progress > mPbProgress.getMax() )
        {
            progress = mPbProgress.getMax();
        }
        mPbProgress.setProgress( progress );
        final int max = mPbProgress.getMax();
        // The product is computed as a long so large values cannot overflow int, e.g. 30,000,000
        // of max 60,000,000 gives 50. With max 0, the raw progress is shown instead of dividing by
        // zero.
        final int percent = max > 0 ? ( int ) ( progress * 100L / max ) : progress;
        mTvProgress.setText( String.valueOf( percent ) + "%" );
    }
}
