/*
 * Part of the stand-in server: the song lyric module the app sends (GetDataAccessServer.GetLyricInfo),
 * answered from the data file's "lyrics" (id, timestamp, and lrc / qrc / translation texts).
 *
 * For each song asked (param vec_req[].id) it answers every lyric type asked (vec_lyric_req[].lyric_type)
 * with its timestamp and its bytes: types 2, 3 and 5 (the encrypted LRC, QRC and translation) as hex of
 * the zlib-deflated text, the maker's cipher step left out as the app's QRCDesDecrypt stand-in leaves
 * bytes as they are; types 1 and 4 as the plain text. The bytes are gzipped when the request's unzip is
 * 0 (the client unzips). A type the song has no text of answers an empty lyric; a song with no lyrics
 * gives an empty vec_rsp.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

public final class StandInLyrics {
    public static final String MODULE = "GetDataAccessServer";

    private StandInLyrics() {
    }

    public static void install(StandInServer server, StandInData data) {
        server.handle(MODULE, "GetLyricInfo", (param, comm) -> {
            JsonArray songs = new JsonArray();
            for (JsonElement req : param.getAsJsonArray("vec_req")) {
                JsonObject song = data.find("lyrics", "id", StandInServer.str(req.getAsJsonObject(), "id"));
                if (song == null) {
                    continue;
                }
                JsonArray lyrics = new JsonArray();
                for (JsonElement lyricReq : req.getAsJsonObject().getAsJsonArray("vec_lyric_req")) {
                    int type = lyricReq.getAsJsonObject().get("lyric_type").getAsInt();
                    boolean clientUnzips = lyricReq.getAsJsonObject().get("unzip").getAsInt() == 0;
                    JsonObject lyric = new JsonObject();
                    lyric.addProperty("lyric_type", type);
                    lyric.add("timestamp", song.get("timestamp"));
                    lyric.add("lyric", bytes(encode(song, type), clientUnzips));
                    lyrics.add(lyric);
                }
                JsonObject out = new JsonObject();
                out.add("id", song.get("id"));
                out.add("vec_lyric_rsp", lyrics);
                songs.add(out);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ret", 0);
            out.add("vec_rsp", songs);
            return out;
        });
    }

    private static String encode(JsonObject song, int type) {
        String key = type == 1 || type == 2 ? "lrc" : type == 3 ? "qrc" : type == 4 || type == 5 ? "translation" : "";
        String text = StandInServer.str(song, key);
        if (text.isEmpty() || type == 1 || type == 4) {
            return text;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : zip(text.getBytes(StandardCharsets.UTF_8), false)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static JsonArray bytes(String text, boolean gzip) {
        JsonArray out = new JsonArray();
        byte[] raw = text.getBytes(StandardCharsets.UTF_8);
        if (raw.length > 0) {
            for (byte b : gzip ? zip(raw, true) : raw) {
                out.add(b);
            }
        }
        return out;
    }

    private static byte[] zip(byte[] data, boolean gzip) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (java.io.OutputStream zip = gzip ? new GZIPOutputStream(out) : new DeflaterOutputStream(out)) {
                zip.write(data);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
