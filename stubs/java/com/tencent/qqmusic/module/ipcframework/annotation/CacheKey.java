// Stand-in for the maker's IPC framework (not served by any registry): a remote method whose result the calling side
// keeps in its IPCCache under this key until the providing side notifies a change (Watcher.notifyChange).
package com.tencent.qqmusic.module.ipcframework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheKey {
    String value();
}
