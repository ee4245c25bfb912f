/*
 * Part of the stand-in server: its data file (standin/server/data.json on the class path) with
 * the ringtones, categories, song lists, videos and users it answers from.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StandInData {
    public final JsonObject root;

    StandInData(JsonObject root) {
        this.root = root;
    }

    public static StandInData load() throws IOException {
        try (InputStream in = StandInData.class.getResourceAsStream("/standin/server/data.json")) {
            if (in == null) {
                throw new IOException("standin/server/data.json not on the class path");
            }
            return new StandInData(JsonParser.parseString(new String(StandInServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public JsonArray list(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    /** The item of a list whose field key equals value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
