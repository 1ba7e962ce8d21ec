/*
 * Base class for frameless dialogs that cannot be dismissed by touching outside them. onCreateView
 * is final: it asks the subclass to build the view with onBaseCreateView and then passes that same
 * view to bindView, so subclasses split creation and wiring in that order. onCreate applies the
 * frame style and theme, and onActivityCreated changes the dialog once it exists. Two toast
 * helpers differ only in duration.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * Description:对话框基类
 */
public abstract class EleBaseDialogFragment extends DialogFragment {

    protected abstract View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    protected abstract void bindView(View view, Bundle savedInstanceState);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onBaseCreateView(inflater,container,savedInstanceState);
        bindView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonsDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point. Only outside touches are disabled here; cancelability
        // in general is left unchanged.
        getDialog().setCanceledOnTouchOutside(false);
    }

    protected void showMessage(CharSequence charSequence) {
        Toast.makeText(this.getActivity(), charSequence, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showMessage, but with the long toast duration.
     */
    protected void showMessageHold(CharSequence charSequence) {
        Toast.makeText(getActivity(), charSequence, Toast.LENGTH_LONG).show();
    }
}
