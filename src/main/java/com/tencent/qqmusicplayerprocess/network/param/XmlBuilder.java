/*
 * Builds an XML document with a declaration and a root element. The root holds one child element
 * per map entry, in map iteration order, followed by the body text.
 */
package com.tencent.qqmusicplayerprocess.network.param;

import android.text.TextUtils;

import java.util.Map;

public class XmlBuilder {


	public static String buildXml(String body, Map<String, String> params) {
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		appendOpenTag(xml, "root");
		{
			for (Map.Entry<String, String> param : params.entrySet()) {
				String value = param.getValue();
				// Values are HTML-encoded but keys are written as they are. A null value would be
				// written as the text null, though maps from mergeParams never hold empty values.
				appendElement(xml, param.getKey(), value == null ? null : TextUtils.htmlEncode(value));
			}
		}

        if(!TextUtils.isEmpty(body)){
            // The body is appended without escaping, so it must already be well-formed XML.
            xml.append(body);
        }

		appendCloseTag(xml, "root");
		return xml.toString();
	}

	private static void appendElement(StringBuilder sb, String name, String text) {
		sb.append("<");
		sb.append(name);
		sb.append(">");
		sb.append(text);
		sb.append("</");
		sb.append(name);
		sb.append(">");
	}

	private static void appendOpenTag(StringBuilder sb, String name) {
		sb.append("<");
		sb.append(name);
		sb.append(">");
	}

	private static void appendCloseTag(StringBuilder sb, String name) {
		sb.append("</");
		sb.append(name);
		sb.append(">");
	}
}
