/*
 * Defines the hooks a RecyclerView adapter forwards to pluggable components: one call for each
 * item after its data binding, and lifecycle calls for when the RecyclerView attaches or detaches
 * the adapter and when item views enter or leave the window.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public interface AdapterComponent<T> {
    /**
     * 在完成将binding绑定到view之后，也就是在recyclerview递归数据绑定的时候，会发生调用本函数
     */
    void onBindBinding(ViewDataBinding binding, int position, int bindingId, int layoutId, T itemData);

    /***
     * 在对应的recyclerview绑定到当前adapter之后，会发生调用本函数
     */
    void onAttachedToRecyclerView(RecyclerView recyclerView);

    /***
     * 在对应的recyclerview解除绑定当前adapter之后，会发生调用本函数
     */
    void onDetachedFromRecyclerView(RecyclerView recyclerView);

    /***
     * 在对应的view完成attachToWindow的时候调用
     */
    void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

    /***
     * 在对应的view完成detachToWindow的时候调用
     */
    void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);
}
