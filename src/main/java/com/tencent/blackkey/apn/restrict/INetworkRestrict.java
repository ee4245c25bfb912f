/*
 * Module manager contract for gating network access per AccessType: setRestrict imposes a
 * restriction for howLong, clearRestrict lifts it, and ensureNoRestrict throws RestrictedException
 * or NoNetworkException when access may not proceed.
 */
package com.tencent.blackkey.apn.restrict;

import com.tencent.blackkey.apn.restrict.exception.NoNetworkException;
import com.tencent.blackkey.apn.restrict.exception.RestrictedException;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

@ManagerCreator
public interface INetworkRestrict extends IManager {
    void ensureNoRestrict(AccessType accessType) throws RestrictedException, NoNetworkException;

    void setRestrict(AccessType accessType, long howLong);

    void clearRestrict(AccessType accessType);
}
