/*
 * Builds, once on first use of the class, a lookup from ContactType ordinals to small positive
 * case numbers that switch code reads instead of the ordinals themselves.
 */
package com.tencent.qqmusiccall.backend.contacts;

import kotlin.Metadata;

// Maps ContactType ordinals to the branch numbers used by when-expressions.
@Metadata(mv = {1, 1, 15})
public final class ContactTypeSwitchMap {
    // Sized from values(), so each constant has a slot; any slot not set below stays 0 and matches
    // no case.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$backend$usecase$contacts$ContactsUseCase$ContactType = new int[ContactsUseCase.ContactType.values().length];

    static {
        $SwitchMap$com$tencent$qqmusiccall$backend$usecase$contacts$ContactsUseCase$ContactType[ContactsUseCase.ContactType.AllContacts.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$backend$usecase$contacts$ContactsUseCase$ContactType[ContactsUseCase.ContactType.SpecifiedContact.ordinal()] = 2;
    }
}
