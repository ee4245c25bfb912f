/*
 * Fetches access info from the configured access CGI and feeds the IP lists it holds into
 * CgiDnsManager as DNS records. fetchToUpdate posts the common params as a JSON body. On success
 * it parses the response into accessInfo, has updateScheduler write the IPs on the bg thread, and
 * notifies the DNS monitor. A response is dropped if the network type changed while the request
 * was in flight. onInit clears the CgiDnsManagerSP prefs before asking CgiDnsManager to refetch
 * every configured domain, and onReset refetches and then requests new access info.
 */
package com.tencent.qqmusicplayerprocess.network.dns.source

import com.google.gson.JsonObject
import com.tencent.qqmusic.business.musicdownload.protocol.OnResponseListener
import com.tencent.qqmusic.module.common.function.Consumer
import com.tencent.qqmusic.module.common.network.NetworkManager
import com.tencent.qqmusic.module.common.net.domain.DomainRecord
import com.tencent.qqmusic.module.common.prefs.Prefs
import com.tencent.qqmusic.module.common.url.UrlUtils
import com.tencent.qqmusiccommon.cgi.request.MusicRequests
import com.tencent.qqmusiccommon.util.parser.GsonHelper
import com.tencent.qqmusicplayerprocess.network.request.RequestQueue
import com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker
import com.app.cyclone.Cyclone
import com.app.cyclone.CycloneLog
import com.elnotec.builder.monitor.DnsMonitor

object MusicCgiDns : BaseDnsSource {

    private const val TAG = "MusicCgiDns"

    /**
     * Holds the last parsed response; clearAccessInfo sets it to null, and each same-network
     * success overwrites it with whatever the parse returns.
     */
    private var accessInfo: CgiAccessExpress? = null

    fun clearAccessInfo() {
        accessInfo = null
    }

    fun lastAccessInfo(): CgiAccessExpress? = accessInfo

    fun fetchToUpdate() {
        // Captured before sending, so the callback can compare it with the network type at
        // response time.
        val netId = currentNetId()
        val accessCgi = Cyclone.config.accessCgi
        // The host of the access URL is added as a Host param only if none is already set.
        val host = UrlUtils.extractDomain(accessCgi.httpUrl)
        val param = JsonObject()
        // Every merged common param becomes a top-level property of the JSON body.
        CommonParamPacker.getInstance().mergeParams(null).forEach {
            param.addProperty(it.key, it.value)
        }
        val req = MusicRequests
            .createRequest(accessCgi)
            .putParamIfAbsent("Host", host)
            .setCid(Cyclone.config.accessCid)
            .setBody(GsonHelper.toJsonString(param).toByteArray())
        RequestQueue.getInstance().add(req, object : OnResponseListener() {
            override fun onSuccess(data: ByteArray) {
                val currentId = currentNetId()
                // A response that arrives after the network type changed is discarded, and
                // accessInfo keeps its previous value.
                if (currentId != netId) {
                    CycloneLog.logger.i(TAG, "[request] cancel by different id $netId and $currentId")
                    return
                }
                val resp = data.toString(Charsets.UTF_8)
                CycloneLog.logger.i(TAG, "[request] resp:$resp")
                accessInfo = GsonHelper.safeFromString(resp, CgiAccessExpress::class.java)
                // The DNS update and the monitor dispatch run only when parsing produced an
                // object.
                accessInfo?.let { info ->
                    updateScheduler(info)
                    Cyclone.monitor.dns.dispatch(Consumer<DnsMonitor> { it.onMusicUpdate(info) })
                }
            }

            override fun onError(errorCode: Int) {
                CycloneLog.logger.e(TAG, "[request] fail $errorCode")
            }
        })
    }

    private fun updateLocalDns() {
        updateFromLocal()
    }

    // Feeds the fetched IP lists into the DNS cache for each configured domain and its areas
    private fun updateScheduler(info: CgiAccessExpress) {
        Cyclone.thread.bg.submit {
            Cyclone.config.domainSwitchMap["c.api.example"]?.let {
                setIp(it.origin, info.cIps(), "unknown")
                // Area hosts come from the entry's area map; if the map or the key is missing,
                // null is passed as the domain.
                setIp(it.area?.get("sz"), info.cSzIps(), "sz")
                setIp(it.area?.get("sh"), info.cShIps(), "sh")
            }
            Cyclone.config.domainSwitchMap["c6.api.example"]?.let {
                setIp(it.origin, info.cIps(), "unknown")
                // The c6 and u6 entries receive both the plain list and the 6-suffixed list for
                // each slot, so one host can get records from two lists.
                setIp(it.origin, info.c6Ips(), "unknown")
                setIp(it.area?.get("sz"), info.cSzIps(), "sz")
                setIp(it.area?.get("sz"), info.c6SzIps(), "sz")
                setIp(it.area?.get("sh"), info.cShIps(), "sh")
                setIp(it.area?.get("sh"), info.c6ShIps(), "sh")
            }
            Cyclone.config.domainSwitchMap["u.api.example"]?.let {
                setIp(it.origin, info.uIps(), "unknown")
                setIp(it.area?.get("sz"), info.uSzIps(), "sz")
                setIp(it.area?.get("sh"), info.uShIps(), "sh")
            }
            Cyclone.config.domainSwitchMap["u6.api.example"]?.let {
                setIp(it.origin, info.uIps(), "unknown")
                setIp(it.origin, info.u6Ips(), "unknown")
                setIp(it.area?.get("sz"), info.uSzIps(), "sz")
                setIp(it.area?.get("sz"), info.u6SzIps(), "sz")
                setIp(it.area?.get("sh"), info.uShIps(), "sh")
                setIp(it.area?.get("sh"), info.u6ShIps(), "sh")
            }
        }
    }

    /**
     * Each IP string becomes its own DomainRecord tagged with the area and source; e.g. two IPs
     * with defArea "sz" make two CgiDnsManager.setIp calls, and a null list adds nothing.
     */
    private fun setIp(domain: String?, ip: List<String>?, defArea: String, source: String = "music") {
        ip?.forEach {
            val ip = DomainRecord(it)
                .setArea(defArea)
                .setSource(source)
            CgiDnsManager.INSTANCE.setIp(domain, ip, false)
        }
    }

    /**
     * Asks CgiDnsManager to fetch each configured origin plus its sz and sh area hosts; absent
     * area entries are passed as null.
     */
    private fun updateFromLocal() {
        Cyclone.config.domainSwitchMap
            .values
            .forEach {
                CgiDnsManager.INSTANCE.fetchFromNetwork(it.origin)
                CgiDnsManager.INSTANCE.fetchFromNetwork(it.area?.get("sz"))
                CgiDnsManager.INSTANCE.fetchFromNetwork(it.area?.get("sh"))
            }
    }

    private fun clearCache() {
        Prefs.get("CgiDnsManagerSP").clear()
    }

    override fun onInit() {
        // The prefs are cleared first, so the refetch below runs after the stored data is gone.
        clearCache()
        updateLocalDns()
    }

    override fun onReset() {
        updateLocalDns()
        // Local refetch is started first; the access CGI request then runs asynchronously and can
        // overwrite records when its response arrives.
        fetchToUpdate()
    }

    @JvmStatic
    private fun currentNetId() = NetworkManager.getNetworkObserver().netWorkType

}
