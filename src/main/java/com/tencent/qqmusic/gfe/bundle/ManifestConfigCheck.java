package com.tencent.qqmusic.gfe.bundle;

import com.tencent.qqmusic.gfe.bundle.cgi.response.BundleConfigGson;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

@Metadata(mv = {1, 1, 16}, d1 = "\u0000\u000e\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n¢\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest;", "invoke"})
final class ManifestConfigCheck extends Lambda implements Function1<GFEBundleManifest, Unit> {
    final boolean fromNet;
    final BundleConfigGson config;
    final Ref.BooleanRef result;
    final boolean fromAsset;
    
    @Override
    public Unit invoke(final GFEBundleManifest gfeBundleManifest) {
        this.checkManifest(gfeBundleManifest);
        return Unit.INSTANCE;
    }
    
    public final void checkManifest(final GFEBundleManifest gfeBundleManifest) {
        Intrinsics.checkParameterIsNotNull((Object)gfeBundleManifest, "it");
        if (this.fromNet) {
            if (gfeBundleManifest.getNetConfigHash() == this.config.hashCode()) {
                AppLogger.info("GFEBundleManager", "[isCurrentConfig] the config is the same with net config. ");
                this.result.element = true;
            }
            else {
                AppLogger.error("GFEBundleManager", "[isCurrentConfig] the config is NOT same with net config. ");
            }
        }
        else if (this.fromAsset) {
            if (gfeBundleManifest.getAssetConfigHash() == this.config.hashCode()) {
                AppLogger.info("GFEBundleManager", "[isCurrentConfig] the config is the same with asset config. ");
                this.result.element = true;
            }
            else {
                AppLogger.error("GFEBundleManager", "[isCurrentConfig] the config is NOT same with asset config. ");
            }
        }
    }
    
    ManifestConfigCheck(final boolean fromNet, final BundleConfigGson config, final Ref.BooleanRef result, final boolean fromAsset) {
        super(1);
        this.fromNet = fromNet;
        this.config = config;
        this.result = result;
        this.fromAsset = fromAsset;
    }
}
