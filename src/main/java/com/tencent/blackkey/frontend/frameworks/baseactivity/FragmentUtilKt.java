package com.tencent.blackkey.frontend.frameworks.baseactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.ViewFinderKt;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\u001a \u0010\0\u001a\u00020\u0001*\u00020\u00022\n\b\u0002\u0010\u0003\u001a\u0004\u0018\u00010\u00042\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u001a \u0010\u0007\u001a\u00020\b*\u00020\u00022\n\b\u0002\u0010\u0003\u001a\u0004\u0018\u00010\u00042\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u001a\u001c\u0010\t\u001a\u00020\b*\u00020\u00022\u0006\u0010\n\u001a\u00020\b2\b\b\u0002\u0010\u000b\u001a\u00020\b\u001a*\u0010\f\u001a\u00020\b*\u00020\u00022\b\b\u0002\u0010\n\u001a\u00020\b2\n\b\u0002\u0010\u0003\u001a\u0004\u0018\u00010\u00042\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\r"}, d2 = {"popBackStackAllowStateLoss",
        "", "Landroidx/fragment/app/FragmentManager;", "name", "", "flag", "", "popBackStackImmediateAllowStateLoss",
        "", "popBackStackToLastValid", "immediate", "ignoreState", "safePopBackStack", "platform_release"})
public final class FragmentUtilKt {
    public static boolean popBackStackToLastValid$default(FragmentManager fragmentManager, boolean immediate, boolean ignoreState, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreState = true;
        }
        return popBackStackToLastValid(fragmentManager, immediate, ignoreState);
    }

    public static final boolean popBackStackToLastValid(FragmentManager fragmentManager, boolean immediate, boolean ignoreState) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "$this$popBackStackToLastValid");
        List list = CollectionsKt.reversed((Iterable) ViewFinderKt.findFragmentInBackStack(fragmentManager, TrueFragmentPredicate.INSTANCE));
        Fragment fragment = null;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Fragment candidate = (Fragment) it.next();
            if (candidate instanceof BaseFragment && ((BaseFragment) candidate).canPop()) {
                fragment = candidate;
                break;
            }
        }
        // With a valid fragment found, pop inclusively up to it; otherwise pop the top entry only.
        int flags = fragment != null ? 1 : 0;
        boolean result = true;
        if (immediate) {
            result = ignoreState
                    ? safePopBackStack(fragmentManager, immediate, fragment != null ? fragment.getTag() : null, flags)
                    : fragmentManager.popBackStackImmediate(fragment != null ? fragment.getTag() : null, flags);
        } else if (ignoreState) {
            safePopBackStack(fragmentManager, immediate, fragment != null ? fragment.getTag() : null, flags);
        } else {
            fragmentManager.popBackStack(fragment != null ? fragment.getTag() : null, flags);
        }
        return result;
    }

    public static final boolean popBackStackImmediateAllowStateLoss(FragmentManager fragmentManager, String name, int flag) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "$this$popBackStackImmediateAllowStateLoss");
        try {
            return fragmentManager.popBackStackImmediate(name, flag);
        } catch (IllegalStateException e) {
            AppLogger.logger.e("FragmentUtil", e, "IllegalStateException");
            return false;
        }
    }

    public static final void popBackStackAllowStateLoss(FragmentManager fragmentManager, String name, int flag) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "$this$popBackStackAllowStateLoss");
        try {
            fragmentManager.popBackStack(name, flag);
        } catch (IllegalStateException e) {
            AppLogger.logger.e("FragmentUtil", e, "IllegalStateException");
        }
    }

    public static boolean safePopBackStack$default(FragmentManager fragmentManager, boolean immediate, String name, int flag, int mask, Object marker) {
        if ((mask & 1) != 0) {
            immediate = false;
        }
        if ((mask & 2) != 0) {
            name = null;
        }
        if ((mask & 4) != 0) {
            flag = 0;
        }
        return safePopBackStack(fragmentManager, immediate, name, flag);
    }

    public static final boolean safePopBackStack(FragmentManager fragmentManager, boolean immediate, String name, int flag) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "$this$safePopBackStack");
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            return false;
        }
        if (immediate) {
            popBackStackImmediateAllowStateLoss(fragmentManager, name, flag);
        } else {
            popBackStackAllowStateLoss(fragmentManager, name, flag);
        }
        return true;
    }
}
