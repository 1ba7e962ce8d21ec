/*
 * Lists class names from the app's own dex file whose package part contains the given text. A null
 * or empty package name, or an IOException while opening the dex file, yields an empty list.
 */
package com.nd.pad.iclassroom.write.support.annotation;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * <p>Description:扫描类</p>
 */
public class ClassScanner {

    public static List<String> doScan(Context context, String packageName) {
        List<String> paths=new ArrayList<>();
        if (!TextUtils.isEmpty(packageName)){
            try {
                String resource = context.getPackageCodePath();
                DexFile df = new DexFile(resource);
                try {
                for(Enumeration<String> iter = df.entries(); iter.hasMoreElements();)
                {
                    String className = iter.nextElement();
                    String pck = className.substring(0, className.lastIndexOf("."));
                    // contains, not startsWith: the name com.a.b also matches packages such as
                    // org.x.com.a.b.y.
                    if(pck.contains(packageName))
                    {
                        paths.add(className);
                    }
                }
                } finally {
                    // Closes the dex file even if iteration throws.
                    df.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }
}
