package com.nd.module_im.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.common.singleton.ISingleTop;
import com.nd.module_im.im.chatTheme.ChatActivityThemefactory;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.widget.IKeyboardHeightActivity;
import com.nd.module_im.im.widget.KeyboardHeightObserver;
import com.nd.module_im.im.widget.KeyboardHeightProvider;
import com.nd.module_im.im.widget.chat_listitem.showImg.IGalleryLongClickProvider;
import com.nd.module_im.viewInterface.chat.EffectText.IEffectTextCallBack;
import com.nd.module_im.viewInterface.burn.BurnCallback;
import com.nd.module_im.viewInterface.burn.DefaultBurnModeManager;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 聊天界面：Intent 的 type（或 type_classname）指定聊天Fragment，其余参数（contactId、conversationId、name...）作为Fragment的参数
 */
public class ChatActivity extends BaseChatSkinActivity implements ChatFragment.ChatUIInterface,
        BurnCallback,
        ISingleTop,
        IGalleryLongClickProvider,
        IKeyboardHeightActivity,
        KeyboardHeightObserver,
        IEffectTextCallBack {
    private static final String TAG = "ChatActivity";
    private static final String TAG_CHAT = "chat";

    /**
     * 聊天Fragment类，Class 或类名（type_classname）
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TYPE_CLASSNAME = "type_classname";

    protected ChatFragment mFragment;
    private IBurnModeManager mBurnModeManager;
    private ChatThemeType mChatThemeType;
    private int mLastDownMotionX;
    private int mLastDownMotionY;
    private KeyboardHeightProvider mKeyboardHeightProvider;
    private final List<KeyboardHeightObserver> mKeyboardHeightObservers = new ArrayList<>();
    private Subscription mResetSubscription;

    /**
     * 取出Intent中指定的聊天Fragment类，没有或不是ChatFragment时返回null
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends ChatFragment> getChatFragmentClass(Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable type = intent.getSerializableExtra(KEY_TYPE);
        if (type instanceof Class && ChatFragment.class.isAssignableFrom((Class<?>) type)) {
            return (Class<? extends ChatFragment>) type;
        }
        String className = intent.getStringExtra(KEY_TYPE_CLASSNAME);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            if (ChatFragment.class.isAssignableFrom(clazz)) {
                return (Class<? extends ChatFragment>) clazz;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "chat fragment class not found:" + className);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Class<? extends ChatFragment> fragmentClass = getChatFragmentClass(getIntent());
        String contactId = getIntent().getStringExtra("contactId");
        mBurnModeManager = new DefaultBurnModeManager(contactId, this);
        mChatThemeType = ChatActivityThemefactory.INSTANCE.getThemeType(fragmentClass, contactId,
                mBurnModeManager, null, getActivityLifecycleProvider());
        setTheme(mChatThemeType.getThemeId());
        super.onCreate(savedInstanceState);
        // 没有聊天界面类型或联系人时无法打开
        if (fragmentClass == null || TextUtils.isEmpty(contactId)) {
            Log.e(TAG, "invalid chat params, contactId:" + contactId + " type:" + fragmentClass);
            finish();
            return;
        }

        if (savedInstanceState != null) {
            mFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHAT);
        }
        if (mFragment == null) {
            mFragment = createFragment(fragmentClass, getIntent().getExtras());
            if (mFragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, mFragment, TAG_CHAT)
                    .commit();
        }

        mResetSubscription = ChatActivityThemefactory.INSTANCE.getResetActivityObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        resetActivity(true);
                    }
                });

        mKeyboardHeightProvider = new KeyboardHeightProvider(this);
        mKeyboardHeightProvider.setKeyboardHeightObserver(this);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mKeyboardHeightProvider.start();
                }
            }
        });
    }

    protected ChatFragment createFragment(Class<? extends ChatFragment> fragmentClass, Bundle extra) {
        try {
            ChatFragment fragment = fragmentClass.newInstance();
            fragment.setArguments(extra);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 同一个界面打开另一个会话时换成新的会话
        Class<? extends ChatFragment> fragmentClass = getChatFragmentClass(intent);
        if (fragmentClass == null) {
            return;
        }
        setIntent(intent);
        onTransmitMsg(intent.getExtras(), fragmentClass);
    }

    @Override
    protected void onDestroy() {
        if (mResetSubscription != null) {
            mResetSubscription.unsubscribe();
        }
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.close();
        }
        mKeyboardHeightObservers.clear();
        super.onDestroy();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onChatError() {
        finish();
    }

    @Override
    public boolean isSupportZoom() {
        return true;
    }

    @Override
    public boolean needBirthdayTheme() {
        return mChatThemeType == ChatThemeType.Birthday;
    }

    @Override
    public ChatThemeType getChatThemeType() {
        return mChatThemeType;
    }

    @Override
    public void onTransmitMsg(Bundle arg, Class<? extends ChatFragment> cls) {
        ChatFragment fragment = createFragment(cls, arg);
        if (fragment == null) {
            return;
        }
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mFragment, TAG_CHAT)
                .commitAllowingStateLoss();
    }

    /**
     * 阅后即焚模式或主题变化后，重建界面以换成对应的主题
     */
    @Override
    public void resetActivity(boolean isResumed) {
        recreate();
    }

    @Override
    public boolean isSingleTop() {
        return true;
    }

    @Override
    public SDPLongClickPlugin getGalleryLongClickPlugin() {
        return mFragment == null ? null : mFragment.getGalleryLongClickPlugin();
    }

    /**
     * 特效文字的检测、播放与清除交给聊天Fragment
     */
    @Override
    public boolean isEffectTextEnable() {
        return mFragment != null && mFragment.isEffectTextEnable();
    }

    @Override
    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mFragment == null ? Observable.<ISDPMessage>empty() : mFragment.getNeedEffectTextMessage();
    }

    @Override
    public void clearEffectText() {
        if (mFragment != null) {
            mFragment.clearEffectText();
        }
    }

    @Override
    public void updateEffectText(ISDPMessage message) {
        if (mFragment != null) {
            mFragment.updateEffectText(message);
        }
    }

    @Override
    public void addKeyboardHeightObserver(KeyboardHeightObserver observer) {
        if (observer != null && !mKeyboardHeightObservers.contains(observer)) {
            mKeyboardHeightObservers.add(observer);
        }
    }

    @Override
    public void removeKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mKeyboardHeightObservers.remove(observer);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        for (KeyboardHeightObserver observer : new ArrayList<>(mKeyboardHeightObservers)) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * 最后一次按下的位置，长按消息时菜单显示在这里
     */
    public int getLastDownMotionX() {
        return mLastDownMotionX;
    }

    public int getLastDownMotionY() {
        return mLastDownMotionY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastDownMotionX = (int) ev.getRawX();
            mLastDownMotionY = (int) ev.getRawY();
        }
        try {
            if (mFragment != null && mFragment.dispatchTouchEvent(ev)) {
                //事件被fragment消费
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (mFragment != null) {
            mFragment.onFinish(false);
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the chat fragment's items (settings, extensions) go on the toolbar
        if (mFragment != null) {
            mFragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (mFragment != null && mFragment.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
