/*
 * Lazily creates one shared store that holds a map from string keys to long timestamps and an
 * Android XML serializer. getInstance is synchronized, so concurrent first calls still create only
 * one instance.
 */
package com.tencent.qqmusic.mediaplayer.storage;

import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

public class XmlConfigStore {

    private static final String TAG = XmlConfigStore.class.getSimpleName();

    private static final String NAMESPACE = null;

    // 类实例，单例
    private static XmlConfigStore instance = null;

    private HashMap<String, Long> timestamps = null;

    // xml序列化器
    private XmlSerializer serializer = null;

    // 默认构造不允许外部访问
    private XmlConfigStore() {
        this.timestamps = new HashMap<>();
        this.serializer = Xml.newSerializer();
    }

    // 同步获取实例，保证本类只存在单例
    public static synchronized XmlConfigStore getInstance() {
        if (instance == null) {
            // 新建xml管理器实例
            instance = new XmlConfigStore();
        }
        return instance;
    }

}
