package com.tencent.qqmusic.gfe.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusic.gfe.bundle.cgi.response.BundleConfigGson;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.qqmusic.gfe.common.file.AssetUtil;
import com.tencent.qqmusic.gfe.common.json.JsonMapper;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

@Metadata(mv = {1, 1, 16}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J!\u0010\r\u001a\u00020\u000e2\u0012\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u000e0\u0010H\0\u00a2\u0006\u0002\b\u0011J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u000eH\u0002J\u000f\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\0\u00a2\u0006\u0002\b\u0017J)\u0010\u0018\u001a\u00020\u00132\u0006\u0010\u0019\u001a\u00020\u00162\b\b\u0002\u0010\u001a\u001a\u00020\u00132\b\b\u0002\u0010\u001b\u001a\u00020\u0013H\0\u00a2\u0006\u0002\b\u001cJ\r\u0010\u001d\u001a\u00020\u000eH\0\u00a2\u0006\u0002\b\u001eJ\u0017\u0010\u001f\u001a\u00020\u000e2\b\b\u0002\u0010 \u001a\u00020\u0013H\0\u00a2\u0006\u0002\b!J)\u0010\"\u001a\u00020\u000e2\u0006\u0010\u0019\u001a\u00020\u00162\b\b\u0002\u0010\u001a\u001a\u00020\u00132\b\b\u0002\u0010\u001b\u001a\u00020\u0013H\0\u00a2\u0006\u0002\b#J3\u0010$\u001a\u00020\u000e2\u0012\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u000e0\u00102\u0010\b\u0002\u0010%\u001a\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010&H\0\u00a2\u0006\u0002\b'J\b\u0010(\u001a\u00020\u000eH\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u0014\u0010\t\u001a\u00020\nX\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006)", d2 = {"Lcom/tencent/qqmusic/gfe/bundle/GFEBundleRepository;", "", "()V", "localManifest", "Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest;", "getLocalManifest$bundle_manager_release", "()Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest;", "setLocalManifest$bundle_manager_release", "(Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest;)V", "localManifestLock", "Ljava/util/concurrent/locks/ReentrantLock;", "getLocalManifestLock$bundle_manager_release", "()Ljava/util/concurrent/locks/ReentrantLock;", "editLocalManifest", "", "delegate", "Lkotlin/Function1;", "editLocalManifest$bundle_manager_release", "ensureManifestFileExists", "", "ensureRootFolderExists", "getAssetConfig", "Lcom/tencent/qqmusic/gfe/bundle/cgi/response/BundleConfigGson;", "getAssetConfig$bundle_manager_release", "isCurrentConfig", "config", "fromAsset", "fromNet", "isCurrentConfig$bundle_manager_release", "loadLocalManifest", "loadLocalManifest$bundle_manager_release", "translateAssetConfig", "checkIfLatest", "translateAssetConfig$bundle_manager_release", "translateConfig", "translateConfig$bundle_manager_release", "useLocalManifest", "onError", "Lkotlin/Function0;", "useLocalManifest$bundle_manager_release", "writeLocalManifest", "bundle-manager_release"})
public final class GFEBundleRepository {
    private static final ReentrantLock localManifestLock = new ReentrantLock();
    private static GFEBundleManifest localManifest;
    public static final GFEBundleRepository INSTANCE;
    
    private GFEBundleRepository() {
    }
    
    private final void ensureRootFolderExists() {
        if (BundleConfig.paths.getRootFolder().exists() && !BundleConfig.paths.getRootFolder().isDirectory()) {
            try {
                BundleConfig.paths.getRootFolder().delete();
            } catch (Throwable error) {
                AppLogger.error("GFEBundleManager", "[ensureRootFolderExists] ", error);
            }
        }
        if (!BundleConfig.paths.getRootFolder().exists()) {
            try {
                BundleConfig.paths.getRootFolder().mkdir();
            } catch (Throwable error) {
                AppLogger.error("GFEBundleManager", "[ensureRootFolderExists] ", error);
            }
        }
    }
    
    private final boolean ensureManifestFileExists() {
        this.ensureRootFolderExists();
        if (BundleConfig.paths.getManifestFile().exists() && !BundleConfig.paths.getManifestFile().isFile()) {
            try {
                BundleConfig.paths.getManifestFile().delete();
            } catch (Throwable error) {
                AppLogger.error("GFEBundleManager", "[ensureManifestFileExists] ", error);
            }
        }
        if (!BundleConfig.paths.getManifestFile().exists()) {
            try {
                BundleConfig.paths.getManifestFile().createNewFile();
            } catch (Throwable error) {
                AppLogger.error("GFEBundleManager", "[ensureManifestFileExists] ", error);
            }
            return false;
        }
        return true;
    }
    
    public final void loadLocalManifest$bundle_manager_release() {
        final Parcel parcel = Parcel.obtain();
        Intrinsics.checkExpressionValueIsNotNull(parcel, "Parcel.obtain()");
        GFEBundleManifest localManifest = null;
        try {
            if (!this.ensureManifestFileExists()) {
                AppLogger.error("GFEBundleManager", "[loadLocalManifest] failed. File not found. ");
            }
            else {
                final byte[] bytes = FilesKt.readBytes(BundleConfig.paths.getManifestFile());
                if (!(bytes.length == 0 ^ true)) {
                    AppLogger.error("GFEBundleManager", "[loadLocalManifest] failed. File is empty. ");
                }
                else {
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    localManifest = (GFEBundleManifest)parcel.readParcelable(GFEBundleManifest.class.getClassLoader());
                }
            }
        }
        catch (Throwable error) {
            AppLogger.error("GFEBundleManager", "[loadLocalManifest] failed. ", error);
        }
        finally {
            parcel.recycle();
        }
        if (localManifest != null) {
            final ReentrantLock reentrantLock = GFEBundleRepository.localManifestLock;
            reentrantLock.lock();
            try {
                GFEBundleRepository.localManifest = localManifest;
                final Unit instance = Unit.INSTANCE;
            }
            finally {
                reentrantLock.unlock();
            }
            AppLogger.info("GFEBundleManager", "[loadLocalManifest] success. ");
        }
    }
    
    private final void writeLocalManifest() {
        final Parcel parcel = Parcel.obtain();
        Intrinsics.checkExpressionValueIsNotNull(parcel, "Parcel.obtain()");
        try {
            final ReentrantLock reentrantLock = GFEBundleRepository.localManifestLock;
            reentrantLock.lock();
            try {
                parcel.writeParcelable((Parcelable)GFEBundleRepository.localManifest, 0);
                final Unit instance = Unit.INSTANCE;
            }
            finally {
                reentrantLock.unlock();
            }
            final byte[] fileBytes = parcel.marshall();
            this.ensureManifestFileExists();
            final File manifestFile = BundleConfig.paths.getManifestFile();
            Intrinsics.checkExpressionValueIsNotNull(fileBytes, "fileBytes");
            FilesKt.writeBytes(manifestFile, fileBytes);
        }
        catch (Throwable error) {
            AppLogger.error("GFEBundleManager", "[writeLocalManifest] failed. ", error);
        }
        finally {
            parcel.recycle();
        }
    }
    
    public final void editLocalManifest$bundle_manager_release(final Function1<? super GFEBundleManifest, Unit> delegate) {
        Intrinsics.checkParameterIsNotNull((Object)delegate, "delegate");
        final ReentrantLock reentrantLock = GFEBundleRepository.localManifestLock;
        reentrantLock.lock();
        try {
            final GFEBundleManifest localManifest = GFEBundleRepository.localManifest;
            if (localManifest != null) {
                Unit unit = delegate.invoke(localManifest);
            }
        }
        finally {
            reentrantLock.unlock();
        }
        this.writeLocalManifest();
    }
    
    public final void useLocalManifest$bundle_manager_release(final Function1<? super GFEBundleManifest, Unit> delegate, final Function0<Unit> onError) {
        Intrinsics.checkParameterIsNotNull((Object)delegate, "delegate");
        final ReentrantLock reentrantLock = GFEBundleRepository.localManifestLock;
        reentrantLock.lock();
        int missing;
        try {
            if (GFEBundleRepository.localManifest == null) {
                missing = 1;
            }
            else {
                final GFEBundleManifest localManifest = GFEBundleRepository.localManifest;
                if (localManifest != null) {
                    Unit unit = delegate.invoke(localManifest);
                }
                missing = 0;
            }
            final Unit instance = Unit.INSTANCE;
        }
        finally {
            reentrantLock.unlock();
        }
        if (missing != 0) {
            this.loadLocalManifest$bundle_manager_release();
            final ReentrantLock reentrantLock2 = GFEBundleRepository.localManifestLock;
            reentrantLock2.lock();
            try {
                if (GFEBundleRepository.localManifest == null) {
                    missing = 1;
                }
                else {
                    final GFEBundleManifest localManifest2 = GFEBundleRepository.localManifest;
                    if (localManifest2 != null) {
                        Unit unit2 = delegate.invoke(localManifest2);
                    }
                    missing = 0;
                }
                final Unit instance2 = Unit.INSTANCE;
            }
            finally {
                reentrantLock2.unlock();
            }
        }
        if (missing != 0) {
            this.translateAssetConfig$bundle_manager_release(false);
            final ReentrantLock reentrantLock3 = GFEBundleRepository.localManifestLock;
            reentrantLock3.lock();
            try {
                if (GFEBundleRepository.localManifest == null) {
                    if (onError != null) {
                        Unit unit3 = onError.invoke();
                    }
                }
                else {
                    final GFEBundleManifest localManifest3 = GFEBundleRepository.localManifest;
                    if (localManifest3 != null) {
                        Unit unit4 = delegate.invoke(localManifest3);
                    }
                    final Unit instance3 = Unit.INSTANCE;
                }
            }
            finally {
                reentrantLock3.unlock();
            }
        }
    }
    
    public static void useLocalManifest$bundle_manager_release$default(final GFEBundleRepository gfeBundleRepository, final Function1 delegate, Function0 onError, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            onError = null;
        }
        gfeBundleRepository.useLocalManifest$bundle_manager_release(delegate, onError);
    }
    
    public final void translateAssetConfig$bundle_manager_release(final boolean checkIfLatest) {
        final BundleConfigGson assetConfig = this.getAssetConfig$bundle_manager_release();
        if (assetConfig != null) {
            if (checkIfLatest && isCurrentConfig$bundle_manager_release$default(GFEBundleRepository.INSTANCE, assetConfig, true, false, 4, null)) {
                AppLogger.info("GFEBundleManager", "[translateConfig] isCurrentConfig == true. skip. ");
            }
            else {
                translateConfig$bundle_manager_release$default(GFEBundleRepository.INSTANCE, assetConfig, true, false, 4, null);
            }
        }
    }
    
    public static void translateAssetConfig$bundle_manager_release$default(final GFEBundleRepository gfeBundleRepository, final boolean checkIfLatest, final int mask, final Object marker) {
        boolean checkIfLatest2 = checkIfLatest;
        if ((mask & 0x1) != 0x0) {
            checkIfLatest2 = true;
        }
        gfeBundleRepository.translateAssetConfig$bundle_manager_release(checkIfLatest2);
    }
    
    public final BundleConfigGson getAssetConfig$bundle_manager_release() {
        BundleConfigGson assetConfig = null;
        try {
            final byte[] assetFileBytes = AssetUtil.INSTANCE.getAssetFileBytes(BundleConfig.paths.getContext(), BundleConfig.paths.getAssetConfigPath());
            BundleConfigGson fromJson = assetConfig;
            if (assetFileBytes != null) {
                final String s = new String(assetFileBytes, Charsets.UTF_8);
                fromJson = JsonMapper.INSTANCE.getMapper().fromJson(s, BundleConfigGson.class);
            }
            assetConfig = fromJson;
        }
        catch (Throwable error) {
            AppLogger.error("GFEBundleManager", "[getAssetLocalConfig]", error);
        }
        if (assetConfig != null) {
            AppLogger.info("GFEBundleManager", "[getAssetLocalConfig] success. ");
        }
        return assetConfig;
    }
    
    public final boolean isCurrentConfig$bundle_manager_release(final BundleConfigGson config, final boolean fromAsset, final boolean fromNet) {
        Intrinsics.checkParameterIsNotNull((Object)config, "config");
        final Ref.BooleanRef result = new Ref.BooleanRef();
        result.element = false;
        useLocalManifest$bundle_manager_release$default(this, (Function1)new ManifestConfigCheck(fromNet, config, result, fromAsset), (Function0)null, 2, (Object)null);
        return result.element;
    }
    
    public static boolean isCurrentConfig$bundle_manager_release$default(final GFEBundleRepository gfeBundleRepository, final BundleConfigGson config, boolean fromAsset, boolean fromNet, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            fromAsset = false;
        }
        if ((mask & 0x4) != 0x0) {
            fromNet = false;
        }
        return gfeBundleRepository.isCurrentConfig$bundle_manager_release(config, fromAsset, fromNet);
    }
    
    public final void translateConfig$bundle_manager_release(final BundleConfigGson config, final boolean fromAsset, final boolean fromNet) {
        Intrinsics.checkParameterIsNotNull((Object)config, "config");
        final ReentrantLock reentrantLock = GFEBundleRepository.localManifestLock;
        reentrantLock.lock();
        try {
            if (GFEBundleRepository.localManifest == null) {
                GFEBundleRepository.localManifest = new GFEBundleManifest();
            }
            final Unit instance = Unit.INSTANCE;
        }
        finally {
            reentrantLock.unlock();
        }
        this.editLocalManifest$bundle_manager_release((Function1<? super GFEBundleManifest, Unit>)new TranslateConfigAction(fromNet, config, fromAsset));
    }
    
    public static void translateConfig$bundle_manager_release$default(final GFEBundleRepository gfeBundleRepository, final BundleConfigGson config, boolean fromAsset, boolean fromNet, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            fromAsset = false;
        }
        if ((mask & 0x4) != 0x0) {
            fromNet = false;
        }
        gfeBundleRepository.translateConfig$bundle_manager_release(config, fromAsset, fromNet);
    }
    
    static {
        INSTANCE = new GFEBundleRepository();
    }
}
