package com.tencent.blackkey.backend.frameworks.download;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper of the download module. The module has no layouts; it names the bindable properties of its
 * download tasks, with the ids the app's BR gives them.
 */
public class DownloadDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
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

    private static class VariableNames {
        static final SparseArray<String> namesById = new SparseArray<>(8);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "downloadWhenReady");
            namesById.put(2, "downloadError");
            namesById.put(3, "state");
            namesById.put(4, "totalLength");
            namesById.put(5, "downloadedLength");
            namesById.put(6, "executing");
            namesById.put(7, "speed");
        }
    }
}
