package com.tencent.qqmusic.module.common.xml;

/**
 * XML转义.
 */
public class XmlEscape {
    /**
     * 转义 XML 特殊字符, null 返回空串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        // "&" must be escaped first. Otherwise the "&" inside "&lt;", "&gt;" and "&quot;" would be
        // escaped again, e.g. "<" would become "&amp;lt;".
        value = replaceAll(value, "&", "&amp;");
        value = replaceAll(value, "<", "&lt;");
        value = replaceAll(value, ">", "&gt;");
        value = replaceAll(value, "\"", "&quot;");
        return value;
    }

    /**
     * Literal (non-regex) replacement of every occurrence. A null text returns null, and text
     * without a match is returned unchanged.
     */
    public static String replaceAll(String text, String searchString, String replacement) {
        if (text == null) {
            return null;
        }
        int index = text.indexOf(searchString);
        StringBuilder buf = new StringBuilder();
        if (index >= 0) {
            while (index >= 0) {
                buf.append(text, 0, index);
                buf.append(replacement);
                text = text.substring(index + searchString.length());
                index = text.indexOf(searchString);
            }
            text = buf.append(text).toString();
        }
        return text;
    }
}
