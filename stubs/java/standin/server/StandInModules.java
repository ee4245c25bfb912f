/*
 * Part of the stand-in server: the modules it answers from its data file. Every answer is computed
 * from the request: lists page (param page from 0, num per page), search filters by the query,
 * favourites are kept per user (the user is param uid, else comm uid / qq / musicid).
 *
 * The task-center module names are the app's own; the other names are the stand-in's until a part
 * finds the names the app sends. To add a module: server.handle(module, method, (param, comm) -> data).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInModules {
    public static final String RINGTONE = "call.ringtone.RingtoneSvr";
    public static final String SONG_LIST = "call.songlist.SongListSvr";
    public static final String VIDEO = "call.video.VideoSvr";
    public static final String USER = "call.user.UserSvr";
    public static final String TASK = "call.callActivity.CallActivitySvr";
    public static final String LOGIN = "call.login.LoginSvr";
    public static final String SEARCH = "call.search.SearchSvr";

    private StandInModules() {
    }

    public static void install(final StandInServer server, final StandInData data) {
        final Map<String, Set<Integer>> favorites = new ConcurrentHashMap<>();
        for (JsonElement e : data.list("users")) {
            Set<Integer> set = new LinkedHashSet<>();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("favorites")) {
                set.add(id.getAsInt());
            }
            favorites.put(e.getAsJsonObject().get("uid").getAsString(), set);
        }

        server.handle(RINGTONE, "GetCategoryList", (param, comm) -> {
            JsonArray list = data.list("categories").deepCopy();
            for (JsonElement category : list) {
                category.getAsJsonObject().addProperty("icon", server.imageUrl("category" + category.getAsJsonObject().get("id")));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        server.handle(RINGTONE, "GetRingtoneList", (param, comm) -> {
            int category = param.has("categoryId") ? param.get("categoryId").getAsInt() : 0;
            JsonArray hits = new JsonArray();
            for (JsonElement e : data.list("ringtones")) {
                if (category == 0 || e.getAsJsonObject().get("categoryId").getAsInt() == category) {
                    hits.add(withUrl(server, e.getAsJsonObject()));
                }
            }
            return page(hits, param);
        });
        server.handle(RINGTONE, "GetHomeRingList", (param, comm) -> {
            int category = param.has("categoryId") ? param.get("categoryId").getAsInt() : 0;
            // 1000: the rings the app offers as a video's music (the video-create screen): all of them
            category = category == 1000 ? 0 : category;
            JsonArray hits = new JsonArray();
            for (JsonElement e : data.list("ringtones")) {
                if (category == 0 || e.getAsJsonObject().get("categoryId").getAsInt() == category) {
                    hits.add(ringCollect(server, favorites, param, comm, e.getAsJsonObject()));
                }
            }
            return page(hits, param);
        });
        // The rings recommended to the signed-in user (RingtoneRecommendUseCase): those they have not favoured, three at a
        // time from after lastId (the batch before's last), from the first again past the last.
        server.handle(RINGTONE, "GetRecommendRing", (param, comm) -> {
            Set<Integer> liked = favorites.getOrDefault(uid(param, comm), new LinkedHashSet<>());
            long lastId = param.has("lastId") ? param.get("lastId").getAsLong() : 0;
            JsonArray rings = new JsonArray();
            int from = 0;
            for (JsonElement e : data.list("ringtones")) {
                if (!liked.contains(e.getAsJsonObject().get("id").getAsInt())) {
                    from += e.getAsJsonObject().get("id").getAsLong() <= lastId ? 1 : 0;
                    rings.add(e);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(3, rings.size()); i++) {
                list.add(ringCollect(server, favorites, param, comm, rings.get((from + i) % rings.size()).getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("lastId", list.size() == 0 ? 0 : list.get(list.size() - 1).getAsJsonObject().getAsJsonObject("ring").get("id").getAsLong());
            return out;
        });
        server.handle(RINGTONE, "SearchRingtone", (param, comm) -> {
            String query = StandInServer.str(param, "query").toLowerCase(Locale.ROOT);
            if (query.isEmpty()) {
                throw new StandInServer.ModuleError(1001, "empty query");
            }
            JsonArray hits = new JsonArray();
            for (JsonElement e : data.list("ringtones")) {
                JsonObject r = e.getAsJsonObject();
                if ((StandInServer.str(r, "name") + " " + StandInServer.str(r, "singer")).toLowerCase(Locale.ROOT).contains(query)) {
                    hits.add(withUrl(server, r));
                }
            }
            return page(hits, param);
        });
        // The app's search (FetchSearchUseCase): pages from 1, meta.nextpage -1 at the end; audio
        // ringtones in body.item_ring; a correction (qc) for a query that holds an extra letter.
        server.handle(SEARCH, "DoSearch", (param, comm) -> {
            String query = StandInServer.str(param, "query").toLowerCase(Locale.ROOT);
            if (query.isEmpty()) {
                throw new StandInServer.ModuleError(1001, "empty query");
            }
            // The video tab (search_type 2, the app's TYPE_VIDEO_RING): the video rings whose name holds the word.
            boolean video = param.has("search_type") && param.get("search_type").getAsInt() == 2;
            JsonArray hits = video ? new JsonArray() : matches(server, data, query);
            JsonArray videos = new JsonArray();
            for (JsonElement e : video ? data.list("videos") : new JsonArray()) {
                if (StandInServer.str(e.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(query)) {
                    videos.add(videoItem(server, e.getAsJsonObject()));
                }
            }
            JsonArray qc = new JsonArray();
            for (int i = 0; !video && hits.size() == 0 && i < query.length(); i++) {
                String word = query.substring(0, i) + query.substring(i + 1);
                JsonArray fixed = word.isEmpty() ? hits : matches(server, data, word);
                if (fixed.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("word", word);
                    item.addProperty("type", 1);
                    qc.add(item);
                    if (!param.has("nqc_flag") || param.get("nqc_flag").getAsInt() == 0) {
                        hits = fixed;
                    }
                }
            }
            int page = param.has("page_num") ? param.get("page_num").getAsInt() : 1;
            int num = param.has("num_per_page") ? param.get("num_per_page").getAsInt() : 20;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * num; i < Math.min(hits.size(), page * num); i++) {
                JsonObject song = hits.get(i).getAsJsonObject();
                song.addProperty("title", StandInServer.str(song, "name"));
                song.addProperty("pic_url", "");
                // The song's length (s), which the app reads as interval.
                song.add("interval", song.get("duration"));
                JsonObject singer = new JsonObject();
                singer.add("name", song.remove("singer"));
                singer.add("title", singer.get("name"));
                JsonArray singers = new JsonArray();
                singers.add(singer);
                song.add("singer", singers);
                list.add(song);
            }
            JsonObject body = new JsonObject();
            body.add("qc", qc);
            body.add("item_ring", list);
            body.add("item_song", new JsonArray());
            body.add("item_video", videos);
            JsonObject meta = new JsonObject();
            meta.addProperty("nextpage", page * num < hits.size() ? page + 1 : -1);
            meta.addProperty("perpage", num);
            meta.addProperty("sum", hits.size());
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("meta", meta);
            out.add("body", body);
            return out;
        });
        // The app's smart match (FetchSearchSmartMatch): up to num names that hold what is typed.
        server.handle(SEARCH, "SmartBox", (param, comm) -> {
            String query = StandInServer.str(param, "query").toLowerCase(Locale.ROOT);
            int num = param.has("num") ? param.get("num").getAsInt() : 10;
            JsonArray items = new JsonArray();
            for (JsonElement e : data.list("ringtones")) {
                String name = StandInServer.str(e.getAsJsonObject(), "name");
                if (!query.isEmpty() && items.size() < num && name.toLowerCase(Locale.ROOT).contains(query)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("hint", name);
                    item.addProperty("hint_hilight", name);
                    items.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("items", items);
            out.addProperty("search_id", StandInServer.str(param, "search_id"));
            out.addProperty("total_num", items.size());
            return out;
        });
        // The songs the rings are cut from (a ring's qqSongId): each ring is its song's cut, served as the song.
        server.handle("call.song.SongInfoSvr", "GetSongInfo", (param, comm) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : param.getAsJsonArray("ids")) {
                JsonObject r = data.find("ringtones", "id", id.getAsString());
                if (r != null) {
                    JsonObject song = ringCollect(server, favorites, param, comm, r).getAsJsonObject("ring");
                    song.addProperty("type", 1);
                    song.addProperty("mid", "song" + id.getAsString());
                    JsonObject pay = new JsonObject();
                    pay.addProperty("pay_month", 1);
                    song.add("pay", pay);
                    list.add(song);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // A song list as the app reads it (SongListInfo): id, title, picture and counts.
        server.handle(SONG_LIST, "GetSongListList", (param, comm) -> {
            JsonArray lists = new JsonArray();
            for (JsonElement e : data.list("songLists")) {
                JsonObject info = new JsonObject();
                info.add("id", e.getAsJsonObject().get("id"));
                info.add("title", e.getAsJsonObject().get("name"));
                info.addProperty("picture", "");
                info.add("collect", new JsonObject());
                lists.add(info);
            }
            return page(lists, param);
        });
        server.handle(SONG_LIST, "GetPgcSongListEntrance", (param, comm) -> data.root.getAsJsonObject("pgcEntrance").deepCopy());
        server.handle(SONG_LIST, "GetSongListDetail", (param, comm) -> {
            JsonObject list = data.find("songLists", "id", StandInServer.str(param, "id"));
            if (list == null) {
                throw new StandInServer.ModuleError(1002, "no such song list");
            }
            JsonArray rings = new JsonArray();
            for (JsonElement id : list.getAsJsonArray("ringtoneIds")) {
                rings.add(ringCollect(server, favorites, param, comm, data.find("ringtones", "id", id.getAsString())));
            }
            JsonObject info = new JsonObject();
            info.add("id", list.get("id"));
            info.add("title", list.get("name"));
            info.addProperty("picture", "");
            // The user's favour of the list (signed out: none).
            JsonObject collect = new JsonObject();
            try {
                collect.addProperty("collectState", favorites.getOrDefault("songlist:" + uid(param, comm), new LinkedHashSet<>()).contains(list.get("id").getAsInt()));
            } catch (StandInServer.ModuleError signedOut) {
                collect.addProperty("collectState", false);
            }
            info.add("collect", collect);
            JsonObject out = new JsonObject();
            out.add("songList", info);
            out.add("ringCollects", rings);
            return out;
        });
        // The video rings as the app's pager reads them (FetchVideoRingListGson): each item the ring
        // (its media the trim of its ringtone) and its counts.
        server.handle(VIDEO, "GetVideoList", (param, comm) -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : data.list("videos")) {
                items.add(videoItem(server, e.getAsJsonObject()));
            }
            return page(items, param);
        });
        // The video rings of the given ids, as the player refreshes their counts.
        server.handle(VIDEO, "GetVideoByIds", (param, comm) -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : data.list("videos")) {
                for (JsonElement id : param.getAsJsonArray("ids")) {
                    if (id.getAsLong() == e.getAsJsonObject().get("id").getAsLong()) {
                        items.add(videoItem(server, e.getAsJsonObject()));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", items);
            return out;
        });
        // Sign-in: the user whose openid is the SDK's account (QQ), or its token (WeChat's code,
        // the account being the app id), gets a music key made from the token.
        server.handle(LOGIN, "Login", (param, comm) -> {
            String token = StandInServer.str(param, "token");
            if (token.isEmpty()) {
                throw new StandInServer.ModuleError(1000, "no token");
            }
            JsonObject u = null;
            for (JsonElement e : data.list("users")) {
                String openId = e.getAsJsonObject().get("openid").getAsString();
                if (openId.equals(StandInServer.str(param, "account")) || openId.equals(token)) {
                    u = e.getAsJsonObject();
                }
            }
            if (u == null) {
                throw new StandInServer.ModuleError(1000, "unknown account");
            }
            JsonObject out = new JsonObject();
            out.addProperty("musicid", u.get("uid").getAsLong());
            out.addProperty("str_musicid", u.get("uid").getAsString());
            out.addProperty("musickey", "Q_H_L_" + token);
            out.addProperty("musickeyCreateTime", System.currentTimeMillis() / 1000);
            out.addProperty("openid", u.get("openid").getAsString());
            out.addProperty("unionid", "");
            out.addProperty("access_token", token);
            out.addProperty("refresh_token", "");
            out.addProperty("expired_at", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
            out.addProperty("first_login", 0);
            return out;
        });
        server.handle(LOGIN, "GetUserBasicInfo", (param, comm) -> {
            JsonObject u = user(data, uid(param, comm));
            JsonObject out = new JsonObject();
            out.addProperty("nick", u.get("name").getAsString());
            out.addProperty("avatar", "");
            out.addProperty("intro", "");
            out.addProperty("gender", 0);
            out.addProperty("birthday", 0);
            // The VIP data (UserVipData): a user with a VIP level is a member.
            int vipLevel = u.has("vipLevel") ? u.get("vipLevel").getAsInt() : 0;
            out.addProperty("iMonVipFlag", vipLevel > 0 ? 1 : 0);
            out.addProperty("iCurLevel", vipLevel);
            out.addProperty("sMonStartTime", "");
            out.addProperty("sMonOverTime", "");
            return out;
        });
        // The signed-in user's deletion request (the common params name the user): taken for review.
        server.handle(LOGIN, "DeleteAccount", (param, comm) -> {
            user(data, uid(param, comm));
            return new JsonObject();
        });
        server.handle(USER, "GetUserInfo", (param, comm) -> user(data, uid(param, comm)).deepCopy());
        server.handle(USER, "GetFavorList", (param, comm) -> {
            if ("VIDEO".equals(StandInServer.str(param, "type"))) {
                JsonArray videos = new JsonArray();
                for (int id : favorites.computeIfAbsent("video:" + uid(param, comm), k -> new LinkedHashSet<>())) {
                    JsonObject item = videoItem(server, data.find("videos", "id", String.valueOf(id)));
                    item.addProperty("isFav", 1);
                    videos.add(item);
                }
                JsonObject out = wireHasMore(page(videos, param));
                out.add("videoList", out.remove("list"));
                return out;
            }
            JsonArray list = new JsonArray();
            // The data holds audio favourites only: a video or song-list page is empty.
            String type = StandInServer.str(param, "type");
            for (int id : type.isEmpty() || type.equals("AUDIO") ? favorites.computeIfAbsent(uid(param, comm), k -> new LinkedHashSet<>()) : new LinkedHashSet<Integer>()) {
                // As the app's favourites list has it: the ring and its collect state.
                JsonObject item = new JsonObject();
                JsonObject ring = withUrl(server, data.find("ringtones", "id", String.valueOf(id)));
                JsonObject singer = new JsonObject();
                singer.add("name", ring.remove("singer"));
                singer.add("title", singer.get("name"));
                JsonArray singers = new JsonArray();
                singers.add(singer);
                ring.add("singer", singers);
                item.add("ring", ring);
                JsonObject collect = new JsonObject();
                collect.addProperty("collectState", 1);
                item.add("collect", collect);
                list.add(item);
            }
            return wireHasMore(page(list, param));
        });
        server.handle(USER, "AddFavor", (param, comm) -> favor(favorites, data, uid(param, comm), param, true));
        server.handle(USER, "DelFavor", (param, comm) -> favor(favorites, data, uid(param, comm), param, false));
        server.handle(TASK, "QueryProperty", (param, comm) -> {
            JsonObject out = new JsonObject();
            out.add("totalScore", user(data, uid(param, comm)).get("totalScore"));
            return out;
        });
        server.handle(TASK, "QueryEveryDayTask", (param, comm) -> {
            JsonObject u = user(data, uid(param, comm));
            JsonObject out = new JsonObject();
            out.add("taskCategory", u.get("taskCategory"));
            out.add("taskList", u.get("taskList"));
            return out;
        });
    }

    private static JsonObject favor(Map<String, Set<Integer>> favorites, StandInData data, String uid, JsonObject param, boolean add) throws StandInServer.ModuleError {
        String id = StandInServer.str(param, "id");
        if ("VIDEO".equals(StandInServer.str(param, "type"))) {
            if (data.find("videos", "id", id) == null) {
                throw new StandInServer.ModuleError(1002, "no such video");
            }
            uid = "video:" + uid;
        } else if ("SONGLIST".equals(StandInServer.str(param, "type"))) {
            if (data.find("songLists", "id", id) == null) {
                throw new StandInServer.ModuleError(1002, "no such song list");
            }
            uid = "songlist:" + uid;
        } else if (data.find("ringtones", "id", id) == null) {
            throw new StandInServer.ModuleError(1002, "no such ringtone");
        }
        Set<Integer> set = favorites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (add) {
            set.add(Integer.parseInt(id));
        } else {
            set.remove(Integer.parseInt(id));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", set.size());
        return out;
    }

    // A ringtone as the app reads it: the song (singers as a list) and its counts for this user.
    private static JsonObject ringCollect(StandInServer server, Map<String, Set<Integer>> favorites, JsonObject param, JsonObject comm, JsonObject r) {
        String user;
        try {
            user = uid(param, comm);
        } catch (StandInServer.ModuleError notLoggedIn) {
            user = "";
        }
        int id = r.get("id").getAsInt();
        JsonObject ring = withUrl(server, r);
        ring.addProperty("subtitle", StandInServer.str(r, "singer"));
        ring.add("interval", r.get("duration"));
        JsonObject singer = new JsonObject();
        singer.add("name", ring.remove("singer"));
        singer.add("title", singer.get("name"));
        JsonArray singers = new JsonArray();
        singers.add(singer);
        ring.add("singer", singers);
        int favorNum = 0;
        for (Set<Integer> set : favorites.values()) {
            favorNum += set.contains(id) ? 1 : 0;
        }
        JsonObject collect = new JsonObject();
        collect.addProperty("favorNum", favorNum);
        collect.addProperty("collectState", favorites.getOrDefault(user, new LinkedHashSet<>()).contains(id));
        JsonObject item = new JsonObject();
        item.add("ring", ring);
        item.add("collect", collect);
        return item;
    }

    // A video ring as the app reads it (VideoRingItemData): the ring, its media the trim of its
    // ringtone, and its counts.
    private static JsonObject videoItem(StandInServer server, JsonObject v) {
        JsonObject ring = new JsonObject();
        ring.add("id", v.get("id"));
        ring.add("name", v.get("name"));
        ring.addProperty("picUrl", server.imageUrl("video" + v.get("id").getAsString()));
        JsonObject media = new JsonObject();
        media.add("trimId", v.get("ringtoneId"));
        ring.add("media", media);
        JsonObject stats = new JsonObject();
        stats.addProperty("favCount", 0);
        stats.addProperty("shareCount", 0);
        stats.addProperty("viewCount", 0);
        JsonObject item = new JsonObject();
        item.add("videoRing", ring);
        item.add("stats", stats);
        return item;
    }

    /** The favourites' page as the app reads it: its booleans on the wire as 1 or 0. */
    private static JsonObject wireHasMore(JsonObject page) {
        page.addProperty("hasMore", page.get("hasMore").getAsBoolean() ? 1 : 0);
        return page;
    }

    private static String uid(JsonObject param, JsonObject comm) throws StandInServer.ModuleError {
        for (String key : new String[]{"uid", "qq", "musicid"}) {
            String v = StandInServer.str(param, key);
            if (v.isEmpty()) {
                v = StandInServer.str(comm, key);
            }
            if (!v.isEmpty()) {
                return v;
            }
        }
        throw new StandInServer.ModuleError(1000, "not logged in");
    }

    private static JsonObject user(StandInData data, String uid) throws StandInServer.ModuleError {
        JsonObject u = data.find("users", "uid", uid);
        if (u == null) {
            throw new StandInServer.ModuleError(1003, "no such user");
        }
        return u;
    }

    private static JsonObject withUrl(StandInServer server, JsonObject ringtone) {
        JsonObject r = ringtone.deepCopy();
        r.addProperty("url", server.mediaUrl(r.get("id").getAsString()));
        // The song's shown name: the app reads it from the song's title (SongFactory.applyBasic).
        r.add("title", r.get("name"));
        r.add("qqSongId", r.get("id"));
        // The ring's cover, which the app reads as coverImage (RingInfoGson): its list cell and its share.
        r.addProperty("coverImage", server.imageUrl("cover" + r.get("id").getAsString()));
        r.addProperty("type", 112);
        // The song's mid, which the song url module is asked by (vkey.GetVkeyServer's songmid).
        r.addProperty("mid", "ringmid" + r.get("id").getAsString());
        // A free song's pay block: nothing to pay; pay_month's lowest bit is what the app reads as
        // playable (SongPlayableChecks on the song's source type).
        JsonObject pay = new JsonObject();
        pay.addProperty("pay_month", 1);
        pay.addProperty("pay_play", 0);
        pay.addProperty("pay_down", 0);
        pay.addProperty("pay_status", 0);
        pay.addProperty("price_track", 0);
        pay.addProperty("price_album", 0);
        r.add("pay", pay);
        return r;
    }

    private static JsonArray matches(StandInServer server, StandInData data, String query) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : data.list("ringtones")) {
            JsonObject r = e.getAsJsonObject();
            if ((StandInServer.str(r, "name") + " " + StandInServer.str(r, "singer")).toLowerCase(Locale.ROOT).contains(query)) {
                hits.add(withUrl(server, r));
            }
        }
        return hits;
    }

    private static JsonObject page(JsonArray all, JsonObject param) {
        int page = param.has("page") ? param.get("page").getAsInt() : 0;
        int num = param.has("num") ? param.get("num").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = page * num; i < Math.min(all.size(), (page + 1) * num); i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", all.size());
        out.addProperty("hasMore", (page + 1) * num < all.size());
        return out;
    }
}
