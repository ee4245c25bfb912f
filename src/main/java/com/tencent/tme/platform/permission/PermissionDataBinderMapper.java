package com.tencent.tme.platform.permission;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.tme.platform.permission.databinding.PermissionGuideBindingImpl;
import com.tencent.tme.platform.permission.databinding.PermissionTextGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper of the permission module: its two guide layouts and the variable ids it knows.
 */
public class PermissionDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray layoutIndexes = new SparseIntArray(2);

    static {
        layoutIndexes.put(R.layout.permission_guide, 1);
        layoutIndexes.put(R.layout.permission_text_guide, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/permission_guide_0".equals(tag)) {
                        return new PermissionGuideBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for permission_guide is invalid. Received: " + tag);
                case 2:
                    if ("layout/permission_text_guide_0".equals(tag)) {
                        return new PermissionTextGuideBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for permission_text_guide is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIndexes.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.idsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        return VariableNames.namesById.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(2);

        static {
            idsByTag.put("layout/permission_guide_0", R.layout.permission_guide);
            idsByTag.put("layout/permission_text_guide_0", R.layout.permission_text_guide);
        }
    }

    private static class VariableNames {
        static final SparseArray<String> namesById = new SparseArray<>(1);

        static {
            namesById.put(0, "_all");
        }
    }
}
