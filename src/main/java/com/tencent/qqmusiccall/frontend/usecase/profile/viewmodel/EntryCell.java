/*
 * Item view model for one profile entry row: it holds fixed display data (icon, color, title), an
 * external login flag, a count and up to three preview picture URLs as LiveData. updatePreview
 * turns a UserPreview into count and picture values. A MediatorLiveData, driven by
 * ShowPicsObserver, combines the pictures and the login flag into a single showPics flag. Clicks
 * reach the supplied onClick through onOperation.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.qqmusiccall.backend.user.UserPreview;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EntryCell extends IItemViewModel {
    private final int color;
    /**
     * Starts at 0 and is afterwards written only through postValue in updatePreview.
     */
    private final MutableLiveData<Integer> count = new MutableLiveData<>();
    private final int icon;
    private final LiveData<Boolean> loggedIn;
    /**
     * Called with the clicked view from onOperation; its Unit result is discarded.
     */
    private final Function1<View, Unit> onClick;
    private final MutableLiveData<String> pic1 = new MutableLiveData<>();
    private final MutableLiveData<String> pic2 = new MutableLiveData<>();
    private final MutableLiveData<String> pic3 = new MutableLiveData<>();
    /**
     * Derived value only: recomputed by ShowPicsObserver whenever a picture or the login flag
     * changes, and not meant to be set directly.
     */
    private final MediatorLiveData<Boolean> showPics = new MediatorLiveData<>();
    private final String title;

    public final int getIcon() {
        return this.icon;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getTitle() {
        return this.title;
    }

    public final LiveData<Boolean> isLogin() {
        return this.loggedIn;
    }

    /**
     * setValue below needs the main thread, so the cell must be constructed there.
     */
    public EntryCell(int icon, int color, String title, LiveData<Boolean> isLogin, Function1<? super View, Unit> onClick) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(isLogin, "isLogin");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.loggedIn = isLogin;
        this.onClick = (Function1<View, Unit>) onClick;
        // Seed values so that observers and ShowPicsObserver see 0 and empty strings instead of
        // null before the first preview arrives.
        this.count.setValue(0);
        this.pic1.setValue("");
        this.pic2.setValue("");
        this.pic3.setValue("");
        MediatorLiveData mediatorLiveData = this.showPics;
        // One observer instance is shared by all four sources, so any single change recomputes
        // visibility from the current values of all of them.
        Observer observer = new ShowPicsObserver(mediatorLiveData, this);
        mediatorLiveData.addSource(this.pic1, observer);
        mediatorLiveData.addSource(this.pic2, observer);
        mediatorLiveData.addSource(this.pic3, observer);
        // The login flag is a source too, so logging in or out updates showPics without any new
        // pictures.
        mediatorLiveData.addSource(this.loggedIn, observer);
    }

    public final MutableLiveData<Integer> getCount() {
        return this.count;
    }

    public final MutableLiveData<String> getPic1() {
        return this.pic1;
    }

    public final MutableLiveData<String> getPic2() {
        return this.pic2;
    }

    public final MutableLiveData<String> getPic3() {
        return this.pic3;
    }

    public final MediatorLiveData<Boolean> getShowPics() {
        return this.showPics;
    }

    /**
     * postValue lets this run off the main thread; values land later on the main thread, and
     * several posts before then collapse to the last one.
     */
    public final void updatePics(String pic1, String pic2, String pic3) {
        Intrinsics.checkParameterIsNotNull(pic1, "pic1");
        Intrinsics.checkParameterIsNotNull(pic2, "pic2");
        Intrinsics.checkParameterIsNotNull(pic3, "pic3");
        this.pic1.postValue(pic1);
        this.pic2.postValue(pic2);
        this.pic3.postValue(pic3);
    }

    @Override
    public boolean onOperation(View view, int operation) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only a click runs onClick and reports the event as handled. Any other code goes to
        // the base class.
        if (operation != Operations.click) {
            return super.onOperation(view, operation);
        }
        this.onClick.invoke(view);
        return true;
    }

    public final void updatePreview(UserPreview preview) {
        Intrinsics.checkParameterIsNotNull(preview, "preview");
        String noPic = "";
        // The count is posted before the pictures, but all of them arrive asynchronously.
        this.count.postValue(Integer.valueOf(preview.getCount()));
        List pics = preview.getPreviewPics();
        // An empty list clears all three pictures, which hides the pictures through
        // ShowPicsObserver.
        if (pics.isEmpty()) {
            updatePics(noPic, noPic, noPic);
            return;
        }
        // Each slot takes the picture at its index if the list is long enough, otherwise an empty
        // string; for example ["a", "b"] gives pic1 "a", pic2 "b", pic3 "", and anything past the
        // third picture is ignored.
        updatePics((String) (CollectionsKt.getLastIndex(pics) >= 0 ? pics.get(0) : ""), (String) (1 <= CollectionsKt.getLastIndex(pics) ? pics.get(1) : ""), (String) (2 <= CollectionsKt.getLastIndex(pics) ? pics.get(2) : noPic));
    }
}
