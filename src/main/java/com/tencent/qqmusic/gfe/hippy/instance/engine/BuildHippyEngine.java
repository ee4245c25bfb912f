package com.tencent.qqmusic.gfe.hippy.instance.engine;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.svg.SvgPackage;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.qqmusic.gfe.hippy.instance.EngineConfig;

import kotlin.Metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description: 工厂类，负责创建 HippyEngine
 *
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J*\u0010\u0003\u001a\u00020\u00042\b\b\u0002\u0010\u0005\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\nH\u0002J\u0012\u0010\u000b\u001a\u00020\u00042\n\b\u0002\u0010\f\u001a\u0004\u0018\u00010\nJ\u000e\u0010\r\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\u000e", d2 = {"Lcom/tencent/qqmusic/gfe/hippy/instance/engine/BuildHippyEngine;", "", "()V", "build", "Lcom/tencent/mtt/hippy/HippyEngine;", "debug", "", "commonInstance", "Lcom/tencent/qqmusic/gfe/bundle/manifest/GFEBundleManifest$Instance;", "devEntry", "", "buildDebug", "entry", "buildDefault", "hippy-instance-manager_release"})
public final class BuildHippyEngine {
    public static final BuildHippyEngine instance = new BuildHippyEngine();

    private BuildHippyEngine() {
    }

    private final HippyEngine createEngine(final boolean debugMode, final GFEBundleManifest.Instance commonInstance, final String devEntry) {
        final HippyEngine.EngineInitParams params = new HippyEngine.EngineInitParams();
        params.context = EngineConfig.instance.getContext();
        params.debugMode = debugMode;
        String devBundleCustomUrl;
        if (debugMode) {
            final DevBundleProvider devBundleProvider = EngineConfig.instance.getDevBundleProvider();
            if (devBundleProvider != null) {
                devBundleCustomUrl = devBundleProvider.getDevBundleUrl(devEntry);
            } else {
                devBundleCustomUrl = null;
            }
        } else {
            devBundleCustomUrl = null;
        }
        params.devBundleCustomUrl = devBundleCustomUrl;
        params.imageLoader = EngineConfig.instance.getImageLoader();
        params.viewMonitorAdapter = EngineConfig.instance.getViewMonitorAdapter();
        params.logAdapter = EngineConfig.instance.getLogAdapter();
        final String coreJSAssetsPath = null;
        String coreJSAssetsPath2;
        if (!debugMode && commonInstance != null) {
            coreJSAssetsPath2 = commonInstance.getCoreJSAssetsPath();
        }
        else {
            coreJSAssetsPath2 = null;
        }
        params.coreJSAssetsPath = coreJSAssetsPath2;
        String coreJSFilePath = coreJSAssetsPath;
        if (!debugMode) {
            coreJSFilePath = coreJSAssetsPath;
            if (commonInstance != null) {
                coreJSFilePath = commonInstance.getCoreJSFilePath();
            }
        }
        params.coreJSFilePath = coreJSFilePath;
        final ArrayList providers = new ArrayList();
        providers.add(new SvgPackage());
        final ArrayList providers2 = EngineConfig.instance.getProviders();
        if (providers2 != null) {
            providers.addAll((Collection)providers2);
        }
        params.providers = (List)providers;
        final Boolean enableLog = EngineConfig.instance.getEnableLog();
        params.enableLog = (enableLog != null && enableLog);
        final HippyEngine create = HippyEngine.create(params);
        return create;
    }

    public final HippyEngine buildDefault(final GFEBundleManifest.Instance instance) {
        return this.createEngine(false, instance, null);
    }

    public final HippyEngine buildDebug(final String entry) {
        return this.createEngine(true, null, entry);
    }
}
