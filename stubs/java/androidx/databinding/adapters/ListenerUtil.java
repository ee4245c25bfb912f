// Stand-in for androidx.databinding:databinding-adapters' ListenerUtil: keeps the listener a binding adapter set on
// a view (in the view's tag under the given id) so that the adapter can find and replace it later.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {
    /** Stores listener on view under listenerResourceId and returns the one stored before (or null). */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
