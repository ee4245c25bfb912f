/*
 * Extracts a numeric result code from a raw response body. The first bytes decide whether an XML
 * or a JSON parser is used, and the first path in its list that yields a value wins.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import com.tencent.qqmusiccommon.util.parser.JsonResultParser;
import com.tencent.qqmusiccommon.util.parser.ResultParser;
import com.tencent.qqmusiccommon.util.parser.XmlResultParser;
import com.app.cyclone.CycloneLog;

public class ResultCodeParser {
	private static final String[] RESULT_PATHS =
		new String[] { "root.meta.ret", "root.result", "root.body.meta.ret", "root.ret", "root.cmdItem.ret" };
	private static final String[] CODE_KEYS = new String[] { "code", "ret" };

	public static int parseResultCode(byte[] data) {
		// Returned unchanged when data is null, when no path yields a value, or when parsing or
		// number conversion throws.
		int resultCode = 1000008;
		if (data != null) {
			try {
				boolean isXml = isXmlResponse(data);
				ResultParser parser = isXml ? new XmlResultParser() : new JsonResultParser();
				// XML bodies are searched by dotted paths and JSON bodies by the keys code, then
				// ret, checked in array order.
				String[] paths = isXml ? RESULT_PATHS : CODE_KEYS;
				int retCount = paths.length;
				parser.setPaths(paths);
				parser.parse(data);
				for (int i = 0; i < retCount; i++) {
					String code = parser.getResult(i);
					if (code != null) {
						resultCode = Integer.parseInt(code);
						break;
					}
				}
			} catch (Exception ex) {
				CycloneLog.logger.e("RespCodeParser", "[parseResultCode] ", ex);
			}
		}
		return resultCode;
	}

	private static boolean isXmlResponse(byte[] data) {
		boolean isXml = false;
		// Only up to three leading bytes are checked: spaces are skipped, '<' means XML and any
		// other byte stops the scan, so "  <root" is XML but "\n<root" is not.
		for (int i = 0; (i < data.length) && (i < 3); i++) {
			if (data[i] == '<') {
				isXml = true;
				break;
			} else if (data[i] != ' ') {
				break;
			}
		}
		return isXml;
	}
}
