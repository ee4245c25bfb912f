package com.tencent.portal;

import io.reactivex.Observable;

/**
 * A destination of launcher type "method": invoked in place of a page.
 */
public interface PortalMethod {
    Observable<PortalResponse> invoke(PortalRequest request);
}
