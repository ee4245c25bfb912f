/*
 * Module manager for locally stored songs. onCreate captures the platform context, the song
 * database, a private "local" SharedPreferences file and a CompositeDisposable. The song list is
 * loaded lazily from the song database's local-song DAO on the first getSongs2 call and then
 * reused.
 */
package com.tencent.blackkey.backend.frameworks.localsong;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.persistence.SongDatabase;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalSongManager implements IManager {
    private final String TAG = "LocalSongManager";

    private io.reactivex.disposables.CompositeDisposable disposable;

    private AppContext platformContext;

    private SharedPreferences preferences;

    private SongDatabase songDatabase;

    /**
     * Reads songDatabase when it runs, so the first getSongs2 call must come after onCreate.
     */
    private final class SongsInitializer extends Lambda implements Function0<CopyOnWriteArrayList<SongHandle>> {
        @Override
        public CopyOnWriteArrayList<SongHandle> invoke() {
            // Copies the DAO result into a CopyOnWriteArrayList, so iterators see a snapshot while
            // any writer copies the backing array.
            return new CopyOnWriteArrayList<SongHandle>(songDatabase.getLocalSongRelateDao().getAll());
        }

        SongsInitializer() {
            super(0);
        }
    }

    /**
     * Kotlin's lazy with no mode is synchronized, so the DAO is queried at most once even if
     * several threads call getSongs2 together.
     */
    private final Lazy songsLazy = LazyKt.lazy((Function0) new SongsInitializer());

    private final BehaviorSubject<List<SongHandle>> songsSubject = BehaviorSubject.create();

    @Override
    public void onCreate(IModularContext context) {
        // The cast requires the module context to be an AppContext; any other IModularContext
        // throws ClassCastException.
        platformContext = ((AppContext) context);

        SongDatabase applicationComponent = ((AppContext) context).getSongDatabase();

        songDatabase = applicationComponent;

        SharedPreferences sharedPreferences = ((AppContext) context).getApplicationContext().getSharedPreferences("local", Context.MODE_PRIVATE);

        preferences = sharedPreferences;

        disposable = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy(IModularContext context) {
        io.reactivex.disposables.CompositeDisposable aVar = disposable;
        // Throws NullPointerException if onDestroy runs without a prior onCreate, since disposable
        // is only assigned there.
        aVar.dispose();
    }

    /**
     * Returns the shared cached list itself, not a copy, so every caller sees the same instance.
     */
    public final List<SongHandle> getSongs2() {
        final CopyOnWriteArrayList songsList = this.getSongsList();
        return (List<SongHandle>) songsList;
    }

    private final CopyOnWriteArrayList<SongHandle> getSongsList() {
        Lazy songsLazy = this.songsLazy;
        return (CopyOnWriteArrayList<SongHandle>) songsLazy.getValue();
    }
}
