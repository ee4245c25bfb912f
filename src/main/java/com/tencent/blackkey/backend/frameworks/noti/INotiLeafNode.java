package com.tencent.blackkey.backend.frameworks.noti;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiNode;", "noti_release"})
public interface INotiLeafNode extends INotiNode {
}
