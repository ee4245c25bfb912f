/*
 * A notification node that can hold other notification nodes as its children.
 */
package com.tencent.blackkey.backend.frameworks.noti;

public interface INotiHubNode extends INotiNode {
    void addChild(INotiNode iNotiNode);

    void removeChild(INotiNode iNotiNode);
}
