package com.nd.sdp.im.transmit.interceptor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 系统的 build.prop 中的属性
 */
public class BuildProperties {

    private final Properties mProperties = new Properties();

    private BuildProperties() throws IOException {
        File file = new File(android.os.Environment.getRootDirectory(), "build.prop");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                mProperties.load(in);
            }
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        return mProperties.getProperty(name, defaultValue);
    }

    public void close() {
        mProperties.clear();
    }
}
