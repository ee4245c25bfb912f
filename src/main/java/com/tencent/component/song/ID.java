/*
 * Contract for objects that expose one long value identifying them uniformly.
 */
package com.tencent.component.song;

public interface ID {
    long uniformId();
}
