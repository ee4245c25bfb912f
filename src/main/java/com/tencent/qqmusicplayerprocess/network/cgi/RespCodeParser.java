/*
 * Reads a numeric result code from a response body. It returns 0 when the spec disables logging,
 * and the module response code for cmd 400. Otherwise it sniffs XML versus JSON, gives the
 * matching reader a list of key paths, and parses the first value found as an int.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusiccommon.util.parser.JsonReader;
import com.tencent.qqmusiccommon.util.parser.Reader;
import com.tencent.qqmusiccommon.util.parser.XmlReader;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

public class RespCodeParser {
    private static final String TAG = "RespCodeParser";
    private static final String[] ROOT_RET_PATHS = {"root.meta.ret", "root.meta.code", "root.code", "root.result", "root.body.meta.ret", "root.ret", "root.cmdItem.ret"};
    private static final String[] FALLBACK_RET_KEYS = {"code", "ret", "msg"};

    public static int parseResultCode(NetworkRequest2 request, CommonResponse response) {
        Reader reader;
        com.tencent.qqmusicplayerprocess.network.NetworkRequest2 spec = request.requestSpec;
        // Returning 0 here skips all parsing, so callers cannot tell it apart from a body that
        // really holds 0.
        if (!spec.logEnabled) {
            return 0;
        }
        // 1000008 is returned when no result code can be read
        if (spec.cmd == 400) {
            return response.moduleResp != null ? response.moduleResp.code : 1000008;
        }
        int code = 1000008;
        byte[] arrayData = response.getData();
        if (arrayData != null) {
            try {
                boolean isXml = isXml(arrayData);
                if (isXml) {
                    reader = new XmlReader();
                } else {
                    reader = new JsonReader();
                }
                // XML bodies are searched by seven dotted root paths and JSON bodies by three bare
                // keys, and count always matches the chosen array.
                int count = isXml ? ROOT_RET_PATHS.length : FALLBACK_RET_KEYS.length;
                String[] paths = isXml ? ROOT_RET_PATHS : FALLBACK_RET_KEYS;
                reader.setKeys(paths);
                reader.parse(arrayData);
                // Key order sets priority: a JSON body holding both "code" and "ret" yields the
                // "code" value.
                for (int i = 0; i < count; i++) {
                    String ret = reader.getValue(i);
                    if (ret != null) {
                        // A non-numeric value such as "ok" throws NumberFormatException, which the
                        // catch below logs, so later keys are not tried and 1000008 is returned.
                        return Integer.parseInt(ret);
                    }
                }
            } catch (Exception e) {
                CycloneLog.logger.e(TAG, "[parseResultCode] ", e);
            }
        }
        return code;
    }

    // XML if a '<' appears within the first three bytes, after spaces only
    private static boolean isXml(byte[] data) {
        // For " <a" the space is skipped and '<' returns true, while "{" returns false at once.
        // Three leading spaces, or an empty array, also give false and so select JSON.
        for (int i = 0; i < data.length && i < 3; i++) {
            if (data[i] == 60) {
                return true;
            }
            if (data[i] != 32) {
                return false;
            }
        }
        return false;
    }
}
