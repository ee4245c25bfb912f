/*
 * Builds permission guide views that tell the user to find an entry in a settings list and turn it
 * on. createGuide puts the bracketed app name in that sentence and hands it to createSpannedGuide,
 * which inflates a guide layout, wires its action button to onDismiss and sets a sample switch on
 * after 500 ms. createTextGuide inflates a separate layout that uses the given text both as the
 * header and as the highlighted entry.
 */
package com.tencent.qqmusiccall.backend.framework.permission;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.PermissionGuideBinding;
import com.tencent.qqmusiccall.databinding.PermissionTextGuideBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuideViews {

    public final static GuideViews INSTANCE = new GuideViews();


    private GuideViews() {
    }

    public final View createGuide(Context context, Function0<Unit> onDismiss) {
        SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence) "在列表中找到");
        // The app name is wrapped in 【】 and coloured with the theme's colorAccent, so it stands
        // out between the two plain phrases.
        builder.append((CharSequence) ("【" + ThemeAttrsKt.resolveString(R.string.app_name, context) + "】"),
                new ForegroundColorSpan(ThemeAttrsKt.resolveResource(com.tencent.qqmusiccall.R.attr.colorAccent, context)), 0);
        builder.append((CharSequence) "并开启");
        // Goes through INSTANCE, the same singleton this method is called on.
        return INSTANCE.createSpannedGuide(context, (CharSequence) builder, onDismiss);
    }

    public final View createTextGuide(Context context, String text, Function0<Unit> onDismiss) {
        // Inflated with no parent, so the caller must attach the returned root itself.
        PermissionTextGuideBinding binding = PermissionTextGuideBinding.inflate(LayoutInflater.from(context), null, false);
        TextView headerView = binding.bodyView;
        // The full sentence goes into bodyView with text highlighted in the middle, for example
        // text X gives 在列表中找到【X】并开启.
        headerView.setText((CharSequence) (new SpannableStringBuilder((CharSequence) "在列表中找到")).append((CharSequence) ("【" + text + "】"),
                new ForegroundColorSpan(ThemeAttrsKt.resolveResource(com.tencent.qqmusiccall.R.attr.colorAccent, context)), 0).append((CharSequence) "并开启"));
        // headerView shows the bare text without brackets or colour.
        TextView textView = binding.headerView;
        textView.setText((CharSequence) text);
        // The button only calls onDismiss; removing the view is left to that callback.
        binding.confirmButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                onDismiss.invoke();
            }
        }));
        View root = binding.getRoot();
        return root;
    }

    public final View createSpannedGuide(Context context, CharSequence text, Function0<Unit> onDismiss) {
        // Also inflated without a parent; the caller attaches the returned root.
        PermissionGuideBinding binding = PermissionGuideBinding.inflate(LayoutInflater.from(context), null, false);
        TextView titleView = binding.descriptionView;
        titleView.setText(text);
        binding.actionButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                onDismiss.invoke();
            }
        }));
        // Turn the sample switch on after a short delay.
        binding.permissionSwitch.postDelayed((Runnable) (new Runnable() {
            public final void run() {
                SwitchCompat permissionSwitch = binding.permissionSwitch;
                permissionSwitch.setChecked(true);
            }
        }), 500L);
        View root = binding.getRoot();
        return root;
    }
}
