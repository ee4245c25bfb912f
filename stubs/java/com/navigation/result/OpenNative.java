// Stand-in for the activity-result navigation helper com.navigation.result (no registry serves it):
// starts an activity for a result from a view-less fragment added to the given activity, and hands
// the result to the callback.
package com.navigation.result;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class OpenNative {
    public interface NavigateCallable {
        void onActivityResult(int resultCode, Intent data);
    }

    public static final class ResultFragment extends Fragment {
        private NavigateCallable callable;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callable != null) {
                callable.onActivityResult(resultCode, data);
            }
        }
    }

    private final FragmentActivity activity;

    private OpenNative(FragmentActivity activity) {
        this.activity = activity;
    }

    public static OpenNative of(FragmentActivity activity) {
        return new OpenNative(activity);
    }

    public void startForResult(Intent intent, NavigateCallable callable) {
        ResultFragment fragment = new ResultFragment();
        fragment.callable = callable;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "OpenNative").commitNow();
        fragment.startActivityForResult(intent, 1);
    }
}
