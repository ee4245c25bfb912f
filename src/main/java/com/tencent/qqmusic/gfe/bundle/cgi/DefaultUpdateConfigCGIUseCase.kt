/*
 * Fetches the bundle configuration with a POST to a JSON CGI endpoint and reports the parsed
 * result through a callback. The request body is built from BundleConfig values. The response body
 * goes to Gson as BundleConfigGson. An error from the HTTP task is passed on with its code and
 * message.
 */
package com.tencent.qqmusic.gfe.bundle.cgi

import com.google.gson.JsonParser
import com.tencent.qqmusic.gfe.bundle.BundleConfig
import com.tencent.qqmusic.gfe.bundle.cgi.response.BundleConfigGson
import com.tencent.qqmusic.gfe.common.http.HttpDownloadTask
import com.tencent.qqmusic.gfe.common.json.JsonMapper
import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult

class DefaultUpdateConfigCGIUseCase : UpdateConfigCGIUseCase {

    override fun execute(callback: (UseCaseResult<BundleConfigGson, Nothing>) -> Unit) {
        // If no host provider is set or it returns null, the fixed default host is used.
        val host = BundleConfig.bundleHost?.invoke() ?: "cgi.service.example"
        val url = "https://$host/cgi-bin/musicu.fcg?cgiKey=GetBundle"
        // A null appId is sent as 0 and a null appVersion as an empty string; g_tk is the current
        // time in whole seconds.
        val req = "{" +
                "\"GetBundle\":{" +
                "\"module\":\"Feature.HippyServer\"," +
                "\"method\":\"get_bundle\"," +
                "\"param\":{" +
                "\"app_id\":${BundleConfig.appId ?: 0}," +
                "\"client_version\":\"${BundleConfig.appVersion ?: ""}\"" +
                "}" +
                "},"  +
                "\"comm\":{" +
                "\"g_tk\":${System.currentTimeMillis() / 1000}," +
                "\"format\":\"json\"," +
                "\"ct\":11" +
                "}" +
                "}"
        val data = req.toByteArray(Charsets.UTF_8)
        HttpDownloadTask(url, data, isPost = true, onResponse = {
            val config = try {
                val json = String(it.data ?: byteArrayOf(), Charsets.UTF_8)
                val root = JsonParser().parse(json)
                // Only the GetBundle.data object is mapped; any missing step makes dataJson null.
                val dataJson = root?.asJsonObject?.get("GetBundle")?.asJsonObject?.get("data")?.asJsonObject
                // A null or absent data object leads to a null config, so the callback reports
                // failure.
                JsonMapper.gson().fromJson(dataJson, BundleConfigGson::class.java)
            } catch (e: Throwable) {
                // A malformed or non-object response counts as failure and carries no error code.
                null
            }
            callback(UseCaseResult(config != null, config))
        }, onError = {
            callback(UseCaseResult(false, errorCode = it.errorCode, errorMessage = it.errorMessage))
        }).run()
    }

}
