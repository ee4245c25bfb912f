package com.tencent.blackkey.backend.frameworks.lyric;

import android.text.TextUtils;

import com.bribetro.core.LyricLine;
import com.bribetro.core2.QrcParser;
import com.bribetro.parser.LrcParser;
import com.tencent.blackkey.backend.frameworks.lyric.cache.LyricDecryptor;
import com.tencent.blackkey.backend.frameworks.lyric.load.caching.CacheExInfo;
import com.tencent.blackkey.backend.frameworks.lyric.loader.SimpleLyricLoader;
import com.tencent.blackkey.backend.frameworks.lyric.search.LyricSearchResponse.SearchLyricItem;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.SongHandle;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A song's lyrics: the copy kept in the lyric storage, brought up to date from the server by
 * SimpleLyricLoader, then decrypted and parsed. The sung text is the QRC lyric when there is one,
 * else the LRC one; the translation is LRC.
 */
public final class LyricRepo implements IManager {
    private static final String BID = "ringtone";
    private IModularContext context;

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    public Single<Map<LyricType, LyricLine>> getLyric(SongHandle song) {
        File file = context.getConfig(LyricRepoConfig.class).getLyricStorage().resolveFile(String.valueOf(song.getKey()));
        SearchLyricItem cached = read(file);
        return new SimpleLyricLoader(context, BID).load(song, cached == null ? null : new CacheExInfo(cached))
                .map(item -> {
                    write(file, item);
                    return parse(item);
                });
    }

    private static Map<LyricType, LyricLine> parse(SearchLyricItem item) {
        Map<LyricType, LyricLine> lyrics = new HashMap<>();
        LyricDecryptor decryptor = new LyricDecryptor();
        LyricLine normal = TextUtils.isEmpty(item.getQrc()) ? null : new QrcParser(item.getQrc(), decryptor).parseLyric(true);
        if (normal == null && !TextUtils.isEmpty(item.getLrc())) {
            normal = new LrcParser(item.getLrc(), decryptor).parse(true);
        }
        if (normal != null) {
            lyrics.put(LyricType.normal, normal);
        }
        LyricLine translation = TextUtils.isEmpty(item.getTranslation()) ? null : new LrcParser(item.getTranslation(), decryptor).parse(true);
        if (translation != null) {
            lyrics.put(LyricType.translation, translation);
        }
        return lyrics;
    }

    // A missing or unreadable copy counts as none: the server then sends every lyric again.
    private static SearchLyricItem read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (SearchLyricItem) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(File file, SearchLyricItem item) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(item);
        } catch (Exception e) {
            file.delete();
        }
    }
}
