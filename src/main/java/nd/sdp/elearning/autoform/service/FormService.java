/*
 * Builds FormField widgets from BizField descriptions, fills them from a record map, validates
 * their values, and forwards form fetch and save calls to BizClient's API. of chooses the widget
 * type from the field's type enum and, for choice fields, its style, taking option arrays from
 * DictService. setData and check both dispatch on the built widget's type, so they expect a widget
 * that of produced. A static focusFormField is written by the focus listener that of attaches to
 * picker, region, upload and ID-card fields, which lets other code find the last one focused.
 */
package nd.sdp.elearning.autoform.service;

import android.graphics.Color;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.TheComponent;
import nd.sdp.elearning.autoform.base.BizClient;
import nd.sdp.elearning.autoform.model.BizField;
import nd.sdp.elearning.autoform.model.BizForm;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.model.Location;
import nd.sdp.elearning.autoform.model.Validators;
import nd.sdp.elearning.autoform.widget.form.FormField;
import nd.sdp.elearning.autoform.widget.form.FormFieldPickerDate;

public class FormService {

    /**
     * These wrappers only forward their arguments to BizClient's API and return its observable
     * unchanged.
     */
    public static rx.Observable<BizForm> getForm(String name) {
        return BizClient.getApi().getForm(name);
    }

    public static rx.Observable<Map<String, Object>> getData(String formName, String id) {
        return BizClient.getApi().getData(formName, id);
    }

    public static rx.Observable<Map<String, Object>> postData(String name, Map<String, Object> parmMap) {
        return BizClient.getApi().postData(name, parmMap);
    }

    public static rx.Observable<Void> putData(final String name, String recordId, final Map<String, Object> data) {
        return BizClient.getApi().putData(name, recordId, data);
    }

    /**
     * A null field, a null type enum, an unmatched style or an unhandled type each give an UNKNOWN
     * widget with only the page context set.
     */
    public static FormField of(BizField field, Object tag) {
        if (field == null) {
            return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
        }
        // A new listener is made per call. It stores the focused widget in the static
        // focusFormField, so getFocusFormField returns the most recently focused of these fields.
        FormField.OnFocusListener listener = new FormField.OnFocusListener() {
            @Override
            public void onFocus(FormField field) {
                focusFormField = field;
            }
        };
        // Option values and labels are computed for every field before the type check. With no
        // select data both are null, and they stay index-aligned for setValuesAndTexts.
        String[] values = DictService.getValues(field.getSelectData() == null ? null : field.getSelectData().getDatas());
        String[] texts = DictService.getLabels(field.getSelectData() != null ? field.getSelectData().getDatas() : null);
        if (field.getTypeEnum() == null) {
            return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
        }
        switch (field.getTypeEnum()) {
            case TEXT:
                // Hidden text fields keep only their name, so they carry a value without a label
                // or hint.
                if (field.isHidden()) {
                    return FormField.of(FormField.FieldType.HIDDEN).setName(field.getName()).setPageContext(tag);
                } else {
                    return FormField.of(FormField.FieldType.TEXT).setName(field.getName()).setLabel(field.getLabel()).setHint(field.getPlaceholder())
                            .setRequired(field.isRequired()).setReadOnly(field.isReadonly()).setPageContext(tag);
                }
            case HEAD:
                // The colour string must be one Color.parseColor accepts, such as "#RRGGBB", or it
                // throws IllegalArgumentException and the build fails.
                return FormField.of(FormField.FieldType.HEAD).setLabel(field.getText())
                        .setBgColor(Color.parseColor(field.getColor())).setPageContext(tag);
            case TEXTAREA:
                // Only TEXTAREA, UPLOAD and IDCARD widgets receive the field's validators here.
                return FormField.of(FormField.FieldType.TEXTAREA).setName(field.getName()).setLabel(field.getLabel())
                        .setHint(field.getPlaceholder()).setRequired(field.isRequired()).setReadOnly(field.isReadonly()).setValidator(field.getValidators()).setPageContext(tag);
            case PASSWORD:
                return FormField.of(FormField.FieldType.PASSWORD).setName(field.getName()).setLabel(field.getLabel()).setHint(field.getPlaceholder())
                        .setRequired(field.isRequired()).setReadOnly(field.isReadonly()).setPageContext(tag);
            case CHECKBOX:
                // Style 1 gives a checkbox list and style 2 a multi-select tag row with no divider
                // line; any other style falls back to UNKNOWN. RADIO below follows the same 1 and
                // 2 split.
                if (field.getStyle() == 1) {
                    return FormField.of(FormField.FieldType.CHECKBOX).setName(field.getName()).setLabel(field.getLabel()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setValuesAndTexts(values, texts).setPageContext(tag);
                } else if (field.getStyle() == 2) {
                    return FormField.of(FormField.FieldType.MULTITAG).setName(field.getName()).setLabel(field.getLabel()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setValuesAndTexts(values, texts).setDrawLine(false).setPageContext(tag);
                } else {
                    return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
                }
            case RADIO:
                if (field.getStyle() == 1) {
                    return FormField.of(FormField.FieldType.RADIO).setName(field.getName()).setLabel(field.getLabel()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setValuesAndTexts(values, texts).setPageContext(tag);
                } else if (field.getStyle() == 2) {
                    return FormField.of(FormField.FieldType.SINGLETAG).setName(field.getName()).setLabel(field.getLabel()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setValuesAndTexts(values, texts).setPageContext(tag);
                } else {
                    return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
                }
            case SELECT:
                // Hidden is tested before style, so a hidden select becomes HIDDEN whatever its
                // style. Style 2 is the only select variant that reports focus.
                if (field.isHidden()) {
                    return FormField.of(FormField.FieldType.HIDDEN).setName(field.getName()).setPageContext(tag);
                }
                if (field.getStyle() == 1) {
                    return FormField.of(FormField.FieldType.SELECT).setName(field.getName()).setLabel(field.getLabel())
                            .setHint(field.getPlaceholder()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setValuesAndTexts(values, texts).setPageContext(tag);
                } else if (field.getStyle() == 2) {
                    return FormField.of(FormField.FieldType.PICKER).setName(field.getName()).setLabel(field.getLabel())
                            .setHint(field.getPlaceholder()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setValuesAndTexts(values, texts).setFocusListener(listener).setPageContext(tag);
                } else {
                    return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
                }
            case DATE:
                // minView must be 1 to 5 and is passed on as the date type, which check later uses
                // to pick each date's parse format. For example, minView 0 or 6 gives UNKNOWN.
                if (field.getMinView() >= 1 && field.getMinView() <= 5) {
                    return FormField.of(FormField.FieldType.DATE).setName(field.getName()).setLabel(field.getLabel())
                            .setHint(field.getPlaceholder()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                            .setDateType(field.getMinView()).setPageContext(tag).setPresentShow(field.isPresent())
                            .setPresentString(field.getPresentLabel());
                } else {
                    return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
                }
            case REGION:
                return FormField.of(FormField.FieldType.REGION).setName(field.getName()).setLabel(field.getLabel())
                        .setHint(field.getPlaceholder()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                        .setFocusListener(listener).setPageContext(tag);
            case UPLOAD:
                return FormField.of(FormField.FieldType.UPLOAD).setName(field.getName()).setLabel(field.getLabel())
                        .setHint(field.getPlaceholder()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                        .setFocusListener(listener).setPageContext(tag).setValidator(field.getValidators());
            case LABEL:
                // Label and text are joined with no separator, e.g. "Total:" and "12" give
                // "Total:12". Either part is skipped when empty.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(field.getLabel())) {
                    sb.append(field.getLabel());
                }
                if (!TextUtils.isEmpty(field.getText())) {
                    sb.append(field.getText());
                }
                return FormField.of(FormField.FieldType.LABEL).setLabel(sb.toString()).setPageContext(tag);
            case LINK:
                // The link text is what is shown, and the link itself is stored as the value.
                return FormField.of(FormField.FieldType.LINK).setText(field.getText()).setValue(field.getLink()).setPageContext(tag);
            case AGREE:
                return FormField.of(FormField.FieldType.AGREE).setName(field.getName()).setLabel(field.getLabel())
                        .setRequired(field.isRequired()).setReadOnly(field.isReadonly()).setPageContext(tag);
            case IDCARD:
                // ID-card widgets take option arrays, focus reporting and validators together, and
                // are drawn without a divider line.
                return FormField.of(FormField.FieldType.IDCARD).setName(field.getName()).setLabel(field.getLabel()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                        .setDrawLine(false).setValuesAndTexts(values, texts).setFocusListener(listener).setPageContext(tag).setValidator(field.getValidators());
            case NEWCHECKBOX:
                return FormField.of(FormField.FieldType.NEWCHECKBOX).setName(field.getName()).setLabel(field.getLabel()).setRequired(field.isRequired()).setReadOnly(field.isReadonly())
                        .setValuesAndTexts(values, texts).setPageContext(tag);
            default:
                return FormField.of(FormField.FieldType.UNKNOWN).setPageContext(tag);
        }
    }

    /**
     * Does nothing when the widget has no name or the record holds no non-null value under it. A
     * value of an unexpected shape is also ignored, leaving the widget as it was.
     */
    public static void setData(FormField ff, Map<String, Object> data) {
        String name = ff.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Object value = data.get(name);
        if (value == null) {
            return;
        }
        switch (ff.getType()) {
            // Plain text and date widgets take a String as both their value and their displayed
            // text.
            case TEXT:
            case TEXTAREA:
            case PASSWORD:
            case DATE:
                if (value instanceof String) {
                    ff.setValue(value);
                    ff.setText((String) value);
                }
                break;
            case CHECKBOX:
            case MULTITAG:
            case NEWCHECKBOX:
                if (value instanceof List) {
                    List<Object> list = (List<Object>) value;
                    // Only the first element is tested, so an empty list or one starting with a
                    // String is accepted as the selected values.
                    if (list.isEmpty() || list.get(0) instanceof String) {
                        ff.setValue(list);
                    }
                }
                break;
            case SELECT:
            case PICKER:
                // Only a String value is taken, and the shown text comes from the widget's own
                // getSelectText rather than from the record.
                if (value instanceof String) {
                    ff.setValue(value);
                    ff.setText(ff.getSelectText());
                }
                break;
            case REGION:
                if (value instanceof List) {
                    List<Object> list = (List<Object>) value;
                    // An empty list is stored as is. Otherwise each map entry becomes a Location
                    // from its "code" and "txt" keys, non-map entries are dropped, and the texts
                    // are joined by spaces, e.g. txt "A" and "B" show "A B".
                    if (list.isEmpty()) {
                        ff.setValue(list);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        List<Location> locaions = new ArrayList<>(list.size());
                        for (Object o : list) {
                            if (o instanceof Map) {
                                Map<String, String> attr = (Map<String, String>) o;
                                Location location = new Location();
                                location.setCode(attr.get("code"));
                                location.setText(attr.get("txt"));
                                sb.append(location.getText()).append(" ");
                                locaions.add(location);
                            }
                        }
                        ff.setValue(locaions);
                        ff.setText(sb.toString().trim());
                    }
                }
                break;
            case UPLOAD:
            case IDCARD:
                if (value instanceof List) {
                    List<Object> list = (List<Object>) value;
                    if (list.isEmpty()) {
                        ff.setValue(list);
                    } else {
                        // Each map becomes a FileInfo from its filename, path, dentry_id,
                        // server_name and size keys. Size is read through Number, so Integer and
                        // Long values both work, and a missing size becomes 0. No display text is
                        // set.
                        List<FileInfo> files = new ArrayList<>(list.size());
                        for (Object o : list) {
                            if (o instanceof Map) {
                                Map<String, Object> attr = (Map<String, Object>) o;
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFilename((String) attr.get("filename"));
                                fileInfo.setPath((String) attr.get("path"));
                                fileInfo.setDentryId((String) attr.get("dentry_id"));
                                fileInfo.setServerName((String) attr.get("server_name"));
                                Number size = (Number) attr.get("size");
                                fileInfo.setSize(size == null ? 0 : size.longValue());
                                files.add(fileInfo);
                            }
                        }
                        ff.setValue(files);
                    }
                }
                break;
            default:
                // Remaining types, including RADIO, SINGLETAG, HIDDEN and AGREE, take only a
                // String value and get no display text.
                if (value instanceof String) {
                    ff.setValue(value);
                }
                break;
        }
    }

    /**
     * Returns the literal "CHECK_SUCCESS" when the value passes and a message otherwise. Unnamed
     * widgets, such as the HEAD, LABEL and LINK widgets that of builds, always pass, and so does
     * any widget when validators is null. Values are cast to the type each Validators method
     * expects, so the widget must hold what setData or input gives its type.
     */
    public static String check(FormField ff, Validators validators) {
        if (TextUtils.isEmpty(ff.getName())) {
            return "CHECK_SUCCESS";
        }
        if (validators == null) {
            return "CHECK_SUCCESS";
        }
        switch (ff.getType()) {
            case CHECKBOX:
            case MULTITAG:
            case NEWCHECKBOX:
                // A value that is null or not a List reaches checkCheckbox as null.
                List<String> checks = ff.getValue() == null || !(ff.getValue() instanceof List) ? null
                        : (List<String>) ff.getValue();
                return validators.checkCheckbox(checks, ff.isRequired());
            case TEXT:
            case TEXTAREA:
            case PASSWORD:
                return validators.checkText((String) ff.getValue(), ff.isRequired());
            case DATE:
                // The text check runs first and a failure is returned at once, so the comparison
                // below runs only when this date passed it.
                String validRes = validators.checkText((String) ff.getValue(), ff.isRequired());
                if (!"CHECK_SUCCESS".equals(validRes)) {
                    return validRes;
                }

                // the linked end date must not be earlier than this date
                if (ff.getChild() != null) {
                    try {
                        // Each date is parsed with the format for its own date type, so the two
                        // fields may use different date types. A parse failure, such as an empty
                        // end value, is printed and the text check result is returned unchanged.
                        SimpleDateFormat sdf = new SimpleDateFormat(FormFieldPickerDate.getTimeFormat(ff.getDateType()));
                        SimpleDateFormat sdf_2 = new SimpleDateFormat(FormFieldPickerDate.getTimeFormat(ff.getChild().getDateType()));
                        Date date = sdf.parse((String) ff.getValue());
                        Date toDate = sdf_2.parse((String) ff.getChild().getValue());
                        // An end earlier than this date replaces the result with the localized
                        // time error naming both labels, the child's first. Equal moments pass.
                        if (toDate.compareTo(date) < 0) {
                            validRes = TheComponent.sContext.getResources().getString(R.string.autoform_time_error, ff.getChild().getLabel(), ff.getLabel());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return validRes;
            case REGION:
                // The region value is passed straight through as a Location list.
                return validators.checkRegion((List<Location>) ff.getValue(), ff.isRequired());
            case UPLOAD:
            case IDCARD:
                List<FileInfo> fileInfos = ff.getValue() == null || !(ff.getValue() instanceof List) ? null
                        : (List<FileInfo>) ff.getValue();
                return validators.checkUpload(fileInfos, ff.isRequired());
            case SELECT:
            case PICKER:
            case RADIO:
            case SINGLETAG:
                return validators.checkText((String) ff.getValue(), ff.isRequired());
            case AGREE:
                // Anything other than a Boolean, including a missing value, reaches checkAgree as
                // null.
                Boolean aBoolean = ff.getValue() != null && ff.getValue() instanceof Boolean ? (Boolean) ff.getValue() : null;
                return validators.checkAgree(aBoolean, ff.isRequired());
            default:
                // Other types, such as HIDDEN, are checked as text.
                return validators.checkText((String) ff.getValue(), ff.isRequired());
        }
    }

    /**
     * Shared across all forms in the process. Holds the last widget whose focus listener fired
     * until it is replaced or cleared.
     */
    static FormField focusFormField;

    public static FormField getFocusFormField() {
        return focusFormField;
    }

    public static void setFocusFormField(FormField focusFormField) {
        FormService.focusFormField = focusFormField;
    }

    /**
     * After this, getFocusFormField returns null until another listening field gains focus or
     * setFocusFormField is called.
     */
    public static void clearFocusFormField() {
        focusFormField = null;
    }
}
