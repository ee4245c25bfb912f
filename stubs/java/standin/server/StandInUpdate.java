/*
 * Part of the stand-in server: the update module the app's UpdateManager asks. It offers one
 * version newer than the one the request carries (param versionCode), with a promoting strategy.
 */
package standin.server;

import com.google.gson.JsonObject;

public final class StandInUpdate {
    public static final String UPDATE = "call.update.UpdateSvr";

    private StandInUpdate() {
    }

    public static void install(StandInServer server) {
        server.handle(UPDATE, "CheckUpdate", (param, comm) -> {
            JsonObject data = new JsonObject();
            data.addProperty("strategy", 3);
            data.addProperty("versionCode", param.has("versionCode") ? param.get("versionCode").getAsInt() + 1 : 1);
            data.addProperty("title", "New version");
            data.addProperty("description", "Faster ringtone search");
            data.addProperty("url", "/media/update.apk");
            return data;
        });
    }
}
