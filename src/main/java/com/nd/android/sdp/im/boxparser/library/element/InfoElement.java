/*
 * A text view for the informational part of a message box that shows link text, fires link clicks
 * itself and passes other touches on to its parents. Its onTouchEvent clears linkHit, lets the
 * movement method run through the superclass, and then reports the touch as handled only when that
 * method marked a link hit. On a press over a link, the movement method may ask the parent to stop
 * intercepting the gesture. That request is made only when the Config reached from this view says
 * the content comes from React Native.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.R;
import com.nd.android.sdp.im.boxparser.library.utils.AppendEllipsizeTextView;

/**
 * 信息类消息元素
 */
public class InfoElement extends AppendEllipsizeTextView {

    /**
     * When true, touches that do not hit a link are not consumed,
     * so they can be handled by the parent views.
     */
    boolean dontConsumeNonUrlClicks = true;
    /**
     * Set by the movement method during a DOWN or UP over a link and cleared at the start of each
     * onTouchEvent, so it only describes the event currently being handled.
     */
    boolean linkHit;

    public InfoElement(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setLinkTextColor(getResources().getColor(R.color.msg_box_link_color));
        setTextColor(getResources().getColor(R.color.msg_box_default_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // This call replaces the LinkMovementMethod set above, so touches are routed through
        // LocalLinkMovementMethod.
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    /**
     * Movement method that fires clicks on touched links, marks link hits on
     * the InfoElement and lets other touches fall through to plain scrolling.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * Created lazily by getInstance and then shared by every view that uses it; it keeps no
         * per-view state, writing results into the InfoElement it is given.
         */
        static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Event coordinates are relative to the view, so padding is removed and scroll
                // added to reach layout coordinates; a touch at x=30 with 10px left padding and no
                // scroll lands at layout x=20.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Only the first span at the offset is acted on. A MOVE over a link returns true
                // here but leaves linkHit false, so InfoElement.onTouchEvent still reports that
                // event as unhandled.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (link[0] != null) {
                            link[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // On DOWN the link's text range is selected and the parent is asked not to
                        // take over the gesture, so the later UP reaches this view and fires the
                        // click.
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        if (widget instanceof InfoElement) {
                            ((InfoElement) widget).setDisallowInterceptTouchEvent(true);
                        }
                    }

                    if (widget instanceof InfoElement && action != MotionEvent.ACTION_MOVE) {
                        ((InfoElement) widget).linkHit = true;
                    }
                    return true;
                } else {
                    // Moving off a link releases the earlier no-intercept request, letting a
                    // parent scroll again.
                    if (action == MotionEvent.ACTION_MOVE) {
                        if (widget instanceof InfoElement) {
                            ((InfoElement) widget).setDisallowInterceptTouchEvent(false);
                        }
                    }
                    Selection.removeSelection(buffer);
                    // Non-link touches still go to Touch for scrolling, but its result is ignored
                    // and false is returned.
                    Touch.onTouchEvent(widget, buffer, event);
                }
                return false;
            }
            // CANCEL and other actions skip the link lookup entirely.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared first because the movement method only ever sets it to true.
        linkHit = false;

        boolean res = super.onTouchEvent(event);
        // Returning linkHit instead of the superclass result lets a parent receive clicks on plain
        // text.
        if (dontConsumeNonUrlClicks)
            return linkHit;
        return res;
    }

    /**
     * Does nothing unless the Config marks the content as coming from React Native.
     */
    private void setDisallowInterceptTouchEvent(boolean disallow) {
        if (isFromReactNative()) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private boolean isFromReactNative() {
        Config config = Config.getConfig(this);
        // A view without a Config counts as not coming from React Native.
        return config!=null && config.isFromReactNative();
    }

    @Override
    public boolean hasFocusable() {
        // Reporting no focusable content keeps containers that check hasFocusable, such as list
        // rows, from treating this view as taking focus.
        return false;
    }
}
