/*
 * Registers ImagePager as the React Native view "NdImagePager". The index prop is passed to
 * setCurrentItem, and the imageUrls prop is passed to setData.
 */
package com.nd.sdp.android.rncommon.module.imagepager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ImagePagerManager extends SimpleViewManager<ImagePager> {
    public static final String REACT_CLASS = "NdImagePager";
    public static final String EXTRA_PIC = "url";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ImagePager createViewInstance(final ThemedReactContext reactContext) {
        return new ImagePager(reactContext);
    }

    @ReactProp(name = "index")
    public void setIndex(ImagePager view, int index) {
        // ViewPager calls onPageSelected when this actually changes the page, which sends a
        // turn_page event and rebinds the nearby pages.
        view.setCurrentItem(index);
    }

    /**
     * Each array entry is a map whose "url" string goes into the big-URL list. Null entries are
     * skipped, so later URLs move to lower indexes. The small-URL list stays empty, and a null or
     * empty array passes two null lists, which leaves the pager with zero items.
     */
    @ReactProp(name = "imageUrls")
    public void setImageUrls(ImagePager view, @Nullable ReadableArray imageUrls) {
        List<String> smallUrlList = null;
        List<String> bigUrlList = null;
        if (imageUrls != null && imageUrls.size() > 0) {
            final int size = imageUrls.size();
            smallUrlList = new ArrayList<>(size);
            bigUrlList = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                String url;
                ReadableMap item = imageUrls.getMap(index);
                if (item != null) {
                    url = item.getString(EXTRA_PIC);
                    bigUrlList.add(url);
                }
            }
        }
        view.setData(smallUrlList, bigUrlList);
    }

}
