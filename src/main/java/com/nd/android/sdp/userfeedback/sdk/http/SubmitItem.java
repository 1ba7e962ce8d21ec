/*
 * One answer to a form question: the question's symbol and the chosen or entered values as
 * strings. addCheck appends each non-empty value once. CustomSerializer turns a list of answers
 * into a JSON object in which each symbol keys an array of its values.
 */
package com.nd.android.sdp.userfeedback.sdk.http;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitItem {

    public static final String JSON_PROPERTY_CHECKS = "checks";
    @JsonProperty(JSON_PROPERTY_CHECKS)
    private List<String> mChecks;
    /**
     * Has no JSON annotation of its own; CustomSerializer uses it as the key of this answer's
     * value array.
     */
    private String mSymbol;


    public List<String> getChecks() {
        return mChecks;
    }

    public void setChecks(List<String> checks) {
        mChecks = checks;
    }

    public void addCheck(final String check) {
        // TextUtils.isEmpty is true for both null and "", so neither is ever stored.
        if (TextUtils.isEmpty(check)) {
            return;
        }

        if (mChecks == null) {
            mChecks = new ArrayList<>();
        }
        // Repeated values are dropped: adding "a" twice keeps one "a".
        if (!mChecks.contains(check)) {
            mChecks.add(check);
        }
    }


    @Override
    public String toString() {
        return "SubmitItem{" +
                "mChecks=" + mChecks +
                '}';
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getSymbol() {
        return mSymbol;
    }


    // Writes the items as one object: each symbol maps to an array of its checks
    public static class CustomSerializer extends JsonSerializer<Object> {
        @Override
        public void serialize(Object items, JsonGenerator gen, SerializerProvider serializerProvider) throws IOException {
            // The value must be an ArrayList of SubmitItem; Submit.model_field is the only field
            // shown using this serializer.
            final ArrayList<SubmitItem> modelField = (ArrayList<SubmitItem>) items;
            gen.writeStartObject();
            int size = modelField.size();
            for (int index = 0; index < size; ++index) {
                SubmitItem item = modelField.get(index);
                // For "q1" with ["a","b"] and "q2" with ["c"] the output is
                // {"q1":["a","b"],"q2":["c"]}; each item needs a non-null checks list, since its
                // size is read directly.
                gen.writeArrayFieldStart(item.getSymbol());
                {
                    int checkSize = item.mChecks.size();
                    for (int j = 0; j < checkSize; ++j) {
                        gen.writeString(item.getChecks().get(j));
                    }
                }
                gen.writeEndArray();
            }
            gen.writeEndObject();
        }
    }
}
