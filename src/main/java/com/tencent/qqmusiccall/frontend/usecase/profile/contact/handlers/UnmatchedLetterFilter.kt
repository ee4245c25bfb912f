/*
 * Predicate that matches letter header cells whose first character, lowercased, is not in the
 * given set; used to remove headers left without contacts.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell

data class UnmatchedLetterFilter(val set: Set<Char>) : (IItemViewModel) -> Boolean {
    override fun invoke(cell: IItemViewModel): Boolean {
        return cell is ContactLetterCell && cell.letter[0].toLowerCase() !in set
    }
}
