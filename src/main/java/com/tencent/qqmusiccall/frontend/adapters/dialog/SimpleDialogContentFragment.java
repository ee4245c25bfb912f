package com.tencent.qqmusiccall.frontend.adapters.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.DialogSimpleBinding;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@PortalRoute(url = "portal://call/simple_dialog")
public final class SimpleDialogContentFragment extends DialogContentFragment
{
    public static final Companion companion;
    
    private DialogSimpleBinding binding;
    private CharSequence text;
    private HashMap viewCache;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        final CharSequence charSequence = arguments.getCharSequence("ARG_TEXT", (CharSequence)"");
        Intrinsics.checkExpressionValueIsNotNull(charSequence, "arguments!!.getCharSequence(ARG_TEXT, \"\")");
        this.text = charSequence;
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        final ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_simple, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate(…simple, container, false)");
        this.binding = (DialogSimpleBinding)inflate;
        final DialogSimpleBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.setLifecycleOwner((LifecycleOwner)this);
        final Fragment fragment = (Fragment)this;
        final CharSequence text = this.text;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
        }
        final ViewModel viewModelBase = ViewModelProviders.of(fragment, (ViewModelProvider.Factory)new SimpleDialogContentViewModel.Factory(text)).get(SimpleDialogContentViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModelBase, "ViewModelProviders.of(th\u2026entViewModel::class.java)");
        final SimpleDialogContentViewModel dialogItem = (SimpleDialogContentViewModel)viewModelBase;
        final DialogSimpleBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding2.setDialogItem(dialogItem);
        final DialogSimpleBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding3.actionButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                SimpleDialogContentFragment.this.dismiss();
            }
        });
        final DialogSimpleBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding4.getRoot();
    }
    
    public void _$_clearFindViewByIdCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
    
    static {
        companion = new Companion(null);
    }
    
    @Metadata(mv = { 1, 1, 15 }, d1 = { "\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0006" }, d2 = { "Lcom/tencent/qqmusiccall/frontend/adapters/dialog/SimpleDialogContentFragment$Companion;", "", "()V", "ARG_TEXT", "", "ARG_TITLE", "app_release" })
    public static final class Companion
    {
        private Companion() {
        }
        
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
