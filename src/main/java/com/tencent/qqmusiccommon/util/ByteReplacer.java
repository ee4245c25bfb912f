/*
 * Replaces occurrences of several byte patterns in a byte array and returns a new array holding
 * the substitutions. replaceStrings converts string patterns and replacements to bytes with the
 * platform default charset and delegates to replaceBytes. findMatches scans the source once, left
 * to right, and records non-overlapping matches in ascending start order. replaceBytes relies on
 * that order both to size the output and to fill it. Null or empty patterns never match, and a
 * null replacement deletes its match.
 */
package com.tencent.qqmusiccommon.util;

import java.util.ArrayList;

public class ByteReplacer {

	public static byte[] replaceStrings(byte[] src, String[] patterns,
			String[] replacements) {
		if (src == null) {
			return null;
		}

		// Mismatched or empty pattern and replacement arrays return the same input array instance,
		// not a copy.
		if (patterns == null || replacements == null
				|| patterns.length != replacements.length
				|| patterns.length == 0) {
			return src;
		}

		byte[][] bpatterns = new byte[patterns.length][];
		for (int i = 0; i < bpatterns.length; i++) {
			bpatterns[i] = (patterns[i] == null ? null : patterns[i].getBytes());
		}
		byte[][] breplacements = new byte[replacements.length][];
		for (int i = 0; i < breplacements.length; i++) {
			breplacements[i] = (replacements[i] == null ? null
					: replacements[i].getBytes());
		}

		return replaceBytes(src, bpatterns, breplacements);
	}

	public static byte[] replaceBytes(byte[] src, byte[][] patterns,
			byte[][] replacements) {
		if (src == null) {
			return null;
		}

		if (patterns == null || replacements == null
				|| patterns.length != replacements.length
				|| patterns.length == 0) {
			return src;
		}

		ArrayList<ReplaceMatch> matches = findMatches(src, patterns);
		if (matches == null || matches.size() == 0) {
			return src;
		}

		// Output length is the source length plus, for each match, replacement length minus
		// pattern length; e.g. src "xabyab" with "ab"→"Z" has two matches, so 6 + 2·(1−2) = 4,
		// giving "xZyZ".
		int l = src.length;
		for (int i = 0; i < matches.size(); i++) {
			ReplaceMatch match = (ReplaceMatch) matches.get(i);
			int matchLen = (patterns[match.patternIndex] == null ? 0
					: patterns[match.patternIndex].length);
			int replaceLen = (replacements[match.patternIndex] == null ? 0
					: replacements[match.patternIndex].length);
			l += replaceLen - matchLen;
		}

		byte[] replaced = new byte[l];
		int srcpos = 0;
		int destpos = 0;
		for (int i = 0; i < matches.size(); i++) {
			ReplaceMatch match = (ReplaceMatch) matches.get(i);
			// A null replacement is swapped for an empty array inside the caller's replacements
			// array, so that array is modified in place and the match is deleted.
			if (replacements[match.patternIndex] == null) {
				replacements[match.patternIndex] = new byte[0];
			}

			// Copy the untouched gap between the previous match end and this match start, then the
			// replacement, then move srcpos past the matched bytes.
			System.arraycopy(src, srcpos, replaced, destpos, match.start
					- srcpos);

			destpos += match.start - srcpos;
			int matchLen = (patterns[match.patternIndex] == null ? 0
					: patterns[match.patternIndex].length);
			System.arraycopy(replacements[match.patternIndex], 0, replaced,
					destpos, replacements[match.patternIndex].length);

			destpos += replacements[match.patternIndex].length;
			srcpos = match.start + matchLen;
		}

		System.arraycopy(src, srcpos, replaced, destpos, src.length - srcpos);

		matches.clear();

		return replaced;
	}

	private static ArrayList<ReplaceMatch> findMatches(byte[] src,
			byte[][] patterns) {
		ArrayList<ReplaceMatch> matches = null;

		// maches[j] counts how many leading bytes of pattern j end at the previous source byte.
		int[] maches = new int[patterns.length];

		for (int i = 0; i < src.length; i++) {
			for (int j = 0; j < maches.length; j++) {
				if (patterns[j] == null || patterns[j].length <= 0)
					continue;
				if (src[i] == patterns[j][maches[j]]) {
					maches[j]++;
					// When a pattern completes, every partial counter resets, so the next match
					// starts after this one; patterns are tried in index order, so the lowest
					// index completing at a byte wins.
					if (maches[j] >= patterns[j].length) {
						if (matches == null) {
							matches = new ArrayList<ReplaceMatch>();
						}

						matches.add(new ReplaceMatch(i - patterns[j].length + 1, j));

						for (int k = 0; k < maches.length; k++) {
							maches[k] = 0;
						}

						break;
					}
				} else {
					// On a mismatch, fall back to the longest shorter prefix still ending at
					// src[i], so a match that begins inside a failed partial one is still found.
					maches[j] = longestPrefixEndingAt(src, i, patterns[j], maches[j]);
				}
			}
		}

		return matches;
	}

	// Longest pattern prefix, at most matched bytes long, that ends at src[i].
	static int longestPrefixEndingAt(byte[] src, int i, byte[] pattern, int matched) {
		// Tries lengths from matched down to 1, comparing src[i-k+1..i] with pattern[0..k-1]; e.g.
		// pattern "aab", src "aaab", i=2, matched 2 returns 2 because "aa" ends there.
		for (int k = matched; k > 0; k--) {
			int j = 0;
			while (j < k && src[i - k + 1 + j] == pattern[j]) {
				j++;
			}
			if (j == k) {
				return k;
			}
		}
		return 0;
	}

	static class ReplaceMatch {

		public final int start;
		public final int patternIndex;

		public ReplaceMatch(int start, int patternIndex) {
			this.start = start;
			this.patternIndex = patternIndex;
		}
	}
}
