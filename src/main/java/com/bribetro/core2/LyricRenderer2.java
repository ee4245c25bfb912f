package com.bribetro.core2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bribetro.core.LyricLine2;
import com.bribetro.core.ScrollListener;
import com.bribetro.core.Sentence;
import com.bribetro.widget.LyricViewParams;

import java.util.ArrayList;

/**
 * 绘制歌词的类
 *
 */
public class LyricRenderer2 extends LyricRenderer
{
	public LyricRenderer2 (ScrollListener scrollListener)
	   {
	    super(scrollListener);
	   }

	/**
	 * Draws nothing when any line of the sentence is exactly "//"; otherwise the whole sentence
	 * goes to drawLine.
	 */
	@Override
	public void drawSentence(Sentence sentence, Canvas canvas, LyricViewParams.LyricPaints lyricPaints, int x, int y, int width, long playerTime, boolean isScaling, boolean isScrolling) {
		ArrayList<LyricLine2> lines = sentence.getLines();
		int i;
		//找到第一个内容为"//"的行
	    for (i = 0; ; i++){
	      if (i >= lines.size()){
	        break;
	      }
	      if (!lines.get(i).getText().equals("//")){
	        continue;
	      }
	      break;

	    }
		//含有"//"行的句子不绘制
	    if (i != lines.size()){
	      return;
	    }
	    else {
	      this.drawLine(sentence, canvas, lyricPaints, x, y, width, playerTime, isScaling, isScrolling);
	    }
	  }

	/**
	 * Draws the current sentence with the next one below it. y advances only inside this method.
	 * Lines of the current sentence are drawn even when they are "//", while "//" lines of the
	 * next sentence are skipped.
	 */
	public void drawSentencePair(Sentence currentSentence, boolean isCurrentNotScaling, Sentence nextSentence, boolean isNextNotScaling, Canvas canvas, LyricViewParams.LyricPaints currentPaints, LyricViewParams.LyricPaints nextPaints, int lineInterval, int x, int y, int width, long currentTime, boolean isScaling, boolean isScrolling, boolean isNearCenter){
		if (currentSentence == null){
			//currentSentence不能为空啊
			return;
		}

		ArrayList<LyricLine2> currentLines = currentSentence.getLines();
		ArrayList<LyricLine2> nextLines = (nextSentence != null ? nextSentence.getLines() : null);

		// With isScaling the current lines take the highlight paint, except on the drawLine path.
		Paint paint = (isScaling ? currentPaints.highlightPaint : currentPaints.normalPaint);

		int line;
		int lineHeight;
		int temp;
		if (isCurrentNotScaling) {
			if (isScaling) {
				this.drawLine(currentSentence, canvas, currentPaints, x, y, width, currentTime, isScrolling, isNearCenter);
				// Moves past all lines, the spacing between them and lineInterval. For example, 3
				// lines of height 40 with spacing 10 and interval 30 move y by 170.
				y += currentLines.size() * currentPaints.lineHeight + (currentLines.size() - 1) * currentPaints.lineSpacing + lineInterval;
			} else {
				for (line = 0; line < currentLines.size(); line++) {
					currentLines.get(line).drawText(canvas, x, y, paint, isScaling, isScrolling);
					// Same total as the drawLine path, added line by line: spacing after each line
					// but the last, lineInterval after the last.
					y += (line < (currentLines.size() - 1) ? currentPaints.lineHeight + currentPaints.lineSpacing : currentPaints.lineHeight + lineInterval);
				}
			}
		} else {
			for (line = 0; line < currentLines.size(); line++) {
				currentLines.get(line).drawText(canvas, x, y, paint, isScaling, isScrolling);
				y += (line < (currentLines.size() - 1) ? currentPaints.lineHeight + currentPaints.lineSpacing : currentPaints.lineHeight + lineInterval);
			}
		}
		// Nothing more is drawn when there is no next sentence or it has no lines.
		if ((nextSentence == null) || (nextLines == null) || (nextLines.size() == 0)){
			return;
		}

		if (isNextNotScaling){
			if (isScaling){
				this.drawLine(nextSentence, canvas, nextPaints, x, y, width, currentTime, isScrolling, isNearCenter);
				lineHeight  = nextPaints.lineHeight;
				temp = nextPaints.lineSpacing + lineHeight;
			} else {
				for (line = 0; line < nextLines.size(); line++) {
					if (nextLines.get(line).getText().equals("//")) {
						continue;
					}
					// The next sentence is never highlighted on this path.
					nextLines.get(line).drawText(canvas, x, y, nextPaints.normalPaint, false, isScrolling);
					y += nextPaints.lineHeight + nextPaints.lineSpacing;
				}
			}
	    }else{
	      for (int i = 0; ; i++){
	        if (i >= nextLines.size()){
	          break;
	        }
	        if (nextLines.get(i).getText().equals("//")){
	          continue;
	        }
			nextLines.get(i).drawText(canvas, x, y, nextPaints.normalPaint, false, isScrolling);
	        y = y + nextPaints.lineHeight + currentPaints.lineSpacing;
	      }
	    }
	}
}
