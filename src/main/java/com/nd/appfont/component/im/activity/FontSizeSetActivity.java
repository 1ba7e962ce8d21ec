/*
 * Lets the user pick one of five font styles on a section bar and previews the choice on sample
 * chat texts and avatars. On creation it reads the starting style from the intent, pairs each
 * level name with a style by index, and marks the stored style. Each selection is stored at once
 * and shown in the preview. On leaving, a style that differs from the starting one fires a change
 * event and navigates to the main component's page with a restart parameter.
 */
package com.nd.appfont.component.im.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.appfont.component.im.widget.SectionSeekBar;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.util.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体设置界面
 */
public class FontSizeSetActivity extends CommonBaseCompatActivity {
    /**
     * Page name that the font size component matches to open this screen.
     */
    public static final String FONT_SIZE_SETTING_CMP = "fontsize_setting";

    /**
     * Intent extra that carries the style in use when the screen opens; finish compares against
     * it.
     */
    public static final String KEY_FONT_SIZE_RES_ID = "KEY_FONT_SIZE_RES_ID";
    public static final String KEY_FONT_SIZE_HAS_CHANGED = "KEY_FONT_SIZE_HAS_CHANGED";
    /**
     * 字体大小选择栅格
     */
    private SectionSeekBar          mSeekBar;
    /**
     * 原字体样式，外界传入
     */
    private int                     oldResID;
    /**
     * 新选择的字体样式，0 表示未选择
     */
    private int                     newResID  = 0;
    /**
     * 发送方头像
     */
    private ImageView mSenderIcon;
    /**
     * 接收方1头像
     */
    private ImageView               mReceiverIcon1;
    /**
     * 接收方2头像
     */
    private ImageView               mReceiverIcon2;
    /**
     * 发送方文字
     */
    private TextView mSenderText;
    /**
     * 接收文字1
     */
    private TextView                mReceiverText1;
    /**
     * 接收文字2
     */
    private TextView                mReceiverText2;

    /**
     * Style for each level, paired by index with the level names; the two must have equal length
     * or the screen closes itself.
     */
    private int[]                   resArray  = { R.style.FontStyle_Small, R.style.FontStyle_Medium, R.style.FontStyle_Large,
            R.style.FontStyle_XLarge, R.style.FontStyle_XXLarge };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the window background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(null);

        setContentView(com.nd.sdp.android.appfont.R.layout.font_activity_font_size_set);

        initComponent();
        initComponentValue();

    }

    protected void initComponent() {

        Toolbar toolbar = (Toolbar) findViewById(com.nd.sdp.android.appfont.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(com.nd.sdp.android.appfont.R.string.font_set_font_size);


        mSenderIcon     = (ImageView) findViewById(com.nd.sdp.android.appfont.R.id.iv_sample_sender_icon);
        mReceiverIcon1  = (ImageView) findViewById(com.nd.sdp.android.appfont.R.id.iv_userhead_receive1);
        mReceiverIcon2  = (ImageView) findViewById(com.nd.sdp.android.appfont.R.id.iv_userhead_receive2);

        mSenderText     = (TextView) findViewById(com.nd.sdp.android.appfont.R.id.tv_sample_send);
        mReceiverText1  = (TextView) findViewById(com.nd.sdp.android.appfont.R.id.tv_chatcontent_receive1);
        mReceiverText2  = (TextView) findViewById(com.nd.sdp.android.appfont.R.id.tv_chatcontent_receive2);

        mSeekBar        = (SectionSeekBar) findViewById(com.nd.sdp.android.appfont.R.id.spb_font_set);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu item is consumed, but only the home arrow does anything: it closes the
        // screen.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    protected void initComponentValue() {

        // Defaults to 0 when the extra is missing, so any later selection then counts as a change
        // in finish.
        this.oldResID = getIntent().getIntExtra(KEY_FONT_SIZE_RES_ID, 0);
        NDAvatarLoader.with(this)
                .uid(AppFactory.instance().getUid())
                .into(mSenderIcon);
        // Both receiver avatars show this app's icon; if the package lookup fails they keep the
        // images from the layout.
        try {
            Drawable icon = getApplication().getPackageManager().getApplicationIcon(getPackageName());
            if (icon != null) {
                mReceiverIcon1.setImageDrawable(icon);
                mReceiverIcon2.setImageDrawable(icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        List<SectionSeekBar.SectionData> sectionsDataList = new ArrayList<>();

        String[] fontNames = getResources().getStringArray(com.nd.sdp.android.appfont.R.array.font_size_arr);
        // With five styles, a name array of any other length closes the screen before the bar is
        // built; newResID is still 0, so finish sends no event.
        if (fontNames.length != resArray.length) {
            finish();
            return;
        }
        for(int i = 0; i < fontNames.length; i++) {
            sectionsDataList.add(i, new SectionSeekBar.SectionData(fontNames[i], resArray[i]));
        }
        mSeekBar.setData(sectionsDataList);

        mSeekBar.setSelectedData(FontPref.getFontStyle());
        setCurrentUIFont(FontPref.getFontStyle());
        mSeekBar.setOnSelectedChangeListener(new SectionSeekBar.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(SectionSeekBar.SectionData sectionData) {

                setCurrentUIFont(sectionData.mValue);
                // Each selection is stored at once, so the stored style is already updated before
                // finish decides whether to fire the event.
                newResID = sectionData.mValue;
                FontPref.setFontStyle(newResID);
            }
        });
    }

    /**
     * Looks up the medium text size for the given style and applies it in pixels to all three
     * sample texts, then resizes the avatars for the same style.
     */
    private void setCurrentUIFont(int styleId) {
        //文字
        int currentSize = FontPref.getSizeByLevel(getApplicationContext(),
                    styleId,
                    com.nd.sdp.android.appfont.R.styleable.FontSize_font_medium);

        mSenderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
        mReceiverText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
        mReceiverText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
        //头像
        setAvatarSize(mSenderIcon, styleId);
        setAvatarSize(mReceiverIcon1, styleId);
        setAvatarSize(mReceiverIcon2, styleId);
    }

    /**
     * Makes the avatar a square whose side is the style's avatar size in pixels; the view must
     * already have layout params.
     */
    private void setAvatarSize(ImageView avatar, int styleId) {
        int size = FontPref.getSizeByLevel(getApplicationContext(),
                styleId,
                com.nd.sdp.android.appfont.R.styleable.FontSize_avatar_size);

        ViewGroup.LayoutParams layoutParams = avatar.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        avatar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        // Drops the bar's listener and context before the field is cleared, so late touch
        // callbacks reach no listener.
        mSeekBar.release();
        mSeekBar = null;
        super.onDestroy();
    }

    @Override
    public void finish() {

        // Only a real selection that differs from the starting style stores it again and fires the
        // change. Example: opened with one style, the user picks another and then the first again;
        // newResID equals oldResID, so nothing is sent.
        if (newResID != 0) {
            if (newResID != oldResID) {
                FontPref.setFontStyle(newResID);
                // 字号有修改，发布字号变更事件
                onFontSizeChanged(newResID);
            }
        }

        super.finish();
    }
    
    /**
     * Broadcasts the new style under the font size change event name, then navigates to the main
     * component's page with a restart parameter set.
     */
    public void onFontSizeChanged(int fontStyle){

        MapScriptable params = new MapScriptable();
        params.put("currentFontStyle", fontStyle);
        AppFactory.instance().triggerEvent(this.getApplicationContext(), "fontSizeChanged", params);

        // 重启app
        String cmpConfigUrl = "cmp://com.nd.smartcan.appfactory.demo.main_component/main?restart=true";
        AppFactory.instance().goPage(this, cmpConfigUrl);

    }

    /**
     * 启动字体大小设置
     */
    public static void startFontSetActivity(Context context, int fontStyle) {
        Intent intent = new Intent(context, FontSizeSetActivity.class);
        // An application context is not an activity, so the launch needs a new task flag; the
        // check compares references.
        if (context == context.getApplicationContext()) {// 判断context不是Activity的情况
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(FontSizeSetActivity.KEY_FONT_SIZE_RES_ID, fontStyle);
        context.startActivity(intent);
    }
}
