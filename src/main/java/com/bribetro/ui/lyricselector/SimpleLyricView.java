/*
 * Draws a lyric as a vertical stack of wrapped rows and converts between pixel positions, rows,
 * sentences and times for a range selector. setLyric stores the lyric and requests layout.
 * onMeasure wraps it to the view width and sizes the view with computeTotalHeight. onDraw paints
 * the rows, colouring the selected row range and the sentence chosen by onTick. Every geometry
 * method repeats the same walk: paddingTop first, sentenceMargin between sentences, lineMargin
 * between rows of one sentence, and one line height per row, taken from highlightPaint for the
 * highlighted sentence and from normalPaint otherwise.
 */
package com.bribetro.ui.lyricselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.bribetro.core.LyricLine;
import com.bribetro.core.PaintConfig;
import com.bribetro.core.Sentence;
import com.bribetro.ui.base.BaseLyricView;
import com.bribetro.ui.base.LyricPaint;

import java.util.ArrayList;

public class SimpleLyricView extends BaseLyricView {

  private LyricLine lyric;
  /**
   * Index of the sentence that onTick matched to the playback time; -1 means no sentence is
   * highlighted.
   */
  private int highlightLine = -1;
  /**
   * selectedStart and selectedEnd are inclusive row indices counted over all sentences from 0, so
   * they start out as rows 0 to 4.
   */
  private int selectedStart = 0;
  private int selectedEnd = 4;
  private long selectedTime;
  private int paddingTop = 0;
  private int paddingBottom = 0;

  public SimpleLyricView(Context context, AttributeSet attrs) {
    super(context, attrs);
    enableQrc = false;
  }

  public void setLyric(LyricLine... lyricLine) {
    // Only the first argument is used; a null, empty or itemless lyric leaves the current lyric in
    // place.
    if (lyricLine == null || lyricLine.length <= 0 || !LyricLine.hasItems(lyricLine[0])) {
      return;
    }
    lyric = new LyricLine(lyricLine[0]);
    // The new lyric is wrapped and measured afresh, then drawn.
    requestLayout();
    postInvalidate();
  }

  @Override
  public int onTick(long time) {
    LyricLine lyricLine = lyric;
    if (!LyricLine.hasItems(lyricLine)) {
      return TIMER_VALID;
    }
    if (time >= 0) {
      selectedTime = time;
      // findLineIndex, searching from sentence 0, gives the sentence for this time; a negative
      // time clears the highlight instead.
      highlightLine = findLineIndex(0, lyricLine.mItems, time);
    } else {
      selectedTime = 0;
      highlightLine = -1;
    }

    // TIMER_VALID is returned on every path, including when no lyric is set.
    return TIMER_VALID;
  }

  @Override protected void onDraw(Canvas canvas) {
    LyricLine lyricLine = lyric;
    if (!LyricLine.hasItems(lyricLine)) {
      return;
    }
    ArrayList<Sentence> sentences = new ArrayList<>(lyricLine.mItems);

    int top = 0;
    top += paddingTop;
    // iWord counts wrapped rows across all sentences, so it uses the same indices as selectedStart
    // and selectedEnd.
    for (int iSentence = 0, iWord = 0; iSentence < sentences.size(); ++iSentence) {
      int margin = 0;
      if (iSentence != 0) {
        margin = sentenceMargin;
        top += margin;
      }
      final boolean isHighlight = iSentence == highlightLine;
      ArrayList<com.bribetro.ui.base.LyricLine> lines = sentences.get(iSentence).getUiLines();
      for (int iLine = 0; iLine < lines.size(); ++iLine, iWord += 1) {
        // Both ends are inclusive: with the initial values, rows 0 to 4 draw in highlightPaint.
        final boolean isSelected = iWord >= selectedStart && iWord <= selectedEnd;
        if (iLine != 0) {
          margin = lineMargin;
          top += margin;
        }
        LyricPaint paint = isSelected ? highlightPaint : normalPaint;
        LyricPaint usePaint = paint;
        // The sentence under the playback time draws in trPaint whether or not its rows are
        // selected.
        if (isHighlight) {
          usePaint = trPaint;
        }
        lines.get(iLine).drawPlain(canvas, 0, top + usePaint.getBaseLine(), usePaint);
        // Rows advance by the layout's heights (the highlighted sentence's paint, else the normal
        // one), whichever paint drew them.
        top += (isHighlight ? highlightPaint : normalPaint).getLineHeight();
      }
    }
  }

  /**
   * Example: two sentences of 2 rows and 1 row, line height 40, lineMargin 8, sentenceMargin 20,
   * no padding: 40+8+40+20+40 = 148.
   */
  private int computeTotalHeight(LyricLine lyric) {
    if (!LyricLine.hasItems(lyric)) {
      return 0;
    }
    ArrayList<Sentence> sentences = new ArrayList<>(lyric.mItems);
    int top = 0;
    top += paddingTop;
    for (int i = 0; i < sentences.size(); ++i) {
      int margin = 0;
      if (i != 0) {
        margin = sentenceMargin;
        top += margin;
      }
      ArrayList<com.bribetro.ui.base.LyricLine> lines = sentences.get(i).getUiLines();
      for (int j = 0; j < lines.size(); ++j) {
        if (j != 0) {
          margin = lineMargin;
          top += margin;
        }
        final boolean isHighlight = i == highlightLine;
        LyricPaint paint = isHighlight ? highlightPaint : normalPaint;
        top += paint.getLineHeight();
      }
    }
    top += paddingBottom;
    return top;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Without a lyric or a positive width, the view keeps its previous measured height.
    int height = getMeasuredHeight();
    int gravity = Gravity.CENTER;

    LyricLine lyric = this.lyric;
    if (LyricLine.hasItems(lyric) && width > 0) {
      // Rows are re-wrapped only when the width or gravity differs from the last layout; both
      // paints in the config are normalPaint, so wrapping ignores the highlight font size.
      if (lyric.isLayoutChanged(width, gravity)) {
        lyric.generate(new PaintConfig(normalPaint, normalPaint, width));
      }
      height = computeTotalHeight(lyric);
    }
    // Both dimensions are forced to EXACTLY, whatever mode the parent passed for the height.
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  /**
   * The arguments are vertical pixel positions, which findLineAt turns into row indices; an
   * unchanged pair skips the redraw.
   */
  public void setSelection(int selectionStart, int selectionEnd) {
    selectionStart = findLineAt(lyric, selectionStart, false);
    selectionEnd = findLineAt(lyric, selectionEnd, true);
    if (selectionStart == this.selectedStart && selectionEnd == this.selectedEnd) {
      return;
    }
    this.selectedStart = selectionStart;
    this.selectedEnd = selectionEnd;
    invalidate();
  }

  /** Maps a vertical position to the index of the displayed line at that position. */
  private int findLineAt(LyricLine lyric, int y, boolean seekForEnd) {
    if (!LyricLine.hasItems(lyric)) {
      return 0;
    }
    ArrayList<Sentence> sentences = new ArrayList<>(lyric.mItems);
    int top = 0;
    top += paddingTop;
    int key = 0;
    int value = 0;
    // A row's zone starts at the midpoint of the gap above it; for the first row, top_next is
    // still 0.
    for (int top_next = 0, i = 0; i < sentences.size(); ++i) {
      int margin = 0;
      if (i != 0) {
        margin = sentenceMargin;
        top_next = top + margin / 2;
        top += margin;
      }
      ArrayList<com.bribetro.ui.base.LyricLine> lines = sentences.get(i).getUiLines();
      for (int j = 0; j < lines.size(); ++j) {
        if (j != 0) {
          margin = lineMargin;
          top_next = top + margin / 2;
          top += margin;
        }
        // When y lies before row key's zone, the result is key-1, floored at 0; past every row, it
        // is the last row. Example with 40-pixel rows, lineMargin 8 and no padding: y 30 gives 0
        // and y 50 gives 1. With seekForEnd, a y exactly on a midpoint counts toward the earlier
        // row.
        if (y < top_next || (seekForEnd && y == top_next)) {
          if (key > 1) {
            value = key - 1;
          }
          return value;
        }
        final boolean isHighlight = i == highlightLine;
        LyricPaint paint = isHighlight ? highlightPaint : normalPaint;
        top += paint.getLineHeight();
        ++key;
      }
    }
    if (key > 1) {
      value = key - 1;
    }
    return value;
  }

  public long getSelectedStartTime() {
    if (lyric == null) {
      return 0;
    }
    com.bribetro.ui.base.LyricLine line = getWord(this.selectedStart);
    long startTime = line != null ? line.mStartTime : 0;
    // If the row has no positive start time, the owning sentence's start is used; row 0 never
    // takes this fallback.
    if (startTime <= 0 && this.selectedStart > 0) {
      Sentence sentence = getSentence(this.selectedStart);
      startTime = sentence != null ? sentence.mStartTime : 0;
    }
    return startTime;
  }

  public long getSelectedEndTime() {
    if (lyric == null) {
      return 0;
    }
    com.bribetro.ui.base.LyricLine line = getWord(this.selectedEnd);
    // The end is the row's start plus its duration, or the owning sentence's end when that sum is
    // not positive.
    long endTime = line != null ? line.mStartTime + line.mDuration : 0;
    if (endTime <= 0 && this.selectedEnd > 0) {
      Sentence sentence = getSentence(this.selectedEnd);
      endTime = sentence != null ? (sentence.mStartTime + sentence.duration) : 0;
    }
    return endTime;
  }

  /**
   * Linear scan in which key counts rows over all sentences; returns null for a negative or
   * too-large index, or when no lyric is set.
   */
  public com.bribetro.ui.base.LyricLine getWord(int index) {
    if (LyricLine.hasItems(lyric)) {
      ArrayList<Sentence> sentences = new ArrayList<>(lyric.mItems);
      int key = -1;
      for (int iSentence = 0; iSentence < sentences.size(); ++iSentence) {
        ArrayList<com.bribetro.ui.base.LyricLine> lines =
            sentences.get(iSentence).getUiLines();
        for (int iWord = 0; iWord < lines.size(); ++iWord) {
          ++key;
          if (key == index) {
            return lines.get(iWord);
          }
        }
      }
    }
    return null;
  }

  /**
   * Counts rows the same way as getWord, but returns the sentence that owns the row.
   */
  public Sentence getSentence(int index) {
    if (LyricLine.hasItems(lyric)) {
      ArrayList<Sentence> sentences = new ArrayList<>(lyric.mItems);
      int key = -1;
      for (int iSentence = 0; iSentence < sentences.size(); ++iSentence) {
        Sentence sentence = sentences.get(iSentence);
        ArrayList<com.bribetro.ui.base.LyricLine> lines = sentence.getUiLines();
        for (int iWord = 0; iWord < lines.size(); ++iWord) {
          ++key;
          if (key == index) {
            return sentence;
          }
        }
      }
    }
    return null;
  }

  @SuppressWarnings("WeakerAccess")
  public int[] getBoundsAt(long startTime) {
    // Returns {top, bottom} for the row playing at startTime, with each edge pushed halfway into
    // the neighbouring gap; for the very first row top stays 0, and at the very end bottom adds
    // the whole paddingBottom.
    int lineTop = 0, lineBottom = 0;
    int[] result = new int[] {lineTop, lineBottom};
    LyricLine lyric = this.lyric;
    if (!LyricLine.hasItems(lyric)) {
      return result;
    }
    int iLine = findLineIndex(0, lyric.mItems, startTime);
    int iWord = findWordIndex(lyric.mItems.get(iLine), startTime);

    int top = 0;
    top += paddingTop;

    for (int i = 0; i < iLine; ++i) {
      int interval = 0;
      if (i != 0) {
        interval = sentenceMargin;
        top += interval;
      }
      // Sentence i's full height: its rows' line heights plus lineMargin between them; the
      // sentenceMargin in front of it is added just above.
      top = top + lyric.mItems.get(i).getUiLineCount() * (i == highlightLine ? highlightPaint : normalPaint).getLineHeight() + (
          lyric.mItems.get(i).getUiLineCount() - 1) * lineMargin;
    }

    // Adds the gap before sentence iLine, which the loop leaves out, and places lineTop halfway
    // into it. Example: sentence 0 has 2 rows of 40, lineMargin 8 and sentenceMargin 20, so top
    // goes to 88, then 108, and lineTop is 98.
    if (iLine > 0) {
      top += sentenceMargin;
      lineTop = top - sentenceMargin / 2;
    }
    // Stepping down iWord rows inside the sentence replaces lineTop with the midpoint of the line
    // gap above the target row.
    if (iWord > 0) {
      top += iWord * (lineMargin + (iLine == highlightLine ? highlightPaint : normalPaint).getLineHeight());
      lineTop = top - lineMargin / 2;
    }

    top += (iLine == highlightLine ? highlightPaint : normalPaint).getLineHeight();
    int interval = 0;
    if (iWord < lyric.mItems.get(iLine).getUiLineCount() - 1) {
      interval = lineMargin;
      lineBottom = top + interval / 2;
    } else {
      if (iLine < lyric.getItemCount() - 1) {
        interval = sentenceMargin;
        lineBottom = top + interval / 2;
      } else {
        interval = paddingBottom;
        lineBottom = top + interval;
      }
    }
    return new int[] {lineTop, lineBottom};
  }

  /**
   * Returns {top, bottom} for the whole sentence that contains row key. Top is the midpoint of the
   * sentence gap above it (0 for the first sentence). Bottom is its last row's bottom plus half
   * the next sentence gap, or plus paddingBottom for the last sentence. A negative or too-large
   * key gives {0, 0}.
   */
  private int[] getLineGaps(int key) {
    if (key < 0) {
      return new int[] {0, 0};
    }
    LyricLine lyricLine = lyric;
    if (!LyricLine.hasItems(lyricLine)) {
      return new int[] {0, 0};
    }
    ArrayList<Sentence> sentences = new ArrayList<>(lyricLine.mItems);
    int top = 0;
    int lineTop = 0;
    int lineBottom = 0;
    top += paddingTop;
    for (int i = 0, j = 0; i < sentences.size(); ++i) {
      int h = 0;
      if (i != 0) {
        h = sentenceMargin;
        lineTop = top + h / 2;
        top += h;
      }
      ArrayList<com.bribetro.ui.base.LyricLine> lines = sentences.get(i).getUiLines();
      for (int k = 0; k < lines.size(); ++k, ++j) {
        if (k != 0) {
          h = lineMargin;
          top += h;
        }
        // Tested only at a sentence's last row, so the first sentence whose last row index reaches
        // key is chosen.
        if (key <= j && lines.size() - 1 == k) {
          lineBottom = top + (i == highlightLine ? highlightPaint : normalPaint).getLineHeight();
          if (i == sentences.size() - 1) {
            lineBottom += paddingBottom;
          } else {
            lineBottom += sentenceMargin / 2;
          }
          return new int[] {lineTop, lineBottom};
        }
        top += (i == highlightLine ? highlightPaint : normalPaint).getLineHeight();
      }
    }
    return new int[] {0, 0};
  }

  @SuppressWarnings("WeakerAccess")
  public void setTRBold(boolean boldTr) {
    this.boldTr = boldTr;
    // Turning bold on also switches trPaint to FILL_AND_STROKE; turning it off only clears the
    // fake-bold flag.
    trPaint.setFakeBoldText(this.boldTr);
    if (this.boldTr) {
      trPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    postInvalidate();
  }

  @SuppressWarnings("WeakerAccess")
  public void setFontSize(int fontSize) {
    // Only the text size changes; this method requests no layout or redraw.
    normalPaint.setTextSize(fontSize);
  }

  @SuppressWarnings("WeakerAccess")
  public void setFontHSize(int fontSizeH) {
    highlightPaint.setTextSize(fontSizeH);
  }

  @SuppressWarnings("WeakerAccess")
  public void setFontTRSize(int size) {
    trPaint.setTextSize(size);
  }

  public LyricLine getLyric() {
    return lyric;
  }

  @Override
  public void stop() {
    // Seeks to a negative time first; onTick treats a negative time as having no current sentence.
    super.seek(-3000L);
    super.stop();
  }

  public void setLyricPaddingTop(int paddingTop) {
    // Takes effect at the next measure or draw; this method requests no layout.
    this.paddingTop = paddingTop;
  }

  public void setLyricPaddingBottom(int paddingBottom) {
    this.paddingBottom = paddingBottom;
  }

  public int getLyricPaddingTop() {
    return paddingTop;
  }

  public int getLyricPaddingBottom() {
    return paddingBottom;
  }

  public int[] getSelectedStartGaps() {
    // Vertical band of the sentence that holds the first selected row, as computed by getLineGaps.
    return getLineGaps(selectedStart);
  }

  public int[] getSelectedEndGaps() {
    return getLineGaps(selectedEnd);
  }
}
