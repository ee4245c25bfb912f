/*
 * Runs the settings screen, opened through the portal route on the class. onCreate inflates
 * setting_activity with data binding and ties the binding to this activity's lifecycle. It then
 * blanks the toolbar title, makes the navigation button act as Back, and binds a SettingViewModel
 * taken from ViewModelProviders. Last, it registers that view model as a function invoker.
 * onResume asks the bound view model to update permissions on every return to the foreground, so
 * it depends on onCreate having set the binding first.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.SettingActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell.SettingViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/setting/SettingActivity;", "Lcom/tencent/blackkey/frontend/frameworks/baseactivity/BaseActivity;", "()V", "binding", "Lcom/tencent/qqmusiccall/databinding/SettingActivityBinding;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "app_release"})
@PortalRoute(url = "portal://call/settings")
public final class SettingActivity extends BaseActivity {
    // View-id-to-view cache, created lazily on the first lookup and null until then.
    private HashMap cachedViews;
    // Set in onCreate; every read checks it and throws an uninitialized-property error if it is
    // still unset.
    private SettingActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView((Activity) this, R.layout.setting_activity);
        Intrinsics.checkExpressionValueIsNotNull(viewBinding, "DataBindingUtil.setConte….layout.setting_activity)");
        this.binding = (SettingActivityBinding)viewBinding;
        SettingActivityBinding settingActivityBinding = this.binding;
        if (settingActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        LifecycleOwner lifecycleOwner = (LifecycleOwner)this;
        // Gives the binding a lifecycle owner, which LiveData bound in the layout needs in order
        // to be observed.
        settingActivityBinding.setLifecycleOwner(lifecycleOwner);

        settingActivityBinding = this.binding;
        if (settingActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final CenteredTitleToolbar toolbar = settingActivityBinding.toolbar;
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbar");
        // Sets an empty title, so the toolbar shows no text of its own.
        toolbar.setTitle((CharSequence)"");
        settingActivityBinding = this.binding;
        if (settingActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        settingActivityBinding.toolbar.setNavigationOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity.this.onBackPressed();
            }
        });
        settingActivityBinding = this.binding;
        if (settingActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // ViewModelProviders returns the same SettingViewModel for this activity across
        // recreation, so state held there survives a configuration change.
        settingActivityBinding.setItem(ViewModelProviders.of((FragmentActivity)this).get(SettingViewModel.class));
        settingActivityBinding = this.binding;
        if (settingActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final SettingViewModel settingViewModel = settingActivityBinding.getItem();
        if (settingViewModel == null) {
            // Reads back the view model just set; a null here throws NullPointerException rather
            // than registering nothing.
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(settingViewModel, "binding.vm!!");
        // Passes this activity as lifecycle owner together with the view model.
        this.registerFunctionInvoker(lifecycleOwner, (FunctionInvoker)settingViewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingActivityBinding settingActivityBinding = this.binding;
        if (settingActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingViewModel viewModel = settingActivityBinding.getItem();
        // Skips the update when no view model is bound instead of failing.
        if (viewModel != null) {
            viewModel.updatePermissions();
        }
    }

    // Empties the cache, so later lookups call findViewById again; does nothing if no lookup has
    // happened.
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // The id is boxed to an Integer key; a miss or a stored null triggers a fresh
        // findViewById, and that result is stored even when it is null.
        View view = (View)this.cachedViews.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }
}
