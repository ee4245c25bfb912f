/*
 * Drives the settings screen: it loads its rows from DefaultCellsProvider into the root cell,
 * handles row clicks, and exposes login state to the login button. Login state lives in isLogin,
 * which is fed both by a LoginManager stream and by direct reads, and is mapped into the button
 * text. One operation callback handles every row click. It opens feedback or web pages, uploads
 * logs, or confirms a cache clear. Pending main-thread handler posts are dropped in onCleared.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.backend.frameworks.feedback.AiseeApiManager
import com.tencent.blackkey.backend.frameworks.aisee.AiseeLinks
import com.tencent.blackkey.backend.frameworks.login.LoginManager
import com.tencent.blackkey.backend.frameworks.login.LoginState
import com.tencent.blackkey.backend.frameworks.logging.upload.SendLogsToRemote
import com.tencent.blackkey.frontend.adapters.viewmodel.BkCellViewModel
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelKt
import com.tencent.blackkey.frontend.utils.highlight
import com.tencent.blackkey.frontend.widget.ErrorDialog
import com.tencent.blackkey.platform.AppContext
import com.tencent.portal.Portal
import com.tencent.qqmusiccall.CallContext
import com.tencent.qqmusiccall.backend.contacts.AppPermissions
import com.tencent.qqmusiccall.frontend.usecase.profile.action.ClearCacheUseCase
import com.tencent.qqmusiccall.frontend.usecase.profile.action.GetLoginTextUseCase
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingRootCell
import com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingViewModel(application: Application) : BkCellViewModel<SettingRootCell>(application) {

    override fun onLoadFinish() {
        super.onLoadFinish()
        // Permission status is set only after the cells load, so a PermissionCell exists to
        // receive the text. The login text is refreshed again for the same reason.
        updatePermissions()
        refreshLoginState()
    }

    /**
     * Counts the app permissions that are not yet granted and writes a summary into the first
     * PermissionCell's secondary text. Zero pending gives the completion text; for example, 3
     * permissions with 1 granted gives the text for 2 pending. If the list has no PermissionCell,
     * nothing is written.
     */
    fun updatePermissions() {
        val pending = AppPermissions.getAllPermissions().count { !it.granted(getApplication()) }
        rootCell2.items.asSequence().filterIsInstance<PermissionCell>().firstOrNull()?.secondaryText?.set(
                if (pending == 0) "权限开启完成" else "${pending}项权限待开启")
    }

    override fun createRootCell(): SettingRootCell = SettingRootCell()

    /**
     * fromCallable runs DefaultCellsProvider on each subscription, so every load gets new cell
     * instances.
     */
    override fun fetchCells(): Single<List<IItemViewModel>> = Single.fromCallable(DefaultCellsProvider)

    /**
     * Bound to the main looper, so the delayed logout step runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Seeded synchronously in init so loginBtnText has a value before the first posted update.
     * Later writes use postValue, which accepts writes from threads other than main.
     */
    val isLogin = MediatorLiveData<Boolean>()
    val loginBtnText: LiveData<String>

    // The login button as the binding reads it: enabled while signed in, titled by loginBtnText.
    val enabled: MediatorLiveData<Boolean> get() = isLogin
    val title: LiveData<String> get() = loginBtnText

    init {
        // 自动订阅登录状态
        isLogin.value = AppContext.get().getManager2(LoginManager::class.java).isLoggedIn()
        // Maps true to the logout text and false to the login text, recomputing whenever isLogin
        // changes while observed.
        loginBtnText = Transformations.map(isLogin) { if (it) "退出登录" else "立即登录" }

        AppContext.get().getManager2(LoginManager::class.java)
                .observeLoginState()
                .subscribe {
                    // Any state other than LoginState.NULL counts as signed in.
                    isLogin.postValue(it != LoginState.NULL)
                }
                .let { disposable.add(it) }

        // Item operations on the setting cells
        rootCell2.setOperation { _, view, operation, item ->
            if (operation == Operations.click) {
                // This check comes before SettingTextCell, so a feedback row returns here and
                // never reaches the plain navigation below. Navigation targets item.url, while the
                // page it loads is the Aisee index link resolved by AiseeApiManager, with
                // ARG_SHOW_UPLOAD_LOG set.
                if (item is FeedbackCell) {
                    val request = Portal.from(view.context).url(item.url)
                    val aiseeManager = AppContext.get().getManager2(AiseeApiManager::class.java)
                    val aiseeHome = AiseeLinks.instance.indexUri
                    val url = aiseeManager.getAiseeUrl(aiseeHome, null)
                    request.withParcelable("ARG_CONFIG", WebViewActivity.Config2(url))
                            .withBoolean("ARG_SHOW_UPLOAD_LOG", true)
                            .go()
                    return@setOperation true
                }
                if (item is SettingTextCell) {
                    // A text cell with an empty url is not consumed here and continues to the
                    // remaining checks.
                    if (item.url.isNotEmpty()) {
                        Portal.from(view.context).url(item.url).go()
                        return@setOperation true
                    }
                }
                if (item is SendLogCell) {
                    // Loading is shown before the upload. The success path hides it and then shows
                    // a dialog with the returned id; the error path shows the error and then hides
                    // it.
                    invoke(IFunc.ShowLoading("正在上传..."))
                    context.useCaseHandler
                            .executeMaybe(SendLogsToRemote(), SendLogsToRemote.GeneralRequest(getApplication(),
                                    context.storageConfig.logDir.file(), "手动上传", 3))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                invoke(IFunc.HideLoading)
                                val dialog = MaterialDialog(view.context)
                                dialog.title(text = "上传成功")
                                dialog.message(text = "请将此屏截图发送给工作人员\nid:" + response.id)
                                dialog.positiveButton(text = "关闭".highlight())
                                dialog.show()
                            }, {
                                ErrorDialog.show("上传失败", it)
                                invoke(IFunc.HideLoading)
                            })
                            .let { disposable.add(it) }
                    return@setOperation true
                }
                // The cache is cleared only after the user confirms. The positive button runs the
                // use case on the io scheduler and writes the returned text into the first
                // ClearCacheCell, while the negative button just closes the dialog.
                if (item is ClearCacheCell) {
                    MaterialDialog(view.context)
                            .title(text = "清除缓存")
                            .message(text = "确定清除缓存？")
                            .positiveButton(text = "确定") {
                                context.useCaseHandler
                                        .executeMaybe(ClearCacheUseCase(), ClearCacheUseCase.Request())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ response ->
                                            ListViewModelKt.firstIsInstanceOrNull(rootCell2, ClearCacheCell::class.java)?.text?.set(response.text)
                                        }, ConfirmClearErrorHandler)
                            }
                            .negativeButton(text = "取消")
                            .show()
                    return@setOperation true
                }
            }
            false
        }

        // 初始化登录文案
        refreshLoginState()

        // The rows: nothing else loads them (the debug screen's view model loads its own the same way).
        load(null)
    }

    protected override fun onCleared() {
        super.onCleared()
        // Drops any pending LogoutDone post so it is not delivered after the view model is
        // cleared.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shows loading and logs out, then posts LogoutDone through the main handler 100 ms later
     * instead of invoking it immediately.
     */
    private fun logout() {
        invoke(IFunc.ShowLoading("退出登录"))
        AppContext.get().getManager2(LoginManager::class.java).logout()
        handler.postDelayed({
            invoke(IFunc.LogoutDone)
        }, 100)
    }

    /**
     * Called from init and again from onLoadFinish. It runs GetLoginTextUseCase on the io
     * scheduler and writes its text into the first ClearCacheCell on the main thread. It then
     * re-reads isLoggedIn into isLogin, so the button matches the current state even without a
     * stream emission.
     */
    private fun refreshLoginState() {
        context.useCaseHandler
                .executeMaybe(GetLoginTextUseCase(), GetLoginTextUseCase.Request())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    ListViewModelKt.firstIsInstanceOrNull(rootCell2, ClearCacheCell::class.java)?.text?.set(response.text)
                }, ClearCacheErrorHandler)
                .let { disposable.add(it) }

        isLogin.postValue(AppContext.get().getManager2(LoginManager::class.java).isLoggedIn())
    }

    /**
     * Passes logout and navigation to the login portal page as the two callbacks to
     * LoginManager.checkLogin, using the clicked view's context for navigation.
     */
    fun toggleLogin(v: View) {
        LoginManager.checkLogin({ logout() }, { Portal.from(v.context).url("portal://call/login").go() })
    }
}
