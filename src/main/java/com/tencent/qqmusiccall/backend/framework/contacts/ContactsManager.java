package com.tencent.qqmusiccall.backend.framework.contacts;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * Keeps the contacts' ringtones in step with the phone's contacts: start() loads them and reloads
 * them whenever the contacts change.
 */
public final class ContactsManager implements IManager {
    private IModularContext context;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            context.getManager(RingContactManager.class).refresh();
        }
    };

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
    }

    @Override
    public void onDestroy(IModularContext context) {
        context.getRootContext().getContentResolver().unregisterContentObserver(observer);
    }

    public final void start() {
        context.getRootContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
        context.getManager(RingContactManager.class).refresh();
    }
}
