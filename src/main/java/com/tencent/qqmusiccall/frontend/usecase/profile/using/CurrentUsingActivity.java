/*
 * Screen listing the ringtones currently in use, opened through the portal destination named in
 * its annotation. onCreate inflates the layout with data binding and keeps the binding in
 * mBinding. It then ties the binding to this activity's lifecycle and attaches a
 * RingtoneSelectUseCase view model from the activity-scoped provider. Last, it titles the toolbar
 * and makes the toolbar's navigation icon act as back. onStart asks that view model to load
 * ringtones, so the list is reloaded each time the screen becomes visible, not only when it is
 * first created.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.backend.usecases.statistics.path.PathNodeProvider;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.CurrentUsingActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone.RingtoneSelectUseCase;

import kotlin.jvm.internal.Intrinsics;

@PathNodeProvider(
        id = 3003
)
@Destination(
        url = "portal://blackkey/currentRingtone",
        launcher = "activity",
        description = "当前使用的铃声"
)
public final class CurrentUsingActivity extends BaseActivity {
    /**
     * Assigned once in onCreate, before any other use. Each read checks it for null and throws the
     * Kotlin uninitialized-property exception instead of failing later with a plain
     * NullPointerException.
     */
    private CurrentUsingActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView((Activity) this, R.layout.current_using_activity);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte…t.current_using_activity)");
        CurrentUsingActivityBinding activityBinding = mBinding = (CurrentUsingActivityBinding) binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // With a lifecycle owner set, LiveData values used by the layout are observed and update
        // the views only while this activity is active.
        activityBinding.setLifecycleOwner((LifecycleOwner) this);
        activityBinding = mBinding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // ViewModelProviders.of(this) scopes the use case to this activity, so the same instance
        // survives configuration changes and is reused on recreation.
        activityBinding.setViewModel(ViewModelProviders.of((FragmentActivity) this).get(RingtoneSelectUseCase.class));

        activityBinding = mBinding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        CenteredTitleToolbar toolBar = activityBinding.toolBar;
        Intrinsics.checkExpressionValueIsNotNull(toolBar, "mBinding.toolBar");
        toolBar.setTitle("正在使用");

        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // The navigation button delegates to onBackPressed, so tapping it behaves exactly like the
        // system back key.
        activityBinding.toolBar.setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CurrentUsingActivity.this.onBackPressed();
            }
        }));

    }


    @Override
    protected void onStart() {
        super.onStart();
        CurrentUsingActivityBinding activityBinding = mBinding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // The binding getter can return null if no view model was set; the check then skips
        // loading instead of crashing.
        RingtoneSelectUseCase viewModel = activityBinding.getViewModel();
        if (viewModel != null) {
            viewModel.loadRingtones();
        }

    }
}
