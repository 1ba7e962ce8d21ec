/*
 * Fills the presenter id-to-class map from XML resources. init resolves the package, loads its R
 * class by reflection and finds the nested class named xml. getParseXmlFile turns each field name
 * of that class into a resource id and pull-parses the resource. A presenter start tag stores its
 * id and class attributes in two fields, and the matching end tag checks the class and registers
 * it, so the two handlers share state and rely on the start tag arriving first.
 */
package com.nd.pad.module.presenter;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML Parser.
 */
@SuppressWarnings("all")
public final class PresenterXmlParser extends AbsPresenterParser {

    String TAG = "PresenterXmlParser";

    private static final String PATH_ASSETS_PRESENTER = "/com.nd.sdp.courseware.exercise/presenter";
    private static final String PRESENTER_NODE_NAME = "presenter";
    private static final String PRESENTER_VALUE_ID = "id";
    private static final String PRESENTER_VALUE_CLASS = "class";


    /**
     * handleStartTag sets these for the current presenter element, and handleEndTag reads and then
     * clears them.
     */
    private String id;
    private String classPath;


    @Override
    public void init(Context context, String packageName) {
        // A null or blank name, such as "  ", falls back to the application's package.
        if (packageName == null || packageName.trim().isEmpty()) {
            packageName = context.getPackageName();
        }

        Log.d(TAG, "Scan presenter from R.class in package("+ packageName +")");

        // For example, "com.ndroid.CoursewareInjection" gives "com.ndroid.CoursewareInjection.R".
        // If that class cannot be loaded, init only logs the error.
        String rClassName = packageName + ".R";
        try {

            Class[] rClasses = Class.forName(rClassName).getDeclaredClasses();
            if (rClasses == null || rClasses.length == 0) {
                Log.w(TAG, "No inner class of " + rClassName
                        + ", is something wrong?");
                return;
            }

            Class presenterRClass = null;
            for (int i = 0; i < rClasses.length; i++) {
                // Only the first nested class whose simple name is exactly xml is used.
                if ("xml".equals(rClasses[i].getSimpleName())) {
                    presenterRClass = rClasses[i];
                    break;
                }
            }

            if (presenterRClass == null) {
                Log.d(TAG, "No xml found");
                return;
            }

            getParseXmlFile(context, presenterRClass);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Can't find R", e);
        }
    }

    private void getParseXmlFile(Context context, Class rValueClass) {

        // Each public field name of the xml class is treated as an XML resource name to look up.
        Field[] fields = rValueClass.getFields();

        if (fields != null && fields.length > 0) {
            for (Field f : fields) {
                String xmlName = f.getName();

                // The lookup first uses the package of the context's runtime class and then falls
                // back to the application package. A result of 0 means no such resource, and that
                // field is skipped.
                int id = context.getResources().getIdentifier(xmlName, "xml",
                        context.getClass().getPackage().getName());
                if (id == 0) {
                    id = context.getResources().getIdentifier(xmlName, "xml",
                            context.getPackageName());
                    if (id == 0) {
                        Log.e(TAG, "res/xml/config.xml is missing!");
                        continue;
                    }
                }
                XmlResourceParser xmlParser = context.getResources().getXml(id);
                parse(xmlParser);
                // The parser is closed after parse returns, including when parse stopped early on
                // an exception.
                xmlParser.close();
            }
        }

    }

    /**
     * 真正解析xml文件.
     */
    private void parse(XmlPullParser parser) {
        // The starting value -1 matches no tag, so the first pass only advances to the first
        // event.
        int eventType = -1;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                handleStartTag(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                handleEndTag(parser);
            }
            try {
                // On an exception parsing of this resource stops. Otherwise the loop
                // ends at END_DOCUMENT.
                eventType = parser.next();
            } catch (XmlPullParserException e) {
                Log.e(TAG, "XmlPullParserException", e);
                return;
            } catch (IOException e) {
                Log.e(TAG, "IOException", e);
                return;
            }
        }
    }

    /**
     * 处理Start Tag.
     */
    private void handleStartTag(XmlPullParser parser) {
        String nodeName = parser.getName();
        // Absent attributes come back as null, and handleEndTag then treats the element as
        // incomplete.
        if (PRESENTER_NODE_NAME.equals(nodeName)) { // <presenter>
            this.id = parser.getAttributeValue(null, PRESENTER_VALUE_ID);
            this.classPath = parser.getAttributeValue(null,
                    PRESENTER_VALUE_CLASS);
            Log.d(TAG, "Found presenter node id = " + id + " class = "
                    + classPath);
        } else {
            Log.d(TAG, "Found unsupported node " + nodeName);
        }
    }

    /**
     * 处理End Tag.
     */
    private void handleEndTag(XmlPullParser parser) {
        String nodeName = parser.getName();
        if (PRESENTER_NODE_NAME.equals(nodeName)) {
            // Both attributes are required. If either is missing, nothing is registered, but the
            // fields are still cleared below.
            if (this.id != null && this.classPath != null) {
                // A class that cannot be loaded or is not an IPresenter is skipped. Otherwise, a
                // later presenter with the same id replaces the earlier class.
                Class clazz = this.getClazz(this.classPath);
                if (clazz == null) {
                    return;
                }
                if (!IPresenter.class.isAssignableFrom(clazz)) {
                    Log.e(TAG, this.classPath
                            + " is not an instance of IPresenter");
                    return;
                }

                // 将xml的id与class建立关系
                this.mPresenterIdClassMap.put(this.id, clazz);
            }
            // Resetting the fields makes the next presenter element start without this one's
            // values.
            this.id = null;
            this.classPath = null;
        }
    }


}
