/*
 * Lets a caller hand an implementer a target size as a long.
 */
package com.tencent.blackkey.media.player.upstream;

public interface Limitable {
    void setTargetSize(long targetSize);
}
