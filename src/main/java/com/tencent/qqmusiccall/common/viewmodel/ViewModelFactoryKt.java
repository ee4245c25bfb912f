/*
 * Builds a ViewModelProvider.Factory from a no-argument creator function, so a view model that
 * needs constructor arguments can be obtained from a ViewModelProvider.
 */
package com.tencent.qqmusiccall.common.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryKt {
    
    public static final <T extends ViewModel> ViewModelProvider.Factory factory(Function0<? extends T> creator) {
        // Every requested model class is served by the given creator.
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // modelClass is never consulted; the creator's result is cast to whatever type the
                // caller requested.
                return (T) creator.invoke();
            }
        };
    }

    /**
     * Same factory under a second name; it delegates to factory.
     */
    public static final <T extends ViewModel> ViewModelProvider.Factory viewModelFactory(Function0<? extends T> creator) {
        return factory(creator);
    }
}
