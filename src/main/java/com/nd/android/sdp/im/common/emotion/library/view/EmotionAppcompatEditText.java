/*
 * Text field that re-renders emotions after a paste from its context menu. While attached to a
 * window it listens for primary-clipboard changes and keeps mHasClipData equal to whether the clip
 * holds any item. Building the context menu or choosing one of its items sets mIsPaste. The next
 * onTextChanged that sees both flags passes the editable text to EmotionHandlers.updateEmotions
 * and clears mIsPaste.
 */
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewDebug;

import androidx.appcompat.widget.AppCompatEditText;

import com.nd.android.sdp.im.common.emotion.library.EmotionHandlers;
import com.nd.android.sdp.im.common.emotion.library.utils.CopyCompbat;

public class EmotionAppcompatEditText extends AppCompatEditText implements IInputView,
        View.OnCreateContextMenuListener {

    /**
     * Set by the context menu, and cleared by the first text change that follows it or by attach
     * and detach.
     */
    private boolean mIsPaste = false;
    /**
     * True when the primary clip had at least one item at the last check; left unchanged when no
     * clipboard service is found.
     */
    private boolean mHasClipData = false;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    private OnKeyPreIme mOnKeyPreIme;

    public EmotionAppcompatEditText(Context context) {
        super(context);
    }

    public EmotionAppcompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsPaste = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Context context = getContext().getApplicationContext();
        mIsPaste = false;
        // The listener is built once per attach; detach nulls it, so a re-attach creates and
        // registers a fresh one.
        if (mOnPrimaryClipChangedListener == null) {
            mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    hasClipData( context );
                }
            };
        }
        addOnClipChangedListener(context, mOnPrimaryClipChangedListener);
        // Checks the clip right away, since the listener only fires on later changes.
        hasClipData( context );
        setOnCreateContextMenuListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsPaste = false;
        if (mOnPrimaryClipChangedListener != null) {
            // Unregistering here stops the clipboard service from calling back into a detached
            // view.
            removeClicpChangedListener(getContext().getApplicationContext(),
                    mOnPrimaryClipChangedListener);
            mOnPrimaryClipChangedListener = null;
        }
    }

    @Override
    public void onBackSpace() {
        // Sends a key-down delete event through normal dispatch, so the text is edited as if the
        // delete key had been pressed.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void setSelection(Pair<Integer, Integer> range) {
        // If the range lies outside the text, the caret moves to the end instead; e.g. a range of
        // (3, 9) on a 5-character text leaves the caret at 5.
        try {
             setSelection(range.first , range.second);
        } catch (IndexOutOfBoundsException ingore) {
            setSelection(getText().toString().length());
        }
    }

    @ViewDebug.ExportedProperty(category = "text")
    public int getSelectionEnd() {
        return CopyCompbat.getSelectionEndCompbat(this);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CopyCompbat.onSelectionChangeCombat( this , selStart , selEnd );
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The update runs only when the menu was used while the clipboard had data. It happens
        // before the superclass sees the change, and it passes the text size, cast to int, for
        // both size arguments.
        if ((mIsPaste) && (mHasClipData) ) {
            EmotionHandlers.updateEmotions(getEditableText(), (int) getTextSize(),
                    (int) getTextSize());
            mIsPaste = false;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Marks a possible paste as soon as the menu is built, before any item is chosen.
        mIsPaste = true;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Any menu item sets the flag, not only paste; the next text change consumes it.
        mIsPaste = true;
        return super.onTextContextMenuItem(id);
    }

    private void addOnClipChangedListener(Context context,
            final ClipboardManager.OnPrimaryClipChangedListener listener) {
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.addPrimaryClipChangedListener(listener);
    }

    private void removeClicpChangedListener(Context context,
            ClipboardManager.OnPrimaryClipChangedListener listener) {
        // The manager may have been cleared by an earlier removal, so it is fetched again when
        // needed.
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        mClipboardManager.removePrimaryClipChangedListener(listener);
        mClipboardManager = null;
    }

    private void hasClipData(Context context) {
        if ( mClipboardManager == null ) {
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        if (mClipboardManager != null) {
            ClipData paste = mClipboardManager.getPrimaryClip();
            if ((paste == null)) {
                mHasClipData = false;
            } else {
                mHasClipData = paste.getItemCount() > 0;
            }
        }
    }

    public interface OnKeyPreIme {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }

    public void setOnKeyPreIme(OnKeyPreIme onKeyPreIme) {
        mOnKeyPreIme = onKeyPreIme;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The registered callback sees each key first; returning true consumes the key and skips
        // the default handling.
        if(mOnKeyPreIme != null && mOnKeyPreIme.onKeyPreIme(keyCode, event)){
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
