package com.tencent.qqmusic.gfe.hybridview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tencent.qqmusic.gfe.common.CommonHost;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusiccommon.hybrid.BaseHybridViewImpl;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\0\u0082\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u000f\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0010\u000e\n\u0002\b\u000b\u0018\0 V2\u00020\u0001:\u0001VB\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0019\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007B\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ \u00107\u001a\u0002052\b\u00108\u001a\u0004\u0018\u0001092\f\u0010:\u001a\b\u0012\u0004\u0012\u00020504H\u0002J\b\u0010;\u001a\u000205H\u0002J\u0012\u0010<\u001a\u00020\u00182\b\u0010=\u001a\u0004\u0018\u00010>H\u0016J\b\u0010?\u001a\u0004\u0018\u00010@J$\u0010A\u001a\u0002052\u0006\u0010\u0011\u001a\u00020\u00122\b\b\u0002\u0010%\u001a\u00020\u00182\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\fJ\u0006\u0010B\u001a\u00020\u0018J\u0006\u0010C\u001a\u000205J\u0006\u0010D\u001a\u000205J\u0006\u0010E\u001a\u000205J\u0006\u0010F\u001a\u000205J\r\u0010G\u001a\u000205H\u0001\u00a2\u0006\u0002\bHJ+\u0010I\u001a\u0002052\b\b\u0002\u0010J\u001a\u00020\t2\b\b\u0002\u0010K\u001a\u00020L2\b\b\u0002\u0010M\u001a\u00020\u0018H\u0001\u00a2\u0006\u0002\bNJ\r\u0010O\u001a\u000205H\u0001\u00a2\u0006\u0002\bPJ\u0006\u0010Q\u001a\u000205J\u0006\u0010R\u001a\u000205J\u0006\u0010S\u001a\u000205J\u0006\u0010T\u001a\u000205J\u0006\u0010U\u001a\u000205R\u001c\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u000e\u0010\u0017\u001a\u00020\u0018X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0019\u001a\u0004\u0018\u00010\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001a\u0010\u001f\u001a\u00020 X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$R\u001a\u0010%\u001a\u00020\u0018X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\u001a\u0010*\u001a\u00020\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010'\"\u0004\b+\u0010)R\u001a\u0010,\u001a\u00020\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010'\"\u0004\b-\u0010)R\u000e\u0010.\u001a\u00020 X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010/\u001a\u000200X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u00101\u001a\u000200X\u0082\u000e\u00a2\u0006\u0002\n\0R*\u00102\u001a\u001e\u0012\n\u0012\b\u0012\u0004\u0012\u0002050403j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020504`6X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006W"},
   d2 = {"Lcom/tencent/qqmusic/gfe/hybridview/HybridView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "callback", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewCallback;", "getCallback", "()Lcom/tencent/qqmusic/gfe/hybridview/HybridViewCallback;", "setCallback", "(Lcom/tencent/qqmusic/gfe/hybridview/HybridViewCallback;)V", "entry", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "getEntry", "()Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "setEntry", "(Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;)V", "hasMovedPointerAfterTouchDown", "", "impl", "Lcom/tencent/qqmusiccommon/hybrid/BaseHybridViewImpl;", "getImpl", "()Lcom/tencent/qqmusiccommon/hybrid/BaseHybridViewImpl;", "setImpl", "(Lcom/tencent/qqmusiccommon/hybrid/BaseHybridViewImpl;)V", "initializeTime", "", "getInitializeTime$hybrid_view_release", "()J", "setInitializeTime$hybrid_view_release", "(J)V", "isLazyLoad", "isLazyLoad$hybrid_view_release", "()Z", "setLazyLoad$hybrid_view_release", "(Z)V", "isResume", "setResume", "isStart", "setStart", "lastTouchActionDownTime", "lastTouchActionDownX", "", "lastTouchActionDownY", "suspendedLifeCycleMethods", "Ljava/util/ArrayList;", "Lkotlin/Function0;", "", "Lkotlin/collections/ArrayList;", "checkNotNullOrSuspendOnMain", "obj", "", "function", "detachFromView", "dispatchTouchEvent", "ev", "Landroid/view/MotionEvent;", "getImplView", "Landroid/view/View;", "initialize", "isHippy", "onCreate", "onCreateView", "onCreateViewDone", "onDestroy", "onDisplay", "onDisplay$hybrid_view_release", "onError", "code", "message", "", "canReload", "onError$hybrid_view_release", "onLoading", "onLoading$hybrid_view_release", "onPause", "onResume", "onStart", "onStop", "refresh", "Companion", "hybrid-view_release"}
)
public final class HybridView extends FrameLayout {
   public static final HybridView.Companion Companion = new HybridView.Companion((DefaultConstructorMarker)null);
   private HybridViewEntry entry;
   private BaseHybridViewImpl impl;
   private HybridViewCallback callback;
   private boolean isResume;
   private boolean isStart;
   private long initializeTime;
   private boolean isLazyLoad;
   private final ArrayList<Function0<Unit>> suspendedLifeCycleMethods;
   private long lastTouchActionDownTime;
   private float lastTouchActionDownX;
   private float lastTouchActionDownY;
   private boolean hasMovedPointerAfterTouchDown;

   public HybridView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.suspendedLifeCycleMethods = new ArrayList();
      this.lastTouchActionDownTime = Long.MAX_VALUE;
      this.lastTouchActionDownX = FloatCompanionObject.INSTANCE.getNaN();
      this.lastTouchActionDownY = FloatCompanionObject.INSTANCE.getNaN();
   }

   public HybridView(Context context) {
      this(context, (AttributeSet)null, 0);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   public HybridView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   public final HybridViewEntry getEntry() {
      return this.entry;
   }

   public final void setEntry(HybridViewEntry entry) {
      this.entry = entry;
   }

   public final BaseHybridViewImpl getImpl() {
      return this.impl;
   }

   public final void setImpl(BaseHybridViewImpl impl) {
      this.impl = impl;
   }

   public final HybridViewCallback getCallback() {
      return this.callback;
   }

   public final void setCallback(HybridViewCallback callback) {
      this.callback = callback;
   }

   public final boolean isResume() {
      return this.isResume;
   }

   public final void setResume(boolean isResume) {
      this.isResume = isResume;
   }

   public final boolean isStart() {
      return this.isStart;
   }

   public final void setStart(boolean isStart) {
      this.isStart = isStart;
   }

   public final long getInitializeTime$hybrid_view_release() {
      return this.initializeTime;
   }

   public final void setInitializeTime$hybrid_view_release(long initializeTime) {
      this.initializeTime = initializeTime;
   }

   public final void setLazyLoad$hybrid_view_release(boolean isLazyLoad) {
      this.isLazyLoad = isLazyLoad;
   }

   public static void initialize$default(HybridView view, HybridViewEntry entry, boolean isLazyLoad, HybridViewCallback callback, int mask, Object unused) {
      if ((mask & 2) != 0) {
         isLazyLoad = false;
      }

      if ((mask & 4) != 0) {
         callback = (HybridViewCallback)null;
      }

      view.initialize(entry, isLazyLoad, callback);
   }

   public final void initialize(HybridViewEntry entry, boolean isLazyLoad, HybridViewCallback callback) {
      Intrinsics.checkParameterIsNotNull(entry, "entry");
      this.initializeTime = System.currentTimeMillis();
      this.entry = entry;
      this.isLazyLoad = isLazyLoad;
      this.callback = callback;
      if (entry.supportHippy()) {
         this.impl = (BaseHybridViewImpl)(new DefaultHybridViewImpl(this));
      } else {
         AppLogger.e("HybridView", "Illegal entry!");
         this.onError$hybrid_view_release(-2000, "Illegal entry!", false);
      }

      StringBuilder builder = (new StringBuilder()).append("[initialize] ");
      BaseHybridViewImpl currentImpl = this.impl;
      int hash = 0;
      if (currentImpl != null) {
         hash = currentImpl.hashCode();
      }

      AppLogger.i("HybridView#Cycle", builder.append(hash).toString());
   }

   // A stationary long press is consumed here while the debug flag is set.
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
         this.lastTouchActionDownTime = SystemClock.uptimeMillis();
         this.lastTouchActionDownX = ev.getRawX();
         this.lastTouchActionDownY = ev.getRawY();
         this.hasMovedPointerAfterTouchDown = false;
      } else if (ev != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
         boolean moved = false;
         if (Math.abs(this.lastTouchActionDownX - ev.getRawX()) > (float)ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
            moved = true;
         }

         if (!moved) {
            if (Math.abs(this.lastTouchActionDownY - ev.getRawY()) > (float)ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
               moved = true;
            }

            if (moved) {
               this.hasMovedPointerAfterTouchDown = true;
            }
         } else {
            this.hasMovedPointerAfterTouchDown = true;
         }

         if (!this.hasMovedPointerAfterTouchDown) {
            long now = SystemClock.uptimeMillis();
            if (now - this.lastTouchActionDownTime >= (long)ViewConfiguration.getLongPressTimeout() && Intrinsics.areEqual(CommonHost.INSTANCE.getDebug(), (Object)true)) {
               this.lastTouchActionDownTime = Long.MAX_VALUE;
               return true;
            }
         }
      } else {
         this.lastTouchActionDownTime = Long.MAX_VALUE;
         this.lastTouchActionDownX = FloatCompanionObject.INSTANCE.getNaN();
         this.lastTouchActionDownY = FloatCompanionObject.INSTANCE.getNaN();
         this.hasMovedPointerAfterTouchDown = false;
      }

      return super.dispatchTouchEvent(ev);
   }

   public final View getImplView() {
      BaseHybridViewImpl currentImpl = this.impl;
      return currentImpl != null ? currentImpl.getImplView() : null;
   }

   public final void onCreate() {
      BaseHybridViewImpl currentImpl = this.impl;
      if (currentImpl != null) {
         currentImpl.onCreate();
      }

   }

   public final void onCreateView() {
      BaseHybridViewImpl currentImpl = this.impl;
      if (currentImpl != null) {
         currentImpl.onCreateView();
      }

   }

   public final void onStart() {
      this.isStart = true;
      BaseHybridViewImpl currentImpl = this.impl;
      this.checkNotNullOrSuspendOnMain(currentImpl != null ? currentImpl.getImplView() : null, (Function0<Unit>)(() -> {
         BaseHybridViewImpl impl = HybridView.this.getImpl();
         if (impl != null) {
            impl.onStart();
         }

         return Unit.INSTANCE;
      }));
   }

   public final void onResume() {
      this.isResume = true;
      BaseHybridViewImpl currentImpl = this.impl;
      this.checkNotNullOrSuspendOnMain(currentImpl != null ? currentImpl.getImplView() : null, (Function0<Unit>)(() -> {
         BaseHybridViewImpl impl = HybridView.this.getImpl();
         if (impl != null) {
            impl.onResume();
         }

         return Unit.INSTANCE;
      }));
   }

   public final void onPause() {
      this.isResume = false;
      BaseHybridViewImpl currentImpl = this.impl;
      this.checkNotNullOrSuspendOnMain(currentImpl != null ? currentImpl.getImplView() : null, (Function0<Unit>)(() -> {
         BaseHybridViewImpl impl = HybridView.this.getImpl();
         if (impl != null) {
            impl.onPause();
         }

         return Unit.INSTANCE;
      }));
   }

   public final void onStop() {
      this.isStart = false;
      BaseHybridViewImpl currentImpl = this.impl;
      this.checkNotNullOrSuspendOnMain(currentImpl != null ? currentImpl.getImplView() : null, (Function0<Unit>)(() -> {
         BaseHybridViewImpl impl = HybridView.this.getImpl();
         if (impl != null) {
            impl.onStop();
         }

         return Unit.INSTANCE;
      }));
   }

   public final void onDestroy() {
      BaseHybridViewImpl currentImpl = this.impl;
      if (currentImpl != null) {
         currentImpl.onDestroy();
      }

      this.removeImplView();
      this.impl = (BaseHybridViewImpl)null;
      this.callback = (HybridViewCallback)null;
   }

   public final void refresh() {
      BaseHybridViewImpl currentImpl = this.impl;
      if (currentImpl != null) {
         currentImpl.refresh();
      }

   }

   public final void onLoading$hybrid_view_release() {
      StringBuilder builder = (new StringBuilder()).append("[onLoading] view: ");
      BaseHybridViewImpl currentImpl = this.impl;
      int hash = 0;
      if (currentImpl != null) {
         hash = currentImpl.hashCode();
      }

      AppLogger.i("HybridView#Cycle", builder.append(hash).toString());
      AndroidSchedulers.mainThread().scheduleDirect((Runnable)(new Runnable() {
         @Override
         public final void run() {
            HybridViewCallback currentCallback = HybridView.this.getCallback();
            if (currentCallback != null) {
               currentCallback.onViewLoading();
            }

         }
      }));
   }

   public final void onDisplay$hybrid_view_release() {
      StringBuilder builder = (new StringBuilder()).append("[onDisplay] view: ");
      BaseHybridViewImpl currentImpl = this.impl;
      int hash = 0;
      if (currentImpl != null) {
         hash = currentImpl.hashCode();
      }

      AppLogger.i("HybridView#Cycle", builder.append(hash).toString());
      AndroidSchedulers.mainThread().scheduleDirect((Runnable)(new Runnable() {
         @Override
         public final void run() {
            HybridViewCallback currentCallback = HybridView.this.getCallback();
            if (currentCallback != null) {
               currentCallback.onViewDisplay();
            }

         }
      }));
   }

   public final void onError$hybrid_view_release(int code, String message, boolean canReload) {
      Intrinsics.checkParameterIsNotNull(message, "message");
      StringBuilder builder = (new StringBuilder()).append("[onError] view: ");
      BaseHybridViewImpl currentImpl = this.impl;
      int hash = 0;
      if (currentImpl != null) {
         hash = currentImpl.hashCode();
      }

      AppLogger.e("HybridView#Cycle", builder.append(hash).append(" canReload: ").append(canReload).toString());
      AndroidSchedulers.mainThread().scheduleDirect((Runnable)(new Runnable() {
         @Override
         public final void run() {
            if (!canReload) {
               if (HybridView.this.isResume()) {
                  BaseHybridViewImpl viewImpl = HybridView.this.getImpl();
                  if (viewImpl != null && viewImpl.getImplView() != null) {
                     viewImpl.onPause();
                  }
               }

               if (HybridView.this.isStart()) {
                  BaseHybridViewImpl viewImpl = HybridView.this.getImpl();
                  if (viewImpl != null && viewImpl.getImplView() != null) {
                     viewImpl.onStop();
                  }
               }

               BaseHybridViewImpl viewImpl = HybridView.this.getImpl();
               if (viewImpl != null) {
                  viewImpl.onDestroy();
               }

               HybridView.access$detachFromView(HybridView.this);
               HybridView.this.setImpl((BaseHybridViewImpl)null);
            }

            HybridViewCallback currentCallback = HybridView.this.getCallback();
            if (currentCallback != null) {
               currentCallback.onViewError(code, message, canReload);
            }

         }
      }));
   }

   public static final void access$detachFromView(HybridView view) {
      view.removeImplView();
   }

   public final void onCreateViewDone() {
      BaseHybridViewImpl currentImpl = this.impl;
      if (currentImpl != null) {
         View implView = currentImpl.getImplView();
         if (implView != null) {
            ViewParent parent = implView.getParent();
            if (parent != null) {
               StringBuilder builder = (new StringBuilder()).append("[onCreateViewDone] view: ");
               BaseHybridViewImpl loggedImpl = this.impl;
               AppLogger.e("HybridView#Cycle", builder.append(loggedImpl != null ? loggedImpl.hashCode() : 0).append(" the impl view has been attached before, skip. ").toString());
            } else {
               StringBuilder builder = (new StringBuilder()).append("[onCreateViewDone] view: ");
               BaseHybridViewImpl loggedImpl = this.impl;
               AppLogger.i("HybridView#Cycle", builder.append(loggedImpl != null ? loggedImpl.hashCode() : 0).toString());
               ViewGroup.LayoutParams layoutParams = implView.getLayoutParams();
               LayoutParams frameParams = layoutParams instanceof LayoutParams ? (LayoutParams)layoutParams : null;
               LayoutParams params;
               if (frameParams == null) {
                  params = new LayoutParams(-1, -1);
               } else {
                  params = frameParams;
                  frameParams.width = -1;
                  frameParams.height = -1;
               }

               implView.setLayoutParams((ViewGroup.LayoutParams)params);
               this.addView(implView);
            }

            Iterator<Function0<Unit>> iterator = this.suspendedLifeCycleMethods.iterator();

            while(iterator.hasNext()) {
               Function0<Unit> function = iterator.next();
               Runnable runnable = null;
               if (function != null) {
                  runnable = () -> function.invoke();
               }

               AndroidSchedulers.mainThread().scheduleDirect(runnable, 0L, TimeUnit.MILLISECONDS);
            }

            this.suspendedLifeCycleMethods.clear();
         }
      }

   }

   private final void removeImplView() {
      BaseHybridViewImpl currentImpl = this.impl;
      if (currentImpl != null) {
         View implView = currentImpl.getImplView();
         if (implView != null && implView.getParent() != null) {
            this.removeView(implView);
         }
      }

      this.suspendedLifeCycleMethods.clear();
   }

   // Runs the action on the main thread once the impl view exists; otherwise queues it for onCreateViewDone.
   private final void checkNotNullOrSuspendOnMain(Object obj, Function0<Unit> function) {
      if (obj != null) {
         Scheduler scheduler = AndroidSchedulers.mainThread();
         Runnable runnable;
         if (function != null) {
            runnable = () -> function.invoke();
         } else {
            runnable = null;
         }

         Intrinsics.checkExpressionValueIsNotNull(scheduler.scheduleDirect(runnable, 0L, TimeUnit.MILLISECONDS), "AndroidSchedulers.mainTh\u20260, TimeUnit.MILLISECONDS)");
      } else {
         this.suspendedLifeCycleMethods.add(function);
      }

   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"},
      d2 = {"Lcom/tencent/qqmusic/gfe/hybridview/HybridView$Companion;", "", "()V", "ERROR_ILLEGAL_ENTRY", "", "TAG", "", "hybrid-view_release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
