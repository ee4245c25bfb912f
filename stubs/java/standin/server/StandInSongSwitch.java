/*
 * Part of the stand-in server: the song switch's alert config module the app asks at its start
 * (music.songswitch.AlertConfigSvr): GetAlertConfig gives the alert windows by alert id and action
 * (the app's AlertResp: hash, alert_windows), GetBlockConfig the block messages by id ({messages}).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class StandInSongSwitch {
    public static final String MODULE = "music.songswitch.AlertConfigSvr";

    private StandInSongSwitch() {
    }

    public static void install(StandInServer server) {
        server.handle(MODULE, "GetAlertConfig", (param, comm) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", 1);
            entry.add("play_normal", window("This ringtone can't be played here"));
            entry.add("download_normal", window("This ringtone can't be downloaded"));
            entry.add("share", window("This ringtone can't be shared"));
            JsonArray windows = new JsonArray();
            windows.add(entry);
            JsonObject out = new JsonObject();
            out.addProperty("hash", Integer.toHexString(windows.toString().hashCode()));
            out.add("alert_windows", windows);
            return out;
        });
        server.handle(MODULE, "GetBlockConfig", (param, comm) -> {
            JsonObject messages = new JsonObject();
            messages.addProperty("1", "Not available in your region");
            JsonObject out = new JsonObject();
            out.add("messages", messages);
            return out;
        });
    }

    private static JsonObject window(String desc) {
        JsonObject w = new JsonObject();
        w.addProperty("desc", desc);
        return w;
    }
}
