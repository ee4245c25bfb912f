package com.tencent.qqmusic.gfe.bundle;

import com.tencent.qqmusic.gfe.bundle.manifest.BundleInfo;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\u0000\n\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0000\u001a\u00020\u0001H\n¢\u0006\u0002\b\u0002¨\u0006\u0003", d2 = {"<anonymous>", "Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest$Entry;", "invoke", "com/tencent/qqmusic/gfe/bundle/GFEBundleRepository$translateConfig$2$3$entry$1"})
final class EntryFactory extends Lambda implements Function0<GFEBundleManifest.Entry> {
    final BundleInfo $info;
    final TranslateConfigAction this$0;
    final GFEBundleManifest $manifest;
    final BundleInfo $mainInfo;
    
    @Override
    public GFEBundleManifest.Entry invoke() {
        return this.createEntry();
    }
    
    public final GFEBundleManifest.Entry createEntry() {
        final GFEBundleManifest.Entry entry = new GFEBundleManifest.Entry();
        entry.setName(this.$info.entry);
        this.$manifest.getEntries().add(entry);
        return entry;
    }
    
    EntryFactory(final BundleInfo $info, final TranslateConfigAction this$0, final GFEBundleManifest $manifest, final BundleInfo $mainInfo) {
        super(0);
        this.$info = $info;
        this.this$0 = this$0;
        this.$manifest = $manifest;
        this.$mainInfo = $mainInfo;
    }
}
