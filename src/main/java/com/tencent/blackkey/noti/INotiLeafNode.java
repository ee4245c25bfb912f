/*
 * Marker type for the nodes the pool creates from ids without children.
 */
package com.tencent.blackkey.noti;

public interface INotiLeafNode extends INotiNode {
}
