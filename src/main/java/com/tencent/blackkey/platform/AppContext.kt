/*
 * Builds the single process-wide application context on top of BaseContext. It reads its sdcard
 * root directory and schema from manifest meta-data and keeps itself in a static slot that every
 * companion accessor returns. Storage settings, the three Room databases, the schedulers and the
 * use case handler are each created lazily on first access. The companion also resolves the
 * context from any Android Context and supplies the shared Room builder setup.
 */
package com.tencent.blackkey.platform

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.tencent.blackkey.backend.frameworks.login.persistence.UserDatabase
import com.tencent.blackkey.backend.frameworks.storage.CacheDirectories
import com.tencent.blackkey.backend.usecases.statistics.path.SceneTracker
import com.tencent.blackkey.common.frameworks.env.ProcessInfo
import com.tencent.blackkey.common.frameworks.runtime.AppEnv
import com.tencent.blackkey.common.frameworks.runtime.BaseContext
import com.tencent.blackkey.common.frameworks.runtime.IDebugger
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider
import com.tencent.blackkey.common.frameworks.runtime.InterProcessInfo
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler
import com.tencent.blackkey.frontend.frameworks.baseactivity.TopActivityOwner
import com.tencent.blackkey.media.persistence.MediaPlayDatabase
import com.tencent.component.song.persistence.SongDatabase
import java.util.concurrent.atomic.AtomicInteger

open class AppContext(
        application: Application,
        info: List<InterProcessInfo>,
        configMapping: String,
        managerMapping: String,
        val processInfo: ProcessInfo,
        env: AppEnv) : BaseContext(
        application,
        env,
        info,
        application.ensureStringFromMeta("platform_root_dir_in_sdcard"),
        configMapping,
        managerMapping
) {

    // 配置项不可能改变，这里只取出来一次
    val schema: String = application.ensureStringFromMeta("platform_schema")

    val topActivityOwner = TopActivityOwner(application)

    val mediaPath = SceneTracker(application)

    /**
     * Kotlin runs initializers in declaration order, so schema, the activity owner and the scene
     * tracker already exist when this check runs. The counter is incremented even when the check
     * fails, so after a second construction attempt every later one fails too.
     */
    init {
        // 只允许创建一个 AppContext 实例
        check(instanceCount.incrementAndGet() <= 1) { "AppContext instance exists!" }
        sAppContext = this
    }

    /**
     * watchRef ignores its argument, and isDebug forwards the debug flag of the env passed to the
     * constructor.
     */
    private val debugger: IDebugger = object : IDebugger {
        override fun watchRef(obj: Any) = Unit
        override fun isDebug() = env.isDebug
    }

    override fun getDebugger() = debugger

    val storageConfig by lazy { CacheDirectories(this, storage) }

    val mediaPlayDatabase by lazy {
        // On disk: the start seeks the play session saved by the last run (App: init(1L, false)).
        appDatabaseBuilder(applicationContext, MediaPlayDatabase::class.java, "media_play", *MediaPlayDatabase.getMigrations()).build()
    }

    val songDatabase by lazy {
        appDatabaseBuilder(applicationContext, SongDatabase::class.java, "song", *SongDatabase.getMigrations()).build()
    }

    /**
     * No migrations are passed, so any schema version change makes Room drop and recreate the user
     * tables.
     */
    val userDatabase by lazy {
        appDatabaseBuilder(applicationContext, UserDatabase::class.java, "user").build()
    }

    val schedulerProvider by lazy {
        MediaSchedulers()
    }

    /**
     * Reading this first forces storageConfig, and through it the storage of BaseContext, to be
     * initialized.
     */
    val useCaseHandler by lazy {
        UseCaseHandler(this.env.versionNumber.toInt(), storageConfig.usecaseCacheDir.file())
    }

    fun getUseCaseHandler2() = useCaseHandler

    companion object {

        @JvmStatic
        fun get(): AppContext {
            return sAppContext
        }

        @JvmStatic
        fun getInstance() = sAppContext

        fun getContext() = sAppContext

        fun getAppContext() = sAppContext

        fun getBaseContext() = sAppContext

        fun getModularContext() = sAppContext

        /**
         * Like the functions above, this getter throws UninitializedPropertyAccessException if
         * read before the constructor has assigned the instance.
         */
        val modularContext: AppContext @JvmName("modularContext") get() = sAppContext

        @JvmField
        val companion = this

        /**
         * Given an AppContext, this returns it unchanged. Otherwise the application context must
         * implement IModularContextProvider or an IllegalArgumentException is thrown, and its
         * modularContext must be an AppContext or the cast throws ClassCastException.
         */
        fun from(context: Context): AppContext {
            if (context is AppContext) {
                return context
            }

            val packageContext = context.applicationContext
            require(packageContext is IModularContextProvider) { "applicationContext must be a App! now is $context" }
            return packageContext.modularContext as AppContext
        }

        /**
         * A missing key ends in a NullPointerException, so both meta-data entries the constructor
         * reads must be declared in the manifest.
         */
        private fun Context.ensureStringFromMeta(key: String): String {
            return packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    .metaData
                    .getString(key)!!
        }

        fun <T : RoomDatabase> appDatabaseBuilder(context: Context, clazz: Class<T>, name: String, vararg migrations: Migration): RoomDatabase.Builder<T> {
            // When no migration path covers a version change, the destructive fallback drops and
            // recreates the tables and their stored rows are lost. AUTOMATIC journal mode lets
            // Room pick write-ahead logging where the device supports it.
            val builder = Room.databaseBuilder(context, clazz, name)
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)

            if (migrations.isNotEmpty()) {
                return builder.addMigrations(*migrations)
            }

            return builder
        }

        private lateinit var sAppContext: AppContext

        private val instanceCount = AtomicInteger(0)
    }
}
