// Stand-in for the maker's in-house pinyin helper (dordara.paradox, not served by any registry):
// spells a name in lower-case pinyin without tones, through ICU's Han-Latin transliterator.
package dordara.paradox.modules.media.pinyin;

import android.icu.text.Transliterator;

public final class PinyinHelper {
    private static final Transliterator HAN_TO_PINYIN = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    private PinyinHelper() {
    }

    public static String getPinyin(String text) {
        return text == null ? null : HAN_TO_PINYIN.transliterate(text).replace(" ", "");
    }
}
