package com.tencent.blackkey.noti;

/**
 * Node that groups other nodes; the pool adds the resolved node of each child id here.
 */
public interface INotiHubNode extends INotiNode {
    void add(INotiNode iNotiNode);

    void remove(INotiNode iNotiNode);
}
