/*
 * Part of the stand-in server: the song-url module the app's MediaUrlManager sends (vkey.GetVkeyServer,
 * methods CgiGetVkey for playing and CgiGetDownloadVkey for downloading; the names are the stand-in's).
 *
 * For each file asked (param songmid[] and filename[], in step) it answers a midurlinfo item with the
 * file's name, its song mid, a vkey made from the mid and the user's guid, and its url (wifiurl and
 * flowurl): the path of the server's own /media/<songmid>.wav with that vkey, under the CDN host. A request without a song mid gets
 * result 1 and no urls. The urls are good for the answer's expiration (seconds).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class StandInSongUrls {
    public static final String MODULE = "vkey.GetVkeyServer";

    private StandInSongUrls() {
    }

    public static void install(StandInServer server) {
        server.handle(MODULE, "CgiGetVkey", (param, comm) -> urls(server, param));
        server.handle(MODULE, "CgiGetDownloadVkey", (param, comm) -> urls(server, param));
    }

    private static JsonObject urls(StandInServer server, JsonObject param) {
        JsonArray mids = param.has("songmid") ? param.getAsJsonArray("songmid") : new JsonArray();
        JsonArray files = param.has("filename") ? param.getAsJsonArray("filename") : new JsonArray();
        String guid = StandInServer.str(param, "guid");
        JsonArray items = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            String mid = i < mids.size() && !mids.get(i).isJsonNull() ? mids.get(i).getAsString() : "";
            JsonObject item = new JsonObject();
            item.addProperty("filename", files.get(i).getAsString());
            item.addProperty("songmid", mid);
            if (mid.isEmpty()) {
                item.addProperty("result", 1);
            } else {
                String vkey = Integer.toHexString((mid + guid).hashCode());
                // A path under the CDN host the app puts before it (the CDN dispatch's sip: this server).
                String url = "media/" + mid + ".wav?vkey=" + vkey;
                item.addProperty("result", 0);
                item.addProperty("vkey", vkey);
                item.addProperty("wifiurl", url);
                item.addProperty("flowurl", url);
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("midurlinfo", items);
        data.addProperty("retcode", 0);
        data.addProperty("expiration", 80400);
        return data;
    }
}
