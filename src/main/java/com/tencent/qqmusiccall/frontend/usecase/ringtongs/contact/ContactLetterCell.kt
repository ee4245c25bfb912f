package com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel

/**
 * Letter header of the contact lists (letter_title): an upper-case letter, or "#".
 */
class ContactLetterCell(val letter: String) : IItemViewModel()
