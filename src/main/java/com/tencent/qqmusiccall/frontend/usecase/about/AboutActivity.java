package com.tencent.qqmusiccall.frontend.usecase.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.AboutActivityBinding;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;

@PortalRoute(url = "portal://call/about")
@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\t"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/about/AboutActivity;",
        "Lcom/tencent/blackkey/frontend/frameworks/baseactivity/BaseActivity;", "()V", "binding",
        "Lcom/tencent/qqmusiccall/databinding/AboutActivityBinding;", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "app_release"})
public final class AboutActivity extends BaseActivity {
    private AboutActivityBinding binding;
    private HashMap _$_findViewCache;

    @Override // com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.about_activity);
        Intrinsics.checkExpressionValueIsNotNull(contentView, "DataBindingUtil.setConte\u2026 R.layout.about_activity)");
        this.binding = (AboutActivityBinding) contentView;
        AboutActivityBinding aboutActivityBinding = this.binding;
        if (aboutActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        AboutActivity aboutActivity = this;
        aboutActivityBinding.setLifecycleOwner(aboutActivity);
        final AboutActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        AboutViewModel aboutViewModel = (AboutViewModel) ViewModelProviders.of(this).get(AboutViewModel.class);
        aboutViewModel.getCheckResult().observe(aboutActivity, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                if (Intrinsics.areEqual(it, (Object) true)) {
                    AboutActivity.this.onInvoke(new IFunc.Loading("检查中"));
                } else {
                    AboutActivity.this.onInvoke(IFunc.Dismiss.INSTANCE);
                }
            }
        });
        binding.setViewModel(aboutViewModel);
        AboutActivityBinding aboutActivityBinding2 = this.binding;
        if (aboutActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        CenteredTitleToolbar centeredTitleToolbar = aboutActivityBinding2.toolbar;
        Intrinsics.checkExpressionValueIsNotNull(centeredTitleToolbar, "it");
        centeredTitleToolbar.setTitle(ThemeAttrsKt.resolveString(R.string.about_title, this, new Object[]{ThemeAttrsKt.resolveString(R.string.app_name, this)}));
        centeredTitleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AboutActivity.this.onBackPressed();
            }
        });
        AboutActivityBinding aboutActivityBinding3 = this.binding;
        if (aboutActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = aboutActivityBinding3.copyRightEn;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.copyRightEn");
        textView.setText(ThemeAttrsKt.resolveString(R.string.about_copy_right, this, new Object[]{2021}));
        // Tapping the logo counts down; once the count is used up, each further tap triggers a refresh.
        final Ref.IntRef clickCount = new Ref.IntRef();
        clickCount.element = 5;
        AboutActivityBinding aboutActivityBinding4 = this.binding;
        if (aboutActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        aboutActivityBinding4.aboutLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                int i = clickCount.element;
                clickCount.element--;
                if (i < 0) {
                    AboutActivityBinding aboutActivityBinding = AboutActivity.this.binding;
                    if (aboutActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    AboutViewModel viewModel = aboutActivityBinding.getViewModel();
                    if (viewModel == null) {
                        Intrinsics.throwNpe();
                    }
                    viewModel.getRefreshTrigger().setValue(true);
                }
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
