/*
 * Debug settings screen reached through the portal router. It inflates the debug layout with data
 * binding, sets the toolbar title and binds a DebugViewModel that drives the page.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.DebugActivityBinding;

@Destination(
    url = "portal://blackkey/debug",
    description = "DEBUG设置页",
    launcher = "activity"
)
public final class DebugActivity extends BaseActivity {
  private DebugActivityBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.debug_activity);
    this.binding = (DebugActivityBinding)contentBinding;
    DebugActivityBinding currentBinding = this.binding;

    // Without a lifecycle owner, observable data in the binding would not refresh the views.
    currentBinding.setLifecycleOwner(this);
    currentBinding = this.binding;

    Toolbar toolbar = currentBinding.toolbar;
    toolbar.setTitle((CharSequence)"Debug");
    currentBinding = this.binding;

    // ViewModelProviders scopes the view model to this activity, so it survives configuration
    // changes and is reused rather than rebuilt.
    currentBinding.setViewModel(ViewModelProviders.of(this).get(DebugViewModel.class));
  }
}
