/*
 * Turns search results that mark matches with <em>...</em> into styled text, or into plain text
 * with the tags removed. parseHighLight walks the characters once, keeping the visible text in one
 * buffer and open '<' markers in another. Each finished tag is either dropped or put back into the
 * text. highlightSearch then places a span over each recorded range of the rebuilt title.
 */
@file:JvmName("SpanTextKt")

package com.tencent.qqmusic.business.lyric

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import com.tencent.blackkey.log.AppLogger

/**
 * The only tag name treated as a highlight; any other tag stays in the text.
 */
private const val LABEL = "em"

private const val META_LEFT = '<'

private const val META_RIGHT = '>'


/**
 * If parsing finds no keywords, this returns the plain title String rather than a
 * SpannableStringBuilder.
 */
@JvmOverloads
fun String.highlightSearch(span: Any = StyleSpan(Typeface.BOLD)): CharSequence {
    return parseHighLight(this).let { info ->
        val sequenceBuilder = SpannableStringBuilder(info.title)
        info.keywords?.takeIf { it.keys.size > 0 }?.let { keywords ->
            keywords.keys.forEachIndexed { i, it ->
                val value = keywords[it]
                // Android keeps one range per span object, so setting the same object again would
                // move it; wrap makes a copy for each keyword after the first.
                val target = if (i == 0 || span !is CharacterStyle) span else CharacterStyle.wrap(span)
                sequenceBuilder.setSpan(target, it, it + value!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            sequenceBuilder
        } ?: info.title
    }
}

/**
 * Removes only exact <em> and </em> tags; other angle brackets stay, and no offsets are worked
 * out.
 */
fun String.toPlainText(): String {
    return replace("<$LABEL>", "").replace("</$LABEL>", "")
}

/**
 * 解析出高亮文本内容和位置
 */
private fun parseHighLight(content: String): ColorSet {
    // Length of the visible text at the last <em>, so it is the start offset of the current
    // keyword.
    var index = 0 // 文本的位置
    val txtBuffer = TextBuffer()
    val tagBuffer = TextBuffer()
    val keywords = mutableMapOf<Int, String>()
    val chars = content.toCharArray()
    val colorSet = ColorSet()
    try {
        for (c in chars) {
            when {
                c == META_LEFT -> {
                    tagBuffer.appendChar(c)
                    txtBuffer.appendChar(c)
                }
                c == META_RIGHT -> {
                    // A '>' with no '<' still open is ordinary text.
                    if (TextUtils.isEmpty(tagBuffer.toString())) {
                        txtBuffer.appendChar(c)
                        continue
                    }
                    if (tagBuffer.peek() == META_LEFT) {
                        val tagBuilder = StringBuilder()
                        var tagChar: Char
                        do {
                            // Pops the tag name back off the text until the '<' that opened it;
                            // for "a<em>b</em>" the first '>' gives "em" and the second gives
                            // "/em".
                            tagChar = txtBuffer.pop()!!
                            tagBuilder.insert(0, tagChar)
                        } while (txtBuffer.peek() != META_LEFT)

                        if (tagBuilder.toString() == LABEL) {
                            txtBuffer.pop() // 弹出不必要的"<"
                            // In "a<em>b</em>" the text is "a" here, so index is 1.
                            index = txtBuffer.size()
                        } else if (tagBuilder.toString() == "/$LABEL") {
                            txtBuffer.pop() // 弹出不必要的"<"
                            // Continuing that example, value is "b", giving title "ab" and
                            // keywords {1="b"}.
                            val value = txtBuffer.substring(index, txtBuffer.size())
                            keywords[index] = value
                        } else {
                            // 这种情况代表这里写了个html的标签
                            // 这里应该是复原这些操作的
                            txtBuffer.appendString(tagBuilder.toString())
                            // An unknown tag such as <b> goes back into the text as written, '>'
                            // included.
                            txtBuffer.appendChar(c)
                        }
                        // Closes the '<' that this tag used.
                        tagBuffer.pop()
                    }
                }
                else -> txtBuffer.appendChar(c)
            }
        }
    } catch (e: Exception) {
        // On any parse error the raw input becomes the title, keywords stay null, and
        // highlightSearch shows it without spans.
        AppLogger.e("SpanText", e, "failed to parse: $content")
        colorSet.title = content
        return colorSet
    }
    colorSet.keywords = keywords
    colorSet.title = txtBuffer.toString()
    return colorSet
}
