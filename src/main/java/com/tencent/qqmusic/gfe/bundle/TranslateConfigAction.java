package com.tencent.qqmusic.gfe.bundle;

import com.tencent.qqmusic.gfe.bundle.cgi.response.BundleConfigGson;
import com.tencent.qqmusic.gfe.bundle.manifest.BundleInfo;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

@Metadata(mv = {1, 1, 16}, d1 = "\u0000\u000e\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n¢\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "manifest", "Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest;", "invoke"})
final class TranslateConfigAction extends Lambda implements Function1<GFEBundleManifest, Unit> {
    final BundleConfigGson $config;
    final boolean $fromAsset;
    final boolean $fromNet;
    
    @Override
    public Unit invoke(final GFEBundleManifest manifest) {
        this.translateManifest(manifest);
        return Unit.INSTANCE;
    }
    
    public final void translateManifest(final GFEBundleManifest manifest) {
        Intrinsics.checkParameterIsNotNull((Object)manifest, "manifest");
        if (this.$fromNet) {
            manifest.setHasOffset(this.$config.offset != 0);
            manifest.setNetConfigHash(this.$config.hashCode());
        }
        else if (this.$fromAsset) {
            manifest.setAssetConfigHash(this.$config.hashCode());
        }
        final BundleInfo mainInfo = this.$config.findByEntry(BundleConfig.paths.getMainEntry());
        int i = 0;
        while (i < manifest.getEntries().size()) {
            final GFEBundleManifest.Entry entry = (GFEBundleManifest.Entry) manifest.getEntries().get(i);
            if (entry != null) {
                final ArrayList<BundleInfo> list = this.$config.list;
                BundleInfo bundleInfo = null;
                if (list != null) {
                    final Iterator<BundleInfo> iterator = ((Iterable<BundleInfo>)list).iterator();
                    while (iterator.hasNext()) {
                        final BundleInfo next = iterator.next();
                        if (Intrinsics.areEqual(next.entry, entry.getName())) {
                            bundleInfo = next;
                            break;
                        }
                    }
                }
                if (bundleInfo == null) {
                    if (this.$fromNet) {
                        final GFEBundleManifest.Instance activeInstance = entry.getActiveInstance();
                        if (activeInstance != null) {
                            activeInstance.release();
                        }
                        final GFEBundleManifest.Instance assetInstance = entry.getAssetInstance();
                        if (((assetInstance != null) ? assetInstance.getBytes() : null) != null) {
                            AppLogger.error("GFEBundleManager", "[translateConfig->fromNet] remove non-asset instances: " + entry.getName());
                            entry.setNetInstance(null);
                            entry.setActiveInstance(null);
                        }
                        else {
                            AppLogger.error("GFEBundleManager", "[translateConfig->fromNet] remove entry: " + entry.getName());
                            manifest.getEntries().remove(entry);
                            // the following entry now sits at index i
                            continue;
                        }
                    }
                    else if (this.$fromAsset) {
                        AppLogger.error("GFEBundleManager", "[translateConfig->fromAsset] remove asset instances: " + entry.getName());
                        entry.setAssetInstance(null);
                        if (entry.getNetInstance() == null && entry.getActiveInstance() == null) {
                            AppLogger.error("GFEBundleManager", "[translateConfig->fromAsset] remove entry: " + entry.getName());
                            manifest.getEntries().remove(entry);
                            continue;
                        }
                        else {
                            AppLogger.error("GFEBundleManager", "[translateConfig->fromAsset] other instance is not null: " + entry.getName());
                        }
                    }
                }
            }
            ++i;
        }
        final ArrayList<BundleInfo> list2 = this.$config.list;
        if (list2 != null) {
            final Iterator<BundleInfo> iterator2 = ((Iterable<BundleInfo>)list2).iterator();
            while (iterator2.hasNext()) {
                final BundleInfo info = iterator2.next();
                final GFEBundleManifest.Entry existing = manifest.findEntry(info.entry);
                final GFEBundleManifest.Entry entry = (existing == null) ? new EntryFactory(info, this, manifest, mainInfo).invoke() : existing;
                entry.setDelay(info.delay * 1000);
                final GFEBundleManifest.Instance instance = new GFEBundleManifest.Instance();
                instance.setName(info.entry);
                instance.setAndroidBundle(info.androidBundle);
                instance.setAndroidMd5(info.androidMd5);
                instance.setH5Url(info.h5Url);
                String androidMd5;
                if (mainInfo != null) {
                    androidMd5 = mainInfo.androidMd5;
                }
                else {
                    androidMd5 = null;
                }
                instance.setMainMd5(androidMd5);
                instance.setFromAsset(this.$fromAsset);
                instance.setVersion(info.version);
                instance.setTimestamp(info.timestamp);
                if (this.$fromAsset) {
                    entry.setAssetInstance(instance);
                }
                else {
                    if (!this.$fromNet) {
                        continue;
                    }
                    entry.setNetInstance(instance);
                }
            }
        }
    }
    
    TranslateConfigAction(final boolean $fromNet, final BundleConfigGson $config, final boolean $fromAsset) {
        super(1);
        this.$fromNet = $fromNet;
        this.$config = $config;
        this.$fromAsset = $fromAsset;
    }
}
