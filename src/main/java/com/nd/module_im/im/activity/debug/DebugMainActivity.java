/*
 * Shows a fixed list of IM debug entries in a RecyclerView and, when a row is tapped, dispatches
 * on the row's position. Depending on the row, it opens another debug screen, routes to a cmp
 * page, turns on a global debug flag, or starts a background job. There are two background jobs:
 * zipping the log directory and sharing the result, and resetting the message-completion state.
 * Each job is held in a Subscription field, so tapping again while it runs does nothing, and both
 * are unsubscribed in onDestroy. The label order in mData must match the case numbers in the click
 * switch.
 */
package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.message.db.MessageTableChecker;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.activity.debug.chatTip.ChatTipDebugActivity;
import com.nd.module_im.im.activity.debug.p2pSetting.GroupSettingDebugActivity;
import com.nd.module_im.im.activity.debug.p2pSetting.P2pSettingDebugActivity;
import com.nd.module_im.im.util.FileUtils;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemDebugBox;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.system.SDCardUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DebugMainActivity extends AppCompatActivity {

    /**
     * Menu labels. The click switch keys on the index alone, so inserting or reordering a label
     * shifts the action of every later row.
     */
    private List<String> mData = new ArrayList<>();

    /**
     * Both identity and content are plain string equality, so DiffUtil treats two equal labels as
     * the same item.
     */
    private static class ItemDiff extends DiffUtil.ItemCallback<String> {

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

    }

    /**
     * Set while a log zip job is subscribed; sendLogger starts a new one only when this is null or
     * already unsubscribed.
     */
    private Subscription mZipLogSubscription;
    private Context mContext;
    /**
     * Guards startCompleteMessage in the same way as mZipLogSubscription guards sendLogger.
     */
    private Subscription mCompleteMessageSub;

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // text1 is the single TextView inside android.R.layout.simple_list_item_1, which
            // onCreateViewHolder inflates.
            mTextView = itemView.findViewById(android.R.id.text1);
        }

        public void setText(CharSequence text) {
            mTextView.setText(text);
        }
    }

    /**
     * Renders each label as one simple list row and forwards taps to the listener together with
     * the bound position.
     */
    private static class MenuListAdapter extends ListAdapter<String, ItemViewHolder> {

        private final Context mContext;

        private OnItemClickListener mItemClickListener;

        MenuListAdapter(Context context) {
            super(new ItemDiff());
            mContext = context;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so layout params resolve.
            View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            holder.setText(getItem(position));
            // A new listener is made on each bind, capturing the position that was bound, and that
            // is the number the switch receives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps are silently ignored.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }
    }

    interface OnItemClickListener{

        void onItemClick(View view, int postion);

    }

    private MenuListAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebugMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_debug_main_activity);
        // Keeps the activity as a Context for the click listener and sendLogger, which need an
        // activity rather than the application.
        mContext = this;
        initToolbar();
        mAdapter = new MenuListAdapter(this);
        mData.add("换肤");
        mData.add("BoxView调试");
        mData.add("cmpPage调试");
        mData.add("接收消息调试");
        mData.add("个人聊天设置界面注入调试");
        mData.add("群设置界面注入调试");
        mData.add("聊天界面顶部注入调试");
        mData.add("网络检测");
        mData.add("事件调试");
        mData.add("开启box消息调试菜单");
        mData.add("转发Logger日志");
        mData.add("数据库损坏测试");
        mData.add("消息补齐半年");
        mData.add("开启EventDispatch消息toast");
        mData.add("转发数据(需要登陆验证)");
        mData.add("发一条flexbox消息");
        mData.add("发一条接龙消息");
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The 17 labels map to cases 0 through 16; with no default, any other position
                // does nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, ChangeSkinDebugActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        BoxViewDebugActivity.start(mContext, "");
                        break;
                    case 2:
                        CmpPageDebugActivity.start(mContext);
                        break;
                    case 3:
                        MessageDebugActivity.start(mContext);
                        break;
                    case 4:
                        P2pSettingDebugActivity.start(mContext);
                        break;
                    case 5:
                        GroupSettingDebugActivity.start(mContext);
                        break;
                    case 6:
                        ChatTipDebugActivity.start(mContext);
                        break;
                    case 7:
                        AppFactory.instance().goPage(mContext, "cmp://com.nd.social.im/networkcheck");
                        break;
                    case 8:
                        EventDebugActivity.start(mContext);
                        break;
                    case 9:
                        // Only switches the box debug flag on; nothing on this screen switches it
                        // back off.
                        MenuItemDebugBox.setBoxDebugable(true);
                        Toast.makeText(getApplicationContext(), "调试已开启，长按box消息，即可调试！", Toast.LENGTH_SHORT).show();
                        break;
                    case 10:
                        // The tapped row is passed so it can be disabled while the zip runs and
                        // re-enabled afterwards.
                        sendLogger(view);
                        break;
                    case 11:
                        MessageTableChecker.setRepairFlag(MessageCompleteManager.MIN_COMPLETE_DURATION);
                        break;
                    case 12:
                        // A new completion run is started only when the manager reports the
                        // previous one finished; otherwise a toast using im_chat_im_receiving is
                        // shown.
                        if (MessageCompleteManager.INSTANCE.isCompleteFinished()) {
                            startCompleteMessage();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.im_chat_im_receiving, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 13:
                        IMSDKGlobalVariable.setEventDispatchToast(true);
                        Toast.makeText(getApplicationContext(), "open event dispatch toast ok!", Toast.LENGTH_SHORT).show();
                        break;
                    case 14:
                        AppFactory.instance().goPage(mContext, "cmp://com.nd.social.im/debugData");
                        break;
                    case 15:
                        FlexBoxViewDebugActivity.start(mContext, null);
                        break;
                    case 16:
                        SolitaireDebugActivity.start(mContext);
                        break;

                }
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // Called after the adapter is attached, so this first list is diffed against an empty one
        // and every row is inserted.
        mAdapter.submitList(mData);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("IM测试");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * On the IO scheduler, stores MAX_COMPLETE_DURATION as COMPLETE_DURATION and hands the last
     * stored max inbox id to MessageCompleteManager as its start id. It then clears that stored id
     * and sets the login time from the computed server time.
     */
    private void startCompleteMessage() {
        if (mCompleteMessageSub == null || mCompleteMessageSub.isUnsubscribed()) {
            mCompleteMessageSub = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    IMSharedPreferenceUtils.saveLong("COMPLETE_DURATION", MessageCompleteManager.MAX_COMPLETE_DURATION);
                    long inboxId = IMSharedPreferenceUtils.getLong("maxInboxIdLastTime");
                    // The stored value is read on the line above before being zeroed; swapping the
                    // two steps would pass 0 as the start inbox id.
                    IMSharedPreferenceUtils.saveLong("maxInboxIdLastTime", 0);
                    MessageCompleteManager.INSTANCE.setStartInboxId(inboxId);
                    long loginTime = IMServerTimeUtil.getInstance().computeServerTime();
                    MessageCompleteManager.INSTANCE.setLoginTime(loginTime);
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .subscribe(new Subscriber<Void>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        }
    }

    /**
     * Disables the row, flushes the logger buffer, zips the log directory on the IO scheduler,
     * then on the main thread re-enables the row and offers the zip through a share chooser.
     */
    private void sendLogger(View view) {
        if (mZipLogSubscription == null || mZipLogSubscription.isUnsubscribed()) {
            view.setEnabled(false);
            // Soft references let the running job avoid pinning the row view and the activity;
            // every use below checks get() for null.
            final SoftReference<View> rv = new SoftReference<>(view);
            // The application context is used for paths, the provider URI and toasts because it
            // stays valid after the activity is gone.
            final Context appctx = mContext.getApplicationContext();
            final SoftReference<Context> softReference = new SoftReference<>(mContext);
            IMLogger.refreshBuffer();
            mZipLogSubscription = Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    File file = new File(SDCardUtils.getLogDirPath(appctx) + File.separator);
                    // The name is "Logger" + current URI + "_" + millis + ".zip"; for example, URI
                    // 12345 at millis 42 gives Logger12345_42.zip, placed in the IM cache
                    // directory.
                    File zipFile = new File(IMStorageUtil.getIMStorageCacheDir(appctx),
                            "Logger" + IMGlobalVariable.getCurrentUri() + "_" + System.currentTimeMillis() + ".zip");
                    try {
                        // A false return and a thrown exception both reach onError, with the false
                        // case using the fixed message text.
                        if (FileUtils.zipFolder(file, zipFile)) {
                            subscriber.onNext(zipFile);
                        } else {
                            subscriber.onError(new Throwable("zip fail unkown!!!"));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                            View itemView = rv.get();
                            if (itemView != null) {
                                // The row is re-enabled on completion, and onError does the same,
                                // so a failed zip does not leave it disabled.
                                itemView.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            View itemView = rv.get();
                            if (itemView != null) {
                                itemView.setEnabled(true);
                            }
                            e.printStackTrace();
                            Toast.makeText(appctx, "zip logger fail msg=" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(File file) {
                            if (file != null && file.exists()) {
                                Uri uri = NdFileProvider.getProviderUriForFile(appctx, file);
                                Context context1 = softReference.get();
                                if (context1 != null) {
                                    CommonUtils.shareFile(context1, "*/*", uri, appctx.getString(R.string.im_chat_share));
                                }
                            } else {
                                Toast.makeText(appctx, "not found zip file!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending callbacks, so no toast or share is shown once the screen is
        // destroyed.
        if (mZipLogSubscription != null) {
            mZipLogSubscription.unsubscribe();
        }
        if (mCompleteMessageSub != null) {
            mCompleteMessageSub.unsubscribe();
        }
    }
}
