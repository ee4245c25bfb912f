package com.tencent.blackkey.backend.frameworks.lyric.loader;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.blackkey.backend.frameworks.lyric.load.caching.CacheExInfo;
import com.tencent.blackkey.backend.frameworks.lyric.search.LyricSearchResponse.SearchLyricItem;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.Json;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusic.module.common.zip.ZipUtils;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The simple lyric loader.
 *
 * We fetch all lyrics from service, and provide a simple cache calculation
 *
 * @see CacheExInfo
 */
@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u0013B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u001a\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u001e\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\t\u001a\u0004\u0018\u00010\nJ\u001e\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\t\u001a\u0004\u0018\u00010\nR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"},
        d2 = {"Lcom/tencent/blackkey/backend/frameworks/lyric/load/loader/SimpleLyricLoader;", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "bid", "", "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;Ljava/lang/String;)V", "getTimestamp", "", "cacheExInfo", "Lcom/tencent/blackkey/backend/frameworks/lyric/load/caching/CacheExInfo;", "type", "Lcom/tencent/blackkey/backend/frameworks/lyric/load/loader/SimpleLyricLoader$LyricFetchType;", "load", "Lio/reactivex/Single;", "Lcom/tencent/blackkey/backend/frameworks/lyric/load/request/LyricXmlSearchResponse$SearchLyricItem;", "songInfo", "Lcom/tencent/component/song/SongInfo;", "query", "LyricFetchType", "lyric_release"}
)
public final class SimpleLyricLoader {
    private final IModularContext context;
    private final String bid;

    /**
     * The supported lyric format to fetch.
     */
    @Metadata(
            mv = {1, 1, 16},
            d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\n\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\f\u00a8\u0006\r"},
            d2 = {"Lcom/tencent/blackkey/backend/frameworks/lyric/load/loader/SimpleLyricLoader$LyricFetchType;", "", "serverValue", "", "(Ljava/lang/String;II)V", "getServerValue", "()I", "Lrc", "LrcEncrypted", "QrcEncrypted", "Translation", "TranslationEncrypted", "RomaEncrypted", "lyric_release"}
    )
    public static enum LyricFetchType {
        Lrc(1),
        LrcEncrypted(2),
        QrcEncrypted(3),
        Translation(4),
        TranslationEncrypted(5),
        RomaEncrypted(6);

        private final int serverValue;

        public final int getServerValue() {
            return this.serverValue;
        }

        private LyricFetchType(int serverValue) {
            this.serverValue = serverValue;
        }
    }

    public SimpleLyricLoader(IModularContext context, String bid) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bid, "bid");
        this.context = context;
        this.bid = bid;
    }

    public final Single<SearchLyricItem> load(SongHandle songInfo, CacheExInfo cacheExInfo) {
        Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
        return queryLyric(songInfo, cacheExInfo);
    }

    public final Single<SearchLyricItem> queryLyric(SongHandle songInfo, CacheExInfo cacheExInfo) {
        Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
        final SimpleLyricLoader.LyricFetchType[] fetchTypes = new SimpleLyricLoader.LyricFetchType[]{SimpleLyricLoader.LyricFetchType.LrcEncrypted, SimpleLyricLoader.LyricFetchType.QrcEncrypted, SimpleLyricLoader.LyricFetchType.TranslationEncrypted};
        final long id = songInfo.getId2();
        SongType type = songInfo.getType();
        int typeValue;

        if (type != null) {
            switch (type) {
                case URL:
                case URL_2:
                case LOCAL:
                case NORMAL:
                case NORMAL_2:
                case NORMAL_3:
                    typeValue = 1;
                    break;
                default:
                    typeValue = songInfo.getType().getValue();
                    break;
            }
        } else {
            typeValue = 1;
        }

        boolean needClientUnzip = typeValue == 1;
        NetworkRequest2 request = MusicRequests.create(
                "GetDataAccessServer",
                "GetLyricInfo",
                new JsonRequest(Json.Companion.build((Json.Companion.Builder builder) -> {
                    builder.put("str_bid", bid);
                    builder.put("type", typeValue);
                    builder.put("vec_req", builder.arrayOf(builder.obj((Json.Companion.Builder songRequest) -> {
                        songRequest.put("id", id);
                        Collection lyricRequests = new ArrayList(fetchTypes.length);
                        for (SimpleLyricLoader.LyricFetchType fetchType : fetchTypes) {
                            lyricRequests.add(songRequest.obj((Json.Companion.Builder lyricRequest) -> {
                                lyricRequest.put("lyric_type", fetchType.getServerValue());
                                lyricRequest.put("ret_flag", 1);
                                lyricRequest.put("timestamp", 0);
                                // the server unzips only when the client will not
                                lyricRequest.put("unzip", needClientUnzip ? 0 : 1);
                                return Unit.INSTANCE;
                            }));
                        }
                        songRequest.put("vec_lyric_req", songRequest.array(lyricRequests));
                        return Unit.INSTANCE;
                    })));
                    return Unit.INSTANCE;
                }))).buildRequest();

        Intrinsics.checkExpressionValueIsNotNull(request, "MusicRequest.simpleModul\u2026  )\n        })).reqArgs()");

        Single<SearchLyricItem> result =
                RequestSingleKt.requestSingle(request).flatMap(new Function<ModuleResponse, Single<SearchLyricItem>>() {
                    @Override
                    public Single<SearchLyricItem> apply(ModuleResponse moduleResp) {
                        return parseLyricResponse(moduleResp);
                    }

                    final Single<SearchLyricItem> parseLyricResponse(ModuleResponse moduleResp) {
                        Intrinsics.checkParameterIsNotNull(moduleResp, "moduleResp");
                        if (moduleResp.code == 0) {
                            ModuleResponse.ModuleItem moduleItem = moduleResp.getItem(
                                    "GetDataAccessServer", "GetLyricInfo");
                            if (moduleItem == null) {
                                Intrinsics.throwNpe();
                            }

                            Intrinsics.checkExpressionValueIsNotNull(moduleItem, "moduleResp.get(\"GetDataA\u2026erver\", \"GetLyricInfo\")!!");
                            if (moduleItem.code == 0) {
                                JsonObject jsonObj = moduleItem.data;
                                if (jsonObj == null) {
                                    Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(jsonObj, "moduleItemResp.data!!");
                                JsonElement ret = jsonObj.get("ret");
                                Intrinsics.checkExpressionValueIsNotNull(ret, "jsonObj[\"ret\"]");
                                if (ret.getAsInt() != 0) {
                                    throw new RuntimeException("bad ret: " + jsonObj.get("ret"));


                                } else {
                                    JsonElement vecJson = jsonObj.get("vec_rsp");
                                    Intrinsics.checkExpressionValueIsNotNull(vecJson, "jsonObj[\"vec_rsp\"]");
                                    JsonArray vecArr = vecJson.getAsJsonArray();
                                    if (vecArr.size() == 0) {
                                        SearchLyricItem empty = new SearchLyricItem();
                                        empty.setFound(false);
                                        Single<SearchLyricItem> emptyResult = Single.just(empty);
                                        return emptyResult;

                                    } else {
                                        SearchLyricItem searchLyricItem =
                                                cacheExInfo == null || (searchLyricItem = cacheExInfo.getSearchLyricItem()) == null ?
                                                        new SearchLyricItem() : searchLyricItem;

                                        JsonObject itemJson = vecArr.get(0).getAsJsonObject();
                                        Iterable lyricItems = itemJson.get("vec_lyric_rsp").getAsJsonArray();
                                        Collection lyricObjects = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(lyricItems, 10)));
                                        for (Object element : lyricItems) {
                                            lyricObjects.add(((JsonElement) element).getAsJsonObject());
                                        }

                                        for (Object lyricObject : lyricObjects) {
                                            JsonObject lyricJson = (JsonObject) lyricObject;
                                            int lyricType = lyricJson.get("lyric_type").getAsInt();
                                            SimpleLyricLoader.LyricFetchType fetchType = null;
                                            for (SimpleLyricLoader.LyricFetchType candidate : SimpleLyricLoader.LyricFetchType.values()) {
                                                if (candidate.getServerValue() == lyricType) {
                                                    fetchType = candidate;
                                                    break;
                                                }
                                            }
                                            if (fetchType == null) {
                                                continue;
                                            }

                                            Iterable lyricArray = lyricJson.get("lyric").getAsJsonArray();
                                            Collection lyricByteList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lyricArray, 10));
                                            for (Object element : lyricArray) {
                                                lyricByteList.add(((JsonElement) element).getAsByte());
                                            }
                                            byte[] lyricBytes = CollectionsKt.toByteArray(lyricByteList);

                                            long timestamp = lyricJson.get("timestamp").getAsLong();
                                            long cachedTimestamp = getTimestamp(cacheExInfo, fetchType);
                                            // the cached lyric is still up to date
                                            if (cachedTimestamp > 0L && cachedTimestamp == timestamp) {
                                                continue;
                                            }

                                            searchLyricItem.setFound(true);
                                            String lyric;
                                            if (lyricBytes.length == 0) {
                                                lyric = "";
                                            } else {
                                                if (needClientUnzip) {
                                                    lyricBytes = ZipUtils.decompress(lyricBytes);
                                                }
                                                lyric = new String(lyricBytes, Charsets.UTF_8);
                                            }

                                            switch (fetchType) {
                                                case LrcEncrypted:
                                                    searchLyricItem.setLrc(lyric);
                                                    searchLyricItem.setLrcTimestamp(timestamp);
                                                    break;
                                                case QrcEncrypted:
                                                    searchLyricItem.setQrc(lyric);
                                                    searchLyricItem.setQrcTimestamp(timestamp);
                                                    break;
                                                case TranslationEncrypted:
                                                    searchLyricItem.setTranslation(lyric);
                                                    searchLyricItem.setTranslationTimestamp(timestamp);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        return Single.just(searchLyricItem);
                                    }
                                }
                            } else {
                                throw new RuntimeException("bad module resp code: " + moduleItem.code);
                            }

                        } else {
                            throw new RuntimeException("bad code: " + moduleResp.code);
                        }
                    }
                });
        return result;
    }

    private final long getTimestamp(CacheExInfo cacheExInfo, SimpleLyricLoader.LyricFetchType type) {
        if (cacheExInfo == null) {
            return 0;
        }
        switch (type) {
            case Lrc:
                return 0;
            case LrcEncrypted:
                return cacheExInfo.getLrcTimestamp();
            case QrcEncrypted:
                return cacheExInfo.getQrcTimestamp();
            case Translation:
                return 0;
            case TranslationEncrypted:
                return cacheExInfo.getTranslationTimestamp();
            case RomaEncrypted:
                return 0;
        }
        return 0;
    }
}
