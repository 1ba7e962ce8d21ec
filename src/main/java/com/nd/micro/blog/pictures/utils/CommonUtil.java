/*
 * Android helpers for unit conversion, screen width and Activity lookup, plus loading of layout
 * templates. readAreaDb reads a bundled JSON asset line by line through getStringByIns and passes
 * the text to JsonUtils.json2list, giving LayoutBean objects. getLayoutBean then picks from that
 * list the template for a picture count. The two Activity lookups share one unwrapping loop, one
 * starting from a View and one from a Context.
 */
package com.nd.micro.blog.pictures.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;

import com.nd.micro.blog.pictures.constant.Constant;
import com.nd.micro.blog.pictures.module.LayoutBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class CommonUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static List<LayoutBean> readAreaDb(Context context) {
        List<LayoutBean> lists = null;
        InputStreamReader ins = null;
        try {
            ins = new InputStreamReader(context.getAssets().open("initBgpData/bgpInfoLayout.json"));
            // json2list first parses into maps, then converts each map into a LayoutBean.
            lists = JsonUtils.json2list(getStringByIns(ins), LayoutBean.class);

        } catch (IOException e) {
            // If the asset cannot be opened or read, the result is null; the finally block still
            // runs first.
            Log.e("", e.getMessage());
            return null;
        } catch (Exception e) {
            // Other failures such as malformed JSON also end with null, because lists was never
            // assigned.
            e.printStackTrace();
        } finally {
            if (ins != null)
                try {
                    ins.close();
                } catch (IOException e) {
                    Log.e("", e.getMessage());
                }
        }
        return lists;
    }

    public static String getStringByIns(InputStreamReader isr) throws IOException {
        StringBuilder dataSB = new StringBuilder();
        BufferedReader bfr = new BufferedReader(isr);
        // readLine drops line terminators, so lines are joined directly: "{\"a\":" followed by
        // "1}" becomes "{\"a\":1}".
        for (String oneLine = bfr.readLine(); null != oneLine; ) {
            dataSB.append(oneLine);
            oneLine = bfr.readLine();
        }
        return dataSB.toString();
    }

    public static LayoutBean getLayoutBean(List<LayoutBean> lists, int size) {
        // A null or empty list gives null.
        if (lists != null && lists.size() != 0) {
            // Counts above 16 are clamped, so 20 pictures looks up "social_imagetemplate_16b";
            // zero or negative counts are not clamped.
            size = size > Constant.MAX_PICTURE_NUM ? Constant.MAX_PICTURE_NUM : size;
            String nameB = "social_imagetemplate_" + size + "b";
            String nameGeneral = "social_imagetemplate_" + size + "_general";
            String nameA = "social_imagetemplate_" + size + "a";
            LayoutBean layoutBeanB = null;
            LayoutBean layoutBeanGeneral = null;
            LayoutBean layoutBeanA = null;

            // Preference order is the "b" variant, then "_general", then "a", and each scan stops
            // at the first name match.
            for (LayoutBean layoutBean : lists) {
                if (nameB.equals(layoutBean.getName())) {
                    layoutBeanB = layoutBean;
                    break;
                }
            }

            if (layoutBeanB != null) {
                return layoutBeanB;
            }

            for (LayoutBean layoutBean : lists) {
                if (nameGeneral.equals(layoutBean.getName())) {
                    layoutBeanGeneral = layoutBean;
                    break;
                }
            }

            if (layoutBeanGeneral != null) {
                return layoutBeanGeneral;
            }

            for (LayoutBean layoutBean : lists) {
                if (nameA.equals(layoutBean.getName())) {
                    layoutBeanA = layoutBean;
                    break;
                }
            }
            // Null when no variant for that size exists.
            return layoutBeanA;
        }
        return null;
    }

    public static Activity viewToActivity(View view) {
        Context mContext = view.getContext();
        // Same unwrapping as BGPImageLoader.getActivity: walks base contexts until an Activity
        // turns up or the chain stops being a ContextWrapper.
        while (mContext instanceof ContextWrapper) {
            if (mContext instanceof Activity)
                return (Activity) mContext;
            mContext = ((ContextWrapper) mContext).getBaseContext();
        }
        return null;
    }

    public static Activity contextWrapperToActivity(Context mContext) {
        // A null Context fails the instanceof test, so the result is null.
        while (mContext instanceof ContextWrapper) {
            if (mContext instanceof Activity)
                return (Activity) mContext;
            mContext = ((ContextWrapper) mContext).getBaseContext();
        }
        return null;
    }
}
