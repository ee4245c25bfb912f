/*
 * Abstract data-binding base for the default loading layout, which only passes its component, root
 * view and field count to ViewDataBinding.
 */
package com.tencent.blackkey.platform.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LoadStateDefaultLoadingBinding extends ViewDataBinding  {


    protected LoadStateDefaultLoadingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
