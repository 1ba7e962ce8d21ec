/*
 * Search-result row: a LinearLayout that inflates its item layout into itself and exposes the
 * image, title and subtitle views for callers to fill. All three constructors run init, so the
 * child references are set however the view is created.
 */
package com.nd.module_im.search_v2.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class SearchItemView extends LinearLayout {
    private ImageView mIvImage;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private View mLine ;

    public SearchItemView(Context context) {
        super(context);
        init();
    }

    public SearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_item_in_search_type_result, this, true);
        mIvImage = (ImageView) findViewById(R.id.ivImage);
        mTvTitle = (TextView) findViewById(R.id.tvItemTitle);
        mTvSubTitle = (TextView) findViewById(R.id.tvItemSubTitle);
        mLine = findViewById(R.id.item_bottom_line);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the line keeps its space and the row height does
     * not change.
     */
    public void showBottomLine(boolean isShow) {
        mLine.setVisibility(isShow?VISIBLE:INVISIBLE);
    }

    public ImageView getIvImage() {
        return mIvImage;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvSubTitle() {
        return mTvSubTitle;
    }
}
