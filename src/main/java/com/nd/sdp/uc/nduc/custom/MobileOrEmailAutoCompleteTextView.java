/*
 * Offers email suffix completions once the typed text contains "@", on top of the clear-button
 * field it extends. Only the text from the first "@" is filtered against the suffix list, and a
 * chosen suffix is appended to the part before "@", both in the dropdown rows and in the final
 * text. The suffix list is also the list the adapter was built on, so setEmailSuffixList refills
 * both together.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobileOrEmailAutoCompleteTextView extends ClearAutoCompleteTextView {
    private static final String TAG = MobileOrEmailAutoCompleteTextView.class.getSimpleName();
    /**
     * Handed to the adapter in init, so it serves as the adapter's starting data.
     */
    private List<String> mEmailSuffixList = new ArrayList<>();
    private EmailAutoCompleteAdapter mEmailAutoCompleteAdapter;

    public MobileOrEmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setEmailSuffixList(List<String> emailSuffixList) {
        // Refills the suffix list and the adapter's data, so the adapter sees the new entries.
        // Null or empty input leaves it empty.
        mEmailSuffixList.clear();

        if (emailSuffixList != null && !emailSuffixList.isEmpty()) {
            mEmailSuffixList.addAll(emailSuffixList);
        }

        if (mEmailAutoCompleteAdapter != null) {
            // Copied first because the adapter was built on mEmailSuffixList itself, so clearing
            // the adapter can empty that list too.
            List<String> suffixes = new ArrayList<>(mEmailSuffixList);
            mEmailAutoCompleteAdapter.clear();
            mEmailAutoCompleteAdapter.addAll(suffixes);
        }
    }

    public void setEmailSuffixList(String emailSuffixList) {
        // Null or empty text leaves the current suffixes unchanged, unlike the list overload,
        // which clears them.
        if (TextUtils.isEmpty(emailSuffixList)) {
            return;
        }

        // Splits on commas without trimming: "@example.com,@example.org" gives two suffixes.
        setEmailSuffixList(Arrays.asList(emailSuffixList.split(",")));
    }

    private void init(Context context) {
        EmailAutoCompleteAdapter emailAutoCompleteAdapter = new EmailAutoCompleteAdapter(context,
                android.R.layout.simple_dropdown_item_1line, mEmailSuffixList);
        mEmailAutoCompleteAdapter = emailAutoCompleteAdapter;
        setAdapter(emailAutoCompleteAdapter);
        // One typed character is enough to start filtering.
        setThreshold(1);
    }

    @Override
    protected void replaceText(CharSequence charSequence) {
        // Typed "bob@ex" with chosen "@example.com" gives "bob" + "@example.com".
        String name = getNameFormEmail(getText().toString());
        super.replaceText(name + charSequence);
    }

    @Override
    public boolean isEnabled() { // 有邮箱后缀时才可用
        // Because this overrides the view's isEnabled, the view reports itself disabled whenever
        // the list is empty, whatever setEnabled was given.
        return !CollectionUtils.isEmpty(mEmailSuffixList);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (!isEnabled()) {
            return;
        }

        String filterText = text.toString();
        int i = filterText.indexOf("@");

        // 输入中包含@符号时才更新下拉过滤提示
        if (i == -1) {
            dismissDropDown();
        } else {
            // Filtering "@ex" against the suffixes means only entries that start with the typed
            // part from "@" onwards can match.
            super.performFiltering(filterText.substring(i), keyCode);
        }
    }

    /**
     * 根据邮箱得到其中的用户名
     *
     * @param emailPrefix 输入的邮箱文本
     */
    private String getNameFormEmail(String emailPrefix) {
        if (!TextUtils.isEmpty(emailPrefix)) {
            int i = emailPrefix.indexOf("@");

            // No "@" returns the whole text; empty or null text is returned unchanged.
            if (i >= 0) {
                emailPrefix = emailPrefix.substring(0, i);
            }
        }

        return emailPrefix;
    }

    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {
        public EmailAutoCompleteAdapter(Context context, int resId, List<String> objects) {
            super(context, resId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.i(TAG, "GetView start");
            View view = super.getView(position, convertView, parent);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String emailPrefix = getText().toString();

                // Each row shows the name before "@" joined with its suffix, so the dropdown lists
                // full addresses.
                textView.setText(getNameFormEmail(emailPrefix) + getItem(position));
            }

            Logger.i(TAG, "GetView end");
            return view;
        }
    }
}
