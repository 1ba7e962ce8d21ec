package com.nd.social3.org.internal.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BirthTimeSerialize extends JsonSerializer<Date> {

    @Override
    public void serialize(Date date, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Written in the same day pattern that BirthTimeDeserialize reads back.
        SimpleDateFormat format = new SimpleDateFormat(BirthTimeDeserialize.TIME_FORMAT, Locale.ROOT);
        jsonGenerator.writeString(format.format(date));
    }
}
