/*
 * Loads the system build.prop file into Java Properties once per instance. getInstance reads the
 * file again on every call, and any I/O failure is thrown as IOException.
 */
package com.tencent.component.thirdpartypush.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取build.prop文件中的属性
 */
public class BuildPropReader {
    private final Properties props = new Properties();

    private BuildPropReader() throws IOException {
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            props.load(in);
        } finally {
            // Closing in finally releases the stream even when load throws.
            in.close();
        }
    }

    public String getProperty(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }
}
