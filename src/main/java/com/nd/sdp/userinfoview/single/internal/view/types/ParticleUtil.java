/*
 * Turns template strings into view styling and loads icons for the user-info particles. Font sizes
 * and colors given as short codes are looked up as "fontsize…" dimension and "color…" color
 * resources in the app package, with fallbacks when a lookup fails. Icons are given either as
 * paths or as content-service dentry ids. Ids become URLs with a size bucket picked from the
 * requested pixel size, then Monet loads them into an ImageView or onto the start side of a
 * TextView. The class also derives icon pixel sizes from a template, a minimum text width, and
 * display values from a code-to-text map.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.R;
import com.nd.smartcan.content.CsManager;
import com.nd.social3.cshelper.CSHelper;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.wrapper.Monet;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

/**
 * 视图工具类
 */
public final class ParticleUtil {

    private static final String TAG = "ParticleUtil";
    /**
     * Format for dimension resource names, so code "4" looks up the dimen named fontsize4.
     */
    private static final String FONTSIZE_S = "fontsize%s";
    /**
     * Format for color resource names, used when a color code has no leading '#'.
     */
    private static final String COLOR = "color%s";


    /**
     * Serves both as the wildcard map key and as the token replaced inside that key's value in
     * getCurrentValue.
     */
    private static final String OUT_PUT_KEY_VALUE = "#value#";

    private ParticleUtil() {

    }

    /**
     * A null or empty code means "4". The trimmed code is looked up as a dimen in the application
     * package. An unknown name gives id 0, getDimension then throws, and this module's fontsize4
     * dimension is returned instead. The result is in pixels.
     */
    static float getFontSize(Context context, String iFontSize) {

        String defaultFontSize = TextUtils.isEmpty(iFontSize) ? "4" : iFontSize;

        Resources r = context.getResources();
        int resId = r.getIdentifier(String.format(FONTSIZE_S, defaultFontSize.trim()), "dimen", context.getApplicationContext().getPackageName());

        try {
            return r.getDimension(resId);
        } catch (Exception ignored) {
            Log.e(TAG, "invalid font size");
            return r.getDimension(R.dimen.fontsize4);
        }
    }

    /**
     * Empty input gives fully transparent. A leading '#' is parsed as a hex color. Anything else,
     * such as "primary", is looked up as the color resource colorprimary. If either lookup fails,
     * getDefaultColor is used.
     */
    static int getColor(Context context, String iColor) {
        if (TextUtils.isEmpty(iColor)) {
            return Color.parseColor("#00000000");
        }
        if (iColor.charAt(0) == '#') {
            try {
                return Color.parseColor(iColor.trim());
            } catch (Exception e) {
                Log.w(TAG, "", e);
                return getDefaultColor(context);
            }
        } else {
            Resources r = context.getResources();
            int resId = r.getIdentifier(String.format(COLOR, iColor.trim()), "color", context.getApplicationContext().getPackageName());
            try {
                return ResourcesCompat.getColor(r, resId, null);
            } catch (Exception e) {
                return getDefaultColor(context);
            }
        }
    }


    /**
     * Logs, then delegates to getColor with an empty string, so the fallback is always transparent
     * and that call returns at once without recursing further.
     */
    private static int getDefaultColor(Context context) {
        Log.e(TAG, "invalid color");
        return getColor(context, "");
    }

    /**
     * RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
     * every corner gets the same radius. Null inset arrays give a solid fill with no inner hole.
     */
    static ShapeDrawable getRoundBg(float radius, int color) {

        ShapeDrawable bg = new ShapeDrawable();

        float[] outerRadii = new float[8];
        Arrays.fill(outerRadii, radius);
        RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
        bg.setShape(rr);
        bg.getPaint().setColor(color);

        return bg;

    }


    /**
     * TV的绘制target
     *
     * @param <Z> Z
     */
    private static final class TvTarget<Z extends GlideDrawable> extends SimpleTarget<Z> {
        /**
         * The Glide target shows the loaded, placeholder or error drawable as the TextView's start
         * compound drawable, each squared to mIconSize pixels.
         */
        private final TextView mTextView;
        private final int mIconSize;

        private TvTarget(int iconSize, TextView iTextView) {
            // Asks for the image decoded at iconSize by iconSize.
            super(iconSize, iconSize);
            mTextView = iTextView;
            mIconSize = iconSize;
        }


        @Override
        public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
            // setCompoundDrawablesRelative uses the drawable's existing bounds, so each callback
            // sets the square bounds first. Passing null for the other three slots clears any top,
            // end or bottom drawable.
            if (resource != null) {
                resource.setBounds(0, 0, mIconSize, mIconSize);
                TextViewCompat.setCompoundDrawablesRelative(mTextView, resource, null, null, null);
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // A null placeholder leaves whatever drawable is already shown.
            if (placeholder != null) {
                placeholder.setBounds(0, 0, mIconSize, mIconSize);
                TextViewCompat.setCompoundDrawablesRelative(mTextView, placeholder, null, null, null);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorPlaceholder) {
            // The error drawable gets the same handling; the exception itself is not logged.
            if (errorPlaceholder != null) {
                errorPlaceholder.setBounds(0, 0, mIconSize, mIconSize);
                TextViewCompat.setCompoundDrawablesRelative(mTextView, errorPlaceholder, null, null, null);
            }
        }
    }

    /**
     * iconSize chooses the content-service size bucket in the URL, while dimension is the drawn
     * size in pixels. The placeholder and the error state use the same drawable.
     */
    static void loadIcon(String iconId, int iconSize, TextView iTextView, int dimension) {
        Monet.with(iTextView.getContext())
                .load(getImageUrl(iconId, iconSize))
                .scaleType(ScaleType.FitCenter)
                .error(R.drawable.uivcs_error_100)
                .placeHolder(R.drawable.uivcs_error_100)
                .into(new TvTarget<>(dimension, iTextView));
    }

    /**
     * load icon
     * @param iconId  iconId
     * @param iconSize  iconSize
     * @param imageView imageView
     */
    static void loadIcon(String iconId, int iconSize, ImageView imageView) {
        // Same request as the TextView overload, but Monet draws into the ImageView directly.
        Monet.with(imageView.getContext())
                .load(getImageUrl(iconId, iconSize))
                .scaleType(ScaleType.FitCenter)
                .error(R.drawable.uivcs_error_100)
                .placeHolder(R.drawable.uivcs_error_100)
                .into(imageView);
    }

    /**
     * An empty id gives an empty URL. A value containing '/' is returned unchanged as a ready path
     * or URL. Any other value is resolved by CSHelper as a dentry id, and iconSize -1 passes no
     * size.
     */
    private static String getImageUrl(String iconId, int iconSize) {
        if (CommonUtils.isEmpty(iconId)) {
            return "";
        }

        return iconId.contains("/") ? iconId : CSHelper.getUrlByDentryId("com.nd.sdp.component.userinfo-view-single-app", iconId, getCsImageSize(iconSize));
    }

    /**
     * 获取icon的尺寸
     * @param iContext  iContext
     * @param template  template
     * @return icon size in px
     */
    public static int getIconSize(Context iContext, DBTemplate template) {
        // The template icon width is halved and treated as dp before conversion to pixels, so
        // width 45 becomes 22.5 dp. Dividing by two always terminates, so BigDecimal.divide
        // without a scale cannot throw here.
        return CommonUtils.dip2px(iContext, BigDecimal.valueOf(template.getIconWidth()).divide(BigDecimal.valueOf(2)).floatValue());
    }

    /**
     * 获取文本模块的最小显示宽度
     * @param iPaint paint
     * @param iText  text
     * @return min width
     */
    public static float getTextMinWidth(@NonNull TextPaint iPaint, String iText) {
        // The minimum is the width of the first character plus "...", so "Hello" measures "H...".
        // Null or empty text needs no width.
        if (!TextUtils.isEmpty(iText)) {

            return iPaint.  measureText(iText.substring(0, 1) + "...");
        }
        return 0;
    }

    /**
     * 获取内容项显示值
     * @param userInfoMapList userInfoMapList
     * @param iCode           iCode
     * @param iDefaultValue   iDefaultValue
     * @return display value
     */
    public static String getCurrentValue(Map<String, String> userInfoMapList, String iCode, String iDefaultValue) {
        // A null map returns the default. An exact key match wins, even when its mapped value is
        // null. Otherwise a "#value#" entry acts as a template: {"#value#": "Lv.#value#"} with
        // code "5" gives "Lv.5". iCode is inserted literally, including any '$' or '\'.
        if (userInfoMapList == null) {
            return iDefaultValue;
        }
        //完美匹配
        if (userInfoMapList.containsKey(iCode)) {
            return userInfoMapList.get(iCode);
        } else if (userInfoMapList.containsKey(OUT_PUT_KEY_VALUE)) {
            //模糊匹配
            return userInfoMapList.get(OUT_PUT_KEY_VALUE).replace(OUT_PUT_KEY_VALUE, iCode);
        }
        return iDefaultValue;
    }




    @Nullable
    static CSHelper.CS_IMAGE_SIZE getCsImageSize(int iconSize) {
        // -1 means no size limit, which CSHelper receives as null.
        if (iconSize == -1) {
            return null;
        }

        return ParticleUtil.getCsSize(iconSize);
    }


    /**
     * Walks the buckets from smallest upward and returns the first whose size is at least
     * iconSize. Zero or negative sizes land in SIZE_80, and anything past the SIZE_640 limit gets
     * SIZE_960.
     */
    static CSHelper.CS_IMAGE_SIZE getCsSize(int iconSize) {
        CSHelper.CS_IMAGE_SIZE csSize;

        if (iconSize <= CSHelper.CS_IMAGE_SIZE.SIZE_80.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_80;
        } else if (iconSize <= CSHelper.CS_IMAGE_SIZE.SIZE_120.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_120;
        } else if (iconSize <= CSHelper.CS_IMAGE_SIZE.SIZE_160.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_160;
        } else if (iconSize <= CSHelper.CS_IMAGE_SIZE.SIZE_240.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_240;
        } else if (iconSize <= CSHelper.CS_IMAGE_SIZE.SIZE_320.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_320;
        } else if (iconSize <= CsManager.CS_FILE_SIZE.SIZE_480.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_480;
        } else if (iconSize <= CSHelper.CS_IMAGE_SIZE.SIZE_640.getSize()) {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_640;
        } else {
            csSize = CSHelper.CS_IMAGE_SIZE.SIZE_960;
        }

        return csSize;
    }


}
