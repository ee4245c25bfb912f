package com.tencent.qqmusiccall.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabTextBindingTest {
    /** The tab view of the favourites and search screens: its binding, made as the app's mapper makes it. */
    @Test
    public void bindingTakesTheViewsOfItsInflatedLayout() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.tab_text, null, false);

        TabTextBindingImpl binding = new TabTextBindingImpl(DataBindingUtil.getDefaultComponent(), root);

        assertSame(root.findViewById(R.id.tab_text), binding.tabText);
        assertSame(root, binding.getRoot());
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(binding, DataBindingUtil.findBinding(binding.tabText));
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
