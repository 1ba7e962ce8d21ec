/*
 * Shows app-wide notices, such as a project being unavailable or needing an upgrade, on an
 * activity or a fragment. The static show methods decide whether the page may show anything, then
 * pass to an INotice. The enum Type turns its string resources into a confirm dialog on a
 * FragmentActivity or a long toast elsewhere. The dialog code finds existing dialogs by the tag
 * CommonConfirmFragment, so only one is shown at a time, and dismissing one closes every match.
 */
package com.nd.ele.android.view.base.notice;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.view.R;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.hy.ele.common.widget.callback.OnDialogDismissListener;

import java.util.Collection;

/**
 * <p>Title: EleNotice</p>
 * <p>Description: 整个程序的通知</p>
 */

public class EleNotice {
    public static final String EVENT_PROJECT_NOT_AVAILABLE = "EleProjectNotAvailable";
    public static final String EVENT_PROJECT_MUST_UPGRADE = "EleProjectMustUpgrade";
    /**
     * 显示
     */
    public static void show(Activity activity, INotice type, CharSequence extra) {
        // Only activities that implement INoticePage and report being shown get a notice; any
        // other activity gets nothing.
        if (activity instanceof INoticePage) {
            INoticePage page = (INoticePage) activity;
            if (page.isPageShow()) {
                type.show(activity, extra);
            }
        }
    }

    public static void show(Fragment fragment, INotice type, CharSequence extra) {
        if (fragment.isVisible()) {
            FragmentActivity fActivity = fragment.getActivity();
            // A visible fragment whose host implements INoticePage shows nothing and leaves the
            // notice to the activity path; other hosts get the fragment notice.
            if (fActivity instanceof INoticePage) {// use paging show
                return;
            } else {
                type.show(fragment, extra);
            }
        }
    }

    /**
     * <p>Title: Type</p>
     * <p>Description: 通知类型</p>
     */
    public enum Type implements INotice {
        /**
         * 项目不可用
         */
        PROJECT_NOT_AVAILABLE(R.string.ele_project_not_available, R.string.ele_project_not_available_content),

        /**
         * 需要升级
         */
        PROJECT_MUST_UPGRADE(R.string.ele_project_must_upgrade, R.string.ele_project_must_upgrade_content);

        private int mTitleRes;
        private int mContentRes;

        /**
         * Each constant pairs a title string resource with a default content resource.
         */
        private Type(int title, int content) {
            mTitleRes = title;
            mContentRes = content;
        }

        @Override
        public int getTitleRes() {
            return mTitleRes;
        }

        @Override
        public void show(Activity activity, CharSequence extra) {
            String title = activity.getString(getTitleRes());
            // Non-empty extra text replaces the default content; the toast fallback shows only the
            // title.
            CharSequence content = !TextUtils.isEmpty(extra) ? extra : activity.getString(mContentRes);
            if (activity instanceof FragmentActivity) {
                showDialog((FragmentActivity) activity, title, content);
            } else {
                Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Synchronized on the enum constant, and returns early when a dialog with the tag is
         * already in the fragment manager, so repeated notices do not stack dialogs.
         */
        private synchronized void showDialog(final FragmentActivity context, CharSequence title, CharSequence content) {
            final FragmentManager fm = context.getSupportFragmentManager();
            if (findDialog(fm) != null) {
                return;
            }
            new CommonConfirmDialogFragment.Builder(fm).setTitle(title)
                                                       .setMessage(content)
                                                       .setPositiveButton(context.getString(android.R.string.ok), new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               // The positive button looks the dialog up again by
                                                               // tag instead of holding a reference, so it
                                                               // dismisses whichever instance is current.
                                                               DialogFragment dialog = findDialog(fm);
                                                               if (dialog != null) {
                                                                   dialog.dismiss();
                                                               }
                                                           }
                                                       }).setDialogDismissListener(new OnDialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing one dialog also closes every other DialogFragment with the same
                    // tag.
                    dismissAll(fm, "CommonConfirmFragment");
                }
            }).build().show();
        }

        private void dismissAll(FragmentManager fm, String tag) {
            final Collection<Fragment> fs = fm.getFragments();
            for (Fragment fragment : fs) {
                // Fragments that are not DialogFragments, or that carry another tag, are left
                // alone.
                if (fragment instanceof DialogFragment && tag.equals(fragment.getTag())) {
                    ((DialogFragment) fragment).dismiss();
                }
            }
        }

        private DialogFragment findDialog(FragmentManager fm) {
            final Fragment dialog = fm.findFragmentByTag("CommonConfirmFragment");
            if (dialog == null) {
                return null;
            }
            // A fragment with the tag that is not a DialogFragment counts as no dialog, so
            // showDialog goes on to build one.
            if (dialog instanceof DialogFragment) {
                return (DialogFragment) dialog;
            }
            return null;
        }

        @Override
        public void show(Fragment fragment, CharSequence extra) {
            String title = fragment.getString(getTitleRes());
            CharSequence content = !TextUtils.isEmpty(extra) ? extra : fragment.getString(R.string.ele_project_not_available_content);
            View view = fragment.getView();
            // A fragment without a view has no context to show a toast in, so nothing is shown.
            if (view == null) {
                return;
            }
            Toast.makeText(view.getContext(), title, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * <p>Title: INotice</p>
     * <p>Description: 显示接口</p>
     */
    public interface INotice {

        int getTitleRes();

        void show(Activity activity, CharSequence extra);

        void show(Fragment fragment, CharSequence extra);
    }
}
