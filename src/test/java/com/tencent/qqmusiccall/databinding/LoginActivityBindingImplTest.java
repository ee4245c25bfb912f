package com.tencent.qqmusiccall.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityBindingImplTest {

    /** Both login buttons carry the layout's binding tags: they get the round background, the terms row does not. */
    @Test
    public void bothLoginButtonsGetTheRoundBackground() {
        LoginActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Dark)),
                R.layout.login_activity, null, false);
        binding.executePendingBindings();
        View root = binding.getRoot();

        assertNotNull(root.findViewById(R.id.wx_login).getBackground());
        assertNotNull(root.findViewById(R.id.qq_login).getBackground());
        assertNull(root.findViewById(R.id.qq_login).getTag());
        assertNull(root.findViewById(R.id.userTerms).getBackground());
    }
}
