/*
 * Pulls the contact list out of a FetchRingContacts response, so the next step in the load chain
 * receives only the contacts.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact;
import com.tencent.qqmusiccall.backend.framework.ring.clear.FetchRingContacts;

import io.reactivex.functions.Function;

import java.util.List;

final class RingtoneContactsExtractor implements Function<FetchRingContacts.Response, List<RingContact>> {
    public static final RingtoneContactsExtractor INSTANCE = new RingtoneContactsExtractor();
    
    RingtoneContactsExtractor() {
        super();
    }
    
    @Override()
    public final java.util.List<RingContact> apply(FetchRingContacts.Response it) {
        // The list is returned as is, without filtering; which contacts have a ring is decided
        // later by the appender.
        return it.getContacts();
    }
}
