/*
 * Turns lyric text, whose lines carry bracketed [start,duration] sentence tags and parenthesised
 * (start,duration) word tags, into a list of Sentence objects sorted by start time. parseLyric may
 * first pass the raw string through the resolver, cuts out the quoted LyricContent value, and
 * hands each trimmed line to parseLine. parseLine splits the line at sentence tags, reads times
 * with parseSentenceTime and word spans with parseWords and parseWord, and appends to the shared
 * sentences list, while offset tags set mOffset. After sorting, adjustSentenceTimes moves each
 * sentence's start relative to the previous sentence's last word, and a LyricLine is built.
 */
package com.bribetro.core2;

import com.bribetro.util.Logger;
import com.bribetro.core.LyricLine;
import com.bribetro.core.Sentence;
import com.bribetro.core.StringResolver;
import com.bribetro.core.TextItem;
import com.bribetro.core.TimeSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QrcParser extends TextItem
{
	/**
	 * Lookarounds capture only the text between the brackets; either number may be empty or
	 * negative, so even "[,]" matches and yields ",".
	 */
	private static final Pattern mPattern = Pattern.compile("(?<=\\[)-?[0-9]*,-?[0-9]*(?=\\])");
	/**
	 * Captures what follows "[offset:" up to "]"; the leading dot takes any one character, so both
	 * "-500" and "500" come out whole.
	 */
	private static final Pattern offsetPattern = Pattern.compile("(?<=\\[offset:).-?[0-9]*(?=\\])");
	/**
	 * Word-level counterpart of mPattern, matching "start,duration" inside parentheses.
	 */
	private static final Pattern charTimePattern = Pattern.compile("(?<=\\()-?[0-9]*,-?[0-9]*(?=\\))");
	/**
	 * Neither this list nor mOffset is reset, so a second parseLyric call on the same instance
	 * adds to the earlier results.
	 */
	private ArrayList<Sentence> sentences = new ArrayList<Sentence>();
	private int mOffset;
	private static final StartTimeComparator sentenceComparator = new StartTimeComparator();

	public QrcParser(String text, StringResolver resolver) {
		super(text, resolver);
	}

	public LyricLine parseLyric(boolean decrypt) {
		Logger.i("QrcParser", " [parse] start.");
		if (this.mString == null) {
			Logger.e("QrcParser", " [parse] mString == null");
			return null;
		}
		String content;
		if (decrypt) {
			if (this.mResolver == null) {
				Logger.e("QrcParser", " [parse] mLyricDecryptImpl == null");
				return null;
			}

			content = this.mResolver.resolve(this.mString);
		}else{
			content = this.mString;
		}

		int i = -1;
		if (content != null) {
			if (content.contains("LyricContent")) {
				i = content.indexOf("LyricContent");
			}
			if (i != -1){
				// i+12 is just past the 12-character key; null is returned when nothing follows
				// it.
				if (content.length() <= i+12+1){
					return null;
				}
				content = content.substring(i-1+12+1);

				if (!content.trim().startsWith("=")){
					Logger.e("QrcParser", " [parse] error step1");
					return null;
				}

				content = content.substring(content.indexOf("=")+1);
				if (!content.trim().startsWith("\"")){
					Logger.e("QrcParser", " [parse] error step2");
					return null;
				}
				// For input LyricContent="[0,100]a(0,100)"/> the next steps cut at the last "/>"
				// and then at the last quote before it, leaving [0,100]a(0,100).
				content = content.substring(content.indexOf("\"")+1);
				i = -1;
				if (content.contains("/>")){
					i = content.lastIndexOf("/>");
				}
				if (i == -1){
					Logger.e("QrcParser", " [parse] error step3");
					return null;
				}
				content = content.substring(0,i);
				i = -1;
				if (content.contains("\"")){
					i = content.lastIndexOf("\"");
				}
				if (i == -1){
					Logger.e("QrcParser", " [parse] error step4");
					return null;
				}

				content = content.substring(0,i);

				BufferedReader reader = null;

				try {
					reader = new BufferedReader(new StringReader(content));
					String line = null;
					while ((line = reader.readLine()) != null) {
						parseLine(line.trim());
					}
					//排序
					Collections.sort(sentences, sentenceComparator);
					Logger.i("QrcParser", " [parse] success, lyric size " + this.sentences.size());
					// Must run after the sort, because each sentence is adjusted against the one
					// before it in the list.
					Logger.i("QrcParser", " [parse] adjustSentenceTime " + adjustSentenceTimes(this.sentences));

					return new LyricLine(20, mOffset, this.sentences);
				} catch (Exception e) {
					Logger.e("QrcParser", e);
					return null;
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException ioException) {
							Logger.e("QrcParser", ioException);
						}
					}
				}
			}
		} else {
			Logger.e("QrcParser", " [parse] content == null");
		}
		// Also reached when the content has no LyricContent key, without any log entry.
		return null;
	}

	private void parseLine(String line) {
		if ((line == null) || (line.equals(""))) {
			return;
		}
		Matcher matcher = mPattern.matcher(line);
		int tempStart = -1;
		int index = -1;
		int indexLenght = -1;
		ArrayList<String> timeList = new ArrayList<String>();
		while (matcher.find()){
			String time = matcher.group();
			if (time == null) {
				time = "";
			}
			tempStart = line.indexOf("[" + time + "]");
			// Text lies between the tags only when the gap exceeds the previous tag's length plus
			// its two brackets. For "[0,9]ab(0,9)[20,5]..." the first tag is at 0 with time length
			// 3 and the second at 12, so 12 > 5 and words is "ab(0,9)".
			if ((index != -1) && ((tempStart - index) > (-2 + (indexLenght + 4)))) {
				//可以拼sentence了
				String words = line.substring(indexLenght + 2 + index, tempStart);
				for (String oneTime : timeList) {
					Sentence sentence = new Sentence();
					long startTime = this.parseSentenceTime(oneTime, sentence);
					if (startTime != -1L) {
						this.parseWords(words, sentence);
						if ((sentence.timings != null) && (sentence.timings.size() > 0)) {
							this.sentences.add(sentence);
						}
					}
				}
				timeList.clear();
			}
			// Tags with no text between them pile up here, so "[1000,500][5000,500]hi(1000,500)"
			// yields two sentences sharing the same words.
			timeList.add(time);
			index = tempStart;
			indexLenght = time.length();
		}
		//一个sentence都没有，再来找找offset
		if (timeList.isEmpty()){
			// Offset tags never match mPattern, so only a line with no sentence tags is checked
			// for one.
			matcher = offsetPattern.matcher(line);
			try {
				if (matcher.find()){
					String timeStr = matcher.group();
					this.mOffset = Integer.valueOf(timeStr).intValue();
					Logger.i("QrcParser", "parse offset " + this.mOffset);
				}
			} catch (Exception e) {
				Logger.e("QrcParser",e);
			}
			return;
		}
		//行尾的最后一段
		indexLenght = indexLenght + 2;
		try{
			// Clamped so that a tag ending the line gives empty words instead of an out-of-range
			// substring.
			int lineStart = indexLenght + index > line.length() ? line.length() : indexLenght + index;
			String words = line.substring(lineStart).trim();
			for (String oneTime : timeList) {
				Sentence sentence = new Sentence();
				long startTime = this.parseSentenceTime(oneTime, sentence);
				if (startTime != -1L) {
					this.parseWords(words, sentence);
					if ((sentence.timings != null) && (sentence.timings.size() > 0)) {
						this.sentences.add(sentence);
					}
				}
			}
		}catch (Exception e) {
			Logger.e("QrcParser",e);
		}

	}

	/**
	 * 处理形如 54316,458 的句子时间（起始时间,时长）
	 * @return 起始时间，无法解析时为 -1
	 */
	private long parseSentenceTime(String sentenceTime, Sentence sentence) {
		// "54316,458" splits into start 54316 and duration 458; a form such as "5," splits to one
		// element and is rejected.
		String[] timeList = sentenceTime.split("\\,");
		//预防万一、比如[offset:-500]
		if (timeList.length < 2) {
			String[] offsets = sentenceTime.split("\\:");
			// Unlike the offset branch in parseLine, this sets mOffset only while it is still
			// zero.
			if ((this.mOffset == 0) && (offsets[0].equalsIgnoreCase("offset"))) {
				this.mOffset = Integer.parseInt(offsets[1]);

			}
			return -1;
		}
		long duration = -1;
		long mTime = -1;
		if (timeList.length == 2) {
			try {
				duration = Long.parseLong(timeList[1]);
				mTime = Long.parseLong(timeList[0]);
				sentence.duration = duration;
				sentence.mStartTime = mTime;
				return mTime;
			} catch (Exception e) {
				Logger.e("QrcParser", " [parseTimeForQrc] " + e);
			}
		}
		return -1;
	}


	private void parseWords(String words, Sentence returnSentence) {
		try {
			// If a word time fails to parse, the exception skips the assignment of timings, so
			// parseLine drops the sentence.
			returnSentence.mText = "";
			if ((words == null) || (words.equals(""))) return;
			Matcher matcher = charTimePattern.matcher(words);
			ArrayList<TimeSpan> timeSpans = new ArrayList<TimeSpan>();
			String strTemp = "";
			String groupTimes = null;
			while (true){
				if (!matcher.find()) {
					// Text after the last word tag is not appended, so "ab(0,10)c" gives mText
					// "ab".
					returnSentence.mText = strTemp;
					returnSentence.timings = timeSpans;
					break;
				}
				groupTimes = matcher.group();
				if (groupTimes == null) {
					groupTimes = "";
				}
				String spanTime = groupTimes;
				int index = words.indexOf("(" + groupTimes + ")");
				int start = strTemp.length();
				// The span runs from the old to the new length of strTemp. For
				// "ab(100,50)c(150,60)" the spans are chars 0–2 at 100 ms and chars 2–3 at 150 ms.
				strTemp = strTemp + words.substring(0, index);
				// The +2 skips both parentheses around the time just consumed.
				words = words.substring(index + groupTimes.length() + 2, words.length());
				TimeSpan span = parseWord(spanTime, start, strTemp.length(), timeSpans.size()>0?timeSpans.get(timeSpans.size()-1):null);
				if (span != null) {
					timeSpans.add(span);
				}
			}

		} catch (Exception e) {
			Logger.e("QrcParser",e);
		}
	}

	/**
	 * A negative start or duration is clamped to 0; a malformed number throws into the caller's
	 * catch.
	 */
	private TimeSpan parseWord(String wordTime, int start, int end, TimeSpan preWord) {
		long time = -1;
		long startTime = -1;
		String[] times = wordTime.split("\\,");
		if (times.length < 2){
			return null;
		}
		if (times.length == 2){
			time = Long.parseLong(times[1]);
			startTime = Long.parseLong(times[0]);
			if (time < 0) {
				time = 0;
			}
			if (startTime < 0) {
				startTime = 0;
			}
			return new TimeSpan(startTime, time, start, end);
		}
		return null;
	}


	/***************************调整时间start**************************/
	/**
	 * 根据上一句最后一个词的结束时间调整每句的起始时间和时长
	 * @param sentences
	 * @return 列表至少有两句且调整过程未出错时为 true
	 */
	private boolean adjustSentenceTimes(ArrayList<Sentence> sentences){
		// Word timings are left as they are, and later iterations see the earlier sentences'
		// already-shifted start times.
		try {
			if (sentences == null || sentences.size() < 2)
				return false;

			Sentence preSentence = null;
			Sentence currentSentence = null;
			TimeSpan lastWord = null;
			long blankTime = 0;
			for(int i = 1; i < sentences.size(); i++){
				currentSentence = sentences.get(i);
				//上一行的信息
				preSentence = sentences.get(i - 1);
				if (currentSentence != null && preSentence != null
						&& preSentence.timings != null && preSentence.timings.size() > 0){
					//上一行的最后一个词语
					lastWord = preSentence.timings.get(preSentence.timings.size() - 1);
					//上一行最后一个词语的结束时间
					long blankStartTime = lastWord.mStartTime + lastWord.mTime;
					//两行之间的空白时间
					blankTime = currentSentence.mStartTime - blankStartTime;
					// A previous last word ending at 5000 and a start of 8000 give a gap of 3000,
					// so the start becomes 6000 and the duration grows by 2000.
					if (blankTime > 2000){//若空白太大、则像前缩短2秒
						currentSentence.mStartTime -= 2000;
						currentSentence.duration += 2000;
					} else if(blankTime < 120 && currentSentence.mStartTime - preSentence.mStartTime > 50) {//间隔小于120
						//起始时间最多提前600毫秒，且不早于上一行最后一个词语之后50毫秒
						long oldStartTime = currentSentence.mStartTime;
						// A last word at 9800 lasting 150 and a start of 10000 give a gap of 50:
						// temp 9400 is below 9850, so the start becomes 9850 and the duration
						// grows by 150.
						long temp = oldStartTime - 600;
						long newStartTime = temp > lastWord.mStartTime + 50? temp : lastWord.mStartTime + 50;
						currentSentence.mStartTime = newStartTime;
						currentSentence.duration += oldStartTime - newStartTime;
					} else if(currentSentence.mStartTime > blankStartTime){
						currentSentence.duration += blankTime;
						currentSentence.mStartTime = blankStartTime;
					}
				}
			}
			return true;
		} catch (Exception e) {
			Logger.e("QrcParser",e);
		}
		return false;
	}

	/**************************调整时间end***************************/

	private static class StartTimeComparator implements Comparator<Sentence>
	{
		@Override
		public int compare(Sentence first, Sentence second)
		{
			return compareStart(first, second);
		}

		public int compareStart(Sentence first, Sentence second)
		{
			// Ascending start time; Collections.sort is stable, so equal starts keep the order in
			// which they were parsed.
			return Long.compare(first.mStartTime, second.mStartTime);
		}
	}

}
