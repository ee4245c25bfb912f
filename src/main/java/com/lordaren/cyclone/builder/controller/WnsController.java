/*
 * Declares storing, and later reading back, a single cached long wid.
 */
package com.lordaren.cyclone.builder.controller;

public interface WnsController {

    void cacheWid(long wid);

    long getCacheWid();
}
