/*
 * A card view that turns markup source into child views through a parser, keeps the element
 * wrappers the parser returns, and collects their values into one JSON object. loadBoxData must
 * run before getAllViewResult has anything to report. Detaching from the window tells the parser
 * to destroy itself and drops focus.
 */
package com.nd.android.sdp.im.boxparser.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.nd.android.sdp.im.boxparser.flexbox.element.ElementView;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.android.sdp.im.boxparser.flexbox.parser.FlexBoxParser;
import com.nd.android.sdp.im.boxparser.flexbox.parser.IFlexBoxParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FlexBoxView extends CardView {

    private IFlexBoxParser mParser = new FlexBoxParser();
    /**
     * Replaced as a whole by each loadBoxData call. It starts empty, so getAllViewResult returns
     * an empty object before anything is loaded.
     */
    private List<ElementView> elementViews = new ArrayList<>();

    public FlexBoxView(Context context) {
        super(context);
        init();
    }
    
    public FlexBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlexBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        setRadius(getResources().getDimensionPixelSize(R.dimen.flexboxview_radius));
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.flexview_elevation));
        setUseCompatPadding(true);
        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    /**
     * 加载样式
     * @param source 样式
     */
    public void loadBoxData(String source, Config config)  throws ParseException {
        // Passes this view as the container to fill, with null as the parser's last argument. If
        // parse throws a ParseException, the assignment never happens and the previous element
        // list stays in place.
        elementViews = mParser.parse(this, source, config, null);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mParser != null){
            mParser.destroy();
        }
        clearFocus();
    }

    /**
     * Each element whose getValue returns a non-null pair becomes one key. A later element with
     * the same name overwrites an earlier one. A put that throws is printed and skipped, so one
     * bad pair does not lose the rest.
     */
    public JSONObject getAllViewResult(){
        JSONObject rst = new JSONObject();
        for (ElementView ev : elementViews){
            Pair<String, Object> pair = ev.getValue();
            if(pair != null){
                try {
                    rst.put(pair.first, pair.second);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return rst;
    }

    /**
     * Sets the listener on the card and also on every leaf view found by ViewDataBinder, so a long
     * press on a child that handles its own touches still reaches l. Intermediate container views
     * do not get the listener.
     */
    public void setOnLongClickListenerFix(View.OnLongClickListener l) {
        setOnLongClickListener(l);
        ViewDataBinder binder = new ViewDataBinder();
        List<View> views = binder.traverseViewGroup(this);
        for (View view : views){
            view.setOnLongClickListener(l);
        }
    }

}
