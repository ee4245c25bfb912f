/*
 * Lets a cell report the portal source of the screen showing it. By default the source is taken
 * from the last fragment or from the hosting activity, whichever acts as a BkTracker.Scene, with
 * the fragment checked first.
 */
package com.tencent.blackkey.frontend.frameworks.cell;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.frontend.utils.ActivityFinder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface IPortalSourceCell extends ICell {
    PortalSource source(@NonNull Context context);

    final class PortalSourceDefaults {
        public static PortalSource source(IPortalSourceCell x, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            PortalSource source = null;
            AppCompatActivity activity = ActivityFinder.findActivity(context);
            List<Fragment> fragmentList;
            Fragment fragment = null;
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragmentList = fragmentManager.getFragments();
                    if (fragmentList != null) {
                        fragment = CollectionsKt.lastOrNull(fragmentList);
                    }
                }
            }
            // Only the last fragment in the support fragment manager is checked, and it wins over
            // the activity. Example: if the last fragment is not a Scene but the activity is, the
            // activity's source is returned, even when an earlier fragment is a Scene. With
            // neither, or with no activity found from the context, the result is null.
            if (fragment instanceof BkTracker.Scene) {
                source = ((BkTracker.Scene) fragment).getSource();
            } else if (activity instanceof BkTracker.Scene) {
                source = ((BkTracker.Scene) activity).getSource();
            }
            return source;
        }
    }
}
