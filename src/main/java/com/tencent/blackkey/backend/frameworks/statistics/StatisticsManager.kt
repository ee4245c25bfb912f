/*
 * Collects statistics lines, holds them in memory, appends them to a file from a background IO
 * thread and uploads them in batches through the configured sender. enqueue either sends a line at
 * once or adds it to the memory buffer. When the buffer reaches memoryLineLength characters, a
 * delayed write on the IO thread moves it to the file. A repeating main-thread message asks the IO
 * thread to read up to linesPerUpload lines from the top of the file and send them as one array.
 * After a successful send those lines are deleted from the file, and the count of lines read is
 * kept in shared preferences. onCreate must run first, since it checks the config and starts the
 * IO thread.
 */
package com.tencent.blackkey.backend.frameworks.statistics

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.storage.StorageDir
import com.tencent.blackkey.apn.NetworkUtil
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.Reader
import java.io.Writer

/*
 * Buffers statistics lines in memory, writes them to disk on an IO thread
 * and uploads them to the server in batches.
 */

class StatisticsManager : IManager {
    private lateinit var modularContext: IModularContext
    private lateinit var mContext: Context
    private lateinit var mConfig: IStatisticsManagerConfig
    private var storage: StorageDir? = null
    /**
     * Main-thread handler: each MSG_UPLOAD_TO_SERVER posts an unforced send to the IO thread and
     * sends itself again after uploadTimeGap ms, so uploads repeat until onDestroy clears the
     * handler's messages.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPLOAD_TO_SERVER -> {
                    scheduleSending(false)
                    val minimalSpan = mConfig.uploadTimeGap
                    if (minimalSpan > 0) {
                        sendEmptyMessageDelayed(MSG_UPLOAD_TO_SERVER, minimalSpan.toLong())
                    }
                }
                else -> Unit
            }
        }
    }
    private var ioThread: HandlerThread? = null
    private var ioHandler: Handler? = null
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Set while a scheduled batch is being sent and cleared in onSendResult; sendScheduled returns
     * early while it is true, so only one batch is sent at a time.
     */
    private var sending: Boolean = false
    /**
     * StringBuffer is synchronized, so appends and the drain on the IO thread can run on different
     * threads.
     */
    private val ioCache = StringBuffer()
    private var ioWriter: BufferedWriter? = null
    /**
     * Number of lines read from the top of the file for the current batch; -1 means no batch is
     * pending. It is saved to preferences so the count outlives the process.
     */
    private var logLineNumber = -1
    private lateinit var preferences: SharedPreferences

    @Throws(IOException::class)
    fun flush() {
        getWriter()?.use {
            it.write(ioCache.toString())
            it.flush()
            ioCache.delete(0, ioCache.length)
            ioCache.trimToSize()
            it.close()
            ioWriter = null
        }

        getReader()?.use {

        }
    }

    override fun onCreate(context: IModularContext) {
        modularContext = context
        mContext = context.rootContext
        mConfig = context.getConfig(IStatisticsManagerConfig::class.java)
        // Every threshold must be positive, or onCreate throws before the handlers, the IO thread
        // or the crash hook are set up.
        if (mConfig.uploadTimeGap <= 0) {
            throw IllegalArgumentException("uploadTimeGap must > 0")
        }
        if (mConfig.uploadLineCountThreshold <= 0) {
            throw IllegalArgumentException("uploadLineCountThreshold must > 0")
        }
        if (mConfig.memoryLineLength <= 0) {
            throw IllegalArgumentException("memoryLineLength must > 0")
        }
        if (mConfig.linesPerUpload <= 0) {
            throw IllegalArgumentException("linesPerUpload must > 0")
        }
        if (mConfig.spanForWriteDisk <= 0) {
            throw IllegalArgumentException("spanForWriteDisk must > 0")
        }
        this.storage = mConfig.storage
        preferences = mContext.getSharedPreferences(STATICS_PREFERENCES_NAME, Context.MODE_PRIVATE)
        // Restores the line count from the previous run, or -1 when none was stored.
        logLineNumber = preferences.getInt(KEY_SENT_LOG_LINE_NUMBER, -1)
        initIoThread()
        // Starts the upload loop; the first tick comes one full gap after creation.
        mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_TO_SERVER, mConfig.uploadTimeGap.toLong())
        // Chains the crash handler: flush first and ignore any failure, then pass the exception on
        // to the handler that was set before, which onDestroy puts back.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        previousExceptionHandler = defaultHandler
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            try {
                flush()
            } catch (ignored: Exception) {
            }
            defaultHandler.uncaughtException(thread, ex)
        }
    }

    override fun onDestroy(context: IModularContext) {
        // quitSafely still handles IO messages that are already due but drops delayed ones, such
        // as a pending disk write.
        mHandler.removeCallbacksAndMessages(null)
        Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
        ioThread?.quitSafely()
        ioThread = null
    }

    /**
     * 立即上报服务器
     */
    fun sendNow() = scheduleSending(true)

    /**
     * With force and a network connection, the line is sent on its own and goes to the buffer only
     * if the send fails; otherwise it waits for a batch.
     */
    fun enqueue(content: String, force: Boolean) {
        if (force && NetworkUtil.isConnected()) {
            sendDirectly(content)
        } else {
            appendToBuffer(content)
        }
    }

    private fun appendToBuffer(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        ioCache.append(content).append(LINE_SPLIT)
        // The disk write is debounced: each append at or past the limit cancels the pending write
        // and restarts the spanForWriteDisk delay. For example, with memoryLineLength 1000, every
        // append after the buffer holds 1000 characters resets the timer.
        if (ioCache.length >= mConfig.memoryLineLength) {
            ioHandler!!.removeMessages(MSG_IO_WRITE)
            ioHandler!!.sendEmptyMessageDelayed(MSG_IO_WRITE, mConfig.spanForWriteDisk.toLong())
        }
    }

    /**
     * Returns the cached append-mode writer, creating the directory, the file and the writer as
     * needed, or null if the file can't be created or opened. If the file is gone, the cached
     * writer is dropped so a new one points at the recreated file.
     */
    private fun getWriter(): Writer? {
        val filePathDir = File(storage!!.path, FILE_NAME).absolutePath
        // Keeps the path up to and including the last slash, which is the file's parent directory.
        val dir = filePathDir.substring(0, filePathDir.lastIndexOf('/') + 1)
        val file = File(dir)
        var cannotNewFile: Boolean = false
        val staticsFile = File(filePathDir)
        try {
            cannotNewFile = staticsFile.exists()
            if (!cannotNewFile) {
                if (file.exists() || file.mkdirs()) {
                    cannotNewFile = staticsFile.createNewFile()
                }
                ioWriter = null
            }
        } catch (e: Throwable) {
            AppLogger.error(TAG, e, "[getWriter] failed to create file: $filePathDir")
        }

        // A writer is opened only when the file exists or was just created and none is cached;
        // FileWriter with true appends instead of truncating.
        if (cannotNewFile && ioWriter == null) {
            try {
                ioWriter = BufferedWriter(FileWriter(staticsFile, true))
            } catch (e: Exception) {
                AppLogger.error(TAG, e, "[getWriter] failed to create writer.")
            }

        }
        return ioWriter
    }

    /**
     * Opens a new reader on each call and creates the directory and an empty file if they are
     * absent; returns null on failure, and the caller closes it.
     */
    private fun getReader(): Reader? {
        val filePathDir: String = File(storage!!.path, FILE_NAME).absolutePath

        try {
            val dir = filePathDir.substring(0, filePathDir.lastIndexOf('/') + 1)
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val staticsFile = File(filePathDir)
            if (staticsFile.exists() || staticsFile.createNewFile()) {
                return BufferedReader(FileReader(staticsFile))
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e, "[getReader] failed")
        }

        return null
    }

    /**
     * arg1 passes the force flag to the IO thread as 1 or 0, because sendScheduled runs there.
     */
    private fun scheduleSending(ignoreLogLines: Boolean) {
        val message = ioHandler!!.obtainMessage()
        message.what = MSG_SEND_LOG
        message.arg1 = if (ignoreLogLines) 1 else 0
        ioHandler!!.sendMessage(message)
    }

    /**
     * Results are posted to ioHandler, so file and counter changes run on the IO thread together
     * with the writes and reads.
     */
    private val scheduledSendCallback = object : Sender.SendCallback {
        override fun onSucceed() {
            ioHandler!!.post { onSendResult(true) }
        }

        override fun onFailed() {
            ioHandler!!.post { onSendResult(false) }
        }
    }

    /**
     * On success the sent lines are deleted from the file. On failure they stay and the count goes
     * back to -1, so the next round reads from the top again. In both cases sending is cleared so
     * the next batch can go out.
     */
    private fun onSendResult(successful: Boolean) {
        if (successful) {
            mergerAndResetFile()
        } else {
            resetIo()
        }
        sending = false
    }

    private fun initIoThread() {
        if (ioThread != null) {
            return
        }

        ioThread = HandlerThread(IO_THREAD_NAME)
        ioThread!!.start()
        ioHandler = object : Handler(ioThread!!.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Drains the buffer to the file. Only the snapshot's length is deleted, so
                    // text appended between the snapshot and the delete stays in the buffer.
                    MSG_IO_WRITE -> try {
                        val writer = getWriter()
                        if (writer != null) {
                            val content = ioCache.toString()
                            writer.write(content)
                            writer.flush()
                            ioCache.delete(0, content.length)
                            ioCache.trimToSize()
                        }
                    } catch (e: OutOfMemoryError) {
                        AppLogger.error(TAG, e, "[MSG_UI_WRITE] oom!")
                    } catch (e: Exception) {
                        AppLogger.error(TAG, e, "[MSG_UI_WRITE] oom!")
                    }
                    MSG_SEND_LOG -> sendScheduled(msg.arg1 == 1)
                }
            }
        }
    }

    /**
     * Reads at most linesPerUpload lines from the top of the file and counts each one in
     * logLineNumber. It keeps only lines that start with "{" and changes "}{" to "},{" so objects
     * written side by side can be joined into an array. Returns null if the file can't be opened
     * or a read fails. Example: with linesPerUpload 100 and a 250-line file, logLineNumber ends at
     * 100.
     */
    private fun readContentFromDisk(): List<String>? {
        var output: ArrayList<String>? = null
        (getReader() as? BufferedReader)?.let {
            it.use { reader ->
                output = ArrayList()
                try {
                    logLineNumber = 0
                    while (logLineNumber < mConfig.linesPerUpload) {
                        val line = reader.readLine()
                            ?: break

                        if (line.startsWith("{")) {
                            output?.add(line.replace("}{", "},{"))
                        }
                        logLineNumber++
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e, "failed to serialize item")
                    output = null
                    logLineNumber = 0
                } finally {
                    // If lines were read but none were kept, they are deleted from the file at
                    // once, so unusable lines can't stay at the top and block later batches.
                    if (output?.isEmpty() == true && logLineNumber > 0) {
                        mergerAndResetFile()
                    }
                }
            }
        }

        return output
    }

    private fun mergerAndResetFile() {
        mergerPlayLogFile()
        resetIo()
    }

    /**
     * Closes the cached writer so the next write reopens the file, which deleteLines may have
     * replaced, then clears and saves the line count.
     */
    private fun resetIo() {
        ioWriter?.run {
            try {
                close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            ioWriter = null
        }
        logLineNumber = -1
        persistSendLogFlag()
    }

    private fun persistSendLogFlag() {
        val editor = preferences.edit()
        editor.putInt(KEY_SENT_LOG_LINE_NUMBER, logLineNumber)
        editor.apply()
    }

    private fun mergerPlayLogFile() {
        val playlogfile = File(storage!!.path, FILE_NAME)
        // Deletes the first logLineNumber lines, the ones just sent; lines appended after the read
        // come below them and are kept.
        if (logLineNumber > 0 && playlogfile.exists()) {
            try {
                deleteLines(playlogfile.absolutePath, 1, logLineNumber)
                logLineNumber = -1
                persistSendLogFlag()
            } catch (e: IOException) {
                AppLogger.error(TAG, e, "failed to clear file!")
            }

        }
    }

    private fun sendScheduled(ignoreLogLines: Boolean) {
        if (sending) {
            return
        }

        if (!NetworkUtil.isConnected()) {
            return
        }

        val content = readContentFromDisk()

        if (content?.isEmpty() != false) {
            return
        }

        // A batch is sent only when more than uploadLineCountThreshold lines were read, or when
        // sendNow forces it. Example: with threshold 50 and 40 lines read on a periodic tick,
        // needSend is false and the lines stay in the file until the next tick.
        val needSend = logLineNumber > mConfig.uploadLineCountThreshold || ignoreLogLines
        AppLogger.i(TAG, "[sendStaticsScheduled] length=%d,ignoreLogLines=%b,needSend=%b",
                logLineNumber, ignoreLogLines, needSend)

        if (needSend) {
            sending = true
            mConfig.sender.send(modularContext, "[" + TextUtils.join(",", content) + "]", scheduledSendCallback)
        }

        // Saves this batch's line count so it outlives a restart while the send is in flight.
        if (sending) {
            persistSendLogFlag()
        }
    }

    /**
     * Sends one line wrapped as a one-element array without going through the file; on failure the
     * line goes to the buffer to be retried in a later batch.
     */
    private fun sendDirectly(content: String) {
        if (content.isEmpty()) {
            return
        }
        mConfig.sender.send(modularContext, "[$content]", object : Sender.SendCallback{
            override fun onSucceed() {
            }

            override fun onFailed() {
                appendToBuffer(content)
            }

        })
    }

    companion object {
        private const val TAG = "StatisticsManager"
        /**
         * MSG_UPLOAD_TO_SERVER goes only to mHandler, and MSG_IO_WRITE and MSG_SEND_LOG only to
         * ioHandler, so the shared value 1 doesn't clash.
         */
        private const val MSG_UPLOAD_TO_SERVER = 1
        private const val MSG_IO_WRITE = 1
        private const val MSG_SEND_LOG = 2

        private const val STATICS_PREFERENCES_NAME = "staticsPreference"
        private const val KEY_SENT_LOG_LINE_NUMBER = "logLineNumber"

        private const val LINE_SPLIT = "\n"
        private const val FILE_NAME = "statistics_data"
        private const val IO_THREAD_NAME = "StatIo"

        @Throws(IOException::class)
        private fun deleteLines(filename: String, startline: Int, numlines: Int) {
            val TMP = ".tmp"

            val file = File(filename)
            val newFile = File("$filename$TMP")

            val reader = BufferedReader(FileReader(file))
            val writer = BufferedWriter(FileWriter(newFile))

            var currentline = 1
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                if (currentline < startline || currentline >= startline + numlines) {
                    writer.write(line + LINE_SPLIT)
                }
                currentline++
            }

            if (startline + numlines > currentline) {
                AppLogger.w(TAG, "End of file reached.")
            }

            reader.close()
            writer.close()

            if (!newFile.renameTo(file))
                throw IOException("failed to move tmp file to: $file")
        }
    }
}
