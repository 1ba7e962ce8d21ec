/*
 * AppCompat button that, after normal construction, may take its background and text colour from
 * the skin's buttonStyle. For each property it reads four resource ids: from the original theme
 * with and without the layout's attributes, and from the skin theme with and without them. The
 * skin value is applied only when the layout did not change the original value, the skin value
 * differs from the original, and the layout does not override the skin value either.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.nd.android.skin.R;
import com.nd.android.skin.loader.SkinContext;

public class SkinAppCompatButton extends AppCompatButton {

    public SkinAppCompatButton(Context contextThemeWrapper,SkinContext skinContext, AttributeSet attrs) {
        this(contextThemeWrapper, skinContext, attrs, R.attr.buttonStyle);
    }

    public SkinAppCompatButton(Context contextThemeWrapper,SkinContext skinContext, AttributeSet attrs, int defStyleAttr) {
        super(contextThemeWrapper, attrs, defStyleAttr);
        SkinContext context = skinContext.findRes("attr", "buttonStyle");
        // Nothing is read or applied when buttonStyle resolves to the original context.
        if ( context.isOriginal() ) {
            return;
        }
        // 获取原始
        TypedArray oriTypedArray = contextThemeWrapper.obtainStyledAttributes(attrs, R.styleable.ButtonHelper, R.attr.buttonStyle, 0);
        TypedArray oriTypedArrayDef = contextThemeWrapper.obtainStyledAttributes(null, R.styleable.ButtonHelper, R.attr.buttonStyle, 0);
        // 获取皮肤
        TypedArray resTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonHelper, context.convertResourceId(R.attr.buttonStyle), 0);
        TypedArray resTypedArrayDef = context.getTheme().obtainStyledAttributes(null, R.styleable.ButtonHelper, context.convertResourceId(R.attr.buttonStyle), 0);

        // -1 stands for an unset attribute. Example: oriBack 5 equals oriBackDef 5, and resBack 9
        // differs from it and equals resBackDef 9, so skin resource 9 becomes the background. Had
        // the layout set its own background, oriBack would differ from oriBackDef and the skin
        // would be skipped.
        int oriBack = oriTypedArray.getResourceId(R.styleable.ButtonHelper_android_background,-1);
        int oriBackDef = oriTypedArrayDef.getResourceId(R.styleable.ButtonHelper_android_background,-1);
        int resBack = resTypedArray.getResourceId(R.styleable.ButtonHelper_android_background,-1);
        int resBackDef = resTypedArrayDef.getResourceId(R.styleable.ButtonHelper_android_background,-1);

        //判断两次获取的background是否相同，如果相同采用皮肤中文件否则无需换肤
        if(oriBack == oriBackDef){
            if(oriBack != resBack){
                if(resBack == resBackDef && resBackDef != -1){
                    setBackgroundDrawable(context.getResources().getDrawable(resBackDef));
                }
            }
        }

        int oriTextColor = oriTypedArray.getResourceId(R.styleable.ButtonHelper_android_textColor,-1);
        int oriTextColorDef = oriTypedArrayDef.getResourceId(R.styleable.ButtonHelper_android_textColor,-1);
        int resTextColor = resTypedArray.getResourceId(R.styleable.ButtonHelper_android_textColor,-1);
        int resTextColorDef = resTypedArrayDef.getResourceId(R.styleable.ButtonHelper_android_textColor,-1);

        //判断两次获取的textColor是否相同，如果相同采用皮肤中文件否则无需换肤
        if(oriTextColor == oriTextColorDef){
            if(oriTextColor != resTextColor){
                if(resTextColor == resTextColorDef && resTextColorDef != -1){
                    // The text colour is read as a single colour, not as a state list.
                    setTextColor(context.getResources().getColor(resTextColorDef));
                }
            }
        }

        oriTypedArray.recycle();
        oriTypedArrayDef.recycle();
        resTypedArray.recycle();
        resTypedArrayDef.recycle();
    }
}
