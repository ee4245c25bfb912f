/*
 * Part of the stand-in server: the video rings' media urls (call.video.VideoSvr GetVideoUrl, the stand-in's
 * name), as the app's VideoRingUriLoader reads them (VideoUrls): for the media (param mediaId) of a video in
 * the data (its ringtoneId), one mp4 group whose url is the server's own /media/<mediaId>.mp4, the
 * placeholder video (the server's media file, which the player stand-in opens and plays without decoding).
 * A media no video has gets code 1002.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class StandInVideo {
    private StandInVideo() {
    }

    public static void install(StandInServer server, StandInData data) {
        server.handle(StandInModules.VIDEO, "GetVideoUrl", (param, comm) -> {
            String mediaId = StandInServer.str(param, "mediaId");
            for (JsonElement e : data.list("videos")) {
                if (StandInServer.str(e.getAsJsonObject(), "ringtoneId").equals(mediaId)) {
                    return urls("http://" + server.address() + "/media/" + mediaId + ".mp4");
                }
            }
            throw new StandInServer.ModuleError(1002, "no such video");
        });
    }

    /** The answer giving one mp4 url. */
    public static JsonObject urls(String url) {
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject mp4 = new JsonObject();
        mp4.add("url", urls);
        mp4.add("freeFlow_url", new JsonArray());
        JsonArray mp4Urls = new JsonArray();
        mp4Urls.add(mp4);
        JsonObject group = new JsonObject();
        group.add("mp4Urls", mp4Urls);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject out = new JsonObject();
        out.add("videoUrls", groups);
        return out;
    }
}
