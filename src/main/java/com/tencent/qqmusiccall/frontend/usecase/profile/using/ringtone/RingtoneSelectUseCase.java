/*
 * Builds the cell list for the current-ringtone screen. loadRingtones reads the current ringtones
 * from CustomRingtoneManager and keeps one cell for each system ringtone type. It then runs
 * ContactsQueryUseCase and appends one summary cell that counts contacts. The list passes through
 * LoadStateTransformer bound to cellAdapter and replaces the adapter's contents on the main
 * thread. The constructor attaches a shared click handler to the same adapter, which opens either
 * a ringtone detail page or the contacts page.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import android.app.Application;
import android.view.View;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.utils.ListUtilsKt;
import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.utils.LoadStateTransformer;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Logger2;
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.ContactEntity;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.ringtone.ContactsQueryUseCase;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.labels.RingtoneTypeLabelsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RingtoneSelectUseCase
  extends BaseViewModel
{
  /**
   * The same list is filled by loadRingtones and watched by the click handler, so both must keep
   * using this one instance.
   */
  private final SettingListViewModel cellAdapter = new SettingListViewModel();
  
  public RingtoneSelectUseCase(Application application)
  {
    super(application);
    // Every operation event from the adapter goes through CellClickHandler.onCellClick, which
    // receives the list, the view, an int code and the cell.
    cellAdapter.addOperationListener((Function4)RingtoneSelectUseCase.CellClickHandler.INSTANCE);
  }
  
  public final SettingListViewModel getCellAdapter()
  {
    return cellAdapter;
  }
  
  public final void loadRingtones()
  {
    // The whole chain becomes a single subscription handed to addDisposable, so the load runs once
    // per call.
    addDisposable(AppContext.Companion.getModularContext()
      .getManager(CustomRingtoneManager.class).getCurrentRingtones().map((Function)new Function()
    {
      @Override
      public Object apply(Object o)
      {
        return mapSystemRingtones((List)o);
      }
      
      // Only the system-wide ringtone types get their own cell; contact ringtones are summarized separately.
      public final List<BaseCell> mapSystemRingtones(List<CustomRingtoneManager.RingtoneContent> contents)
      {
        List<BaseCell> cells = new ArrayList<>();
        for (CustomRingtoneManager.RingtoneContent content : contents)
        {
          CustomRingtoneManager.RingtoneType type = content.getType();
          switch (type)
          {
          case CallAudio:
          case CallVideo:
          case Notification:
          case SystemAlarm:
            // The cell shows the type's label and the ringtone name, and keeps the type so a click
            // can tell which detail page to open.
            cells.add(new RingtoneEntry(RingtoneTypeLabelsKt.getLabel(content.getType()), content.getName(), content.getType()));
            continue;
          default:
            continue;
          }
        }
        return cells;
      }
    }).flatMap((Function)new Function()
    {
      @Override
      public Object apply(Object o)
      {
        return buildContactCells((List)o);
      }
      
      public final Single buildContactCells(final List<BaseCell> list)
      {
        // The system cells from the previous step are captured as list, so the contact query's
        // result can be added after them.
        return RingtoneSelectUseCase.this.getPlatform().getUseCaseHandler2().execute((SingleUseCase)new ContactsQueryUseCase(), (RequestValue)new ContactsQueryUseCase.ContactsRequest()).map((Function)new Function()
        {
          @Override
          public Object apply(Object o)
          {
            return extractContacts((ContactsQueryUseCase.ContactsResponse)o);
          }
          
          public final List<ContactEntity> extractContacts(ContactsQueryUseCase.ContactsResponse response)
          {
            return response.getContacts();
          }
        }).map((Function)new Function()
        {
          @Override
          public Object apply(Object o)
          {
            return buildContactCell((List)o);
          }
          
          // Appends one summary cell counting the contacts that have a display name or a contact id.
          public final List<BaseCell> buildContactCell(List<ContactEntity> contacts)
          {
            Collection previous = (Collection)list;
            int count = 0;
            for (ContactEntity contact : contacts)
            {
              // For example, three contacts where one has an empty display name and contact id 0
              // give count 2, so the summary cell shows "2".
              boolean counted = contact.getDisplayName().length() > 0 || contact.getContactId() != 0L;
              // A negative count right after the increment means the int overflowed; that case
              // goes to CollectionsKt.throwCountOverflow().
              if (counted && ++count < 0) {
                CollectionsKt.throwCountOverflow();
              }
            }
            String value = String.valueOf(count);
            RingtoneEntry contactEntry = new RingtoneEntry("指定联系人", value, CustomRingtoneManager.RingtoneType.ContactAudio);
            // Kotlin's plus returns a new list with the contact summary last, after all system
            // ringtone cells.
            return CollectionsKt.plus(previous, contactEntry);
          }
        });
      }
    }).toObservable().compose((ObservableTransformer)new LoadStateTransformer((ICellContainer)cellAdapter, null, 2, null))
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer)new Consumer()
      {
        @Override
        public void accept(Object o)
        {
          applyCells((List)o);
        }
        
        public final void applyCells(List<? extends BaseCell> cells)
        {
          // The old cells are replaced in one step by the freshly built list.
          ListUtilsKt.replaceAll((List)RingtoneSelectUseCase.this.getCellAdapter(), cells);
        }
      }, (Consumer)new Consumer()
      {
        @Override
        public void accept(Object o)
        {
          onError((Throwable)o);
        }
        
        // Errors are ignored.
        public final void onError(Throwable e) {}
      }));
  }
  
  /**
   * A stateless singleton that adapts the adapter's four-argument listener call to a typed method.
   */
  private static final class CellClickHandler
    extends Lambda
    implements Function4
  {
    public static final CellClickHandler INSTANCE = new CellClickHandler();
    
    CellClickHandler()
    {
      // Kotlin's Lambda base takes the arity, which here matches the four invoke arguments.
      super(4);
    }
    
    @Override
    public Object invoke(Object root, Object view, Object position, Object item)
    {
      return onCellClick((CellListViewModel)root, (View)view, ((Number)position).intValue(), (ICell)item);
    }
    
    public final boolean onCellClick(CellListViewModel root, View view, int position, ICell item)
    {
      boolean handled;
      // Only code 99 counts as handled. Any other value returns false without navigating.
      if (position == 99)
      {
        // A cell that is not a RingtoneEntry still returns true on code 99, but nothing opens.
        if (item instanceof RingtoneEntry)
        {
          RingtoneEntry entry = (RingtoneEntry)item;
          // System types open the detail page with the type as ARG_TYPE. The contact summary cell
          // uses ContactAudio, so it opens the contacts page, as ContactVideo would.
          if ((entry.getRingtoneType() != CustomRingtoneManager.RingtoneType.ContactAudio) && (entry.getRingtoneType() != CustomRingtoneManager.RingtoneType.ContactVideo)) {
            Logger2.from(view.getContext()).navigate("portal://blackkey/currentRingtone/detail")
              .withArg("ARG_TYPE", (Serializable)entry.getRingtoneType()).start();
          } else {
            Logger2.from(view.getContext()).navigate("portal://blackkey/currentRingtone/contacts").start();
          }
        }
        handled = true;
      }
      else
      {
        handled = false;
      }
      return handled;
    }
  }
}
