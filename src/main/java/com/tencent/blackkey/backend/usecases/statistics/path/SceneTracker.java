/*
 * Keeps an ordered list of the live activities that implement ITracker.Scene, using application
 * lifecycle callbacks, and turns that list into one MediaPathNode on request. An activity enters
 * the list when created, moves to the end when started, and leaves when destroyed. Only these
 * three callbacks touch the list, so the most recently started scene is always last.
 */
package com.tencent.blackkey.backend.usecases.statistics.path;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SceneTracker {
    /**
     * Insertion order matters: buildMediaPath reads scenes in this order.
     */
    private final List<ITracker.Scene> scenes;

    public SceneTracker(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");

        this.scenes = new ArrayList<>();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if(activity instanceof ITracker.Scene) {
                    scenes.add((ITracker.Scene) activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(activity instanceof ITracker.Scene) {
                    scenes.remove(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                if(activity instanceof ITracker.Scene) {
                    // Removing before adding moves an already tracked activity to the end instead
                    // of listing it twice. For example, if A and B are created and A is then
                    // started again, the list becomes [B, A].
                    scenes.remove(activity);
                    scenes.add((ITracker.Scene) activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}
        });
    }

    /**
     * Collects each tracked scene's node in list order, oldest first. With no tracked scenes, the
     * result wraps an empty list.
     */
    public final MediaPathNode buildMediaPath() {
        List<MediaPathNode> nodes = new ArrayList<>();
        for (ITracker.Scene scene : scenes) {
            nodes.add(scene.getMediaPathNode());
        }
        return new MediaPathNode(nodes, 0);
    }
}
