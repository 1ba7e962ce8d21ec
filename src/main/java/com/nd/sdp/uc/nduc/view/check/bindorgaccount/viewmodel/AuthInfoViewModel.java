/*
 * Builds a form of organization authentication fields whose contents come from the server and
 * drives it through a list-based screen. A subclass calls generateAuthInfoItems with a parent
 * organization id. The attribute configs are fetched on a background thread, and each one is
 * mapped by its attribute type string to a matching input, selector, switch, date or image item.
 * That item is inserted before the last list item, which this class always treats as the complete
 * button. Most generated items carry a data listener that reports whether their value meets the
 * required and pattern rules, and each change re-checks whether the complete button may be
 * enabled. joinOrg then submits the collected auth info and reports back through onSuccess.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemFloatInput;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemIntInput;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemPicUpload;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemSelectorDateOrTime;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemSelectorMulti;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemSelectorSingle;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemSwitch;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputSingle;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.binding.other.ItemAddingOrgAccountTitle;
import com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.DataAndTimePickMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewWithButtonFragment;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.BizAttributeConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Abstract base for the auth-info screens. Subclasses decide what the complete button does through
 * onComplete, and may override onSuccess and resetVerifyLayout, which do nothing here. The layout
 * must end with the item from generateCompleteButtonItem, because several methods cast the last
 * item to ItemCompleteButton.
 */
public abstract class AuthInfoViewModel<T extends IDataBindingAdapterItem> extends DynamicRecycleViewViewModel<T> {

    private static final String TAG = AuthInfoViewModel.class.getSimpleName();

    /**
     * Extra gate that a subclass can set, ANDed with item validity when the complete button state
     * is computed. It starts as true, so until a subclass clears it only the items' own data
     * decides the button state.
     */
    private boolean mCompleteButtonEnable = true;

    /**
     * Creates the section heading item from a string resource id, using the title layout for
     * adding an org account.
     */
    protected IDataBindingAdapterItem generateTitleItem(int titleStringId) {
        return new ItemAddingOrgAccountTitle(R.layout.nduc_item_title_add_new_org_account,
                6, titleStringId);
    }

    /**
     * Only stores the flag. The button itself changes the next time
     * setCompleteButtonEnableByAllDataEnable runs, so call that afterwards if the button should
     * update at once.
     */
    protected void setCompleteButtonEnable(boolean enable) {
        mCompleteButtonEnable = enable;
    }

    /**
     * Enables the button only when every item reports valid data and the subclass flag is set. For
     * example, all fields filled but the flag false gives a disabled button. It needs the last
     * layout item to be the ItemCompleteButton; any other last item makes the cast fail.
     */
    protected void setCompleteButtonEnableByAllDataEnable() {
        boolean allItemEnable = getLayoutDataHelper().isAllItemEnable();
        // 获取完成按钮的 itemViewModel
        ItemCompleteButton itemViewModel =
                (ItemCompleteButton) getLayoutDataHelper().getLastItem();
        itemViewModel.setEnable(allItemEnable && mCompleteButtonEnable);
    }

    /**
     * Replaces the complete button label with a string resource. It relies on the same rule that
     * the button is the last layout item.
     */
    protected void setCompleteButtonTextId(int textId) {
        // 获取完成按钮的 itemViewModel
        ItemCompleteButton itemViewModel =
                (ItemCompleteButton) getLayoutDataHelper().getLastItem();
        itemViewModel.getCVP().getText().set(textId);
    }

    /**
     * Builds the complete button with its default label. On click the keyboard is hidden first, so
     * no pending input overlays the screen, and then the subclass's onComplete runs.
     */
    protected IDataBindingAdapterItem generateCompleteButtonItem() {
        ItemCompleteButton viewModel = new ItemCompleteButton(
                R.layout.nduc_item_complete_button, 8,
                R.string.nduc_add_new_org_account_complete_button_text);
        viewModel.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                onComplete();
            }
        });
        return viewModel;
    }

    /**
     * Called on each tap of the complete button after the keyboard is hidden. Subclasses usually
     * read the collected data and submit it, for example through joinOrg.
     */
    protected abstract void onComplete();

    /**
     * Convenience overload that inserts the generated items with a beforeIndex of 1.
     */
    protected void generateAuthInfoItems(long parentId) {
        generateAuthInfoItems(parentId, 1);
    }

    /**
     * The loading dialog is shown before the request, and it is dismissed in both onNext and
     * onError so it cannot stay on screen. The fetch runs on the io scheduler and the results are
     * handled on the main thread, because adding items, toasting and refreshing touch the UI.
     * beforeIndex is passed unchanged to every insertion call. On error only a toast is shown and
     * the list is left as it was.
     */
    protected void generateAuthInfoItems(long parentId, final int beforeIndex) {
        showLoadingDialog();
        RemoteDataHelper.getOrgAttributeConfigs(parentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends BizAttributeConfig>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();

                int errorMsg = ErrorCodeUtil
                        .getErrorMsg(throwable,
                                R.string.nduc_request_fail_unknown_reason);
                toast(errorMsg);
            }

            @Override
            public void onNext(List<? extends BizAttributeConfig> bizAttributeConfigs) {
                dismissLoadingDialog();
                // A null or empty config list adds no items, but the code below still recomputes
                // the button state and refreshes.
                if (!CollectionUtils.isEmpty(bizAttributeConfigs)) {
                    for (BizAttributeConfig bizAttributeConfig : bizAttributeConfigs) {
                        String attributeType = bizAttributeConfig.getAttributeType();

                        // Each known attribute type string picks one item builder. Any type not
                        // listed here is skipped without notice, so the server can send fields
                        // this client does not render.
                        if (TextUtils.equals(attributeType, "StringBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateTextInputSingleItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "TextAreaBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateTextInputMultiItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "SingleSelectBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateSelectorSingleItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "MultiSelectBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateSelectorMultiItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "CheckboxBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateSwitchItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "IntegerBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateIntInputItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "NumericBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateFloatInputItem(bizAttributeConfig), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "DateBizField")) {
                            // Date and datetime fields share one builder. The second argument (1
                            // for date, 2 for datetime) is later passed to the picker handler to
                            // pick its mode.
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateDateItem(bizAttributeConfig, 1), beforeIndex);

                        } else if (TextUtils.equals(attributeType, "DatetimeBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generateDateItem(bizAttributeConfig, 2), beforeIndex);

                        }

                        // Image fields are checked in a separate if rather than in the chain
                        // above. The type strings are distinct, so at most one branch still
                        // matches for each config.
                        if (TextUtils.equals(attributeType, "ImageBizField")) {
                            getLayoutDataHelper().addItemBeforeLast(
                                    generatePicUpload(bizAttributeConfig), beforeIndex);

                        }
                    }
                }

                // The button state is recomputed after every insertion, so a newly added required
                // field that is still empty disables the button at once. refresh then redraws the
                // list with the new items.
                setCompleteButtonEnableByAllDataEnable();

                refresh();
            }
        });
    }

    /**
     * Overload that passes an afterCount of 1 to the layout helper along with the given index.
     */
    protected void subLayoutDataList(int beforeIndex) {
        subLayoutDataList(beforeIndex, 1);
    }

    /**
     * Hands the trimming of the layout list to the layout helper, using the index and how many
     * trailing items count after it.
     */
    protected void subLayoutDataList(int beforeIndex, int afterCount) {
        getLayoutDataHelper().subLayoutOfIndexWithLast(beforeIndex, afterCount);
    }

    /**
     * Hook for subclasses. It does nothing here.
     */
    protected void resetVerifyLayout() {
    }

    /**
     * Sends a join request with the auth info gathered from the layout helper at call time.
     * flatMap starts the default-user switch only after the join emits. A failure in either step
     * goes to the single error action, and both steps run on io with the results handled on the
     * main thread.
     */
    protected void joinOrg(final long orgId, final long parentId) {
        showLoadingDialog();
        RemoteDataHelper.joinOrgObservable(orgId, parentId, getLayoutDataHelper().getAuthInfo())
                .flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                return KRemoterDataHelper.INSTANCE.setDefaultSwitchUserOb();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismissLoadingDialog();
                // Records the organization page event. The second flag is true only when parentId
                // is 0.
                EventAnalyzer.INSTANCE.clickExchangeOrgPage(false, parentId == 0);
                // Result code 1 marks a direct, completed join.
                onSuccess(1);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();

                // Generic bind-failure message, used for any throwable that carries no SDK error
                // code.
                int errorMsg = R.string.nduc_org_bind_fail;

                // Only NdUcSdkException exposes a server error code. Any other throwable falls
                // through to the generic toast.
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    // When the error code says an application is needed, this is reported as
                    // onSuccess(0) instead of an error, and no toast is shown.
                    if (ErrorCodeUtil.needApplication(errorCode)) {
                        onSuccess(0);
                        return;
                    }
                    // Maps the server code to a message resource, keeping the generic bind-failure
                    // message when the code has no mapping.
                    errorMsg = UcErrorCodeUtil.getMessageId(errorCode, errorMsg);
                }

                toast(errorMsg);
            }
        });
    }

    /**
     * Hook for subclasses. joinOrg calls it with 1 after a direct join and with 0 when an
     * application is needed.
     */
    protected void onSuccess(int resultCode) {
    }

    /**
     * Returns an empty suffix for optional fields and a bracketed "required" marker otherwise. The
     * suffix is appended to hint texts.
     */
    protected String getNullableText(boolean nullable) {
        String nullableText;
        if (nullable) {
            nullableText = "";
        } else {
            nullableText = ResourceUtil.getString(R.string.nduc_auth_info_nullable_false_with_bracket);
        }
        return nullableText;
    }

    /**
     * Formats the length limit with an optional required note. For limit 20 and a required field,
     * the format string gets 20 and a comma plus the required text. For an optional field it gets
     * 20 and an empty string.
     */
    private String getLimitAndNullableText(int limit, boolean nullable) {
        String nullableText;
        if (nullable) {
            nullableText = "";
        } else {
            nullableText = ResourceUtil.getString(R.string.nduc_comma)
                    + ResourceUtil.getString(R.string.nduc_auth_info_nullable_false);
        }

        String limitAndNullableText = ResourceUtil.getFormatString(
                R.string.nduc_auth_info_limit_and_nullable, limit, nullableText);
        return limitAndNullableText;
    }

    /**
     * The switch takes its initial boolean from the attribute rules. It gets no data listener, so
     * toggling it does not trigger a complete button re-check from this item.
     */
    private IDataBindingAdapterItem generateSwitchItem(BizAttributeConfig bizAttributeConfig) {
        AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());
        boolean defaultValue = ruleHelper.getDefaultValueBoolean();
        ItemSwitch itemViewModel = new ItemSwitch(bizAttributeConfig.getAttributeCode(),
                bizAttributeConfig.getAttributeName(), defaultValue);
        return itemViewModel;
    }

    /**
     * Image upload item. Unlike the other builders, a missing description falls back only to an
     * empty string, not to the attribute name.
     */
    private IDataBindingAdapterItem generatePicUpload(BizAttributeConfig bizAttributeConfig) {
        AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = "";
        }
        String hintText = attributeDesc + getNullableText(nullable);

        // /<csServerName>/<bizCode>/<tenantId>/<userId>/<UUID>.jpg
        String csServerName = ConfigPropertyHelper.getCsServerName();
        String bizCode = bizAttributeConfig.getBizCode();
        // A random UUID is generated each time this builder runs, so every image item gets its own
        // target file name under the user's folder.
        String savePath = "/" + csServerName + "/" + bizCode + "/"
                + bizAttributeConfig.getTenantId() + "/"
                + NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserId() + "/"
                + UUID.randomUUID().toString() + ".jpg";
        // Width, height and file size limits from the rules are handed to the item together with
        // the controller it uses to pick and upload the picture.
        final ItemPicUpload intInput = new ItemPicUpload(bizAttributeConfig.getAttributeCode(),
                 bizAttributeConfig.getAttributeName(), hintText, getMldController(), savePath,
                ruleHelper.getWidthLimit(), ruleHelper.getHeightLimit(), ruleHelper.getFileSizeLimit());
        // A required image counts as valid only once the item holds a non-empty result, such as a
        // finished upload. Each change re-checks the complete button.
        intInput.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }
                return !TextUtils.isEmpty(intInput.getResult());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return intInput;
    }

    /**
     * Decimal input field. The hint uses the description, then the attribute name, then an empty
     * string, followed by the required marker. The default value and the number of decimal places
     * come from the rules.
     */
    private IDataBindingAdapterItem generateFloatInputItem(final BizAttributeConfig bizAttributeConfig) {
        AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String hintText = attributeDesc + getNullableText(nullable);
        Double floatValue = ruleHelper.getDefaultValueFloat();
        int scale = ruleHelper.getScale();

        int barId = R.layout.nduc_item_text_input;
        final ItemFloatInput intInput = new ItemFloatInput(barId, 14, bizAttributeConfig.getAttributeCode(),
                floatValue, hintText, scale);
        // Checks only when focus is lost. A required field left empty gets a toast naming the
        // attribute. This is feedback only, since the button state comes from isDataEnable.
        intInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (nullable) {
                    return;
                }
                if (TextUtils.isEmpty(intInput.getText())) {
                    String tip = ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_item_empty_tip,
                            bizAttributeConfig.getAttributeName());

                    toast(tip);
                }
            }
        });
        // Optional fields are always valid. Required ones need non-empty text, with no range or
        // format check here.
        intInput.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }
                return !TextUtils.isEmpty(intInput.getText());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return intInput;
    }

    /**
     * Integer input field, built the same way as the decimal field but with no decimal places, and
     * with its default taken from the integer rule value.
     */
    private IDataBindingAdapterItem generateIntInputItem(final BizAttributeConfig bizAttributeConfig) {
        AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String hintText = attributeDesc + getNullableText(nullable);
        Integer intValue = ruleHelper.getDefaultValueInt();

        int barId = R.layout.nduc_item_text_input;
        final ItemIntInput intInput = new ItemIntInput(barId, 13, bizAttributeConfig.getAttributeCode(),
                intValue, hintText);
        // On focus loss, a required field left empty triggers a toast naming the attribute. Fields
        // that are optional or still focused are ignored.
        intInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (nullable) {
                    return;
                }
                if (TextUtils.isEmpty(intInput.getText())) {
                    String tip = ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_item_empty_tip,
                            bizAttributeConfig.getAttributeName());

                    toast(tip);
                }
            }
        });
        // Valid when optional or when any text is present. Each change re-checks the complete
        // button.
        intInput.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }
                return !TextUtils.isEmpty(intInput.getText());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return intInput;
    }

    /**
     * Single-line text field with a length limit and an optional regex check rule. Both the
     * focus-loss check and the validity check apply the regex only to required fields, because an
     * optional field returns early.
     */
    private IDataBindingAdapterItem generateTextInputSingleItem(final BizAttributeConfig bizAttributeConfig) {
        final AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        final int lengthLimit = ruleHelper.getLength();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String inputHintText = attributeDesc + getLimitAndNullableText(lengthLimit, nullable);
        String defaultValue = ruleHelper.getDefaultValue();

        int barId = R.layout.nduc_item_text_input_single;
        final ItemTextInputSingle itemTextInput = new ItemTextInputSingle(barId, 9,
                bizAttributeConfig.getAttributeCode(), defaultValue, inputHintText, lengthLimit);
        // On focus loss a required field gets one of two toasts. If it is empty, the empty tip is
        // shown and the method returns, so the regex is not checked. Otherwise the rule's prompt
        // is shown when the text fails the rule.
        itemTextInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (nullable) {
                    return;
                }
                String text = itemTextInput.getText();
                if (TextUtils.isEmpty(text)) {
                    String tip = ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_item_empty_tip,
                            bizAttributeConfig.getAttributeName());

                    toast(tip);
                    return;
                }

                String checkRule = ruleHelper.getCheckRule();
                // Pattern.matches requires the whole text to match. For example, a rule of six
                // digits rejects "12345" and "123456a" but accepts "123456".
                if (!TextUtils.isEmpty(checkRule) && !Pattern.matches(checkRule, text)) {
                    String checkPrompt = ruleHelper.getCheckPrompt();
                    toast(checkPrompt);
                }
            }
        });
        // Follows the same order as the focus check: optional is valid, empty is invalid, no rule
        // is valid, otherwise the text must fully match the rule.
        itemTextInput.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }

                String text = itemTextInput.getText();

                if (TextUtils.isEmpty(text)) {
                    return false;
                }

                String checkRule = ruleHelper.getCheckRule();
                if (TextUtils.isEmpty(checkRule)) {
                    return true;
                }
                return Pattern.matches(checkRule, text);
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemTextInput;
    }

    /**
     * Multi-line text field. It uses the length limit and the row count from the rules, and checks
     * only for empty text, with no regex check.
     */
    public IDataBindingAdapterItem generateTextInputMultiItem(final BizAttributeConfig bizAttributeConfig) {
        final AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        final int lengthLimit = ruleHelper.getLength();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String inputHintText = attributeDesc + getLimitAndNullableText(lengthLimit, nullable);
        String defaultValue = bizAttributeConfig.getAttributeName();

        int barId = R.layout.nduc_item_text_input_multi;
        final ItemTextInputMulti itemTextInput = new ItemTextInputMulti(barId, 10,
                bizAttributeConfig.getAttributeCode(), defaultValue, inputHintText, lengthLimit,
                ruleHelper.getRows());
        // A required field left empty when focus is lost gets a toast naming the attribute.
        itemTextInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (nullable) {
                    return;
                }
                if (TextUtils.isEmpty(itemTextInput.getText())) {
                    String tip = ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_item_empty_tip,
                            bizAttributeConfig.getAttributeName());

                    toast(tip);
                }
            }
        });
        // Valid when optional or when the text is non-empty. Each change re-checks the complete
        // button.
        itemTextInput.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }
                return !TextUtils.isEmpty(itemTextInput.getText());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemTextInput;
    }

    /**
     * Date or datetime field, with the mode given by type as the caller chooses it. The value
     * comes only from the picker, never from typing.
     */
    private IDataBindingAdapterItem generateDateItem(BizAttributeConfig bizAttributeConfig, final int type) {
        final AttributeRuleHelper ruleHelper = AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String inputHintText = attributeDesc + getNullableText(nullable);
        String defaultValue = ruleHelper.getDefaultValue();

        final ItemSelectorDateOrTime itemSelectorSingle =
                new ItemSelectorDateOrTime(bizAttributeConfig.getAttributeCode(),
                        inputHintText, defaultValue);
        itemSelectorSingle.setTag(16);
        // Hides the keyboard, then asks the controller to show the picker. The picked string is
        // written straight into the item's text, and that text is what validity checks.
        itemSelectorSingle.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                getMldController().sendSetEvent(new DataAndTimePickMldHandler(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        itemSelectorSingle.setText(s);
                    }
                }, type));
            }
        });
        // A required date is valid once the picker has set any non-empty text.
        itemSelectorSingle.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }

                return !TextUtils.isEmpty(itemSelectorSingle.getText());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemSelectorSingle;
    }

    /**
     * Single-choice field. The item keeps the stored option value as its result and the option's
     * label as its display text. The initial label is looked up from the default value in the
     * rule's option list.
     */
    private IDataBindingAdapterItem generateSelectorSingleItem(final BizAttributeConfig bizAttributeConfig) {
        AttributeRuleHelper ruleHelper =
                AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String inputHintText = attributeDesc + getNullableText(nullable);
        String defaultValue = ruleHelper.getDefaultValue();

        final ArrayList<HashMap<String, String>> selectorItemList =
                ruleHelper.getSelectorItemList();
        String valueText = "";
        if (!TextUtils.isEmpty(defaultValue)) {
            valueText = getTextByValue(selectorItemList, defaultValue);
        }

        final ItemSelectorSingle itemSelectorSingle = new ItemSelectorSingle(
                bizAttributeConfig.getAttributeCode(), valueText, inputHintText, defaultValue);
        itemSelectorSingle.setTag(11);
        // Opens the selector list screen in single mode (type 1), preselecting the current result,
        // with the attribute name as its title.
        itemSelectorSingle.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                String defaultValue = itemSelectorSingle.getResult();
                Bundle dataBundle = BundleHelper.create()
                        .withType(1)
                        .withDefaultValue(defaultValue)
                        .withItemList(selectorItemList)
                        .withTitle(bizAttributeConfig.getAttributeName())
                        .build();
                startContainActivityForResult(
                        100,
                        DynamicRecycleViewWithButtonFragment.class,
                        SelectorContentListViewModel.class,
                        dataBundle, new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                // Only RESULT_OK changes the item, so any other result code leaves
                                // the old choice. An OK with no data bundle stores an empty value,
                                // which clears the selection.
                                if (resultCode == Activity.RESULT_OK) {
                                    String value = "";
                                    if (data != null) {
                                        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
                                        value = bundleHelper.getSelectorResult();
                                    }
                                    // 保存值
                                    itemSelectorSingle.setResult(value);

                                    // The label is looked up again from the returned value. A
                                    // value missing from the option list gives an empty label.
                                    String text = getTextByValue(selectorItemList, value);
                                    // 设置文本
                                    itemSelectorSingle.setText(text);
                                }
                            }
                        });
            }
        });
        // Validity checks the label, not the stored value. A value with no matching option
        // therefore counts as unanswered for a required field.
        itemSelectorSingle.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }

                return !TextUtils.isEmpty(itemSelectorSingle.getText());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemSelectorSingle;
    }

    /**
     * Linear search of the options by their "value" key, returning the "text" of the first match.
     * For options [{value "a", text "Apple"}] and value "a", it returns "Apple". An empty value or
     * no match returns an empty string.
     */
    private String getTextByValue(ArrayList<HashMap<String, String>> selectorItemList, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        for (HashMap<String, String> selectorItem : selectorItemList) {
            if (TextUtils.equals(value, selectorItem.get("value"))) {
                return selectorItem.get("text");
            }
        }
        return "";
    }

    /**
     * Joins the labels of the selected values with "/". Labels follow the order of the option
     * list, not the order in the JSON. The countdown starting from the number of selected values
     * stops a slash being added after the last label when all of them match. For example, with
     * JSON ["b","a"] and options a→Apple, b→Banana: size starts at 2, Apple gives "Apple/" and
     * size 1, Banana gives "Apple/Banana" and size 0.
     */
    private String getTextByValues(ArrayList<HashMap<String, String>> selectorItemList, String json) {
        try {
            List<?> list = JsonUtils.json2list(json);

            int size = list.size();
            String value = "";
            for (HashMap<String, String> item : selectorItemList) {
                if (list.contains(item.get("value"))) {
                    value += item.get("text");
                    size--;

                    if (size > 0) {
                        value += "/";
                    }
                }
            }
            return value;
        } catch (IOException e) {
            // If the JSON cannot be parsed, the stack trace is printed and an empty label is
            // returned.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Multiple-choice field. The stored result is a JSON list of option values, and the display
     * text is their joined labels.
     */
    private IDataBindingAdapterItem generateSelectorMultiItem(final BizAttributeConfig bizAttributeConfig) {
        AttributeRuleHelper ruleHelper =
                AttributeRuleHelper.create(bizAttributeConfig.getAttributeRuleList());

        final boolean nullable = ruleHelper.getNullable();

        String attributeDesc = bizAttributeConfig.getAttributeDesc();
        if (attributeDesc == null) {
            attributeDesc = bizAttributeConfig.getAttributeName();
            if (attributeDesc == null) {
                attributeDesc = "";
            }
        }
        String inputHintText = attributeDesc + getNullableText(nullable);
        String defaultValue = ruleHelper.getDefaultValue();

        final ArrayList<HashMap<String, String>> selectorItemList =
                ruleHelper.getSelectorItemList();
        String valueText = "";
        // The initial labels are built only when there is both a default value and a non-empty
        // option list. Otherwise the label starts empty.
        if (!TextUtils.isEmpty(defaultValue) && !CollectionUtils.isEmpty(selectorItemList)) {
            valueText = getTextByValues(selectorItemList, defaultValue);
        }

        final ItemSelectorMulti itemSelectorMulti = new ItemSelectorMulti(
                bizAttributeConfig.getAttributeCode(), valueText, inputHintText, defaultValue);
        itemSelectorMulti.setTag(12);
        // Opens the selector list screen in multiple mode (type 2), passing the current JSON
        // result as the preselected list.
        itemSelectorMulti.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                Bundle dataBundle = BundleHelper.create()
                        .withType(2)
                        .withDefaultListValue(itemSelectorMulti.getResult())
                        .withItemList(selectorItemList)
                        .withTitle(bizAttributeConfig.getAttributeName())
                        .build();
                startContainActivityForResult(
                        100,
                        DynamicRecycleViewWithButtonFragment.class,
                        SelectorContentListViewModel.class,
                        dataBundle, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle data) {
                        // On RESULT_OK the returned selection replaces the stored result, and an
                        // empty value is stored if no bundle came back. The labels are then
                        // rebuilt from that selection.
                        if (resultCode == Activity.RESULT_OK) {
                            String value = "";
                            if (data != null) {
                                BundleHelper bundleHelper = BundleHelper.createByBundle(data);
                                value = bundleHelper.getSelectorResult();
                            }
                            // 保存值
                            itemSelectorMulti.setResult(value);

                            String text = getTextByValues(selectorItemList, value);
                            // 设置文本
                            itemSelectorMulti.setText(text);
                        }
                    }
                });
            }
        });
        // As with the single selector, a required field is valid only when the joined label text
        // is non-empty.
        itemSelectorMulti.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item itemViewModel) {
                if (nullable) {
                    return true;
                }

                return !TextUtils.isEmpty(itemSelectorMulti.getText());
            }

            @Override
            public void onDataEnableChange(Editable s) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemSelectorMulti;
    }
}
