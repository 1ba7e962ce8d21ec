/*
 * Turns an HTML string into styled text on a worker task and shows it in this TextView subclass.
 * setHtmlFromString packs its options into a Config, cancels any earlier load, rewrites the HTML
 * through beforehandHtml, then starts a LoadHtmlTask that reports back through onCreateSpanned and
 * afterCreateSpanned. Image loading is queued through postDrawableFromUrl, which hands an
 * IRichTextLoader to the main thread with this view as host, and refresh sets the current text
 * again. Touch handling reports a click as consumed only when a link was hit, unless
 * mIsConsumeNonUrlClicks is set.
 */
package com.velsavan.android.rt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.sdp.android.support.AsyncTaskCompat;
import com.velsavan.android.rt.base.LinkHitable;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.getter.LocalLinkMovementMethod;
import com.velsavan.android.rt.getter.Refreshable;
import com.velsavan.android.rt.getter.Resizeable;
import com.velsavan.android.rt.listenner.DefaultImageClickListener;
import com.velsavan.android.rt.loader.IRichTextLoader;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 自定义的 {@link android.widget.TextView}, 用以解析 html 字串并显示
 * <p>
 */

public class RichTextView extends JellyBeanSpanFixTextView implements LinkHitable, Refreshable, Resizeable, LoadHtmlTask.Callback, ClickableImageSpan.OnClickListener {

  /**
   * Cleared at the start of every touch event; whatever calls setLinkHit while super.onTouchEvent
   * runs decides what onTouchEvent returns.
   */
  private boolean mIsLinkHit = false;
  /**
   * When true, onTouchEvent returns the TextView's own result; when false, only link hits count as
   * consumed.
   */
  protected boolean mIsConsumeNonUrlClicks = false;

  private LoadCallback mLoadCallback;
  private OnLatexClickListener mOnLatexClickListener;
  private OnImageClickListener mOnImageClickListener;

  /**
   * Same default as the attribute fallback in init; passed to LoadHtmlTask as the image alignment.
   */
  private int mImageAlign = 2;

  private Drawable mImageLoading;
  private Drawable mImageError;

  private Executor mSpeExecutor;
  /**
   * Kept so the next setHtmlFromString call can cancel a load that is still running.
   */
  private AsyncTask<Object, Object, Spanned> mTask;

  public RichTextView(Context context) {
    super(context);
    init(context, null);
  }

  public RichTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Without XML attributes the field defaults stay: alignment 2 and no loading or error
    // drawables.
    if (attrs == null) return;
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
    if (a == null) return;
    mImageAlign = a.getInteger(R.styleable.RichTextView_rtv_img_gravity, 2);
    mImageLoading = a.getDrawable(R.styleable.RichTextView_rtv_img_loading);
    mImageError = a.getDrawable(R.styleable.RichTextView_rtv_img_error);
    // Recycled only after all three values are read; the TypedArray must not be touched
    // afterwards.
    a.recycle();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Reset before dispatch so a hit from an earlier gesture cannot make this event look like a
    // link click.
    mIsLinkHit = false;
    boolean res = super.onTouchEvent(event);
    // Example: with mIsConsumeNonUrlClicks false, a tap on plain text returns false and the event
    // can go on to a parent view.
    return mIsConsumeNonUrlClicks ? res : mIsLinkHit;
  }

  @Override
  public void onCreateSpanned(Spanned spanned) {
    if (mLoadCallback != null) {
      mLoadCallback.onCreateSpanned(spanned);
    }
  }

  @Override
  public void afterCreateSpanned(Spanned spanned) {
    // The link movement method is installed after the text so link spans in it can receive clicks.
    setText(spanned);
    // 可点击的 url 链接
    setMovementMethod(LocalLinkMovementMethod.getInstance());
  }

  @Override
  public void postDrawableFromUrl(IRichTextLoader richTextLoader) {
    // The task's doInBackground does nothing, so its only effect is running the loader in
    // onPostExecute on the main thread after passing through the parallel executor.
    AsyncTaskCompat.executeParallel(new PostAsyncTask(richTextLoader, this));
  }

  /**
   * Carries a loader to the main thread and invokes it against the host view if that view still
   * exists.
   */
  private static class PostAsyncTask extends AsyncTask<Object, Void, Void> {

    private IRichTextLoader mLoader;
    /**
     * Weak so a queued task does not keep the view alive; if the view was collected, onPostExecute
     * returns without loading.
     */
    private WeakReference<RichTextView> mHost;

    public PostAsyncTask(IRichTextLoader loader, RichTextView host) {
      mLoader = loader;
      mHost = new WeakReference<>(host);
    }

    @Override
    protected Void doInBackground(Object... params) {
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      Logger.v("load run:" + mLoader);
      RichTextView host = mHost.get();
      if (host == null) {
        return;
      }

      // The host is passed as both trailing arguments, since it implements Refreshable and
      // Resizeable.
      mLoader.onImageLoader(host.getContext(), host, host);
    }
  }

  @Override
  public void onLatexClick(String url) {
    if (mOnLatexClickListener != null) {
      mOnLatexClickListener.onLatexClick(url);
    }
  }

  @Override
  public void onImageClick(String url) {
    if (mOnImageClickListener != null) {
      mOnImageClickListener.onImageClick(url);
    }
  }

  // *********************************************************************************************
  // for setting formatted text

  public void setHtmlFromString(String text) {
    // Each convenience overload builds a Config; options not given stay false or null.
    setHtmlFromString(new Config.Builder().setHtml(text).build());
  }

  public void setHtmlFromString(String text, boolean useLocalCache) {
    setHtmlFromString(new Config.Builder().setHtml(text).setUseLocalDrawables(useLocalCache).build());
  }

  public void setHtmlFromString(String text, LoadCallback loadCallback) {
    setHtmlFromString(new Config.Builder().setHtml(text).setLoadCallback(loadCallback).build());
  }

  public void setHtmlFromString(String text, LoadCallback callback, boolean useLocalCache) {
    setHtmlFromString(new Config.Builder().setHtml(text).setUseLocalDrawables(useLocalCache).setLoadCallback(callback).build());
  }

  public void setHtmlFromString(Config config) {
    if (config == null) {
      return;
    }
    // Requests cancellation of the previous load, with interruption allowed, before anything else
    // so even an empty html call stops it.
    if (mTask != null && !mTask.isCancelled()) {
      mTask.cancel(true);
    }
    String html = config.getHtml();
    // Null or empty HTML clears the text and returns before callbacks or listeners are changed.
    if (html == null || html.isEmpty()) {
      setText("");
      return;
    }

    html = beforehandHtml(html);
    // Replaced even when null, so a callback from an earlier call is dropped; the LaTeX listener
    // below is replaced only when one is given, so one set via setOnLatexClickListener survives.
    mLoadCallback = config.getLoadCallback();
    if (config.getOnLatexClickListener() != null) {
      mOnLatexClickListener = config.getOnLatexClickListener();
    }
    if (config.getImageClickListener() != null) {
      mOnImageClickListener = config.getImageClickListener();
    } else {
      // Without a supplied listener, image clicks fall back to DefaultImageClickListener for this
      // view's context.
      mOnImageClickListener = new DefaultImageClickListener(getContext());
    }
    // This view serves both as the load callback and as the image click listener of the task.
    mTask = new LoadHtmlTask(getContext(), html, this, this, config.isUseLocalDrawables(), mImageAlign,
        config.getCustomTagConverters(), config.getCustomClassStyle());
    AsyncTaskCompat.executeParallel(mTask);
  }

  /**
   * Overridable hook; subclasses can add rewriting, and should keep calling the LaTeX symbol
   * handling.
   */
  protected String beforehandHtml(String text) {
    return handleLatexProblemSymbols(text);
  }

  /**
   * handle latex problem symbols.
   *
   * mathjax-latex problem
   * 1. '$$' when in span: <code>$</span><span>$</code>
   * 2. '$$' when both side: <code>$$</code>
   *
   * @param text html
   * @return new html
   */
  private String handleLatexProblemSymbols(String text) {
    // The first pass splits adjacent dollar signs, the second separates those split across spans;
    // example: "$$x$$" becomes "$ $x$ $", and "a$</span><span>$b" becomes "a$</span> <span>$b".
    return text.replaceAll("\\$\\$", "\\$ \\$")
        .replaceAll("\\$</span><span>\\$", "\\$</span> <span>\\$");
  }

  public void setSpeExecutor(Executor executor) {
    mSpeExecutor = executor;
  }

  @Override
  public boolean isLinkHit() {
    return mIsLinkHit;
  }

  @Override
  public void setLinkHit(boolean isHit) {
    mIsLinkHit = isHit;
  }

  @Override
  public int getLimitWidth() {
    // Width available to content; example: width 400 with compound paddings 16 and 16 gives 368.
    // Before layout, width is 0 and the result is zero or negative.
    return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
  }

  @Override
  public void refresh() {
    doRefresh();
  }

  private void doRefresh() {
    CharSequence seq = getText();
    // Setting the same text again makes the view lay out and draw it once more.
    setText(seq);
    if (mLoadCallback != null) {
      mLoadCallback.onRefreshContent(seq);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // After detach no load or refresh callback is delivered until a later setHtmlFromString
    // supplies one again.
    mLoadCallback = null;
  }

  public void setImageLoading(Drawable loading) {
    this.mImageLoading = loading;
  }

  public void setImageError(Drawable error) {
    this.mImageError = error;
  }

  public int getImageAlign() {
    return mImageAlign;
  }

  public void setImageAlign(int align) {
    this.mImageAlign = align;
  }

  @Override
  public Drawable getLoadingRes() {
    return mImageLoading;
  }

  @Override
  public Drawable getErrorRes() {
    return mImageError;
  }

  @Override
  public TextPaint getTextPaint() {
    return getPaint();
  }

  public void setOnLatexClickListener(OnLatexClickListener onLatexClickListener) {
    this.mOnLatexClickListener = onLatexClickListener;
  }

  public interface LoadCallback {
    /**
     * 创建 {@link android.text.Spanned} 之后回调
     */
    void onCreateSpanned(Spanned seq);

    /**
     * 刷新之后的回调
     */
    void onRefreshContent(CharSequence seq);
  }

  public interface OnLatexClickListener {
    /**
     * 点击了 latex 公式
     *
     * @param url latex
     */
    void onLatexClick(String url);
  }

  public interface OnImageClickListener {
    /**
     * 点击了图片
     */
    void onImageClick(String url);
  }

  /**
   * Built only by Builder, which writes its private fields; the view reads it once per
   * setHtmlFromString call.
   */
  public static class Config {

    private OnLatexClickListener mOnLatexClickListener;
    private OnImageClickListener mImageClickListener;

    private String mHtml;
    private LoadCallback mLoadCallback;
    private boolean mUseLocalDrawables;

    private List<ITagConverter> mCustomTagConverters;
    private ISpanGenerator mCustomClassStyle;

    public String getHtml() {
      return mHtml;
    }

    public boolean isUseLocalDrawables() {
      return mUseLocalDrawables;
    }

    public LoadCallback getLoadCallback() {
      return mLoadCallback;
    }

    public OnLatexClickListener getOnLatexClickListener() {
      return mOnLatexClickListener;
    }

    public OnImageClickListener getImageClickListener() {
      return mImageClickListener;
    }

    public List<ITagConverter> getCustomTagConverters() {
      return mCustomTagConverters;
    }

    public ISpanGenerator getCustomClassStyle() {
      return mCustomClassStyle;
    }

    public static class Builder {

      private OnLatexClickListener mOnLatexClickListener;
      private OnImageClickListener mImageClickListener;

      private String mHtml;
      private LoadCallback mLoadCallback;
      private boolean mUseLocalDrawables;

      private List<ITagConverter> mCustomTagConverters;
      private ISpanGenerator mCustomClassStyle;

      private void apply(Config c) {
        c.mHtml = mHtml;
        c.mUseLocalDrawables = mUseLocalDrawables;
        c.mLoadCallback = mLoadCallback;
        c.mOnLatexClickListener = mOnLatexClickListener;
        c.mImageClickListener = mImageClickListener;
        c.mCustomTagConverters = mCustomTagConverters;
        c.mCustomClassStyle = mCustomClassStyle;
      }

      public Builder setHtml(String html) {
        this.mHtml = html;
        return this;
      }

      public Builder setUseLocalDrawables(boolean useLocalDrawables) {
        this.mUseLocalDrawables = useLocalDrawables;
        return this;
      }

      public Builder setLoadCallback(LoadCallback loadCallback) {
        this.mLoadCallback = loadCallback;
        return this;
      }

      public Builder setOnLatexClickListener(OnLatexClickListener onLatexClickListener) {
        this.mOnLatexClickListener = onLatexClickListener;
        return this;
      }

      public Builder setImageClickListener(OnImageClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
        return this;
      }

      /**
       * A null or empty argument keeps the previously set list; Arrays.asList gives a fixed-size
       * list backed by the array.
       */
      public Builder setCustomTagConverters(ITagConverter... customTagConverters) {
        if (customTagConverters != null && customTagConverters.length > 0) {
          mCustomTagConverters = Arrays.asList(customTagConverters);
        }
        return this;
      }

      public Builder setCustomClassStyle(ISpanGenerator customClassSpan) {
        this.mCustomClassStyle = customClassSpan;
        return this;
      }

      /**
       * Each call yields a new Config, so one Builder can produce several.
       */
      public Config build() {
        Config c = new Config();
        apply(c);
        return c;
      }
    }
  }

}
