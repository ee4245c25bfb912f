/*
 * Builds an XML fragment as a flat run of <name>value</name> elements in a buffer that is created
 * only on first use. setCid and addInt turn their value into a string and go through addElement,
 * which skips null or empty names and passes the rest to the static appendElement. A value can be
 * Base64-encoded first, and toXml returns null until an element has been added.
 */
package com.tencent.qqmusiccommon.util.parser;

import com.tencent.qqmusic.module.common.codec.Base64Codec;
import java.nio.charset.StandardCharsets;

public class XmlBuilder {
    protected StringBuffer buffer;

    public XmlBuilder() {
    }

    /**
     * A null buffer writes nothing, a null value gives an empty element such as <cid></cid>, and
     * an empty value is never encoded.
     */
    protected static void appendElement(StringBuffer buffer, String name, String value, boolean encode) {
        if(buffer == null) {
            return;
        }

        buffer.append("<");
        buffer.append(name);
        buffer.append(">");
        if(value != null) {
            if(value.length() > 0 && encode) {
                // Base64-encode the value, falling back to the platform charset
                String encoded;
                try {
                    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                    encoded = new String(Base64Codec.encode(bytes), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    byte[] bytes = value.getBytes();
                    encoded = new String(Base64Codec.encode(bytes));
                }

                buffer.append(encoded);
            } else {
                buffer.append(value);
            }
        }

        buffer.append("</");
        buffer.append(name);
        buffer.append(">");
    }

    public void setCid(int cid) {
        this.addInt("cid", cid);
    }

    public final void addInt(String name, int value) {
        // For example, addInt("cid", 5) appends <cid>5</cid> without encoding.
        this.addElement(name, "" + value, false);
    }

    public final void addElement(String name, String value, boolean encode) {
        if(name != null && name.length() != 0) {
            // The buffer is only created here, so toXml keeps returning null while every name
            // passed in is null or empty.
            if(this.buffer == null) {
                this.buffer = new StringBuffer();
            }

            appendElement(this.buffer, name, value, encode);
        }
    }

    public String toXml() {
        return this.buffer == null?null:this.buffer.toString();
    }
}
