package com.tencent.blackkey.frontend.adapters.portal;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;
import com.tencent.portal.PortalClient;

import kotlin.Metadata;

@ManagerCreator
@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\u00020\u0001J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\n"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/portal/IPortalConfig;", "", "loginUrl", "", "getLoginUrl", "()Ljava/lang/String;", "initPortal", "", "builder", "Lcom/tencent/portal/PortalClient$Builder;", "platform_release"})
public interface IPortalConfig {
    void initPortal(PortalClient.Builder builder);

    String getLoginUrl();
}
