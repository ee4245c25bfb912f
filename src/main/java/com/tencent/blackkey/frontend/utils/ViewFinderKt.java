package com.tencent.blackkey.frontend.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\u00002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\u001a(\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u00042\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00070\u0006\u001a(\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u00042\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00070\u0006\u001a2\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00012\u0006\u0010\u000b\u001a\u00020\n2\b\b\u0002\u0010\f\u001a\u00020\r2\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u00070\u0006\u001a\u0010\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\n0\u0001*\u00020\u000f\u00a8\u0006\u0010", d2 = {"findFragment",
        "", "Landroidx/fragment/app/Fragment;", "fm", "Landroidx/fragment/app/FragmentManager;", "filter",
        "Lkotlin/Function1;", "", "findFragmentInBackStack", "getAllChildrenBFS", "Landroid/view/View;", "v", "limit",
        "", "children", "Landroid/view/ViewGroup;", "tools-view_release"})
public final class ViewFinderKt {
    public static List getAllChildrenBFS$default(View view, int limit, Function1 function1, int mask, Object unused) {
        // Bit 1 of the mask selects the default limit
        if ((mask & 2) != 0) {
            limit = 0;
        }
        return getAllChildrenBFS(view, limit, function1);
    }

    public static final List<View> getAllChildrenBFS(View v, int limit, Function1<? super View, Boolean> filter) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        List visited = new ArrayList();
        List unvisited = new ArrayList();
        unvisited.add(v);
        while (true) {
            if (!unvisited.isEmpty()) {
                Object removed = unvisited.remove(0);
                Intrinsics.checkExpressionValueIsNotNull(removed, "unvisited.removeAt(0)");
                View child = (View) removed;
                boolean allow = filter.invoke(child).booleanValue();
                if (allow) {
                    visited.add(child);
                    // A limit of 0 means no limit
                    if (limit != 0 && visited.size() >= limit) {
                        break;
                    }
                }
                if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    int childCount = group.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        unvisited.add(group.getChildAt(index));
                    }
                }
            } else {
                break;
            }
        }
        return visited;
    }

    public static final List<Fragment> findFragmentInBackStack(FragmentManager fm, Function1<? super Fragment, Boolean> filter) {
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        List ret = new ArrayList();
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            Intrinsics.checkExpressionValueIsNotNull(entry, "fm.getBackStackEntryAt(i)");
            Fragment fragment = fm.findFragmentByTag(entry.getName());
            if (fragment != null) {
                Intrinsics.checkExpressionValueIsNotNull(fragment, "fm.findFragmentByTag(fm.\u2026ryAt(i).name) ?: continue");
                if (filter.invoke(fragment).booleanValue()) {
                    ret.add(fragment);
                }
            }
        }
        return ret;
    }

    public static final List<View> getChildren(ViewGroup $this$children) {
        Intrinsics.checkParameterIsNotNull($this$children, "$this$children");
        Iterable<Integer> indices = (Iterable) RangesKt.until(0, $this$children.getChildCount());
        Collection<View> children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> it = indices.iterator();
        while (it.hasNext()) {
            children.add($this$children.getChildAt(((IntIterator) it).nextInt()));
        }
        return (List) children;
    }
}
