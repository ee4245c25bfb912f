package com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel

/**
 * One contact row of the ringtone-setting contact picker (contact_item): name and current ringtone.
 */
class ContactItem(val contactId: Long, val name: String, val ringTone: String) : IItemViewModel(contactId)
