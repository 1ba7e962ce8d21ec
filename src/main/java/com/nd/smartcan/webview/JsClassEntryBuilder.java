/*
 * Builds a JavaScript snippet that defines a uniquely named constructor for one native class entry
 * and stores an instance under Bridge.classEntry[entryName]. Its newInstance tags the param object
 * with the entry name before calling Bridge.newInstance.
 */
package com.nd.smartcan.webview;

import java.util.UUID;

public class JsClassEntryBuilder {
    private static final String TAG = JsClassEntryBuilder.class.getSimpleName();

    public String entryName;

    public String build() {
        // The leading underscore and the dashes turned into underscores make the random UUID a
        // valid JS identifier.
        String className = "_" + UUID.randomUUID().toString().replace("-","_");
        StringBuilder sb = new StringBuilder();
        sb.append("function " + className + "(){return this;};\n")
                .append(className+".entryName = \"" + entryName + "\";\n")
                .append(className+".prototype.newInstance = function(param) {\n")
                .append("\tparam['__entryName'] = "+ className + ".entryName;\n")
                .append("\treturn Bridge.newInstance(param);\n")
                .append("};\n")
                .append("var classEntryObj = new " + className + "();\n")
                .append("Bridge.classEntry[\"" + entryName + "\"] = classEntryObj;\n");
        return sb.toString();
    }
}
