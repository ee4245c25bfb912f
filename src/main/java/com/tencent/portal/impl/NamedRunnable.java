/*
 * Base Runnable that formats its name once at construction with PortalUtils.format, logs that name
 * at info level whenever run() is called, then hands control to the subclass's execute().
 */
package com.tencent.portal.impl;

import com.tencent.portal.PortalEnvironment;

public abstract class NamedRunnable implements Runnable {

    protected final String name;

    public NamedRunnable(String format, Object... args) {
        this.name = PortalUtils.format(format, args);
    }

    @Override public final void run() {
        PortalEnvironment.getLogger().i("NamedRunnable", "execute: " + name);
        execute();
    }
    
    protected abstract void execute();

}
