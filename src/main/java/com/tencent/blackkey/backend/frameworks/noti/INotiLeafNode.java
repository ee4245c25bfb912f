package com.tencent.blackkey.backend.frameworks.noti;

import e.Metadata;

@Metadata(aPt = {1, 1, 16}, aPu = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", aPv = {"Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiNode;", "noti_release"})
public interface INotiLeafNode extends INotiNode {
}
