package com.nd.component;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.nd.android.draggabletip.GooViewListener;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RedTipWidget
{
  private static final String TAG = "RedTipWidget";
  private IRedTipWidgetHost mHost;
  private Activity mContext;
  private TextView mTextView;
  private View mTabItemView;
  private PageUri mPageUri;
  private BadgetStatus mBadgetStatus;
  private final static int DEFAULT_ICON_SIZE = 30;
  private final static int DEFAULT_TAB_BAR_HEIGHT = 52;

  private final static int DEFAULT_LARGE_RADIUS = 9;
  private final static int DEFAULT_SMALL_RADIUS = 5;
  private final static int DEFAULT_ROUNDED_RECTANGLE_OFFSET = 7;

  private static final int PAD_ICON_MARGIN = 5;
  private final static int PAD_ROUNDED_RECTANGLE_OFFSET = 14;

  private final static int FLAG_SMALL_CIRCLE = 0;
  private final static int FLAG_LARGE_CIRCLE = 1;
  private final static int FLAG_ROUNDED_RECTANGLE = 2;
  private float mStartX;
  private float mStartY;
  private double mShift;
  private int tabCount;
  private Map<PageUri, GooViewListener> msgCountGooViewListenerMap = new HashMap<PageUri, GooViewListener>();

  public RedTipWidget(IRedTipWidgetHost host, TextView textView, PageUri tabPageUri, View tabItemView)
  {
    this.mHost = host;
    this.mTextView = textView;
    this.mContext = host.getHostContext();
    this.mPageUri = tabPageUri;
    this.mTabItemView = tabItemView;

    this.mTextView.setTextDirection(3);
  }

  public void setTabCount(int tabCount) {
    this.tabCount = tabCount;
  }

  public void update(PageUri pageUri, String pageName, BadgetStatus badgetStatus) {
    if (pageUri == null) {
      Logger.i("RedTipWidget", "update: pageuri is null");
      return;
    }

    this.mBadgetStatus = badgetStatus;
    if (pageUri.isValid()) {
      if (!pageUri.equal(this.mPageUri)) {
        Logger.i("RedTipWidget", "update: pageuri is not wanted");
        return;
      }
    }
    else {
      String tabPageName = this.mPageUri.getPageName();
      if (tabPageName == null) {
        Logger.i("RedTipWidget", "update: pageName is not supported");
        return;
      }
      if (!tabPageName.equals(pageName)) {
        Logger.i("RedTipWidget", "update: pageName is not wanted");
        return;
      }
    }

    Logger.i("RedTipWidget", "收到页面角标处理变化 pageName= " + pageName + " 找到相应的tab");
    String tabmessage = badgetStatus.getMessage();
    if (ProtocolConstant.TYPE_BADGET.HAVE_MSG.equals(badgetStatus.getType()))
      this.mTextView.setText(tabmessage);
    else {
      this.mTextView.setText("");
    }

    setTipBackground(badgetStatus);

    boolean openAnimation = badgetStatus.isOpenAnimation();
    openAnimationForTipTab(openAnimation, this.mTextView, pageUri, pageName);

    int visible = badgetStatus.isVisible() ? 0 : 8;
    this.mTextView.setVisibility(visible);
  }

  private void setTipBackground(BadgetStatus badgetStatus) {
    if (badgetStatus == null) {
      return;
    }
    int tabItemWidth = 0;
    if (this.tabCount > 0)
      tabItemWidth = this.mContext.getResources().getDisplayMetrics().widthPixels / this.tabCount;
    if (tabItemWidth == 0) {
      this.mTabItemView.post(new Runnable()
      {
        public void run() {
          int tabItemWidth = RedTipWidget.this.mTabItemView.getWidth();
          if ((tabItemWidth == 0) && (RedTipWidget.this.tabCount > 0))
          {
            tabItemWidth = RedTipWidget.this.mContext.getResources().getDisplayMetrics().widthPixels / RedTipWidget.this.tabCount;
            Logger.i("RedTipWidget", "当tabItemWidth =0 时，重新计算宽度，屏幕宽/tabcount = " + tabItemWidth + ",tabcount = " + RedTipWidget.this.tabCount);
          }
          RedTipWidget.this.setTipBackgroundWithTabWidth(badgetStatus, tabItemWidth);
        }
      });
    }
    else
      setTipBackgroundWithTabWidth(badgetStatus, tabItemWidth);
  }

  public void refreshRedView(PageUri pageUri)
  {
    if ((this.mBadgetStatus == null) || (pageUri == null) || (this.mPageUri == null))
      return;
    Logger.i("RedTipWidget", "refreshRedView start");
    String tabPageName = this.mPageUri.getPageName();
    String pageName = pageUri.getPageName();
    if (!tabPageName.equals(pageName)) {
      Logger.i("RedTipWidget", "update: pageName is not wanted ");
      return;
    }
    Logger.i("RedTipWidget", "refreshRedView");
    setTipBackground(this.mBadgetStatus);
  }

  private void setTipBackgroundWithTabWidth(BadgetStatus badgetStatus, int tabItemWidth)
  {
    Logger.d("RedTipWidget", "tabItemWidth = " + tabItemWidth);
    int bgType = FLAG_SMALL_CIRCLE;
    float width;
    float height;
    float offsetUp;
    float fontSize = 0.0F;
    int bgColor = this.mContext.getResources().getColor(R.color.skin_maincomponent_tab_tip_bg);
    String tabmessage = badgetStatus.getMessage();

    float textSize = Tools.pxToDip(this.mContext, this.mTextView.getTextSize());
    int tabBarHeight = this.mTabItemView.getMeasuredHeight() > 0 ? this.mTabItemView.getMeasuredHeight() : Tools.dipToPx(this.mContext, DEFAULT_TAB_BAR_HEIGHT);

    int maxWidth = (int)(this.mContext.getResources().getDisplayMetrics().widthPixels / this.mContext.getResources().getDisplayMetrics().density / 3.0F);
    Logger.w("RedTipWidget", "屏幕宽度的1/3=" + maxWidth);

    if (badgetStatus.IsWork()) {
      width = Tools.dipToPx(this.mContext, badgetStatus.getBgOvalWidth());
      height = Tools.dipToPx(this.mContext, badgetStatus.getBgOvalHeight());
      offsetUp = Tools.dipToPx(this.mContext, badgetStatus.getBgMarginTop());
      fontSize = MainContainerActivityHelper.dealWithFontSize(badgetStatus.getTextSize());
      bgColor = badgetStatus.getBgColor();
      if (height > tabBarHeight) {
        height = tabBarHeight;
      }

      Logger.w("RedTipWidget", "badgetStatus.getBgOvalWidth():" + width + "badgetStatus.getBgOvalHeight()," + height);
    } else {
      Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

      fontSize = MainContainerActivityHelper.dealWithFontSize(textSize);
      mPaint.setTextSize(Tools.dipToPx(this.mContext, fontSize));

      if ((tabmessage != null) && (tabmessage.trim().length() > 0)) {
        height = Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS * 2);
        Logger.w("RedTipWidget", "Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS * 2):" + Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS * 2));
        width = Math.max(mPaint.measureText(tabmessage.trim()) + Tools.dipToPx(this.mContext, 10.0F), height);
        Logger.w("RedTipWidget", "paint.measureText(tabmessage.trim()):" + mPaint.measureText(tabmessage.trim()));
        Logger.w("RedTipWidget", "Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2):" + Tools.dipToPx(this.mContext, DEFAULT_SMALL_RADIUS * 2));
      } else {
        width = Tools.dipToPx(this.mContext, DEFAULT_SMALL_RADIUS * 2);
        height = width;
        Logger.w("RedTipWidget", "Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2):" + Tools.dipToPx(this.mContext, DEFAULT_SMALL_RADIUS * 2));
      }
      if (height > tabBarHeight) {
        height = tabBarHeight;
      }

      if (BigDecimal.valueOf(0.0F).add(BigDecimal.valueOf(height)).compareTo(BigDecimal.valueOf(tabBarHeight)) > 0)
        offsetUp = BigDecimal.valueOf(tabBarHeight).subtract(BigDecimal.valueOf(height)).divide(BigDecimal.valueOf(3L)).floatValue();
      else {
        offsetUp = 0.0F;
      }
    }
    if ((maxWidth > 10) && (width > maxWidth)) {
      Logger.e("RedTipWidget", "红点宽度超过屏幕宽度的1/3,width=" + width);
      width = maxWidth;
    }
    this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

    if ((tabmessage == null) || (tabmessage.trim().length() <= 0))
      bgType = FLAG_SMALL_CIRCLE;
    else if (tabmessage.length() > 1)
      bgType = FLAG_ROUNDED_RECTANGLE;
    else {
      bgType = FLAG_LARGE_CIRCLE;
    }
    Bitmap bgBitmap = getBgBitmap((int)width, (int)height, bgColor, bgType);
    if (bgBitmap == null)
    {
      Logger.e("RedTipWidget", "getBgBitmap return null! 关注是否OOM ！tabmessage=" + tabmessage + ",width=" + width + ",height=" + height);
      return;
    }
    BitmapDrawable drawable = new BitmapDrawable(bgBitmap);

    this.mTextView.setBackgroundDrawable(drawable);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    boolean rtl = TextUtilsCompat.getLayoutDirectionFromLocale(this.mContext.getResources().getConfiguration().locale) == 1;


    String deviceType = "phone";

    MainComponent mainComponent = (MainComponent)AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
    if (mainComponent != null) {
      deviceType = mainComponent.getComponentConfigBean().getProperty("tabbar_layout_type", "phone");
    }


    if ((tabmessage == null) || (tabmessage.trim().length() <= 0)) {
      if (rtl)
        if ((TextUtils.equals(deviceType, "pad")) || ((TextUtils.equals(deviceType, "auto")) && (MainComponentUtils.isPad(this.mContext)))) {
          layoutParams.setMargins(0, (int)offsetUp, tabItemWidth / 2 - Tools.dipToPx(this.mContext, 10.0F), 0);
        }
        else
          layoutParams.setMargins(0, (int)offsetUp, tabItemWidth / 2 + Tools.dipToPx(this.mContext, 5.0F), 0);
      else if ((TextUtils.equals(deviceType, "pad")) || ((TextUtils.equals(deviceType, "auto")) && (MainComponentUtils.isPad(this.mContext)))) {
        layoutParams.setMargins(tabItemWidth / 2 - Tools.dipToPx(this.mContext, 10.0F), (int)offsetUp, 0, 0);
      }
      else
        layoutParams.setMargins(tabItemWidth / 2 + Tools.dipToPx(this.mContext, 5.0F), (int)offsetUp, 0, 0);
    }
    else
    {
      if (rtl)
        if ((TextUtils.equals(deviceType, "pad")) || ((TextUtils.equals(deviceType, "auto")) && (MainComponentUtils.isPad(this.mContext)))) {
          layoutParams.setMargins(0, (int)offsetUp, tabItemWidth / 2 - Tools.dipToPx(this.mContext, 19.0F), 0);
        }
        else
          layoutParams.setMargins(0, (int)offsetUp, tabItemWidth / 2 + Tools.dipToPx(this.mContext, 8.0F), 0);
      else if ((TextUtils.equals(deviceType, "pad")) || ((TextUtils.equals(deviceType, "auto")) && (MainComponentUtils.isPad(this.mContext)))) {
        layoutParams.setMargins(tabItemWidth / 2 - Tools.dipToPx(this.mContext, 19.0F), (int)offsetUp, 0, 0);
      }
      else
        layoutParams.setMargins(tabItemWidth / 2 + Tools.dipToPx(this.mContext, 8.0F), (int)offsetUp, 0, 0);
    }
    layoutParams.width = ((int)width);
    layoutParams.height = ((int)height);
    this.mTextView.setLayoutParams(layoutParams);
  }

  private void openAnimationForTipTab(boolean openAnimation, TextView element, PageUri pageUri, String pageName)
  {
    if (!openAnimation) {
      if (element != null) {
        Logger.i("RedTipWidget", "openAnimationForTipTab: set touchListener to null");
        element.setOnTouchListener(null);
      }
      return;
    }
    GooViewListener gooViewListener = this.msgCountGooViewListenerMap.get(this.mPageUri);
    if (gooViewListener != null) {
      gooViewListener.reset(false);
    } else {
      final String pageUrl = this.mPageUri.getPageUrl();
      gooViewListener = new GooViewListener(this.mContext, element, R.color.skin_maincomponent_tab_tip_bg) {
        public void onReset(boolean outOfRange) {
          Logger.d("RedTipWidget", "GooViewListener.onReset:" + outOfRange);
        }

        public void onDisappear(PointF dragCenter) {
          MapScriptable<String, Object> result = new MapScriptable<String, Object>();
          result.put("page_name", pageName);
          result.put("page_url", pageUrl);
          RedTipWidget.this.mHost.onRedTiptDisappear(result);
        }

        public boolean onTouch(View view, MotionEvent event) {
          // A touch that barely moved counts as a click on the tab
          switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            RedTipWidget.this.mStartX = event.getX();
            RedTipWidget.this.mStartY = event.getY();
            break;
          case MotionEvent.ACTION_UP:
            if (RedTipWidget.this.mShift < 10.0D) {
              Logger.d("RedTipWidget", "触摸位移足够小，认为点击了未读消息红点");
              RedTipWidget.this.mTabItemView.performClick();
            }
            break;
          case MotionEvent.ACTION_MOVE:
            RedTipWidget.this.mShift = Math.sqrt(Math.pow(Math.abs(event.getX() - RedTipWidget.this.mStartX), 2.0D) + Math.pow(Math.abs(event.getY() - RedTipWidget.this.mStartY), 2.0D));
          }

          return super.onTouch(view, event);
        }
      };
      element.setOnTouchListener(gooViewListener);
      this.msgCountGooViewListenerMap.put(pageUri, gooViewListener);
    }
    Logger.d("RedTipWidget", "element.setOnTouchListener(gooViewListener)");
  }

  private Bitmap getBgBitmap(int width, int height, int bgColor, int bgType) {
    Bitmap bmTipBg = null;
    try {
      bmTipBg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    } catch (OutOfMemoryError e) {
      Logger.e("RedTipWidget", "Bitmap.createBitmap OOM:width = " + width + ",height=" + height);
      return null;
    }
    Canvas canvas = new Canvas(bmTipBg);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(bgColor);

    switch (bgType) {
    case 0:
      canvas.drawCircle(Tools.dipToPx(this.mContext, DEFAULT_SMALL_RADIUS), Tools.dipToPx(this.mContext, DEFAULT_SMALL_RADIUS), Tools.dipToPx(this.mContext, DEFAULT_SMALL_RADIUS), paint);
      break;
    case 1:
      canvas.drawCircle(Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS), Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS), Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS), paint);
      break;
    case 2:
      canvas.drawRoundRect(new RectF(0.0F, 0.0F, width, height), Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS), Tools.dipToPx(this.mContext, DEFAULT_LARGE_RADIUS), paint);
    }

    return bmTipBg;
  }
}
