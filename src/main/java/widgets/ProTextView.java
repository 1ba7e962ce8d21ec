/*
 * TextView that lets taps on URL and image link spans act as clicks and, by default, lets taps
 * away from links fall through to parent views. LocalLinkMovementMethod records the span under a
 * pressed finger in singleton fields and fires its click on ACTION_UP through cleanSelectSpan. It
 * sets the view's linkHit flag whenever it handles the touch. ProTextView.onTouchEvent resets
 * linkHit before each event and returns it in place of the base result while
 * dontConsumeNonUrlClicks is true.
 */
package widgets;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import utils.ContentUtils;
import utils.ContentUtils.URLImageClickSpan;
import utils.ContentUtils.URLSpanNoUnderline;
import utils.ContentUtils.UrlImageSpan;

/**
 * A special TextView with improved url link handling
 */
public class ProTextView extends TextView
{

    /**
     * Set during the current event by LocalLinkMovementMethod, or by the no-layout path, when the
     * touch is to count as consumed.
     */
    boolean linkHit = false;
    /**
     * While this is true, onTouchEvent reports only link-hit touches as consumed.
     */
    boolean dontConsumeNonUrlClicks = true;

    public ProTextView(Context context)
    {
        super(context);
    }

    public ProTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setTextViewHTML(String html)
    {
        // Parses the HTML into spanned text and wraps it in a SpannableStringBuilder, so the view
        // holds a Spannable that carries the link spans.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        setText(strBuilder);
    }

    /**
     * consume long click event for this textview
     */
    @Override
    public boolean performLongClick()
    {
        // Returns true without calling super, so no OnLongClickListener runs and a long press is
        // always reported as handled.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        linkHit = false;
        // Without a layout, a touch cannot be mapped to a text offset, so the shared selection is
        // cleared here instead, firing the pending click on ACTION_UP, and the event counts as a
        // hit.
        if (getLayout() == null && getText() instanceof Spannable)
        {
            LocalLinkMovementMethod.getInstance().cleanSelectSpan(this, (Spannable) getText(), event.getAction() == MotionEvent.ACTION_UP);
            linkHit = true;
        }
        boolean res = super.onTouchEvent(event);

        // With the default true, a touch not marked as a link hit returns false so that parent
        // views can handle it.
        if (dontConsumeNonUrlClicks)
        {
            return linkHit;
        }
        return res;
    }

    /**
     * Subclass of {@link LinkMovementMethod} that handles clicks on link and image spans of a TextView
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod
    {
        /**
         * There is one shared instance, so its two selection fields are shared by every TextView
         * that uses it and hold at most one pressed span at a time.
         */
        static LocalLinkMovementMethod sInstance;
        private URLSpanNoUnderline mSelectClickSpan;
        private UrlImageSpan mSelectImageSpan;

        public static LocalLinkMovementMethod getInstance()
        {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();
            return sInstance;
        }

        /**
         * Passes false to ContentUtils.setUrlImageSpan where the touch path passes true, then
         * drops the image selection. The click span is always cleared, and its click fires first
         * only when doClickEvent is true.
         */
        public void cleanSelectSpan(TextView widget, Spannable buffer, boolean doClickEvent)
        {
            //点击时启动该Span的点击效果
            if (mSelectImageSpan != null)
            {
                ContentUtils.setUrlImageSpan(widget, mSelectImageSpan, buffer, false, null);
                mSelectImageSpan = null;
            }
            if (doClickEvent && mSelectClickSpan != null)
            {
                mSelectClickSpan.onClick(widget);
            }
            mSelectClickSpan = null;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
        {
            try{
	            int action = event.getAction();
	            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
	            {
	                int x = (int) event.getX();
	                int y = (int) event.getY();
	
	                // Maps the touch into layout coordinates: x 120 with total left padding 20 and
	                // scrollX 0 gives 100. Line and character offset under the finger follow from
	                // that.
	                x -= widget.getTotalPaddingLeft();
	                y -= widget.getTotalPaddingTop();
	
	                x += widget.getScrollX();
	                y += widget.getScrollY();
	
	                Layout layout = widget.getLayout();
	                int line = layout.getLineForVertical(y);
	                int off = layout.getOffsetForHorizontal(line, x);
	
	                //加入基类相同处理
	                URLSpanNoUnderline[] spans = buffer.getSpans(off, off, URLSpanNoUnderline.class);
	                //加入图片span处理
	                if (action != MotionEvent.ACTION_DOWN) { //handle MOVE event 手指轻放在同一个图片span上，取消释放在其他文字上，还可继续启动该图片span的响应（即手指可在文字和图片上随意移动）
	                    // Here the action is ACTION_MOVE. Moving off the selected image, or onto
	                    // an image with a different URL, clears the selection without a click. An
	                    // image under the finger is then selected, together with the first
	                    // URLImageClickSpan among the link spans; otherwise the first link span,
	                    // or none, is selected.
	                    UrlImageSpan[] imageSpans = buffer.getSpans(off, off, UrlImageSpan.class);
	                    if(mSelectImageSpan!=null && (imageSpans.length==0 || !mSelectImageSpan.getUrl().equals(imageSpans[0].getUrl())))
	                        cleanSelectSpan(widget,buffer,false);
	                    if(imageSpans.length!=0)
	                    {
	                        mSelectImageSpan = ContentUtils.setUrlImageSpan(widget, imageSpans[0], buffer,true,null);
	                        for(URLSpanNoUnderline urlSpan : spans)
	                        {
	                            if(urlSpan instanceof URLImageClickSpan)
	                            {
	                                mSelectClickSpan = urlSpan;
	                                break;
	                            }
	                        }
	                    }
	                    else
	                    {
	                        if(spans.length!=0)
	                            mSelectClickSpan = spans[0];
	                        else
	                            mSelectClickSpan = null;
	                    }
	                    if(widget instanceof ProTextView)
	                    {
	                        ((ProTextView) widget).linkHit = true;
	                    }
	                    // Every MOVE is consumed and marked as a link hit.
	                    return true;
	                } else {
	                    // On ACTION_DOWN, a press is recorded only over a link span; anywhere else
	                    // the event falls through to Touch for scrolling.
	                    if (spans.length != 0)
	                    {
	                        UrlImageSpan[] imageSpans = buffer.getSpans(off, off, UrlImageSpan.class);
	                        if(imageSpans.length!=0)
	                        {
	                            mSelectImageSpan = ContentUtils.setUrlImageSpan(widget, imageSpans[0], buffer,true,null);
	                            for(URLSpanNoUnderline urlSpan : spans)
	                            {
	                                if(urlSpan instanceof URLImageClickSpan)
	                                {
	                                    mSelectClickSpan = urlSpan;
	                                    break;
	                                }
	                            }
	                        }
	                        else
	                            mSelectClickSpan = spans[0];
	                        if(widget instanceof ProTextView)
	                        {
	                            ((ProTextView) widget).linkHit = true;
	                        }
	                        return true;
	                    }
	                }
	
	            }
	            else if (action == MotionEvent.ACTION_UP)
	            {
	                //抬起时触发选中span的点击
	                cleanSelectSpan(widget,buffer,true);
	                if(widget instanceof ProTextView)
	                {
	                    ((ProTextView) widget).linkHit = true;
	                }
	                // ACTION_UP is always consumed and marked as a hit, even when no span was
	                // selected.
	                return true;
	            }
	            else
	            {
	                // Any other action, such as ACTION_CANCEL, drops the selection without
	                // clicking.
	                cleanSelectSpan(widget,buffer,false);
	            }
	            return Touch.onTouchEvent(widget, buffer, event);
            }catch(NullPointerException e){
            	// Reached on a NullPointerException, for example when the widget has no layout
            	// yet; the event is then reported as unhandled.
            	return false;
            }
        }
    }
}
