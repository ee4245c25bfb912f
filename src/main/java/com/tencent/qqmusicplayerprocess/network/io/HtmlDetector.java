/*
 * Decides whether an HTTP result is an HTML page instead of the expected payload. isHtmlError
 * first looks for a doctype marker in the exception message and then checks its response.
 * isHtmlResponse tries the Content-Type header, then the decoded body, which isHtmlContent scans
 * for "<html" or "!DOCTYPE html".
 */
package com.tencent.qqmusicplayerprocess.network.io;

import com.tencent.qqmusic.module.common.text.StringUtils;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;

/**
 * 判断http返回的content是否是html页面.
 * 
 */
public class HtmlDetector {
	public static boolean isHtmlError(NetworkException exception) {
		if (exception != null) {
			boolean isError = false;
			if (exception.message != null) {
				isError = StringUtils.contains(exception.message, "!DOCTYPE html");
			}
			if (!isError) {
				isError = isHtmlResponse(exception.networkResponse);
			}
			return isError;
		}
		return false;
	}

	public static boolean isHtmlResponse(NetworkResponse response) {
		if (response == null) {
			return false;
		}
		// Only success statuses or -1 are examined; any other status returns false even when the
		// body is HTML.
		if ((response.statusCode != -1) && !RequestSender.isSuccessCode(response.statusCode)) {
			return false;
		}
		boolean isHtml = false;
		if (response.headers != null && response.headers.get("Content-Type") != null) {
			isHtml = StringUtils.contains(response.headers.get("Content-Type"), "text/html");
		}
		// The body is decoded and scanned only if the header did not match and data is non-empty.
		if (!isHtml && response.data != null && response.data.length > 0) {
			isHtml = isHtmlContent(GsonHelper.bytesToString(response.data));
		}
		return isHtml;
	}

	public static boolean isHtmlContent(String content) {
		boolean isHtml = StringUtils.contains(content, "<html");
		if (!isHtml) {
			isHtml = StringUtils.contains(content, "!DOCTYPE html");
		}
		return isHtml;
	}
}
