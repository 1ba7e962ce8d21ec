/*
 * Describes one history tab: a styled title, the fragment class to show and its arguments, plus an
 * id drawn from a counter shared by the whole class.
 */
package com.nd.hy.android.enroll.adapter;

import android.os.Bundle;
import android.text.SpannableString;

import androidx.fragment.app.Fragment;

/**
 * 测评历史TAB
 *
 */
public class VerificationHistoryTabItem {
    /**
     * Shared by all instances and incremented before use, so the first item gets id 1, the second
     * 2, and so on.
     */
    private static int sAutoIncreaseId;

    private int id;
    private SpannableString title;
    private Class<? extends Fragment> fragmentClazz;
    private Bundle arguments;

    public VerificationHistoryTabItem() {
        id = ++sAutoIncreaseId;
    }

    public VerificationHistoryTabItem(SpannableString title, Class<? extends Fragment> fragmentClazz, Bundle arguments) {
        // Chains to the no-argument constructor so items built with values still take the next
        // counter id.
        this();
        this.title = title;
        this.fragmentClazz = fragmentClazz;
        this.arguments = arguments;
    }

    public int getId() {
        return id;
    }

    public SpannableString getTitle() {
        return title;
    }

    public void setTitle(SpannableString title) {
        this.title = title;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return fragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        this.fragmentClazz = fragmentClazz;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
