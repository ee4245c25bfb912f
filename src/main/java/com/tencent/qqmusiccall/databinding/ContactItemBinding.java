/*
 * Base for a contact row binding. It keeps the bound contact item in a protected field that
 * getItem reads back, and exposes the row's check box and name text view as final public fields
 * that are set once at construction.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContactItemBinding extends ViewDataBinding {

    // variables
    protected com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem item;

    public final com.tencent.qqmusiccall.frontend.widget.AppCheckBox checkBox;
    public final TextView name;

    protected ContactItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.tencent.qqmusiccall.frontend.widget.AppCheckBox checkBox
        , TextView name
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBox = checkBox;
        this.name = name;
    }
    public com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem getItem() {
        return item;
    }
}
