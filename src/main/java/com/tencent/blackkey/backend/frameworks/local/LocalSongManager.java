/*
 * Keeps a cached list of local songs read from the song database's localSongRelate table, and
 * hands out new local song ids from a counter stored in preferences. onCreate must run before the
 * other methods, because it sets the context and database that they use. downloadIn and create
 * both change the table and then call dispatchChange, which refreshes the cached list and emits it
 * on the BehaviorSubject. create chains id allocation, a save through SongInfoRepository and a
 * local insert into one Single.
 */
package com.tencent.blackkey.backend.frameworks.local;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.ListUtilsKt;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.persistence.SongDatabase;
import com.tencent.tme.platform.preferences.BooleanPreferenceDelegate;
import com.tencent.tme.platform.preferences.SpFloatDelegate;
import com.tencent.tme.platform.preferences.SpIntDelegate;
import com.tencent.tme.platform.preferences.SpLongDelegate;
import com.tencent.tme.platform.preferences.SpSetDelegate;
import com.tencent.tme.platform.preferences.SpStringDelegate;
import com.tencent.tme.platform.preferences.SpValueDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalSongManager implements IManager {
    /**
     * Property references handed to the delegates: index 0 is the localId preference and index 1
     * is the lazy songs list.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocalSongManager.class), "localId", "getLocalId()J")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocalSongManager.class), "songs", "getSongs()Ljava/util/concurrent/CopyOnWriteArrayList;"))
    };
    private final String TAG = "LocalSongManager";
    private AppContext context;
    private SongDatabase db;
    private CompositeDisposable disposable;
    /**
     * Receives the cached list on each dispatchChange, and as a BehaviorSubject it replays the
     * latest list to new subscribers.
     */
    private final BehaviorSubject<List<SongHandle>> source = BehaviorSubject.create();
    private final SpValueDelegate localId$delegate;

    public LocalSongManager() {
        Long defaultLocalId = 0L;
        // The context is read lazily through this provider, so the delegate can be built before
        // onCreate. The preference should not be read or written until onCreate has set the
        // context.
        Function0<AppContext> contextProvider = new Function0<AppContext>() {
            private AppContext loadContext() {
                return LocalSongManager.this.context;
            }

            @Override
            public AppContext invoke() {
                return loadContext();
            }
        };
        String spName = null;
        SpValueDelegate delegate;
        // The delegate type follows the type of the default value
        if (Long.class.isAssignableFrom(Boolean.class)) {
            delegate = new BooleanPreferenceDelegate(contextProvider, "local", (Boolean) (Object) defaultLocalId, spName);
        } else if (Long.class.isAssignableFrom(Integer.class)) {
            delegate = new SpIntDelegate(contextProvider, "local", (Integer) (Object) defaultLocalId, spName);
        } else if (Long.class.isAssignableFrom(Long.class)) {
            // With the Long default, this is the only check that is true, so localId is stored
            // under "local" and starts at 0, which makes the first created id 1.
            delegate = new SpLongDelegate(contextProvider, "local", defaultLocalId, spName);
        } else if (Long.class.isAssignableFrom(Float.class)) {
            delegate = new SpFloatDelegate(contextProvider, "local", (Float) (Object) defaultLocalId, spName);
        } else if (Long.class.isAssignableFrom(String.class)) {
            delegate = new SpStringDelegate(contextProvider, "local", (String) (Object) (!((Object) defaultLocalId instanceof String) ? null : defaultLocalId), spName);
        } else {
            if (!Long.class.isAssignableFrom(Set.class)) {
                throw new IllegalArgumentException("unsupported type: " + String.valueOf(Long.class));
            }
            delegate = new SpSetDelegate(contextProvider, "local", (Set) (Object) (!((Object) defaultLocalId instanceof Set) ? null : defaultLocalId), spName);
        }
        localId$delegate = delegate;
    }

    @Override
    public void onCreate(IModularContext context) {
        this.context = (AppContext) context;
        this.db = this.context.getSongDatabase();
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy(IModularContext context) {
        this.disposable.dispose();
    }

    /**
     * Removes the given songs from the local relation, and starts a save of them into
     * SongInfoRepository whose result is not awaited. It then refreshes, so the emitted list no
     * longer holds these songs.
     */
    public final void downloadIn(List<? extends SongHandle> songs) {
        AppLogger.INSTANCE.i(TAG, "[addSongInfo] songs=" + songs.size());
        db.localSongRelate().delete(songs);
        this.context.getManager(SongInfoRepository.class)
                .save(songs, true)
                .subscribe();
        dispatchChange();
    }

    private final void dispatchChange() {
        AppLogger.INSTANCE.i(TAG, "[dispatchChange]");
        // The cached list instance itself is passed to reset along with a fresh query. The same
        // instance is then emitted, so holders of songs() share it.
        ListUtilsKt.reset(getSongs(), db.localSongRelate().query());
        source.onNext(getSongs());
    }

    private final long getLocalId() {
        // The delegate returns an Object, which is cast through Number to get the stored long.
        return ((Number) localId$delegate.getValue(this, delegatedProperties[0])).longValue();
    }

    private final void setLocalId(long localId) {
        localId$delegate.setValue(this, delegatedProperties[0], localId);
    }

    /**
     * Filled by a database query the first time getSongs runs, so db must already be set by
     * onCreate. CopyOnWriteArrayList lets findLocalFile iterate while dispatchChange refills the
     * list.
     */
    private final Lazy songs$delegate = LazyKt.lazy(new Function0<CopyOnWriteArrayList<SongHandle>>() {
        private CopyOnWriteArrayList<SongHandle> loadSongs() {
            return new CopyOnWriteArrayList<>(LocalSongManager.this.db.localSongRelate().query());
        }

        @Override
        public CopyOnWriteArrayList<SongHandle> invoke() {
            return loadSongs();
        }
    });

    private CopyOnWriteArrayList<SongHandle> getSongs() {
        Lazy lazy = songs$delegate;
        KProperty property = delegatedProperties[1];
        return (CopyOnWriteArrayList) lazy.getValue();
    }

    /**
     * Nothing runs until the Single is subscribed. The lock on the manager makes the read,
     * increment and write of the counter atomic across concurrent calls. For example, with a
     * stored id of 5 the creator is offered 6: if it returns a song with id 6, the counter becomes
     * 6; if it returns a song with id 3, the counter stays 5 and 6 is offered again next time.
     */
    public final Single<SongHandle> create(final Function1<? super Long, ? extends SongHandle> creator) {
        return Single.fromCallable(new Callable<SongHandle>() {
            @Override
            public final SongHandle call() {
                synchronized (LocalSongManager.this) {
                    long newId = getLocalId() + 1;
                    final SongHandle result = creator.invoke(newId);
                    // Only advance the counter when the creator used the new id
                    if (result.getId() == newId) {
                        setLocalId(newId);
                    }

                    return result;
                }

            }
        }).flatMap(new Function<SongHandle, Single<SongHandle>>() {
            @Override
            public final Single<SongHandle> apply(final SongHandle songInfo) {
                // Saves a one-song list. On success, the first saved song is inserted into the
                // local relation and the cache is refreshed before the list is reduced to that
                // song. A failed save skips the insert and the refresh.
                return AppContext.Companion.getAppContext().getManager(SongInfoRepository.class)
                        .save(CollectionsKt.listOf(songInfo), true)
                        .doOnSuccess(new Consumer<List<? extends SongHandle>>() {
                            @Override
                            public final void accept(List<? extends SongHandle> it) {
                                db.localSongRelate().insert(CollectionsKt.first(it));
                                dispatchChange();
                            }
                        }).map(FirstSongMapper.instance);
            }
        });
    }

    /**
     * Returns the live cached list rather than a snapshot, so callers see later refreshes.
     */
    public final List<SongHandle> songs() {
        return getSongs();
    }

    /** The local song whose file is at path, or null when none is. */
    public final SongHandle findLocalFile(String path) {
        // Scans the list in order, so if two songs share a path, the first one is returned.
        for (SongHandle song : songs()) {
            if (song.getLocalFilePath().equals(path)) {
                return song;
            }
        }
        return null;
    }
}
