/*
 * Hosts a stack of dialog plugins inside one FrameLayout. When the view is created, each item
 * registered with addDialog gets a child frame whose id is its entry's layout value, plus a
 * DialogPluginTransaction bound to the child FragmentManager and that id; autoStart entries also
 * have their fragment committed into the frame. A touch listener on the container finds the
 * topmost visible modal dialog and hides its plugin when a press lands outside its frame.
 */
package com.nd.hy.android.plugin.frame.core.delegate.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.delegate.DialogPluginTransaction;
import com.nd.hy.android.plugin.frame.core.delegate.impl.DialogPluginFragment;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.framework.plugin.R;

import java.util.ArrayList;
import java.util.List;

public class DialogContainerFragment extends Fragment {
    public static final String POST_FIX      = "_dialog";
    private             FrameLayout mContainer;

    /**
     * Order matters: the touch code maps child view i of the container to item i, as frames are
     * added in this list's order.
     */
    private List<DialogItem> mDialogItems = new ArrayList<>();

    public static DialogContainerFragment newInstance() {
        Bundle                  args     = new Bundle();
        DialogContainerFragment fragment = new DialogContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plugin_dialog_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated root must be a FrameLayout, or this cast throws.
        mContainer = (FrameLayout) view;
        for (DialogItem dialogItem : mDialogItems) {
            try {
                Plugin dstPlugin = dialogItem.plugin;
                attachToContainer(dstPlugin.getPluginEntry());
                FragmentManager fragmentManager = getChildFragmentManager();
                // The transaction uses the same layout id as the frame just added, so later show
                // and hide calls target that frame.
                dstPlugin.setTransaction(
                        new DialogPluginTransaction(fragmentManager, dstPlugin.getPluginEntry().layout));
                if (dstPlugin.getPluginEntry().autoStart) {
                    // Only autoStart dialogs are committed now. An exception affects only this
                    // item; the remaining items are still set up.
                    showDialog(dstPlugin, dialogItem.dialogPluginFragment);
                }
            }
            catch (Exception e) {
                Log.e("DialogContainer", "failed to set up dialog item", e);
            }
        }

        mContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewGroup vg = (ViewGroup) view;
                // On ACTION_DOWN, true is returned only through the break below; otherwise control
                // falls through to the ACTION_UP and default cases and returns false.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("DialogContainer", "ACTION_DOWN | view = " + view.toString());
                        DialogItem topDialogItem = getTopDialogItem(vg);
                        // Example: a press at x = 50 while the top modal frame spans 100 to 300
                        // horizontally is outside, so that dialog's plugin is hidden.
                        if (topDialogItem != null && isOutsideChildView(vg, topDialogItem,
                                (int) motionEvent.getX(),
                                (int) motionEvent.getY())) {
                            boolean isHandled = hideDialogItem(topDialogItem);
                            if (isHandled) {
                                break;
                            }
                        }
                    case MotionEvent.ACTION_UP:
                        Log.d("DialogContainer", "ACTION_UP");
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Only items added before onViewCreated get a frame and transaction from this class.
     */
    public void addDialog(Plugin plugin, DialogPluginFragment dialogPluginFragment) {
        mDialogItems.add(new DialogItem(plugin, dialogPluginFragment));
    }

    private void attachToContainer(PluginEntry pluginEntry) {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        // The entry's layout value serves as both this frame's view id and the fragment container
        // id.
        frameLayout.setId(pluginEntry.layout);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                pluginEntry.width, pluginEntry.height, pluginEntry.gravity);
        lp.leftMargin = pluginEntry.left;
        lp.topMargin = pluginEntry.top;
        lp.rightMargin = pluginEntry.right;
        lp.bottomMargin = pluginEntry.bottom;
        mContainer.addView(frameLayout, lp);
    }

    private void showDialog(Plugin dstPlugin, Fragment pluginFragment) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The plugin id is the tag under which the transactions later find this fragment.
            ft.replace(dstPlugin.getPluginEntry().layout, pluginFragment, dstPlugin.getId());
            ft.commit();
        } catch (Exception e) {
        }
    }

    private DialogItem getTopDialogItem(ViewGroup vg) {
        // Walks children from last to first, the last added being drawn on top; visible non-modal
        // dialogs are skipped, so a modal one beneath them can still be returned.
        for (int i = vg.getChildCount() - 1; i >= 0; --i) {
            ViewGroup viewGroup = (ViewGroup) vg.getChildAt(i);
            if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0).getVisibility() == View.VISIBLE) {
                DialogItem dialogItem = mDialogItems.get(i);
                if (dialogItem.plugin.getPluginEntry().modal) {
                    return dialogItem;
                }
            }
        }

        return null;
    }

    private boolean isOutsideChildView(ViewGroup vg, DialogItem dialogItem, int x, int y) {
        ViewGroup viewGroup = (ViewGroup) vg.getChildAt(mDialogItems.indexOf(dialogItem));
        // Bounds are strict, so a press exactly on the frame edge counts as outside; coordinates
        // are relative to the container, as are the frame's bounds.
        if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0).getVisibility() == View.VISIBLE &&
                x > viewGroup.getLeft() && x < viewGroup.getRight() &&
                y > viewGroup.getTop() && y < viewGroup.getBottom()) {
            return false;
        }
        return true;
    }

    private boolean hideDialogItem(DialogItem dialogItem) {
        dialogItem.plugin.hide();
        // Always true, so a press outside the top modal dialog is consumed.
        return true;
    }

    private class DialogItem {
        public Plugin              plugin;
        public DialogPluginFragment dialogPluginFragment;

        public DialogItem(Plugin plugin, DialogPluginFragment dialogPluginFragment) {
            this.plugin = plugin;
            this.dialogPluginFragment = dialogPluginFragment;
        }
    }
}
