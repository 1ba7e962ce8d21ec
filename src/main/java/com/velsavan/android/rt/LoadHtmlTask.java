/*
 * Turns an HTML string into a Spanned on an AsyncTask worker thread and reports it twice:
 * onCreateSpanned from the worker thread, then afterCreateSpanned on the main thread. With local
 * drawables it parses once with a LocalImageGetter. Otherwise it pre-processes the HTML with
 * custom tag processors and parses it with a UrlImageGetter that passes each image loader to the
 * callback. It then swaps every ImageSpan for an aligned span and a clickable span, colours links
 * blue and post-processes the result. Tag converters and the custom style are stored through
 * SmartRefUtilKt and resolved each time a tag handler is built. If parsing throws, the raw HTML is
 * used as plain text.
 */
package com.velsavan.android.rt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.ConvertManager;
import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.getter.LocalImageGetter;
import com.velsavan.android.rt.getter.UrlImageGetter;
import com.velsavan.android.rt.getter.span.AlignImageSpan;
import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.module.LatexSupport;
import com.velsavan.android.rt.util.SmartRefUtilKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadHtmlTask extends AsyncTask<Object, Object, Spanned> {

    private final boolean mUseLocalDrawables;

    private final String mHtml;

    /**
     * The application context is held strongly since it lives as long as the process; the caller's
     * context, callback and listener are weak references.
     */
    private final Context mAppContext;
    private final WeakReference<Callback> mCallback;
    private final WeakReference<Context> mContext;
    private final WeakReference<ClickableImageSpan.OnClickListener> mOnLatexClickListener;
    private final int mImgAlign;
    private final List<Object> mTagConverters = new ArrayList<>();
    /**
     * Stays null when no custom style was given.
     */
    private Object mCustomStyle;

    LoadHtmlTask(Context context, String html, Callback callback, ClickableImageSpan.OnClickListener onLatexClickListener, boolean useLocalDrawables, int imgAlign, List<ITagConverter> tagConverters, ISpanGenerator customStyle) {
        mAppContext = context.getApplicationContext();
        mContext = new WeakReference<>(context);
        mHtml = html;
        mCallback = new WeakReference<>(callback);
        mOnLatexClickListener = new WeakReference<>(onLatexClickListener);
        mUseLocalDrawables = useLocalDrawables;
        mImgAlign = imgAlign;
        setupCustomTagConverters(tagConverters);
        if (customStyle != null) {
            mCustomStyle = SmartRefUtilKt.genSmartRef(customStyle);
        }
    }

    private void setupCustomTagConverters(List<ITagConverter> tagConverters) {
        if (tagConverters != null) {
            mTagConverters.addAll(SmartRefUtilKt.genSmartRefList(tagConverters));
        }
    }

    @Override
    protected Spanned doInBackground(Object... objects) {
        Spanned spanned;
        try {
            if (mUseLocalDrawables) {
                LocalImageGetter localImageGetter = new LocalImageGetter(mAppContext);
                spanned = Html.fromHtml(mHtml, localImageGetter, genTagHandler());
            } else {
                spanned = generateSpanned(mHtml);
            }
        } catch (Exception e) {
            Logger.e(e);
            // The fallback keeps the text visible without any markup or images.
            spanned = new SpannableString(mHtml);
        }

        Callback callback = mCallback.get();
        if (callback != null) {
            // Runs on the worker thread, before onPostExecute; if the callback was collected, only
            // the return value remains.
            callback.onCreateSpanned(spanned);
        }

        return spanned;
    }

    @Override
    protected void onPostExecute(Spanned spanned) {
        super.onPostExecute(spanned);
        Callback callback = mCallback.get();
        if (callback != null) {
            callback.afterCreateSpanned(spanned);
        }
    }

    private Html.TagHandler genTagHandler() {
        // A new handler each time gives every parse its own empty holders map.
        return new HtmlTagHandler(SmartRefUtilKt.findSmartRefList(mTagConverters, ITagConverter.class), SmartRefUtilKt.findSmartRefObj(mCustomStyle, ISpanGenerator.class));
    }

    private Map<String, ITagProcessor> filterCustomProcessors() {
        // Returns null when no converters were given, but a possibly empty map otherwise.
        // Converters that no longer resolve or have no processor are left out, and a repeated
        // markKey keeps the last.
        if (!mTagConverters.isEmpty()) {
            Map<String, ITagProcessor> map = new HashMap<>();
            for (Object obj : mTagConverters) {
                ITagConverter tagConverter = SmartRefUtilKt.findSmartRefObj(obj, ITagConverter.class);
                if (tagConverter != null && tagConverter.getTagProcessor() != null) {
                    map.put(tagConverter.markKey(), tagConverter.getTagProcessor());
                }
            }
            return map;
        }
        return null;
    }

    private Spanned generateSpanned(String html) {
        // Called on every URL parse, before the HTML is processed.
        LatexSupport.init(mAppContext);

        Spanned spanned;

        final Map<String, ITagProcessor> tagProcessors = filterCustomProcessors();
        spanned = Html.fromHtml(ConvertManager.preProcess(html, tagProcessors), new UrlImageGetter(new UrlImageGetter.Callback() {
            @Override
            public void loadImage(IRichTextLoader richTextLoader) {
                // The callback is looked up at each image load, so loads stop being forwarded once
                // it is collected.
                Callback callback = mCallback.get();
                if (callback != null) {
                    callback.postDrawableFromUrl(richTextLoader);
                }
            }
        }), genTagHandler());

        // replace every ImageSpan with an aligned span and make the image clickable
        int length = spanned.length();
        ImageSpan[] imgSpans = spanned.getSpans(0, length, ImageSpan.class);
        for (ImageSpan span : imgSpans) {
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);

            // The cast relies on the parsed result being mutable.
            Spannable builder = (Spannable) spanned;

            Drawable drawable = span.getDrawable();
            String source = span.getSource();
            // The old span is removed before the aligned one is set, so only one image span draws
            // over the range.
            builder.removeSpan(span);
            builder.setSpan(new AlignImageSpan(drawable, span.getSource(), mImgAlign), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The listener is read now; if it is already collected, null is passed and taps on
            // this image do nothing.
            builder.setSpan(new ClickableImageSpan(mContext.get(), source, drawable, mOnLatexClickListener.get()), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        if (urlSpans != null && urlSpans.length > 0) {
            for (URLSpan urlSpan : urlSpans) {
                int spanStart = spanned.getSpanStart(urlSpan);
                int spanEnd = spanned.getSpanEnd(urlSpan);
                // The colour span is added on top of the URLSpan, which stays in place.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                ((Spannable) spanned).setSpan(colorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Post-processing gets the same processor map, or null, that pre-processing got.
        return ConvertManager.sufProcess(spanned, tagProcessors);
    }

    /**
     * onCreateSpanned is called from doInBackground, afterCreateSpanned from onPostExecute, and
     * postDrawableFromUrl whenever the URL image getter asks for a load.
     */
    interface Callback {

        void onCreateSpanned(Spanned spanned);

        void postDrawableFromUrl(IRichTextLoader richTextLoader);

        void afterCreateSpanned(Spanned spanned);
    }
}
