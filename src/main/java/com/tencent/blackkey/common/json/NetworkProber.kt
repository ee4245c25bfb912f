package com.tencent.blackkey.common.json

import android.net.Uri
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * The IP address a host resolves to, for play stats; each host is looked up once and then read from the cache.
 * An address that can't be resolved gives "".
 */
object NetworkProber {
    private val cache = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun resolveIp(host: String?, timeoutMs: Int): String {
        if (host.isNullOrEmpty()) return ""
        return cache[host] ?: try {
            InetAddress.getByName(host).hostAddress.also { cache[host] = it }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getIpWithLocalCache(url: String): String = resolveIp(Uri.parse(url).host, 0)
}
