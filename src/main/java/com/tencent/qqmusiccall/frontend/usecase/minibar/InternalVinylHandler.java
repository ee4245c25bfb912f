package com.tencent.qqmusiccall.frontend.usecase.minibar;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.tencent.qqmusiccall.frontend.minibar.MinibarFragment;

import com.tencent.blackkey.frontend.utils.DimensionUtils;

import kotlin.Metadata;

import java.util.UUID;

@Metadata(mv = {1, 1, 15}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u0002\u001a\u00020\u000fH\u0002J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0002\u001a\u00020\u0003H\u0002J\r\u0010\u0012\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b\u0013R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R$\u0010\t\u001a\u00020\b2\u0006\u0010\u0007\u001a\u00020\b@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\r\u00a8\u0006\u0014",
        d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/minibar/InternalVinylHandler;", "Lcom/tencent/qqmusiccall/frontend/usecase/minibar/IVinylHandler;", "activity", "Landroidx/fragment/app/FragmentActivity;", "(Landroidx/fragment/app/FragmentActivity;)V", "containerId", "", "value", "", "couldShow", "getCouldShow", "()Z", "setCouldShow", "(Z)V", "createContainer", "Landroid/app/Activity;", "injectVinylFragment", "", "showIfCould", "showIfCould$app_release", "app_release"})
public final class InternalVinylHandler implements IVinylHandler {
    private int containerId;
    private final FragmentActivity activity;
    private boolean couldShow;

    public InternalVinylHandler(FragmentActivity activity) {
        this.activity = activity;
        couldShow = true;
    }

    @Override
    public boolean getCouldShow() {
        return couldShow;
    }

    @Override
    public void setCouldShow(boolean couldShow) {
        this.couldShow = couldShow;
        showIfCould();
    }

    public final void showIfCould() {
        if (getCouldShow()) {
            injectVinylFragment(activity);
        } else {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MinibarFragment");
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    private final void injectVinylFragment(FragmentActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.getSupportFragmentManager().findFragmentByTag("MinibarFragment") != null) {
                return;
            }
            MinibarFragment fragment = new MinibarFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(createContainer(activity), fragment, "MinibarFragment")
                    .commitAllowingStateLoss();
        }
    }

    private final int createContainer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content.findViewById(containerId) != null) {
            return containerId;
        }
        FrameLayout container = new FrameLayout(activity);
        // Random positive id so the container can be found again later.
        UUID uuid = UUID.randomUUID();
        containerId = Math.abs((int) uuid.getMostSignificantBits());
        container.setId(containerId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.setMarginEnd((int) DimensionUtils.dpToPx(16.0F));
        params.bottomMargin = (int) DimensionUtils.dpToPx(88.0F);
        content.addView(container, params);
        return container.getId();
    }
}
