// Stand-in for the data-binding runtime's ObservableBoolean: a boolean holder that tells its callbacks when set to a
// different value.
package androidx.databinding;

import java.io.Serializable;

public class ObservableBoolean extends BaseObservableField implements Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public ObservableBoolean(Observable... dependencies) {
        super(dependencies);
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
