/*
 * Defines the single destroy operation that a video ring view must provide.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

public interface VideoRingView {

    void destroy();
}
