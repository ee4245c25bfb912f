// Stand-in for the data-binding runtime's OnRebindCallback: told before a binding executes (and may stop it), when
// it was stopped, and after it has executed.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
