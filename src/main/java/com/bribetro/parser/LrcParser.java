/*
 * Turns LRC-style lyric text into a LyricLine of Sentences, or a plain-text LyricLine when no
 * timed lines are found. parse optionally resolves the raw string, feeds each trimmed line to
 * parseLine, which splits out bracket tags and adds one Sentence per time tag to mLines, then
 * sorts by start time and derives each duration from the next start. Fractions are first read as
 * hundredths; a millisecond-looking tag throws LrcFormatException, and parse clears its state and
 * runs again with mMilliseconds set. mOffset and mLines are shared state filled during parsing,
 * and clear resets both but leaves mMilliseconds unchanged.
 */
package com.bribetro.parser;

import android.text.TextUtils;

import com.bribetro.util.ColorUtils;
import com.bribetro.util.Logger;
import com.bribetro.core.LyricLine;
import com.bribetro.core.Sentence;
import com.bribetro.core.StringResolver;
import com.bribetro.core.TextItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcParser extends TextItem {
    /**
     * Set by the first offset tag seen while it is still 0; passed to the timed LyricLine.
     */
    private int mOffset;
    /**
     * Once true, every three-part tag's fraction is read as milliseconds instead of hundredths.
     */
    private boolean mMilliseconds = false;
    /**
     * Filled by parseLine or parseText, then sorted and handed to the returned LyricLine.
     */
    private ArrayList<Sentence> mLines = new ArrayList();
    /**
     * Matches the text inside each pair of square brackets, without the brackets, including an
     * empty pair.
     */
    private static final Pattern mPattern = Pattern.compile("(?<=\\[).*?(?=\\])");
    private static final StartTimeComparator startTimeComparator = new StartTimeComparator();

    public LrcParser(String content, StringResolver resolver) {
        super(content,resolver);
    }

    /**
     * With lrcMethodParse true, a resolver is required and its output is parsed instead of the raw
     * string; returns null when no content is available.
     */
    public LyricLine parse(boolean lrcMethodParse) {
        if(this.mString == null) {
            Logger.e("LrcParser", " [parse] mString == null");
            return null;
        } else {
            if(lrcMethodParse && this.mResolver == null) {
                Logger.e("LrcParser", " [parse] mLyricDecryptImpl == null");
                return null;
            }
            String content = lrcMethodParse?this.mResolver.resolve(this.mString):this.mString;
            if(content != null) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new StringReader(content));

                    String line;
                    while((line = reader.readLine()) != null) {
                        line = line.trim();
                        this.parseLine(line);
                    }

                    // Collections.sort is stable, so sentences with equal start times keep their
                    // order from the file.
                    Collections.sort(this.mLines, startTimeComparator);

                    // Each duration is the gap to the next start, e.g. starts 1000 and 5000 give
                    // 4000; the last line gets the fixed value 999999.
                    for(int i = 0; i < this.mLines.size(); ++i) {
                        if(i < this.mLines.size() - 1) {
                            this.mLines.get(i).duration = this.mLines.get(i + 1).mStartTime - this.mLines.get(i).mStartTime;
                        } else {
                            this.mLines.get(i).duration = 999999L;
                        }
                    }
                    // No timed lines were found, so the content is tried as plain text; a null
                    // result (content that looks timed) still yields a timed LyricLine with the
                    // empty list.
                    if(mLines.isEmpty()) {
                        LyricLine lyricLine = parseText(content);
                        if (lyricLine != null) {
                            return lyricLine;
                        }
                    }
                    return new LyricLine(10,mOffset,mLines);
                } catch (LrcFormatException formatException) {
                    // Timestamps carry milliseconds: parse again in millisecond mode
                    this.clear();
                    this.mMilliseconds = true;
                    // The retry can't throw LrcFormatException again, because millisecond mode
                    // never raises it, so this recursion is at most one level deep.
                    return this.parse(lrcMethodParse);
                } catch (Exception e) {
                    // Any other failure discards partial results and falls back to plain text;
                    // null is returned only when the content looks timed.
                    this.clear();
                    LyricLine lyricLine = parseText(content);
                    if (lyricLine == null) {
                        Logger.e("LrcParser", " [parse] text lyric error.");
                        Logger.e("LrcParser", e);
                        return null;
                    } else {
                        return lyricLine;
                    }
                } finally {
                    if(reader != null){
                        try{
                            reader.close();
                        }catch (IOException e){
                            Logger.e("LrcParser",e);
                        }
                    }
                }
            } else {
                Logger.e("LrcParser", " [parse] content == null");
                return null;
            }
        }
    }

    /**
     * Returns null when the first three lines all carry bracket tags; otherwise each trimmed line
     * becomes a Sentence at time 0, unless ColorUtils.isValid accepts the content, in which case
     * mLines is returned unchanged.
     */
    private LyricLine parseText(String content) {
        if(looksLikeTimedLyric(content)) {
            return null;
        } else {
            try {
                if(!ColorUtils.isValid(content)) {
                    BufferedReader reader = new BufferedReader(new StringReader(content));

                    String line;
                    while((line = reader.readLine()) != null) {
                        line = line.trim();
                        Sentence sentence = new Sentence();
                        sentence.mText = line;
                        sentence.mStartTime = 0L;
                        mLines.add(sentence);
                    }
                }
            } catch (Exception e) {
            }
            // Read errors are swallowed, so whatever lines were added before the failure are
            // returned.
            return new LyricLine(30,0,mLines);
        }
    }

    // True when each of the first three lines contains a bracketed tag
    private boolean looksLikeTimedLyric(String content) {
        try {
            int count = 0;
            if(!ColorUtils.isValid(content)) {
                BufferedReader reader = new BufferedReader(new StringReader(content));

                // Fewer than three lines can't reach a count of 3, so short content is never
                // treated as timed.
                for(int line = 0; line < 3; ++line) {
                    String source = reader.readLine();
                    if(source != null && mPattern.matcher(source).find()) {
                        ++count;
                    }
                }

                if(count == 3) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Several leading tags share the text that follows them:
     * "[00:01.00][00:05.00]Hello[00:09.00]World" adds Hello at 1000 and 5000 ms and World at 9000
     * ms.
     */
    private void parseLine(String source) throws LrcFormatException {
        if(source != null && !source.equals("")) {
            Matcher matcher = mPattern.matcher(source);
            ArrayList timeTags = new ArrayList();
            // Despite its name, lastTimeTagEnd stores the start index of the last tag; its end is
            // start + length + 2 for the brackets.
            int lastTimeTagEnd = -1;
            int lastTimeTagLength = -1;

            while(matcher.find()) {
                String tagText = matcher.group();
                if(tagText == null) {
                    tagText = "";
                }

                String curTimeTag = "[" + tagText + "]";
                // indexOf finds the first occurrence, so a tag repeated in the same line resolves
                // to its earlier position.
                int curTimeTagStart = source.indexOf(curTimeTag);
                // True only when at least one character lies between the previous tag's closing
                // bracket and this tag, i.e. the pending tags own some text.
                if(lastTimeTagEnd != -1 && curTimeTagStart - lastTimeTagEnd > lastTimeTagLength + 2) {
                    int textStart = lastTimeTagEnd + lastTimeTagLength + 2;
                    String sentenceText = source.substring(textStart, curTimeTagStart);
                    Iterator timeTagIterator = timeTags.iterator();

                    while(timeTagIterator.hasNext()) {
                        String tag = (String)timeTagIterator.next();
                        long startTime;
                        try {
                            startTime = this.parseTimeTag(tag);
                        } catch (LrcFormatException formatException) {
                            throw formatException;
                        }

                        if(startTime != -1L) {
                            Sentence sentence = new Sentence();
                            sentence.mText = sentenceText;
                            sentence.mStartTime = startTime;
                            // Tags that aren't times (parseTimeTag returns -1) and empty text
                            // produce no Sentence.
                            if (!TextUtils.isEmpty(sentence.mText)) {
                                this.mLines.add(sentence);
                            }
                        }
                    }

                    timeTags.clear();
                }

                timeTags.add(tagText);
                lastTimeTagLength = tagText.length();
                lastTimeTagEnd = curTimeTagStart;
            }

            // Tags still pending after the last match own the rest of the line as their text.
            if(!timeTags.isEmpty()) {
                try {
                    int textStart = lastTimeTagEnd + lastTimeTagLength + 2;
                    // The start is clamped to the line length so a tag ending the line yields an
                    // empty string rather than an exception.
                    String trailingText = source.substring(textStart > source.length()?source.length():textStart).trim();
                    // A tag-only line, while no offset is set, is read for an offset instead of
                    // times, so "[00:12.00]" alone produces no Sentence.
                    if(trailingText.length() == 0 && this.mOffset == 0) {
                        Iterator tagIterator = timeTags.iterator();
                        int offset;
                        do {
                            if(!tagIterator.hasNext()) {
                                return;
                            }

                            String tag = (String)tagIterator.next();
                            offset = this.parseOffsetTag(tag);
                        } while(offset == Integer.MAX_VALUE);

                        // The first tag's value is kept unless it parsed as Integer.MAX_VALUE;
                        // non-offset tags give 0, so "[ar:Name]" leaves mOffset at 0.
                        this.mOffset = offset;
                    } else {
                        Iterator tagIterator = timeTags.iterator();

                        while(tagIterator.hasNext()) {
                            String tag = (String)tagIterator.next();
                            long startTime = this.parseTimeTag(tag);
                            if(startTime != -1L && trailingText.length() > 0) {
                                Sentence sentence = new Sentence();
                                sentence.mText = trailingText;
                                sentence.mStartTime = startTime;
                                if (!TextUtils.isEmpty(sentence.mText)) {
                                    this.mLines.add(sentence);
                                }
                            }
                        }
                    }
                } catch (LrcFormatException formatException) {
                    throw formatException;
                } catch (Exception e) {
                    Logger.e("LrcParser", e.toString());
                } finally {
                    timeTags.clear();
                }
            }
        }
    }

    /**
     * Returns the start time in milliseconds, or -1 for anything that isn't a valid time; throws
     * LrcFormatException only to request millisecond mode.
     */
    private long parseTimeTag(String tag) throws LrcFormatException {
        // Splits on both colon and dot, so "01:02.50" gives three parts and "01:02" two.
        String[] timeTag = tag.split("\\:|\\.");
        if(timeTag.length < 2) {
            return -1L;
        } else {
            int minute;
            int second;
            int ms;
            if(timeTag.length == 2) {
                try {
                    // A two-part "offset:300" tag sets mOffset here, but only while it is still 0.
                    if(this.mOffset == 0 && timeTag[0].equalsIgnoreCase("offset")) {
                        this.mOffset = Integer.parseInt(timeTag[1]);
                        return -1L;
                    } else {
                        minute = Integer.parseInt(timeTag[0]);
                        second = Integer.parseInt(timeTag[1]);
                        // "01:02" gives (60 + 2) * 1000 = 62000; negative values or seconds of 60
                        // and above return -1 through the catch below.
                        if(minute >= 0 && second >= 0 && second < 60) {
                            return (minute * 60 + second) * 1000L;
                        } else {
                            throw new RuntimeException("数字不合法!");
                        }
                    }
                } catch (Exception e) {
                    return -1L;
                }
            } else if(timeTag.length == 3) {
                try {
                    minute = Integer.parseInt(timeTag[0]);
                    second = Integer.parseInt(timeTag[1]);
                    ms = Integer.parseInt(timeTag[2]);
                    // In millisecond mode "01:02.50" gives 62050, since the fraction is added as
                    // is.
                    if(this.mMilliseconds) {
                        if(minute >= 0 && second >= 0 && second < 60 && ms >= 0 && ms <= 999) {
                            return (minute * 60 + second) * 1000L + ms;
                        } else {
                            throw new RuntimeException("数字不合法!");
                        }
                    } else if(minute >= 0 && second >= 0 && second < 60) {
                        // A three-digit fraction such as "500" or "050" asks parse to rerun in
                        // millisecond mode; otherwise "01:02.50" gives 62000 + 50 * 10 = 62500.
                        if(timeTag[2].length() == 3) {
                            throw new LrcFormatException("使用毫秒解析时间戳");
                        } else if(ms >= 0 && ms <= 99) {
                            return (minute * 60 + second) * 1000L + ms * 10;
                        } else if(ms >= 0 && ms <= 999) {
                            throw new LrcFormatException("使用毫秒解析时间戳");
                        } else {
                            throw new RuntimeException("数字不合法!");
                        }
                    } else {
                        throw new RuntimeException("数字不合法!");
                    }
                } catch (LrcFormatException formatException) {
                    throw formatException;
                } catch (Exception e) {
                    return -1L;
                }
            } else {
                return -1L;
            }
        }
    }

    /**
     * Returns the integer after "offset:", ignoring case and surrounding spaces; any other tag or
     * a bad number gives 0.
     */
    private int parseOffsetTag(String tag) {
        String[] timeTag = tag.split("\\:");

        try {
            if(timeTag.length == 2 && "offset".equalsIgnoreCase(timeTag[0])) {
                return Integer.parseInt(timeTag[1].trim());
            }
        } catch (Exception e) {
            Logger.e("LrcParser", e.toString());
        }

        return 0;
    }

    /**
     * mMilliseconds is deliberately left as is, so the millisecond retry keeps its mode.
     */
    private void clear() {
        this.mOffset = 0;
        this.mLines.clear();
    }

    /**
     * Used only as a signal from parseTimeTag through parseLine to parse that fractions must be
     * read as milliseconds.
     */
    private static class LrcFormatException extends Exception {
        LrcFormatException(String err) {
            super(err);
        }
    }

    /**
     * Orders Sentences by ascending mStartTime; used unchecked, so the list must hold only
     * Sentence objects.
     */
    private static class StartTimeComparator implements Comparator {
        private StartTimeComparator() {
        }

        public int compare(Object lhs, Object rhs) {
            return this.compareStartTime((Sentence)lhs, (Sentence)rhs);
        }

        public int compareStartTime(Sentence lhs, Sentence rhs) {
            return Long.compare(lhs.mStartTime, rhs.mStartTime);
        }
    }
}
