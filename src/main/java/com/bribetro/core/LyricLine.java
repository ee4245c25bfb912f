/*
 * Holds a copy-on-write list of Sentence items with a type code and time offset, and lays them out
 * into display lines. measure and generate walk every item, have each build its lines for the
 * given width, and sum the per-item line counts into mTotalHeight. generate also keeps its
 * PaintConfig, so isLayoutChanged can later compare width, gravity and text sizes against it.
 * regenerateItem lays out a single item again and shifts the total by the change. copyFrom
 * rebuilds the item list from another line's copies and takes over its total height.
 */
package com.bribetro.core;

import android.graphics.Paint;

import com.bribetro.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class LyricLine
{
  /**
   * Sum of item line counts from the last measure, generate or regenerateItem; clear resets it to
   * 0.
   */
  protected int mTotalHeight = 0;

  protected String mTag = null;
  protected boolean mTagFlag = false;

  public int mOffset;

  public CopyOnWriteArrayList<Sentence> mItems;

  public int mType; // 10 Lrc, 11 Lrc_No_H, 20 QRC, 30 TextLyric, 40 FakeLyric, other DefaultType

  /**
   * Layout last accepted by generate; while null, isLayoutChanged always reports true.
   */
  private PaintConfig mLayout;
  
  public LyricLine(int type, int timeOffset, ArrayList<Sentence> inItems)
  {
    super();
    mType = type;
    mOffset = timeOffset;
    if (null != inItems) {
      // The incoming ArrayList is copied, so later changes the caller makes to it do not reach
      // this line, and iteration here tolerates concurrent modification.
      mItems = new CopyOnWriteArrayList<>(inItems);
    } else {
      // With a null list, size() returns 0, isEmpty() is true and getItemCount() returns -1.
      mItems = null;
    }
  }

  public LyricLine(LyricLine other)
  {
  	if(null == other){
  		throw new RuntimeException("Cannot New Lyric From NULL.");
  	}
    // A line with a null item list is copied as an empty one.
    copyFrom(other);
  }
  
  public int size(){
  	return mItems!=null?mItems.size():0;
  }

  /**
   * 为每个句子生成显示行，并累计总行数。
   * 
   * @param paint
   * @param subPaint
   * @param width
   * @param adjustWidth
   * @param gravity
   * @return 宽度无效时返回false，否则返回true
   */
  public boolean measure(Paint paint, Paint subPaint, int width, boolean adjustWidth,int gravity){
		// Checked before the reset, so a rejected call leaves the previous total in place.
		if (width <= 0) {
			Logger.e("Lyric", " [generateUILyricLineList] width < 0, return.");
			return false;
		}
		
  	// Reset before summing so repeated calls do not accumulate; this path adds getLineCount, not
  	// the getUiLineCount used by generate.
  	mTotalHeight=0;
  	
		if(mItems!=null){
			Logger.d("Lyric", "gravity : "+gravity);
			for(Sentence line : mItems){
				line.generateLines(paint, subPaint, width,adjustWidth, gravity);
				mTotalHeight+=line.getLineCount();
			}
		}
		return true;
	}
  /**
   * 按给定布局为每个句子生成显示行，记录布局并累计总行数。
   * 
   * @param layout
   * @return 布局为空或宽度无效时返回false，否则返回true
   */
  public boolean generate(PaintConfig layout)
  {
    // A rejected layout leaves both mLayout and mTotalHeight unchanged.
    if (null == layout|| layout.width <=0) {
      Logger.e("Lyric", " [generateUILyricLineList] width < 0, return.");
      return false;
    }
    mLayout = layout;
    mTotalHeight = 0;
    if(mItems!=null){
	    for (Sentence line : mItems)
	    {
	      // The running total is each item's starting line: items of 2 and 3 lines start at 0 and
	      // 2, giving a total of 5.
	      line.generateUiLines(layout,mTotalHeight);
	      mTotalHeight += line.getUiLineCount();
	    }
    }
    return true;
  }


	public int getTotalHeight() {
		return mTotalHeight;
	}

	  public boolean isEmpty(){
	  	return  mItems==null||mItems.size()==0;
	  }

  public void copyFrom(LyricLine other)
  {
    mType = other.mType;
    mOffset = other.mOffset;
    if (null == mItems)
    {
      mItems = new CopyOnWriteArrayList<>();
    } else
    {
      // The existing list is reused but emptied first, so copying into a filled line does not
      // append duplicates.
      mItems.clear();
    }

    if (null != other.mItems)
    {
      for (Sentence line : other.mItems)
      {
        // Each item is added through Sentence.copy() rather than by reference.
        mItems.add(line.copy());
      }
    }
    // The height is taken over without any new layout, and mLayout is not copied, so a fresh copy
    // reports isLayoutChanged true until generate runs.
    mTotalHeight = other.getTotalHeight();
  }
  
	/**
	 * Type, offset, tag and stored layout are kept.
	 */
	public void clear() {
		mTotalHeight = 0;
		if (null != mItems) {
			mItems.clear();
		}
	}
	
	public boolean isLayoutChanged(int width, int gravity) {
		if (null == mLayout || mLayout.hasChanged(width,gravity)) {
			return true;
		} else {
			return false;
		}
	}
	public String getTag()
  {
    return mTag;
  }
  
  public void setTag(String tag, boolean hasKOLTag)
  {
    mTag = tag;
    mTagFlag = hasKOLTag;
  }
  
  public static boolean hasItems(LyricLine line)
  {
    if (null == line || null == line.mItems || line.mItems.size() == 0)
      return false;
    return true;
  }
  
  @Override
  public String toString()
  {
    return super.toString() + " " + getTypeName() + " " + getItemCount();
  }
  
  public int getItemCount()
  {
    // Returns -1 for a null list, unlike size(), which returns 0.
    return (null == mItems) ? -1 : mItems.size();
  }

  public String getTypeName()
  {
    String name;
    switch (mType)
    {
    case 10:
      name = "Lrc";
      break;
    case 11:
      name = "Lrc_No_H";
      break;
    case 20:
      name = "QRC";
      break;
    case 30:
      name ="TextLyric";
      break;
    case 40:
      name ="FakeLyric";
      break;
    default:
      name = "DefaultType";
      break;
    }
    return name;
  }
  
  /***
   * 
   * @param layout
   * @param lineNum
   * @return LineNum delta
   */
  public int regenerateItem(PaintConfig layout, int lineNum)
  {

		// Returns delta 0 without touching anything; this method never updates mLayout.
		if (null == layout || layout.width <= 0) {
			Logger.e("Lyric", " [reGenerateUIList20] width < 0, return.");
			return 0;
		}
		int toHeight = 0, curHeight = 0;
		if (null != mItems && lineNum > -1 && lineNum < mItems.size()) {
			Sentence curLine = mItems.get(lineNum);
			if (curLine!=null) {
				// startLine is the sum of UI line counts of all earlier items. Example: items of 2
				// and 3 lines, item 1 now needs 4: startLine 2, total 5-3+4=6, returns 1.
				int startLine = 0;
				for (int i = 0; i < lineNum; i++) {
					Sentence prev = mItems.get(i);
					if (prev != null) {
						startLine += prev.getUiLineCount();
					}
				}
				curHeight = curLine.getUiLineCount();
				mTotalHeight -= curHeight;
				curLine.generateUiLines(layout, startLine);
				toHeight = curLine.getUiLineCount();
				mTotalHeight += toHeight;
			}
		}else{
			//行号越界或列表为空时不做处理
			toHeight = 0;
		}
		
		return toHeight - curHeight;
	}

    public boolean isSameTag(LyricLine tagLine){
        if(null == tagLine){
            return false;
        }
		
		if(null == mTag){
			// Without a tag only the same object matches; with a tag, another line whose tag is
			// null never matches.
			return tagLine==this;
		}

        return mTag.equals(tagLine.getTag());
    }
}
