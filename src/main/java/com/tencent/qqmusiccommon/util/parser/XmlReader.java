/*
 * Pulls text values out of an XML byte array by walking its tags with a forward-moving cursor,
 * guided by the dotted path keys in pathKeys. onDataReady creates one Vector slot per path key and
 * starts parsePaths. parsePaths recurses one level for each matched tag, collects text through
 * getText and skips unwanted elements with findTagEnd, while nextTag and nextTagName advance the
 * shared readPos. readPos is written to a Parcel after the Reader state and read back in the same
 * order.
 */
package com.tencent.qqmusiccommon.util.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusiccommon.util.ByteReplacer;

import java.util.Vector;

public class XmlReader extends Reader {
   /**
    * Paired by index with plainChars: entry i is replaced by plainChars[i] in getText, so both
    * arrays must keep the same length and order.
    */
   private static String[] escapedEntities = new String[]{"&lt;", "&gt;", "&quot;", "&apos;", "&amp;"};
   private static String[] plainChars = new String[]{"<", ">", "\"", "'", "&"};
   public static final Parcelable.Creator<XmlReader> CREATOR = new Parcelable.Creator<XmlReader>() {
      @Override
      public XmlReader createFromParcel(Parcel parcel) {
         return createReader(parcel);
      }

      @Override
      public XmlReader[] newArray(int size) {
         return newReaderArray(size);
      }

      public XmlReader createReader(Parcel parcel) {
         return new XmlReader(parcel);
      }

      public XmlReader[] newReaderArray(int size) {
         return new XmlReader[size];
      }
   };
   /**
    * Byte offset of the next unread position in data. It only moves forward during a parse, and
    * nothing in this class resets it.
    */
   private int readPos = 0;

   public XmlReader() {
   }

   public XmlReader(Parcel parcel) {
      super.readFromParcel(parcel);
      // Read after the superclass state, matching the order used in writeToParcel.
      this.readPos = parcel.readInt();
   }

   @Override
   protected void onDataReady() {
      try {
         // Without data nothing is parsed. Any exception during parsing is swallowed, which leaves
         // whatever values were collected up to that point.
         if(this.data != null) {
            this.values = null;
            // One slot per path key; a slot stays null until its path matches, then holds every
            // match in document order.
            this.values = new Vector[this.pathKeys.size()];
            this.parsePaths(this.pathKeys);
            return;
         }
      } catch (Exception e) {
         ;
      }

   }

   // A key "tag*N" stores the text of tag at index N; a key "tag.rest" descends into the tag's children.
   private void parsePaths(Vector<String> paths) {
      Vector tagNames = new Vector();
      Vector childPaths = new Vector();

      // The loop ends when nextTagName returns null: at the parent's closing tag, at the end of
      // data, or on an empty tag name. Control then returns to the caller's level.
      for(String tagName = this.nextTagName(); tagName != null; tagName = this.nextTagName()) {
         String childPrefix = tagName + ".";
         String indexPrefix = tagName + "*";
         int valueIndex = -1;
         tagNames.removeAllElements();
         childPaths.removeAllElements();

         int j;
         for(int i = 0; i < paths.size(); ++i) {
            String path = (String)paths.elementAt(i);
            // A matching index key stops the scan of the remaining paths, but child paths
            // collected before it still take precedence below.
            if(path.startsWith(indexPrefix)) {
               valueIndex = Integer.parseInt(path.substring(indexPrefix.length()));
               break;
            }

            // tagNames is cleared for each tag and only ever receives tagName, so all child paths
            // end up in one group; with keys "root.song.name*0" and "root.id*1", tag root collects
            // ["song.name*0", "id*1"].
            if(path.startsWith(childPrefix)) {
               for(j = 0; j < tagNames.size() + 1; ++j) {
                  if(j >= tagNames.size()) {
                     tagNames.addElement(tagName);
                     Vector children = new Vector();
                     children.addElement(path.substring(childPrefix.length()));
                     childPaths.addElement(children);
                     break;
                  }

                  if(((String)tagNames.elementAt(j)).equals(tagName)) {
                     Vector children = (Vector)childPaths.elementAt(j);
                     children.addElement(path.substring(childPrefix.length()));
                     break;
                  }
               }
            }
         }

         if(childPaths.size() > 0) {
            for(j = 0; j < childPaths.size(); ++j) {
               // Continuing the example, the recursion reads <song>, recurses again with "name*0",
               // and the <name> text lands in values[0]; repeated <name> tags append further
               // entries.
               this.parsePaths((Vector)childPaths.elementAt(j));
            }
         } else if(valueIndex >= 0) {
            if(this.values[valueIndex] == null) {
               this.values[valueIndex] = new Vector();
            }

            this.values[valueIndex].add(this.getText());
         } else {
            // No key wants this tag, so its whole content, nested elements included, is consumed
            // up to its closing tag.
            this.findTagEnd();
         }
      }

   }

   private String nextTagName() {
      String tag = this.nextTag();
      String name;
      if(tag != null) {
         // Only a space ends the name, so "song id=\"3\"" yields "song".
         int space = (name = tag.trim()).indexOf(" ");
         if(space > 0) {
            name = name.substring(0, space);
         }

         if(name.length() == 0) {
            tag = null;
         } else {
            tag = name;
         }
      }

      return tag;
   }

   private String nextTag() {
      // 60 is '<'. The scan stops 6 bytes short of the end and reports no tag in that region.
      while(this.readPos < this.data.length - 6 && this.data[this.readPos] != 60) {
         ++this.readPos;
      }

      if(this.readPos >= this.data.length - 6) {
         return null;
      } else {
         byte next;
         // 47 is '/'. A closing tag moves readPos ahead and returns null, which ends the loop in
         // parsePaths at this level.
         if((next = this.data[++this.readPos]) == 47) {
            this.readPos += 3;
            return null;
         } else if(next == 63) {
            ++this.readPos;
            return this.nextTag();
         } else {
            int start = this.readPos;
            while(this.readPos < this.data.length - 4) {
               if(this.data[++this.readPos] == 62) {
                  ++this.readPos;
                  // After the increment, readPos is one past '>' (62), so readPos - 2 is the byte
                  // before it; a '/' there marks a self-closing element, which is skipped. For
                  // "<ab>" at offset 0, start is 1 and the string has length 4 - 1 - 1 = 2, giving
                  // "ab".
                  return this.data[this.readPos - 2] != 47?new String(this.data, start, this.readPos - start - 1):this.nextTag();
               }
            }

            ++this.readPos;
            return null;
         }
      }
   }

   protected String getText() {
      int start = this.readPos;
      // readPos sits just after the opening tag. findTagEnd returns the offset of the matching
      // "</" after skipping nested elements, so their markup becomes part of the text.
      int end = this.findTagEnd();
      String text = "";
      // findTagEnd returns -1 when data ends first, which makes end smaller than start and leaves
      // the text as "".
      if(end >= start) {
         byte[] raw = new byte[end - start];
         System.arraycopy(this.data, start, raw, 0, raw.length);
         byte[] unescaped = ByteReplacer.replaceStrings(raw, escapedEntities, plainChars);
         text = null;

         try {
            text = new String(unescaped, "UTF-8");
         } catch (Exception e) {
            ;
         }

         if(text == null) {
            // Falls back to the platform default charset when UTF-8 decoding throws.
            text = new String(unescaped);
         }
      }

      return text;
   }

   /**
    * Nesting is tracked by recursion: each opening tag starts a recursive call that consumes input
    * up to its own closing tag. The outer call therefore returns at the "</" of the element it
    * began in.
    */
   protected int findTagEnd() {
      while(this.readPos < this.data.length) {
         // "<?" advances only one byte; the '?' and what follows are then walked over like text.
         if(this.data[this.readPos] == 60 && this.readPos < this.data.length - 1) {
            if(this.data[this.readPos + 1] == 63) {
               ++this.readPos;
            } else if(this.data[this.readPos + 1] == 47) {
               int closeStart = this.readPos;
               this.readPos += 2;

               while(this.readPos < this.data.length) {
                  if(this.data[this.readPos] == 62) {
                     ++this.readPos;
                     // Returns where "</" starts, with readPos left just past the closing '>'.
                     return closeStart;
                  }

                  ++this.readPos;
               }
            } else {
               // skip over a nested element
               ++this.readPos;
               this.findTagEnd();
            }

            continue;
         } else if(this.data[this.readPos] == 47 && this.readPos < this.data.length - 1 && this.data[this.readPos + 1] == 62) {
            int selfCloseStart = this.readPos;
            this.readPos += 2;
            return selfCloseStart;
         }

         ++this.readPos;
      }

      return -1;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Must mirror the Parcel constructor: superclass state first, then readPos.
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.readPos);
   }
}
