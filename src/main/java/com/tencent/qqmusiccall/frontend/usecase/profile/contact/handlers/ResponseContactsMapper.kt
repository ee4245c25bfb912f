/*
 * Rx mapping function that unwraps a FetchRingContacts response into its contact list, so the
 * fetch chain in ContactRingtoneViewModel can flatten plain RingContact values.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers

import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact
import com.tencent.qqmusiccall.backend.framework.ring.clear.FetchRingContacts
import io.reactivex.functions.Function

object ResponseContactsMapper : Function<FetchRingContacts.Response, List<RingContact>> {
    override fun apply(response: FetchRingContacts.Response): List<RingContact> {
        return response.contacts
    }
}
