/*
 * Callbacks from WordsNavigationView: the letter under the finger on each touch or drag, and
 * completion when the finger lifts.
 */
package com.tencent.qqmusiccall.frontend.ringtongs;

public interface OnWordsChangeListener {
    void wordsChange(String words);

    void wordsComplete();
}
