/*
 * Builds an XML fragment as a flat series of <name>value</name> elements, appended to a
 * StringBuffer that is created on the first append. appendElement and appendInt go through
 * writeElement, and getXml returns the text so far, or null before anything has been written.
 */
package com.tencent.qqmusiccommon.util.parser;

import com.tencent.qqmusic.module.common.codec.Base64Codec;
import java.nio.charset.StandardCharsets;

public class XmlWriter {
   protected StringBuffer buffer;
   protected long contentId = -1L;

   protected static void writeElement(StringBuffer buffer, String noOwnerId, String id, boolean isEmptyString) {
      if(buffer != null) {
         buffer.append("<");
         buffer.append(noOwnerId);
         buffer.append(">");
         if(id != null) {
            // When isEmptyString is true and id is non-empty, id's UTF-8 bytes are written
            // Base64-encoded; a null id gives an empty element such as "<a></a>".
            if(id.length() > 0 && isEmptyString) {
               String encoded;
               try {
                  encoded = new String(Base64Codec.encode(id.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
               } catch (Exception e) {
                  encoded = new String(Base64Codec.encode(id.getBytes()));
               }

               buffer.append(encoded);
            } else {
               buffer.append(id);
            }
         }

         buffer.append("</");
         buffer.append(noOwnerId);
         buffer.append(">");
      }

   }

   public void setContentId(int cid) {
      // contentId keeps the value and a cid element is also appended; for example, 5 gives
      // "<cid>5</cid>".
      this.contentId = cid;
      this.appendInt("cid", cid);
   }

   public final void appendInt(String name, int value) {
      this.appendElement(name, value + "", false);
   }

   public final void appendElement(String name, String value, boolean encode) {
      // A null or empty name is ignored, and the buffer is not created.
      if(name != null && name.length() != 0) {
         if(this.buffer == null) {
            this.buffer = new StringBuffer();
         }

         writeElement(this.buffer, name, value, encode);
      }

   }

   public String getXml() {
      return this.buffer == null?null:this.buffer.toString();
   }
}
