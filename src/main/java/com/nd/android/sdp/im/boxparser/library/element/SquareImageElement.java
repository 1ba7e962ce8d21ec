/*
 * Shows one image cell of a grid, measured square and loaded with Monet. The source and unescaped
 * data-href are read from the element at construction. On attach, the source may be rewritten by
 * the Config's ImageUrlGetter before loading, so getSrc returns the rewritten URL from then on.
 * Clicks with a non-empty data-href go to OnSpanClick2, or to OnSpanClick if that is absent.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.R;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.velsavan.android.monet.wrapper.Monet;

import org.jsoup.nodes.Element;

/**
 * 九宫格展示的图片
 */
public class SquareImageElement extends ImageView implements ImageElement, View.OnClickListener {

    protected String mSrc;
    private final String mDataHref;
    private int mPosition;
    /**
     * Column weight, passed to Utils.colNotExactlyWidth to get the size argument for the URL
     * getter.
     */
    private final int mWeight;

    public SquareImageElement(Context context, Element element, int weight) {
        super(context);
        mWeight = weight;
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setScaleType(ScaleType.CENTER_CROP);
        mSrc = element.attr("src");
        // The listener is set only for a non-empty unescaped data-href, and onClick passes that
        // unescaped value on.
        if (!TextUtils.isEmpty(Utils.unescapeXml(element.attr("data-href")))) {
            this.setOnClickListener(this);
        }
        mDataHref = Utils.unescapeXml(element.attr("data-href"));
        setContentDescription(getContext().getString(R.string.im_boxparser_image_desc));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImageUrlGetter urlGetter = Config.getConfig(this).getImageUrlGetter();
        int defaultImg = 0;
        if (urlGetter != null) {
            defaultImg = urlGetter.getDefaultImg(mSrc);
            // mSrc is overwritten here, so the loaded URL and getSrc both use the getter's result.
            mSrc = urlGetter.getImageUrl(mSrc, Utils.colNotExactlyWidth(getContext(), mWeight));
        }
        // The getter's default image is used when non-zero, otherwise the Config's default.
        displayImg(defaultImg == 0 ? Config.getConfig(this).getDefaultImg() : defaultImg);
    }

    protected void displayImg(int defaultImg) {
        Monet.with(getContext()).load(mSrc).into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is also given as the height spec, so height is constrained exactly as
        // width is; with a fixed cell width this yields a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // An empty href ends the click here, before any Config lookup.
        if(TextUtils.isEmpty(mDataHref)){
            return;
        }
        Config config = Config.getConfig(this);
        OnSpanClick2 onSpanClick2 = config.getOnSpanClick2();
        if(onSpanClick2!=null){
            onSpanClick2.onClick(mDataHref, null);
        }else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (onSpanClick != null) {
                onSpanClick.onClick(mDataHref);
            }
        }
    }

    @Override
    public String getSrc() {
        return mSrc;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }
}
