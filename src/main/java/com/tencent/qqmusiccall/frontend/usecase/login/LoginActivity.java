/*
 * Runs a login screen that starts a QQ or WeChat login only after the agreement checkbox is
 * ticked, and shows a loading dialog while the login use case runs. When the result arrives on the
 * main thread, the screen sets the activity result, and on success it may open another portal
 * page. onCreate reads the forwarding extras into fields that the success callback later reads.
 * onClick routes taps to login, back, a web page or the checkbox toggle. onDestroy releases the
 * video surface and player and then notifies the login manager.
 */
package com.tencent.qqmusiccall.frontend.usecase.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.VideoDisplayHelper;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.usecases.login.LoginRequestUseCase;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalEnvironment;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.LoginActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity;
import com.tencent.qqmusiccall.frontend.widget.AppCheckBox;
import com.tencent.qqmusiccall.frontend.utils.SongListHomeItemCell;
import com.tencent.tme.platform.forward.ForwardResult;
import com.tencent.tme.platform.forward.ForwardUtilsKt;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

@PortalRoute(url = "portal://call/login")
public final class LoginActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Intent extra keys; onCreate reads them back under the same literal strings, so renaming a
   * constant here does not change which extra is read.
   */
  public static final String ARG_FORWARD_ACTIVITY_BUNDLE = "ARG_FORWARD_ACTIVITY_BUNDLE";
  public static final String ARG_FORWARD_OTHER_PAGE = "ARG_FORWARD_OTHER_PAGE";
  public static final String ARG_FORWARD_URL = "ARG_FORWARD_URL";
  public static final Companion Companion = new Companion(null);
  private HashMap _$_findViewCache;
  private final String TAG = "LoginActivity";
  private LoginActivityBinding binding;
  /**
   * Extras passed to the forwarded page; null when the caller supplied none, in which case no
   * extras are attached.
   */
  private Bundle forwardBundle;
  private boolean forwardOtherPage;
  /**
   * Never null: onCreate maps a missing extra to an empty string, and an empty value means no
   * forward launch.
   */
  private String forwardUrl = "";
  private MediaPlayer player;
  private boolean responsed;
  
  /**
   * Does nothing beyond a toast when the agreement box is unticked, so no dialog or request is
   * created in that case.
   */
  private final void login(LoginType type)
  {
    if (!binding.agreeCheckBox.isChecked())
    {
      BKToast.show("", false, 2, null);
      return;
    }
    // The dialog is captured by both callbacks, and each callback dismisses it, so it never
    // outlives a completed request.
    final Dialog loadingDialog = SongListHomeItemCell.INSTANCE.buildLoadingDialog((Context)this, "", false);
    loadingDialog.show();
    // observeOn moves both callbacks to the main thread, which they need because they touch
    // dialogs, toasts and the activity result.
    Single loginRequest = AppContext.Companion.getInstance().getUseCaseHandler().execute((SingleUseCase)new LoginRequestUseCase(), (RequestValue)new LoginRequestUseCase.Request((Activity)this, type)).observeOn(AndroidSchedulers.mainThread());
    LifecycleOwner owner = (LifecycleOwner)this;
    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
    SingleSubscribeProxy subscribeProxy;
    if (untilEvent == null)
    {
      subscribeProxy = (SingleSubscribeProxy)loginRequest.as((SingleConverter)AutoDispose.autoDisposable((ScopeProvider)AndroidLifecycleScopeProvider.from(owner)));
    }
    else
    {
      // Binds the subscription to ON_DESTROY, so a login that finishes after the activity is
      // destroyed delivers no callback to it.
      subscribeProxy = (SingleSubscribeProxy)loginRequest.as((SingleConverter)AutoDispose.autoDisposable((ScopeProvider)AndroidLifecycleScopeProvider.from(owner, untilEvent)));
    }
    subscribeProxy.subscribe((Consumer)new Consumer()
    {
      @Override
      public void accept(Object response)
      {
        onResponse((LoginRequestUseCase.Response)response);
      }

      public final void onResponse(LoginRequestUseCase.Response response)
      {
        loadingDialog.dismiss();
        AppLogger.Companion.i(LoginActivity.this.TAG, "[login] result=%b", new Object[] { response.getResult() });
        // Any status other than 1, 2 or 4 only dismisses the dialog and logs, leaving the activity
        // result unchanged.
        switch (response.getResult().getStatus())
        {
        default: 
          return;
        case 1: 
          responsed = true;
          // The forward needs both the flag and a non-empty URL. For example, a flag of true with
          // no URL extra gives forwardUrl "", so nothing launches, but RESULT_OK is still set and
          // forwarded.
          if (forwardOtherPage)
          {
            boolean hasForwardUrl = forwardUrl.length() > 0;
            if (hasForwardUrl)
            {
              Portal.Builder forwardRequest = PortalEnvironment.with((Context)LoginActivity.this).url(forwardUrl);
              if (forwardBundle != null) {
                forwardRequest.putExtras(forwardBundle);
              }
              forwardRequest.launch();
            }
          }
          setResult(Activity.RESULT_OK);
          // Reports OK through the forward utility in addition to setResult, so both result paths
          // see success.
          ForwardUtilsKt.forwardResult(LoginActivity.this, ForwardResult.OK, null);
          return;
        case 2: 
          setResult(Activity.RESULT_CANCELED);
          // Status 2 shows the result's detail in the toast, and status 4 shows a fixed message.
          // Both set RESULT_CANCELED.
          BKToast.show("" + response.getResult().getDetail() + "", false, 2, null);
          return;
        case 4: 
          setResult(Activity.RESULT_CANCELED);
          BKToast.show("", false, 2, null);
          return;
        }
      }
    }, (Consumer)new Consumer()
    {
      @Override
      public void accept(Object error)
      {
        onError((Throwable)error);
      }

      public final void onError(Throwable error)
      {
        // A thrown error is treated like a cancelled login, with the result set to RESULT_CANCELED
        // before the error dialog is shown.
        setResult(Activity.RESULT_CANCELED);
        loadingDialog.dismiss();
        AppLogger.Companion.e(LoginActivity.this.TAG, error);
        ErrorDialog errorDialog = ErrorDialog.INSTANCE;
        errorDialog.show("", error, "", true);
      }
    });
  }
  
  /**
   * Posting defers the resize to the root layout's message queue on the UI thread instead of doing
   * it inline. setupRatio then fits the texture view into the container with centre-crop scaling
   * for the given width-to-height ratio.
   */
  private final void updatePlayerSurfaceLayout(final float ratio)
  {
    binding.rootLayout.post((Runnable)new Runnable()
    {
      public final void run()
      {
        VideoDisplayHelper videoDisplayHelper = VideoDisplayHelper.INSTANCE;
        ConstraintLayout textureViewContainer = binding.rootLayout;
        View containerView = (View)textureViewContainer;
        TextureView textureView = binding.videoTexture;
        videoDisplayHelper.setupRatio(containerView, (View)textureView, ratio, VideoDisplayHelper.ScaleType.centerCrop);
      }
    });
  }
  
  public void _$_clearFindViewByIdCache()
  {
    HashMap localHashMap = _$_findViewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }
  
  /**
   * Lazily creates the cache on first use. A null result from findViewById is stored too, but
   * because get returns null for it, the next call looks the view up again.
   */
  public View _$_findCachedViewById(int viewId)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View cachedView = (View)_$_findViewCache.get(Integer.valueOf(viewId));
    View view = cachedView;
    if (cachedView == null)
    {
      view = findViewById(viewId);
      _$_findViewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The binding must be assigned before any listener setup or click handling, because every
    // later method dereferences it.
    ViewDataBinding viewBinding = DataBindingUtil.setContentView((Activity)this, R.layout.login_activity);
    binding = ((LoginActivityBinding)viewBinding);
    // Lets data-bound expressions in the layout observe LiveData against this activity's
    // lifecycle.
    binding.setLifecycleOwner((LifecycleOwner)this);
    binding.phoneLayout.setOnClickListener((View.OnClickListener)this);
    binding.containerLayout.setOnClickListener((View.OnClickListener)this);
    binding.headerText.setOnClickListener((View.OnClickListener)this);
    binding.skipText.setOnClickListener((View.OnClickListener)this);
    binding.loginHintText.setOnClickListener((View.OnClickListener)this);
    binding.agreeCheckBox.setOnClickListener((View.OnClickListener)this);
    binding.subtitleText.setOnClickListener((View.OnClickListener)this);
    // Forwarding state is read once here and then only read again in the login success callback.
    forwardBundle = getIntent().getBundleExtra("ARG_FORWARD_ACTIVITY_BUNDLE");
    forwardOtherPage = getIntent().getBooleanExtra("ARG_FORWARD_OTHER_PAGE", false);
    String forwardUrlExtra = getIntent().getStringExtra("ARG_FORWARD_URL");
    if (forwardUrlExtra == null) {
      forwardUrlExtra = "";
    }
    forwardUrl = forwardUrlExtra;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Releases happen in order, so if any step throws, such as a null surface texture, the steps
    // after it are skipped, including the player release.
    try
    {
      TextureView textureView = binding.videoTexture;
      textureView.setSurfaceTextureListener(null);
      textureView = binding.videoTexture;
      textureView.getSurfaceTexture().release();
      MediaPlayer mediaPlayer = player;
      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
    }
    // Failures while releasing the video surface and player are ignored.
    catch (Exception ignored) {}
    // Sits outside the try so the login manager is notified even when releasing the surface or
    // player fails.
    AppContext.companion.getInstance().getManager(LoginManager.class).onLoginPageDestroyed();
  }
  
  @Override
  public void onClick(View v)
  {
    Integer id;
    // A null view leaves id null, which fails every branch below, so the click is a no-op.
    if (v != null) {
      id = Integer.valueOf(v.getId());
    } else {
      id = null;
    }
    if ((id == null) || (id.intValue() != R.id.qq_login))
    {
      if ((id == null) || (id.intValue() != R.id.wx_login))
      {
        if ((id == null) || (id.intValue() != R.id.cancel))
        {
          if ((id == null) || (id.intValue() != R.id.userTerm))
          {
            if ((id == null) || (id.intValue() != R.id.privacy))
            {
              // Either checkbox id flips the agreement box, and XOR with true negates its current
              // state. This box is the one login checks first.
              if (((id != null) && (id.intValue() == R.id.checkboxForAgree)) || ((id != null) && (id.intValue() == R.id.checkBoxUerTerms)))
              {
                AppCheckBox agreeCheckBox = binding.agreeCheckBox;
                agreeCheckBox.setChecked(true ^ binding.agreeCheckBox.isChecked());
              }
            }
            else
            {
              // Both document links open the same web portal route and differ only in the address
              // inside the config.
              PortalEnvironment.with((Context)this).url("portal://call/web").putExtra("ARG_CONFIG", (Parcelable)new WebViewActivity.Config2("https://docs.example/privacy-policy", true, false, false, "", "")).launch();
            }
          }
          else {
            PortalEnvironment.with((Context)this).url("portal://call/web").putExtra("ARG_CONFIG", (Parcelable)new WebViewActivity.Config2("https://docs.example/service-agreement.html", true, false, false, "", "")).launch();
          }
        }
        else
        {
          // Cancel behaves exactly like the system back action.
          onBackPressed();
          return;
        }
      }
      else
      {
        login(LoginType.WECHAT);
        return;
      }
    }
    else
    {
      login(LoginType.QQ);
      return;
    }
  }
  
  /**
   * Holds no members of its own. The public constructor that takes a marker only delegates to the
   * private one, and the single instance is the static Companion field.
   */
  public static final class Companion
  {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
