/*
 * Writes a CreateGroupCont as one JSON object by reflecting over the fields declared on the
 * value's class, instead of using Jackson's usual bean introspection. A field marked @JsonProperty
 * becomes a key with the annotation's name, and a field whose value is null is left out. A Map
 * field marked @Split is flattened so that each of its entries becomes its own top-level key.
 * writeValue chooses the generator call from each value's runtime class. The @JsonSerialize
 * annotation on CreateGroupCont registers this class for that type.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.Split;

import org.json.JSONObject;

/**
 * 为Jackson指定序列化该类时使用的方法
 *
 */
public class ClassSerializer extends JsonSerializer<CreateGroupCont> {
    /**
     * A null value writes nothing at all, not even a JSON null, so the generator gets no token for
     * it.
     */
    @Override
    public void serialize(CreateGroupCont value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        if (value == null) return;
        Class<?> clazz = value.getClass();

        // getDeclaredFields covers only fields declared on that exact class. It includes the
        // static key constants, which carry neither annotation and so fall through without being
        // written.
        Field[] fields = clazz.getDeclaredFields();
        jgen.writeStartObject();

        for(Field field : fields) {
            // The fields are private, so reflective reads would throw IllegalAccessException
            // without this call.
            field.setAccessible(true);
            try {
                Object obj = field.get(value);
                // Primitive fields such as tag arrive boxed and are never null, so they are always
                // written, for example "tag":0. Only null reference fields are omitted.
                if (obj == null) continue;

                JsonProperty anno = field.getAnnotation(JsonProperty.class);
                // The declared type is used, not the runtime class, so only a field declared
                // exactly as List takes the array branch. Any other collection type goes through
                // writeValue.
                Class<?> cfc = field.getType();
                if (anno != null) {
                    field.setAccessible(true);
                    jgen.writeFieldName(new SerializedString(anno.value()));
                    if (cfc == List.class) {
                        List list = (List) obj;
                        if (!list.isEmpty()) {
                            jgen.writeStartArray();

                            for (Object aList : list) {
                                writeValue(jgen, aList);

                            }
                            jgen.writeEndArray();
                        } else {
                            // An empty list still produces "members":[], whereas a null list is
                            // skipped above and no key appears.
                            jgen.writeStartArray();
                            jgen.writeEndArray();
                        }
                    } else {
                        writeValue(jgen, obj);
                    }
                } else {
                    // @Split 标注的Map中的每一项作为独立字段写出
                    Split split = field.getAnnotation(Split.class);
                    // Fields with neither annotation are ignored. An @Split field is flattened
                    // only when its declared type is exactly Map.
                    if (split != null) {
                        if (cfc == Map.class) {
                            Map<String, Object> map = (Map<String, Object>) obj;
                            for (Object key : map.keySet()) {
                                // Entries with a null key are dropped. A null value is still
                                // written, as JSON null, by writeValue.
                                if (key == null) continue;
                                Object value_ = map.get(key);
                                // The key is written as-is next to the named fields, so a map key
                                // such as "gname" produces a second field with that name in the
                                // same object.
                                jgen.writeFieldName(new SerializedString(key.toString()));
                                writeValue(jgen, value_);
                            }

                        }
                    }
                }

            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and skipped, and the rest of the object is
                // still written.
                e.printStackTrace();
            }

        }
        // Closes the object opened before the loop. Every field path above writes a name followed
        // by exactly one value, so the object stays well formed.
        jgen.writeEndObject();
    }

    /**
     * Maps a single value to a generator call. Null becomes JSON null, boxed numbers and Boolean
     * become JSON numbers and booleans, and String and org.json.JSONObject become JSON strings
     * through toString.
     */
    private void writeValue(JsonGenerator jgen, Object value) throws IOException {
        if (value == null) {
            jgen.writeNull();
            return;
        }
        Class<?> type = value.getClass();
        if (type == int.class || type == Integer.class) {
            int value_ = (Integer) value;
            jgen.writeNumber(value_);
        } else if (type == long.class || type == Long.class) {
            long longValue = (long) value;
            jgen.writeNumber(longValue);

        } else if (type == float.class || type == Float.class) {
            float floatValue = (float) value;
            jgen.writeNumber(floatValue);

        } else if (type == double.class || type == Double.class) {
            double doubleValue = (double) value;
            jgen.writeNumber(doubleValue);
        } else if (type == boolean.class || type == Boolean.class) {
            boolean boolValue = (boolean) value;
            jgen.writeBoolean(boolValue);
        } else if (type == String.class || type == JSONObject.class) {
            // A JSONObject therefore ends up as a quoted string holding its JSON text, not as a
            // nested object.
            String strValue = value.toString();
            jgen.writeString(strValue);
        } else {
            // Any other type goes to writeObject, which hands the value to the generator's codec
            // for ordinary Jackson serialization.
            jgen.writeObject(value);
        }

    }
}
