// Stand-in for the maker's IPC framework (not served by any registry): the service of the side that provides the
// methods (IPC.setMethodProvider); binding it hands the caller that side's transactor.
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IPCService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return IPC.get().transactor;
    }
}
