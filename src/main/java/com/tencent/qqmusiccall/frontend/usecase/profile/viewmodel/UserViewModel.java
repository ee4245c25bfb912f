package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.blackkey.backend.frameworks.login.LoginGuardKt;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.LoginState;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.backend.user.IUserPreviewGetter;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.TaskCenterWordingUseCase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002:\u0001+B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u000e\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!J\b\u0010\"\u001a\u00020\u001fH\u0002J\b\u0010#\u001a\u00020\u001fH\u0002J\b\u0010$\u001a\u00020\u001fH\u0002J\b\u0010%\u001a\u00020\u001fH\u0007J\u0018\u0010&\u001a\u00020\u001f2\u0006\u0010'\u001a\u00020\u00072\u0006\u0010(\u001a\u00020)H\u0002J\b\u0010*\u001a\u00020\u001fH\u0002R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\n\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\tR\u0017\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\u000fR\u0011\u0010\u0010\u001a\u00020\u0011\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0011\u0010\u0014\u001a\u00020\u0015\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0011\u0010\u0018\u001a\u00020\u0019\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u001bR\u0011\u0010\u001c\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\t\u00a8\u0006,", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserViewModel;",
        "Lcom/tencent/blackkey/frontend/adapters/viewmodel/BkViewModel;", "Landroidx/lifecycle/LifecycleObserver;",
        "application", "Landroid/app/Application;", "(Landroid/app/Application;)V", "cutCell",
        "Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/EntryCell;", "getCutCell",
        "()Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/EntryCell;", "favCell", "getFavCell", "isLogin",
        "Landroidx/lifecycle/MutableLiveData;", "", "()Landroidx/lifecycle/MutableLiveData;", "profileInfo",
        "Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserViewModel$ProfileInfo;", "getProfileInfo",
        "()Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserViewModel$ProfileInfo;", "settingCell",
        "Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/EntryNoIconCell;", "getSettingCell",
        "()Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/EntryNoIconCell;", "taskCenterCell",
        "Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/EntryWithMoreCell;", "getTaskCenterCell",
        "()Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/EntryWithMoreCell;", "usingCell", "getUsingCell",
        "avatarClick", "", "v", "Landroid/view/View;", "fetchAllPreviews", "fetchFavorPreViews", "fetchUserCutPreviews",
        "onStart", "updatePreview", "entryCell", "previewGetter",
        "Lcom/tencent/qqmusiccall/backend/framework/user/IUserPreviewGetter;", "watchEvents", "ProfileInfo",
        "app_release"})
public final class UserViewModel extends BkViewModel implements LifecycleObserver {
    private final MutableLiveData<Boolean> isLogin = new MutableLiveData<>();
    private final ProfileInfo profileInfo = new ProfileInfo();
    private final CellWithMoreInfo taskCenterCell = new CellWithMoreInfo(R.drawable.ic_task_center_white_56dp, Color.argb(255, 9, 131, 254), "任务中心", this.isLogin, TaskCenterClickAction.INSTANCE);
    private final EntryCell favCell = new EntryCell(R.drawable.ic_favorite_white_24dp, Color.argb(255, 255, 55, 95), "我的收藏", this.isLogin, FavorClickAction.INSTANCE);
    private final EntryCell cutCell = new EntryCell(R.drawable.ic_my_ringtone_cut, Color.argb(255, 155, 43, 254), "我的制作", this.isLogin, WorkshopClickAction.INSTANCE);
    private final EntryCell usingCell = new EntryCell(R.drawable.ic_check_circle_white_24dp, Color.argb(255, 254, 159, 11), "正在使用", this.isLogin, RingtoneClickAction.INSTANCE);
    private final CellNoIconViewModel settingCell = new CellNoIconViewModel(R.drawable.ic_settings_white_24dp, Color.argb(255, 0, 211, 155), "设置", "portal://call/settings");

    public final MutableLiveData<Boolean> isLogin() {
        return this.isLogin;
    }

    public UserViewModel(Application application) {
        super(application);
        // Marks the user as logged in and refreshes the profile and previews once a user is available.
        @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
                "", "it", "Lcom/tencent/blackkey/backend/frameworks/login/persistence/User;", "invoke"})
        final class LoginChangeCallback extends Lambda implements Function1 {
            LoginChangeCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object user) {
                onLogin((User) user);
                return Unit.INSTANCE;
            }

            public final void onLogin(User it) {
                UserViewModel.this.isLogin().setValue(true);
                UserViewModel.this.getProfileInfo().userChange(it);
                UserViewModel.this.fetchAllPreviews();
            }
        }
        LoginGuardKt.onLoggedIn(new LoginChangeCallback());
        watchEvents();
    }

    public final ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    public final CellWithMoreInfo getTaskCenterCell() {
        return this.taskCenterCell;
    }

    public final EntryCell getFavCell() {
        return this.favCell;
    }

    public final EntryCell getCutCell() {
        return this.cutCell;
    }

    public final EntryCell getUsingCell() {
        return this.usingCell;
    }

    public final CellNoIconViewModel getSettingCell() {
        return this.settingCell;
    }

    public final void avatarClick(View v) {
        PortalEnvironment.with(v.getContext()).url("portal://call/login").go();
    }

    private final void fetchAllPreviews() {
        fetchFavorPreViews();
        fetchUserCutPreviews();
    }

    private final void fetchFavorPreViews() {
        updatePreview(this.favCell, AppContext.Companion.getInstance().getManager(FavoriteService.class));
    }

    private final void fetchUserCutPreviews() {
        updatePreview(this.cutCell, AppContext.Companion.getInstance().getManager(UserWorkshopManager.class));
    }

    private final void updatePreview(EntryCell entryCell, IUserPreviewGetter previewGetter) {
        autoDisposeRx(previewGetter.getPreview().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserPreviewConsumer(entryCell), ErrorLogConsumer.INSTANCE));
    }

    private final void watchEvents() {
        autoDisposeRx(AppContext.Companion.getInstance().getManager(LoginManager.class).observeLoginState()
                .subscribe(new Consumer<LoginState>() {
            @Override
            public void accept(LoginState state) {
                UserViewModel.this.isLogin().setValue(state != LoginState.NULL);
                UserViewModel.this.getProfileInfo()
                        .userChange(AppContext.Companion.getInstance().getManager(LoginManager.class).getUser());
                if (state == LoginState.LOGIN) {
                    UserViewModel.this.fetchAllPreviews();
                }
            }
        }));
        // Any change to the favourites reloads their preview.
        autoDisposeRx(Observable.merge(AppContext.Companion.getInstance().getManager(FavoriteService.class).getAddEvents(),
                AppContext.Companion.getInstance().getManager(FavoriteService.class).getRemoveEvents(),
                AppContext.Companion.getInstance().getManager(FavoriteService.class).getUpdateEvents())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) {
                UserViewModel.this.fetchFavorPreViews();
            }
        }));
        // Any change to the user's own works reloads their preview.
        autoDisposeRx(Observable.merge(AppContext.Companion.getInstance().getManager(UserWorkshopManager.class).getAddEvents(),
                AppContext.Companion.getInstance().getManager(UserWorkshopManager.class).getRemoveEvents(),
                AppContext.Companion.getInstance().getManager(UserWorkshopManager.class).getUpdateEvents())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) {
                UserViewModel.this.fetchUserCutPreviews();
            }
        }));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        autoDisposeRx(getContext().getUseCaseHandler()
                .execute(new TaskCenterWordingUseCase(), new TaskCenterWordingUseCase.TaskCenterWordingRequest())
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TaskCenterWordingUseCase.TaskCenterWordingResponse>() {
            @Override
            public void accept(TaskCenterWordingUseCase.TaskCenterWordingResponse response) {
                UserViewModel.this.getTaskCenterCell().setMoreText(response.getWording());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                UserViewModel.this.getTaskCenterCell().setMoreText("");
            }
        }));
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rR\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0017\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\u0007\u00a8\u0006\u000e", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserViewModel$ProfileInfo;",
            "", "()V", "avatar", "Landroidx/lifecycle/MutableLiveData;", "", "getAvatar",
            "()Landroidx/lifecycle/MutableLiveData;", "name", "getName", "userChange", "", "user",
            "Lcom/tencent/blackkey/backend/frameworks/login/persistence/User;", "app_release"})
    public static final class ProfileInfo {
        private final MutableLiveData<String> avatar = new MutableLiveData<>();
        private final MutableLiveData<String> name = new MutableLiveData<>();

        public final MutableLiveData<String> getAvatar() {
            return this.avatar;
        }

        public final MutableLiveData<String> getName() {
            return this.name;
        }

        public final void userChange(User user) {
            if (user != null) {
                this.avatar.setValue(user.getAvatar());
                this.name.setValue(user.getName());
                return;
            }
            this.avatar.setValue("");
            this.name.setValue("");
        }
    }
}
