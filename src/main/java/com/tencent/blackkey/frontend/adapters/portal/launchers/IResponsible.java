/*
 * Contract for components that report their outcome as an observable stream of PortalResponse
 * values.
 */
package com.tencent.blackkey.frontend.adapters.portal.launchers;

import com.tencent.portal.PortalResponse;

import io.reactivex.Observable;

public interface IResponsible {
    Observable<PortalResponse> getResponse();
}
