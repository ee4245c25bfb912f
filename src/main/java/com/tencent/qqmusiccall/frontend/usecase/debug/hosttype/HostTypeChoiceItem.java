/*
 * An empty list cell for a host-type choice that uses BaseCell's defaults.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug.hosttype;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

public final class HostTypeChoiceItem extends BaseCell {
    public HostTypeChoiceItem() {
        super(0, 1, null);
    }
}
