package com.tencent.qqmusic.qzdownloader.module.model;

/**
 * Base of the downloader's report entries: the result code they carry.
 */
public class BaseModel {
    public int retCode = 0;
}
