/*
 * Shows a long-press menu for a recent conversation. Item labels are built on the IO scheduler,
 * then a dialog listing them opens on the main thread, and choosing an entry calls onClick on the
 * item at the same position. One static subscription tracks the menu that is pending or open.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RecentConversationLongClickMenu {
    private static Subscription sSubscription;
    public static void show(final Context context, final List<IRecentConversationLongClickMenu> itemList) {
        // A null or empty list shows nothing.
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        // Cancels any earlier menu still loading or open, so only the latest request shows.
        if (sSubscription != null && !sSubscription.isUnsubscribed()) {
            sSubscription.unsubscribe();
        }

        sSubscription = Observable.create(new Observable.OnSubscribe<String[]>() {
            @Override
            public void call(Subscriber<? super String[]> subscriber) {
                // Labels are read off the main thread because getLabel may query conversation
                // data, as the pin menu does.
                String[] items = new String[itemList.size()];
                int size = itemList.size();
                for (int i = 0;i < size; i++) {
                    items[i] = itemList.get(i).getLabel(context);
                }
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String[]>() {
            @Override
            public void call(String[] items) {
                new MaterialDialog.Builder(StyleUtils.getThemeContext(context, R.style.im_chat_IMModuleTheme))
                        .items(items)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Position maps straight to itemList because items was filled in
                                // the same order.
                                itemList.get(position).onClick(itemView);
                            }
                        })
                        .dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissal releases the static subscription held for this menu.
                                sSubscription.unsubscribe();
                            }
                        })
                        .negativeText(R.string.im_chat_cancel)
                        .show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure while building labels only prints the stack trace; no dialog appears.
                throwable.printStackTrace();
            }
        });
    }
}
