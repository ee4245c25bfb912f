package com.tencent.blackkey.common.platform.livedata;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A LiveData of an Observable's values: subscribed while it has active observers.
 */
final class ObservableLiveData<T> extends LiveData<T> {
    private final Observable<T> source;
    private Disposable disposable;

    ObservableLiveData(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void onActive() {
        disposable = source.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setValue, error -> { });
    }

    @Override
    protected void onInactive() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
