/*
 * Kotlin one-argument function, shared through INSTANCE, that tests whether an item is a contact
 * row model. Invoke returns the result boxed as a Boolean, and null yields false.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.list;

import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneItemViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContactCellPredicate extends Lambda implements Function1 {
    public static final ContactCellPredicate INSTANCE = new ContactCellPredicate();

    public final boolean isContactCell(Object item) {
        return item instanceof ContactRingtoneItemViewModel;
    }

    @Override
    public Object invoke(Object item) {
        return isContactCell(item);
    }

    public ContactCellPredicate() {
        super(1);
    }
}
