/*
 * Item view model for the host-type row, exposing a label that selectHostType sets from a type
 * code.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

public final class HostTypeViewModel extends IItemViewModel {
  private final ObservableField<String> label;

  public final ObservableField<String> getLabel() {
    return this.label;
  }

  public final void selectHostType(int type) {
    ObservableField<String> labelField = this.label;
    String text;
    // Codes 0 to 3 have labels; any other value, such as -1 or 4, shows UNKNOWN.
    switch(type) {
    case 0:
      text = "正式";
      break;
    case 1:
      text = "测试";
      break;
    case 2:
      text = "联调";
      break;
    case 3:
      text = "自定义";
      break;
    default:
      text = "UNKNOWN";
    }

    labelField.set(text);
  }

  public HostTypeViewModel(int type) {
    super(0L, 1, null);
    // The field must exist before selectHostType runs, or setting the label would fail.
    this.label = new ObservableField<>();
    this.selectHostType(type);
  }
}
