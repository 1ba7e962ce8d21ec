/*
 * Two-pane chat screen: a RecentContactFragment in the recent pane and a ChatFragment in the chat
 * pane. Clicking a conversation or forwarding a message creates the given ChatFragment class by
 * reflection with the supplied arguments and swaps it into the chat pane, and mFragment tracks
 * that current chat. Touch events, activity results, back presses, finish and the options menu are
 * passed to mFragment when it is set. Both fragments are added with tags so that after recreation
 * onCreate finds them again by tag before deciding whether a new recent list is needed.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.bean.RecentConversation;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.module_im.viewInterface.burn.BurnCallback;

public class PadChatActivity extends BaseIMCompatActivity implements RecentContactFragment.RecentContactUIInterface,
                                                                    RecentConversation.OnConversationClick,
                                                                    ChatFragment.ChatUIInterface,
                                                                    BurnCallback {
    /**
     * Tags used both when fragments are added and when they are looked up after recreation; the
     * two uses have to match.
     */
    private static final String TAG_RECENT = "recent";
    private static final String TAG_CHAT = "chat";

    private RecentContactFragment mRecentContactFragment;
    private ChatFragment mFragment;

    @Override
    public boolean isSupportZoom() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_pad_main);
        // After recreation the fragment manager has restored the fragments, so the fields are only
        // refilled from it.
        if (savedInstanceState != null) {
            mRecentContactFragment = (RecentContactFragment) getSupportFragmentManager().findFragmentByTag(TAG_RECENT);
            mFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHAT);
        }
        // A recent list is added only on first launch or when none was restored under TAG_RECENT.
        if (mRecentContactFragment == null) {
            mRecentContactFragment = new RecentContactFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_recent_contact, mRecentContactFragment, TAG_RECENT)
                    .commit();
        }
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.im_chat_IMModuleTheme_Normal);
    }

    @Override
    public void setBoolBar(Toolbar toolbar) {

    }

    @Override
    public void onClick(Context context,
                        Bundle extra,
                        Class<? extends ChatFragment> fragmentClass) {
        try {
            // newInstance needs an accessible no-argument constructor; if it throws, mFragment and
            // the chat pane stay as they were and the exception is printed.
            mFragment = fragmentClass.newInstance();
            mFragment.setArguments(extra);
            // replace drops whichever chat fragment the pane held before.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, mFragment, TAG_CHAT).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // The given toolbar becomes the action bar with its navigation icon cleared; home-as-up is
        // set only when an action bar exists.
        toolbar.setNavigationIcon(null);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onTransmitMsg(Bundle extra,
                              Class<? extends ChatFragment> fragmentClass) {
        try {
            // Same path as onClick: the new chat replaces whatever the chat pane shows.
            mFragment = fragmentClass.newInstance();
            mFragment.setArguments(extra);
            // Added with TAG_CHAT, so after recreation onCreate's lookup by tag finds
            // this fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, mFragment, TAG_CHAT).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChatError() {
        // Only the chat pane is cleared; the recent list stays in place.
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
        }
    }

    @Override
    public void resetActivity(boolean isResumed) {
    }

    @Override
    public ChatThemeType getChatThemeType() {
        // Chat theme and birthday theme are fixed on this screen, regardless of the conversation.
        return ChatThemeType.Normal;
    }

    @Override
    public boolean needBirthdayTheme() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The chat fragment sees every touch first; if it consumes the event the activity's
            // own dispatch is skipped, and any exception is printed and reported as unhandled by
            // returning false.
            if (mFragment != null && mFragment.dispatchTouchEvent(ev)) {
                //事件被fragment消费
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also passed to the chat fragment directly after the activity's own
        // handling.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Requests are forwarded to a parent activity. Without one, this activity starts them itself.
        if (getParent() != null){
            getParent().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // The chat fragment may consume back; otherwise default handling runs, which goes through
        // finish.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The chat fragment gets onFinish(false) before the activity finishes, whether finish
        // comes from back, home or elsewhere.
        if (mFragment != null) {
            mFragment.onFinish(false);
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The recent list's menu is turned off each time the menu is built, so only the chat
        // fragment adds items.
        mRecentContactFragment.setHasOptionsMenu(false);
        if (mFragment != null) {
            mFragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        // Returns true so the menu is shown even when no chat is open.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            // Every item other than home goes to the chat fragment that added items in
            // onCreateOptionsMenu.
            return mFragment.onOptionsItemSelected(item);
        }
    }
}
