/*
 * Exposes a plain ImageView to React Native under the name RNSKINIMAGE and styles it from the
 * skinInfo prop. setSource reads imageName and looks up a drawable of that name in the skin system
 * context. If it finds one, it sets it as the view's background. If not, it falls back to the
 * color named by fallbackColorKey, when that key is present.
 */
package com.nd.sdp.android.rnskin.image;

import android.widget.ImageView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.nd.android.skin.loader.SkinManager;

import javax.annotation.Nullable;

@ReactModule(name = RNSkinImageManager.REACT_CLASS)
public class RNSkinImageManager extends SimpleViewManager<ImageView> {

    protected static final String REACT_CLASS = "RNSKINIMAGE";

    public RNSkinImageManager() {
    }

    @Override
    public ImageView createViewInstance(ThemedReactContext context) {
        return new ImageView(context);
    }

    @ReactProp(name = "skinInfo")
    public void setSource(ImageView view, @Nullable ReadableMap skinInfo) {
        // Without skinInfo, or without imageName in it, the view keeps its current background.
        if (skinInfo == null) {
            return;
        }

        String imageName;
        String fallbackColorName;
        if (skinInfo.hasKey("imageName")) {
            imageName = skinInfo.getString("imageName");
            // strip the file extension, if any
            int dotIndex = imageName.lastIndexOf(".");
            // Only the last extension is stripped, so "bg.png" gives "bg" and "a.b.png" gives
            // "a.b".
            if (dotIndex >= 0) {
                imageName = imageName.substring(0, dotIndex);
            }
        } else {
            return;
        }

        // If there is neither a drawable nor a fallbackColorKey, the view is left unchanged.
        if (SkinManager.getInstance().getSystemSkinContext().getDrawable(imageName) == null) {
            if (skinInfo.hasKey("fallbackColorKey")) {
                fallbackColorName = skinInfo.getString("fallbackColorKey");
                view.setBackgroundColor(SkinManager.getInstance().getSystemSkinContext().getColor(fallbackColorName));
            }
        } else {
            view.setBackgroundDrawable(SkinManager.getInstance().getSystemSkinContext().getDrawable(imageName));
        }
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
