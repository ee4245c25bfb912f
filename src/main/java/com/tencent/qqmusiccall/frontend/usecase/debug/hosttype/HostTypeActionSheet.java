/*
 * Shows a debug action sheet with one choice cell where the user picks the host type that
 * CgiConfig uses. The constructor adds a HostTypeChoiceItem and installs an operation handler.
 * When the handler gets operation 99 from a view with one of three known ids, it stores the
 * matching type through CgiConfig.setHostType and then emits it on a static PublishSubject. Other
 * code watches for these choices through Companion.getHostEvent, which returns that same subject,
 * shared by every instance, as an Observable.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug.hosttype;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccommon.config.CgiConfig;
import com.tencent.qqmusiccall.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Metadata;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

@PortalRoute(url = "portal://call/debug/host_type")
@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/debug/hosttype/HostTypeActionSheet;", "Lcom/tencent/blackkey/frontend/frameworks/actionsheet/ActionSheetCells;", "activity", "Landroid/app/Activity;", "bundle", "Landroid/os/Bundle;", "(Landroid/app/Activity;Landroid/os/Bundle;)V", "itemBinding", "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "getItemBinding", "()Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "Companion", "app_release"})
public final class HostTypeActionSheet extends ActionSheetCells {
    // Maps HostTypeChoiceItem cells to the debug_host_type_choice_cells layout under variable id
    // 8. It is built once per sheet and getItemBinding returns this same instance.
    private final ItemBinding<ICell> itemBinding = ItemBinding.of(new OnItemBindClass().map(HostTypeChoiceItem.class, 8, R.layout.debug_host_type_choice_cells));
    public static final Companion Companion = new Companion(null);
    // Because it is static, all sheets push into one subject. Being a PublishSubject, it gives a
    // subscriber only the host types emitted after it subscribes, with no replay of the last
    // choice.
    static final PublishSubject<Integer> hostEventSubject = PublishSubject.create();
    // This is the same object as hostEventSubject, typed as an Observable so that callers going
    // through the companion see only a stream to subscribe to.
    private static final Observable<Integer> hostEvent = hostEventSubject;

    @Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/debug/hosttype/HostTypeActionSheet$Companion;", "", "()V", "_hostEvent", "Lio/reactivex/subjects/PublishSubject;", "", "kotlin.jvm.PlatformType", "hostEvent", "Lio/reactivex/Observable;", "getHostEvent", "()Lio/reactivex/Observable;", "app_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Each value on this stream is 0, 1 or 2, and it has already been written to CgiConfig
        // before it is emitted.
        public final Observable<Integer> getHostEvent() {
            return HostTypeActionSheet.hostEvent;
        }
    }

    public HostTypeActionSheet(Activity activity, Bundle bundle) {
        super(0, 0, 3, null);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // The sheet holds a single cell. The host buttons are views inside it, told apart by id in
        // the handler below.
        addItem(new HostTypeChoiceItem());
        setOperation(new Function4<IListViewModel, View, Integer, ICell, Boolean>() {
            @Override
            public Boolean invoke(IListViewModel root, View view, Integer operation, ICell item) {
                // Unboxes the operation and boxes the boolean result, so the framework's Function4
                // callback can delegate to the typed method.
                return Boolean.valueOf(handleHostChoice(root, view, operation.intValue(), item));
            }

            public final boolean handleHostChoice(IListViewModel root, View view, int operation, ICell item) {
                Intrinsics.checkParameterIsNotNull(root, "root");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(item, "item");
                // Any operation other than 99 returns false, marking it unhandled, and changes
                // neither the config nor the subject.
                if (operation != 99) {
                    return false;
                }
                // 3 stands for a view that is none of the host choices
                int hostType = view.getId() == R.id.host_normal ? 0 : view.getId() == R.id.host_test ? 1 : view.getId() == R.id.host_debug ? 2 : 3;
                // The config is set before the value is emitted, so a subscriber that reads
                // CgiConfig on receipt already sees the new type.
                if (hostType != 3) {
                    CgiConfig.setHostType(hostType);
                    HostTypeActionSheet.hostEventSubject.onNext(hostType);
                    return true;
                }
                // An unrecognized view shows a toast without touching the config or the subject,
                // yet still returns true, so the click counts as handled.
                BKToast.show("", false, 2, null);
                return true;
            }
        });
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }
}
