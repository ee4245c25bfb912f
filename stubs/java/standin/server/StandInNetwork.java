/*
 * Part of the stand-in server: what the app's network code itself asks of the server.
 * - CDN dispatch (module Luxury_CDN.SrfCdnDispatchServer, GetCdnDispatch, as CdnManagerConfig sends it):
 *   the CDN hosts (sip) are this server, the speed-test files its media, the vkey computed from the guid (the app
 *   sends an empty one when no free-flow proxy gives a uuid; a request without the key is refused).
 * - Access express (plain CGI, format -1): the HTTP DNS table's IP lists, this server's address for the
 *   c and u hosts.
 * - Log upload (plain CGI 3g_log_rpt, format 5, as SendLogsToRemote sends it): an XML body whose <log>
 *   holds the file (kept, see uploadedLogs()); ret 1 without one.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class StandInNetwork {
    public static final String CDN = "Luxury_CDN.SrfCdnDispatchServer";

    private StandInNetwork() {
    }

    static void install(StandInServer s) {
        s.handle(CDN, "GetCdnDispatch", (param, comm) -> {
            String guid = StandInServer.str(param, "guid");
            if (!param.has("guid")) {
                throw new StandInServer.ModuleError(1001, "no guid");
            }
            JsonArray sip = new JsonArray();
            sip.add("http://" + s.address() + "/");
            JsonObject out = new JsonObject();
            out.addProperty("retcode", 0);
            out.add("sip", sip);
            out.add("freeflowsip", new JsonArray());
            out.addProperty("testfile2g", "media/speedtest.wav");
            out.addProperty("testfilewifi", "media/speedtest.wav");
            out.addProperty("uin", StandInServer.str(param, "uid"));
            out.addProperty("vkey", String.format("%08X", guid.hashCode()));
            return out;
        });
        s.cgi("/fcgi-bin/fcg_access_express.fcg", -1, body -> {
            String ips = "{\"ip\":[\"" + s.address().substring(0, s.address().lastIndexOf(':')) + "\"]}";
            return "{\"iptype\":0,\"c\":" + ips + ",\"u\":" + ips + "}";
        });
        s.cgi("/3gmusic/fcgi-bin/3g_log_rpt", 5, body -> {
            int from = body.indexOf("<log>");
            int to = body.indexOf("</log>");
            boolean ok = from >= 0 && to > from + 5;
            if (ok) {
                s.uploadedLogs.add(body.substring(from + 5, to));
            }
            return "<root><meta><ret>" + (ok ? 0 : 1) + "</ret></meta></root>";
        });
    }
}
