/*
 * Replaces every occurrence of several byte patterns in a byte array, each pattern paired with the
 * replacement at the same index. The String overload converts both arrays to bytes and delegates
 * to the byte overload. The byte overload first scans for matches, then sizes the output as the
 * input length plus each match's length change. It then copies the untouched segments and the
 * replacements in order. When there is nothing to replace, the original array instance is returned
 * rather than a copy. A null replacement deletes the matched bytes. Matches never overlap, because
 * all partial progress is reset after each match.
 */
package com.tencent.qqmusiccommon.util;

import java.util.ArrayList;

public class ByteArrayReplacer {
    /**
     * Replaces occurrences of each needle with the replacement at the same index.
     *
     * @param haystack bytes that will be searched in (source).
     * @param needle patterns which will be searched.
     * @param replacement patterns which will be used to replace (target).
     * @return The haystack with the occurrences of the needles being replaced by the replacements.
     */
    public static byte[] replace(
            byte[] haystack,
            String[] needle,
            String[] replacement) {
        // A null haystack yields null.
        if (haystack == null) {
            return null;
        }

        // Mismatched lengths or empty arrays leave the input untouched, returning the same
        // haystack instance.
        if (needle == null || replacement == null || needle.length != replacement.length || needle.length == 0) {
            return haystack;
        }

        byte[][] needleArr = new byte[needle.length][];
        for (int i = 0, size = needleArr.length; i < size; i++) {
            // getBytes() uses the platform default charset; a null pattern stays null and is
            // skipped during matching.
            needleArr[i] = needle[i] == null ? null : needle[i].getBytes();
        }
        byte[][] replacementArr = new byte[replacement.length][];
        for (int i = 0, size = replacementArr.length; i < size; i++) {
            replacementArr[i] = replacement[i] == null ? null : replacement[i].getBytes();
        }

        return replace(haystack, needleArr, replacementArr);
    }

    public static byte[] replace(
            byte[] haystack,
            byte[][] needles,
            byte[][] replacements) {
        if (haystack == null) {
            return null;
        }

        if (needles == null || replacements == null || needles.length != replacements.length || needles.length == 0) {
            return haystack;
        }


        // findMatches returns null, not an empty list, when no needle occurs.
        ArrayList<Match> matches = findMatches(haystack, needles);

        if (matches == null || matches.size() == 0) {
            // Nothing found - nothing to do
            return haystack;
        }

        // Example: haystack "abcab" (5 bytes), needle "ab" with replacement "x" gives two matches,
        // each contributing 1 - 2 = -1, so the output has 5 - 2 = 3 bytes, "xcx".
        int extraSize = 0;
        for (int i = 0; i < matches.size(); i++) {
            int layer = matches.get(i).patternIndex;
            int needleSize = needles[layer] == null ? 0 : needles[layer].length;
            int replacementValueSize =  replacements[layer] == null ? 0 : replacements[layer].length;
            extraSize += (replacementValueSize - needleSize);
        }
        byte[] replaced = new byte[haystack.length + extraSize];

        int replaceCursor = 0;
        int haystackCursor = 0;

        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);
            // A null replacement becomes an empty array so the copy below deletes the match; this
            // empty array is stored into the caller's replacements array.
            if (replacements[match.patternIndex] == null) {
                replacements[match.patternIndex] = new byte[0];
            }

            // Copy the unmodified haystack before the match...
            System.arraycopy(
                    haystack,
                    haystackCursor,
                    replaced,
                    replaceCursor,
                    match.start - haystackCursor);
            replaceCursor += (match.start - haystackCursor);

            int needleSize = needles[match.patternIndex] == null ? 0 : needles[match.patternIndex].length;

            // Copy the replacement...
            System.arraycopy(
                    replacements[match.patternIndex],
                    0,
                    replaced,
                    replaceCursor,
                    replacements[match.patternIndex].length);

            replaceCursor += replacements[match.patternIndex].length;
            // The haystack cursor jumps to just past the matched needle, so the next segment copy
            // resumes after it.
            haystackCursor = needleSize + match.start;
        }

        // Copy the final unmodified segment of the haystack...
        System.arraycopy(
                haystack,
                haystackCursor,
                replaced,
                replaceCursor,
                haystack.length - haystackCursor);

        matches.clear();

        return replaced;
    }

    /**
     * One match: its start offset in the haystack and the index of the needle (and replacement) it
     * belongs to.
     */
    static class Match {
        public final int start;
        public final int patternIndex;    // which kind of replaced array

        public Match(int start, int patternIndex) {
            this.start = start;
            this.patternIndex = patternIndex;
        }
    }

    /**
     * Keeps one counter per needle with the number of its bytes matched so far. Each haystack byte
     * is tested against every needle in index order. On a mismatch, the counter is recomputed by
     * ByteReplacer.longestPrefixEndingAt from the current position and the previous count. Matches
     * are recorded in haystack order.
     */
    private static ArrayList<Match> findMatches(
            byte[] haystack,
            byte[][] needles) {
        int[] n = new int[needles.length];
        ArrayList<Match> matches = null;
        for (int hi = 0; hi < haystack.length; hi++) {
            for (int i = 0; i < n.length; i++) {
                // Null or empty needles can never match and are skipped.
                if (needles[i] == null || needles[i].length <= 0) {
                    continue;
                }

                if (haystack[hi] == needles[i][n[i]]) {
                    n[i]++;
                    if (n[i] >= needles[i].length) {
                        if (matches == null) {
                            matches = new ArrayList<Match>();
                        }
                        matches.add(
                                new Match(
                                        hi - needles[i].length + 1,
                                        i));

                        // 重置已匹配数量
                        for (int k = 0; k < n.length; k++) {
                            // All counters reset so no later match can reuse bytes of this one.
                            // For needles "ab" and "b" on "ab", only "ab" is recorded.
                            n[k] = 0;
                        }
                        // The break stops lower-priority needles from also consuming this byte, so
                        // when two needles complete together, the lower index wins.
                        break;
                    }
                } else {
                    n[i] = ByteReplacer.longestPrefixEndingAt(haystack, hi, needles[i], n[i]);
                }
            }
        }
        return matches;
    }
}
