/*
 * Routes bridge request URIs from a web page to plugins that are created on first use. The public
 * handleJsRequest strips the host and splits the rest into segments. That split ignores braces via
 * handleSpecialUrl when an http(s) address is present. It then extracts the plugin name, the
 * method and the decoded argument values, can check the page URL against the auth config, and
 * finally finds or reflectively builds the plugin and dispatches to it. Created plugins live in
 * pluginMap, which handleEvent broadcasts to and onUnregistered destroys and empties.
 */
package com.tencent.blackkey.backend.frameworks.jsbridge

import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt
import java.net.URLDecoder

class PlatformJsPluginRegistry(private val plugins: List<PluginDescriptor>,
                               private val schema: String,
                               private val host: String) : IPluginRegistry {

    companion object {
        private const val TAG = "WebViewPluginHost"
    }

    /**
     * Cache of plugins by name; a plugin appears here only after a request for it has created it
     * successfully.
     */
    private val pluginMap = mutableMapOf<String, WebViewPlugin>()

    override fun getSchema() = schema

    override fun handleJsRequest(runtime: DefaultPluginRuntime, uri: String, checkWebViewUrl: Boolean): Boolean {
        val path = uri.replace("$host/", "")
        val splitArr = handleSpecialUrl("$path/#") ?: "$path/#".split("/").toTypedArray()
        if (splitArr.size < 5) return false
        val pluginName = splitArr[2]
        if (splitArr.size == 5) {
            val methodNameAndrgs = splitArr[3].split("#").toTypedArray()
            val args: Array<String?>
            // Only the text before "?" is the method name; query keys are dropped and each value
            // is URL-decoded in order, so "a=1&b" becomes ["1", ""].
            val methodNameArgs = methodNameAndrgs[0].split("?").toTypedArray()
            if (methodNameArgs.size > 1) {
                args = methodNameArgs[1].split("&").toTypedArray()
                for (i in args.indices) {
                    val tmp = args[i]!!
                    if (tmp.indexOf('=') != -1) {
                        try {
                            args[i] = URLDecoder.decode(args[i]!!.substring(tmp.indexOf('=') + 1))
                        } catch (t: Throwable) {
                            AppLogger.e(TAG, "[canHandleJsRequest] ", t)
                            // One argument that fails to decode rejects the whole request.
                            return false
                        }
                    } else {
                        args[i] = ""
                    }
                }
            } else {
                // With no query the plugin receives a single empty JSON object string.
                args = arrayOf("{}")
            }
            val methodName = methodNameArgs[0]

            // 白名单校验
            if (checkWebViewUrl) {
                val authConfig = ModularContextKt.manager(runtime.context).getConfig(IJsBridgeConfig::class.java).authConfig
                // When checking is on, a missing page URL denies the call; otherwise the URL must
                // be authorized for "plugin.method".
                val url = runtime.webView?.url ?: return false
                if (!authConfig.isAuthorized(url, "$pluginName.$methodName")) {
                    return false
                }
            }
            var plugin = pluginMap[pluginName]
            if (null == plugin) {
                // The first descriptor with a matching name is instantiated; if construction fails
                // nothing is cached, so the next request tries again.
                plugins.firstOrNull { it.pluginName == pluginName }
                        ?.let {
                            plugin = createPlugin(runtime, it)
                        }
            }
            plugin?.let { pluginMap[pluginName] = it }
            return plugin?.let { handleJsRequest(it, path, pluginName, methodName, args) } ?: false
        }
        return false
    }

    override fun handleEvent(runtime: DefaultPluginRuntime, uri: String, event: Int, data: Map<String, *>?) {
        // Only plugins already created receive the event.
        pluginMap.values.forEach {
            it.handleEvent(uri, event, data)
        }
    }

    override fun onUnregistered() {
        pluginMap.values.forEach { it.onDestroy() }
        pluginMap.clear()
    }

    /**
     * Splits on "/" but ignores slashes between "{" and "}", so an address inside JSON arguments
     * stays in one segment; at the final slash the remaining text is added too. Returns null when
     * no http(s) address appears, so the caller falls back to a plain split.
     */
    private fun handleSpecialUrl(url: String): Array<String>? {
        if (url.contains("http://") || url.contains("https://")) {
            val separator = charArrayOf('{', '}')
            val res = ArrayList<String>()
            var intoSeparate = false
            val chars = url.toCharArray()
            var startIndex = 0
            var i = 0
            val lastIndex = url.lastIndexOf('/')
            while (i < chars.size) {
                if (chars[i] == separator[0]) {
                    intoSeparate = true
                }
                if (chars[i] == separator[1]) {
                    intoSeparate = false
                }
                if (!intoSeparate && chars[i] == '/') {
                    res.add(url.substring(startIndex, i))
                    startIndex = i + 1
                    if (i == lastIndex) {
                        res.add(url.substring(startIndex))
                    }
                }
                i++
            }
            return res.toTypedArray()
        }
        return null
    }

    private fun createPlugin(pluginRuntime: DefaultPluginRuntime, pluginInfo: PluginDescriptor): WebViewPlugin? {
        var result: WebViewPlugin? = null
        try {
            // Plugins need a constructor taking DefaultPluginRuntime; any reflection or cast error
            // is logged and yields null.
            val constructor = BridgeUtil.findConstructor(pluginInfo.pluginClass, DefaultPluginRuntime::class.java)
            result = constructor.newInstance(pluginRuntime) as WebViewPlugin
        } catch (e: Exception) {
            AppLogger.e(TAG, "[createPlugin] throws", e)
        }
        return result
    }

    /**
     * Exceptions thrown by the plugin are logged and reported as not handled.
     */
    private fun handleJsRequest(plugin: WebViewPlugin, url: String, pluginName: String, methodName: String, args: Array<String?>): Boolean {
        try {
            if (plugin.handleJsRequest(url, pluginName, methodName, *args)) {
                return true
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, "handleJsRequest failed", e)
        }
        return false
    }
}
