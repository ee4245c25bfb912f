/*
 * Maps the app's data-binding layouts to their binding classes and back. A layout resource id is
 * first turned into a small local index through layoutIndexes. getDataBinder then checks the root
 * view's tag against the one string expected for that layout before it constructs the binding.
 * getLayoutId goes the other way, from tag to resource id, through LayoutIdLookup, and
 * convertBrIdToString resolves binding-variable ids through BrIdLookup. collectDependencies lists
 * other mappers, which cover layouts this class does not handle.
 */
package com.tencent.blackkey.platform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.platform.databinding.ActionsheetAction0CellBindingImpl;
import com.tencent.blackkey.platform.databinding.ActionsheetAction0TextOnlyCellBindingImpl;
import com.tencent.blackkey.platform.databinding.ActionsheetBindingImpl;
import com.tencent.blackkey.platform.databinding.LoadStateDefaultLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can mean
   * that the layout is not handled here.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(4);

    static {
        layoutIndexes.put(AppResources.layout.actionsheet, 1);
        layoutIndexes.put(AppResources.layout.actionsheet_action0_cell, 2);
        layoutIndexes.put(AppResources.layout.actionsheet_action0_text_only_cell, 3);
        layoutIndexes.put(AppResources.layout.load_state_default_loading, 4);
    }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table this is 0, so the branch is skipped and the method returns
    // null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A mapped layout whose root view has no tag fails here, before any tag string is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only its exact tag string, so a view inflated from another layout
          // throws instead of being bound to the wrong binding class.
          if ("layout/actionsheet_0".equals(tag)) {
            return new ActionsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionsheet is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/actionsheet_action0_cell_0".equals(tag)) {
            return new ActionsheetAction0CellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionsheet_action0_cell is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/actionsheet_action0_text_only_cell_0".equals(tag)) {
            return new ActionsheetAction0TextOnlyCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionsheet_action0_text_only_cell is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/load_state_default_loading_0".equals(tag)) {
            return new LoadStateDefaultLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_state_default_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload returns null for every input; its only other outcome is the exception thrown
    // when a mapped layout's first view has no tag.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
public int getLayoutId(String tag) {
  if (tag == null) {
    return 0;
  }
  // An unknown tag is not in the map, so get returns null and the result falls back to 0, the same
  // value returned for a null tag.
  Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
  return tmpVal == null ? 0 : tmpVal;
}

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get yields null for any id outside 0 to 13, so callers receive null for unknown
    // ids.
    return BrIdLookup.brIdNames.get(localizedId);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Dependencies are returned in this order: the base adapters mapper first, then the download
    // module's mapper.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tencent.blackkey.backend.frameworks.download.DownloadDataBinderMapper());
    return result;
  }

  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIds = new HashMap<>(4);

    static {
        layoutIds.put("layout/actionsheet_0", AppResources.layout.actionsheet);
        layoutIds.put("layout/actionsheet_action0_cell_0", AppResources.layout.actionsheet_action0_cell);
        layoutIds.put("layout/actionsheet_action0_text_only_cell_0", AppResources.layout.actionsheet_action0_text_only_cell);
        layoutIds.put("layout/load_state_default_loading_0", AppResources.layout.load_state_default_loading);
    }
  }

  private static class BrIdLookup {

    static final SparseArray<String> brIdNames = new SparseArray<>(15);

    static {
        brIdNames.put(0, "_all");
        brIdNames.put(1, "downloadWhenReady");
        brIdNames.put(2, "downloadError");
        brIdNames.put(3, "state");
        brIdNames.put(4, "totalLength");
        brIdNames.put(5, "downloadedLength");
        brIdNames.put(6, "executing");
        brIdNames.put(7, "speed");
        brIdNames.put(8, "item");
        brIdNames.put(9, "visible");
        brIdNames.put(10, "draggable");
        brIdNames.put(11, "selectable");
        brIdNames.put(12, "deletable");
        brIdNames.put(13, "selected");
    }
  }
}
