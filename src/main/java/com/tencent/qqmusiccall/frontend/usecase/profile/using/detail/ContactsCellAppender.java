/*
 * Counts the contacts that have a custom ring set and adds one summary cell with that count to the
 * list of cells given at construction. It runs as a mapping step in the load chain, so apply
 * receives the contact list from upstream and returns a new list instead of changing the stored
 * one.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Appends a contacts cell that shows how many contacts have a ring set.
 */
final class ContactsCellAppender implements Function<List<RingContact>, List<IItemViewModel>> {
    private final List<IItemViewModel> list;
    
    ContactsCellAppender(List<IItemViewModel> list) {
        this.list = list;
    }
    
    @Override()
    public final java.util.List<IItemViewModel> apply(java.util.List<RingContact> it) {
        Collection<IItemViewModel> collection = list;
        int count;
        if (it instanceof Collection && it.isEmpty()) {
            count = 0;
        } else {
            count = 0;
            for (RingContact contact : it) {
                // A contact counts when it has a non-empty ring URI or a nonzero ring id. For
                // example, contacts ("", 0), ("x", 0) and ("", 7) give a count of 2.
                if (contact.getRingUri().length() > 0 || contact.getRingId() != 0L) {
                    // The count wraps negative past Integer.MAX_VALUE, and this check turns that
                    // into an exception.
                    if (++count < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
        }
        String countText = String.valueOf(count);
        CustomRingtoneManager.RingtoneType type = CustomRingtoneManager.RingtoneType.ContactAudio;
        // The count becomes the cell's value text and ContactAudio becomes its type, and the cell
        // is placed after every ringtone cell in the returned list.
        return CollectionsKt.plus(collection, new CurrentRingtoneCell("\u6307\u5b9a\u8054\u7cfb\u4eba", countText, type));
    }
}
