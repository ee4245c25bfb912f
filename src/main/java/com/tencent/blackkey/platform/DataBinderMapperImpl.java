/*
 * Lets data binding build the binding class for a view inflated from one of four layouts, and
 * translate layout tags and variable ids. A layout resource id is first mapped to a case number 1
 * to 4. The view's tag is then checked against the single tag that layout must carry before the
 * matching binding is constructed. Unknown layouts, tags or ids yield null or 0, and
 * collectDependencies names the other mappers that cover the rest.
 */
package com.tencent.blackkey.platform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.tencent.blackkey.backend.frameworks.download.DownloadDataBinderMapper;
import com.tencent.blackkey.platform.databinding.ActionsheetAction0CellBindingImpl;
import com.tencent.blackkey.platform.databinding.ActionsheetAction0TextOnlyCellBindingImpl;
import com.tencent.blackkey.platform.databinding.ActionsheetBindingImpl;
import com.tencent.blackkey.platform.databinding.LoadStateDefaultLoadingBindingImpl;
import com.tencent.tme.platform.permission.PermissionDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers used by the switch in
     * getDataBinder; an absent key reads as 0.
     */
    private static final SparseIntArray layoutIndexes_service = new SparseIntArray(4);

    static {
        layoutIndexes_service.put(R.layout.actionsheet, 1);
        layoutIndexes_service.put(R.layout.actionsheet_action0_cell, 2);
        layoutIndexes_service.put(R.layout.actionsheet_action0_text_only_cell, 3);
        layoutIndexes_service.put(R.layout.load_state_default_loading, 4);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view,
                                         int indexInArray) {
        // indexInArray is looked up as a layout resource id. SparseIntArray.get returns 0 for an
        // unknown id, which the greater-than-zero test treats as not handled here.
        int localizedLayoutId = layoutIndexes_service.get(indexInArray);
        if (localizedLayoutId > 0) {
            // A view from a mapped layout must carry its tag; a null tag throws instead of falling
            // through to null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId) {
                case 1: {
                    // The tag must equal this exact string. A view tagged for a different layout
                    // but passed under this id throws, and the message includes the tag received.
                    if ("layout/actionsheet_0".equals(tag)) {
                        return new ActionsheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for actionsheet is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/actionsheet_action0_cell_0".equals(tag)) {
                        return new ActionsheetAction0CellBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for actionsheet_action0_cell is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/actionsheet_action0_text_only_cell_0".equals(tag)) {
                        return new ActionsheetAction0TextOnlyCellBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for actionsheet_action0_text_only_cell is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/load_state_default_loading_0".equals(tag)) {
                        return new LoadStateDefaultLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for load_state_default_loading is invalid. Received: " + tag);
                }
            }
        }

        // Reached only for ids not in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] view,
                                         int indexInArray) {
        // This method never returns a binding. It returns null when the array is null or empty,
        // the id is unmapped, or the first view has a tag. It throws only when a mapped id's first
        // view has no tag.
        if (view == null || view.length == 0 || layoutIndexes_service.get(indexInArray) <= 0 || view[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String pTag) {
        // A null tag, or one not in LayoutIds, yields 0, meaning no layout.
        if (pTag == null) {
            return 0;
        } else {
            Integer _tmpVal = LayoutIds.idsByName.get(pTag);
            return _tmpVal != null ? _tmpVal : 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // An id with no entry returns null, because SparseArray.get returns null for absent keys.
        String _tmpVal = VariableNames.namesById.get(id);
        return _tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other mappers this one depends on: the base adapters mapper, the download mapper and
        // the permission mapper.
        List<DataBinderMapper> _view = new ArrayList<>(3);
        _view.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        _view.add(new DownloadDataBinderMapper());
        _view.add(new PermissionDataBinderMapper());
        return _view;
    }

    private static class LayoutIds {
        /**
         * Maps each tag to its layout resource id; the keys are the same strings that
         * getDataBinder compares against.
         */
        static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(4);
        static {
            idsByName.put("layout/actionsheet_0", R.layout.actionsheet);
            idsByName.put("layout/actionsheet_action0_cell_0", R.layout.actionsheet_action0_cell);
            idsByName.put("layout/actionsheet_action0_text_only_cell_0", R.layout.actionsheet_action0_text_only_cell);
            idsByName.put("layout/load_state_default_loading_0", R.layout.load_state_default_loading);
        }
    }

    private static class VariableNames {
        static final SparseArray<String> namesById = new SparseArray<>(15);

        static {
            // Ids must stay in step with BR. 0, named _all, is the id shared by all
            // variables.
            namesById.put(0, "_all");
            namesById.put(1, "downloadWhenReady");
            namesById.put(2, "downloadError");
            namesById.put(3, "state");
            namesById.put(4, "totalLength");
            namesById.put(5, "downloadedLength");
            namesById.put(6, "executing");
            namesById.put(7, "speed");
            namesById.put(8, "item");
            namesById.put(9, "visible");
            namesById.put(10, "draggable");
            namesById.put(11, "selectable");
            namesById.put(12, "deletable");
            namesById.put(13, "selected");
        }
    }
}
