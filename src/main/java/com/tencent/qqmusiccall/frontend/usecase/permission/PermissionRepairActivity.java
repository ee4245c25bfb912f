/*
 * Hosts the permission repair screen. It inflates a data-bound layout and sends the toolbar's back
 * arrow to onBackPressed. It then gets the activity-scoped PermissionRepairViewModel and hands it
 * to the binding. The view model refreshes again on every resume, so coming back from a permission
 * dialog or system settings shows the current grant states.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.PermissionRepairActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionRepairViewModel;

@Destination(launcher = "activity",
        url = "portal://blackkey/permissionSettings",
        description = "权限修复页面")
public final class PermissionRepairActivity extends BaseActivity {
    private PermissionRepairViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionRepairActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.permission_repair_activity);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Kept in a field because onResume needs it; onCreate always runs before onResume, so vm
        // is set by then.
        vm = ViewModelProviders.of(this).get(PermissionRepairViewModel.class);

        binding.setViewModel(vm);
        // The lifecycle owner lets the layout observe LiveData such as the view model's pending
        // count.
        binding.setLifecycleOwner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        vm.refresh();
    }
}
