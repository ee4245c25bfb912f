/*
 * Part of the stand-in server: the update module the app's UpdateManager asks. It offers one
 * version newer than the one the request carries (param versionCode), with a promoting strategy, whose APK is the
 * server's /media/update.apk: a placeholder APK (a zip holding a manifest entry); withoutMedia("update") makes it 404.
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
            data.addProperty("url", "http://" + server.address() + "/media/update.apk");
            return data;
        });
    }

    /** The file at the update's url. */
    static byte[] apk() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.tencent.qqmusiccall\"/>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
