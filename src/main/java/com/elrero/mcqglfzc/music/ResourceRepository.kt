/*
 * Supplies in-app product lists, music catalogs and resource files, drawing on bundled assets,
 * preferences and the network. loadPurchases and loadSubscriptions both parse iapConfig.json,
 * split it by isSub, and cache the two halves in listMap. ensureResource returns a Flow that
 * yields a path under filesDir. It uses an earlier finished copy if there is one, else copies a
 * bundled asset, else downloads the file. isResourceReady asks the same question without fetching
 * anything. Unlocked music keys are kept in their own preference file, and loadMusicItems uses
 * them, along with VIP state, to set coins to 0.
 */
package com.elrero.mcqglfzc.music

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.elrero.mcqglfzc.coins.UserState
import com.videoapp.editor.editlist.safeOffer
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

object ResourceRepository {
    val gson = Gson()
    /**
     * Holds the two cached lists under "purchase" and "subscribe". Each successful parse replaces
     * its entry with a freshly filtered copy.
     */
    private val listMap = ConcurrentHashMap<String,MutableList<SkuItem>?>()

    suspend fun loadPurchases(context: Context): MutableList<SkuItem>? {
        // Starts from the cached list, so if the asset can't be opened or parsed, the last cached
        // list is filtered again and returned.
        var data: MutableList<SkuItem>? = listMap["purchase"] ?: mutableListOf()
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open("iapConfig.json")
            val jsonStr = ConvertUtils.inputStream2String(inputStream, "utf-8")
            data = gson.fromJson(jsonStr, PurchaseListTypeToken().type)
        } catch (e: Exception) {
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }
        // If parsing yields null, this block is skipped and the cache keeps its previous entry.
        data?.let {
            var newData = mutableListOf<SkuItem>()
            for (item in it) {
                // Comparing with false drops subscriptions and also items whose isSub is null. For
                // example, items A (false), B (true) and C (null) leave only A here, while
                // loadSubscriptions keeps only B.
                if (item.isSub == false) {
                    newData.add(item)
                }
            }
            newData?.run { listMap["purchase"] = this.toMutableList() }
        }
        return listMap["purchase"] ?: mutableListOf()
    }

    suspend fun loadSubscriptions(context: Context): MutableList<SkuItem>? {
        // Works like loadPurchases, with its own cache entry and the opposite isSub test.
        var data: MutableList<SkuItem>? = listMap["subscribe"] ?: mutableListOf()
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open("iapConfig.json")
            val jsonStr = ConvertUtils.inputStream2String(inputStream, "utf-8")
            data = gson.fromJson(jsonStr, SubscribeListTypeToken().type)
        } catch (e: Exception) {
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }
        data?.let {
            var newData = mutableListOf<SkuItem>()
            for (item in it) {
                if (item.isSub == true) {
                    newData.add(item)
                }
            }
            newData?.run { listMap["subscribe"] = this.toMutableList() }
        }
        return listMap["subscribe"] ?: mutableListOf()
    }


    //下载素材,文件地址
    suspend fun ensureResource(context: Context, fileName: String): Flow<String> {
        // Every resource sits directly under filesDir by its file name, the same path that
        // isResourceReady checks.
        val recordPath = "${context.filesDir.absolutePath}${File.separator}${fileName}"

        //检查本地文件
        if (FileUtils.isFileExists(recordPath)) {
            // An existing file alone isn't enough. This flag is set only after a full asset copy
            // or a completed download, so a leftover partial file falls through and is fetched
            // again.
            val checkSp = SPUtils.getInstance("fade_download")
            if (checkSp.getBoolean(fileName, false)) {
                return flow { emit(recordPath) }
            }
        }

        var isAsset = false

        var inputStream: InputStream? = null
        try {
            // A bundled asset wins. If it is missing, or its copy fails, this throws and the code
            // falls through to the network download.
            inputStream = context.assets.open(fileName)
            // If writeFileFromIS returns false, check throws, and the catch below treats it like a
            // missing asset.
            check(FileIOUtils.writeFileFromIS(recordPath, inputStream))
            val checkSp = SPUtils.getInstance("fade_download")
            checkSp.put(fileName, true)
            isAsset = true
        } catch (e: Exception) {

        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }

        if (isAsset == false) {
            // The "resources_url" setting points the download at another host, e.g. this machine for runs.
            val resUrl = "${SPUtils.getInstance().getString("resources_url", "https://downloads.example/resources/")}${fileName}"
            // The task writes into the parent directory of recordPath under the same file name, so
            // the result lands exactly at recordPath. setPassIfAlreadyCompleted(false) makes the
            // task fetch the file again even if okdownload has a record of a finished task.
            val downloadTask = DownloadTask.Builder(resUrl, File(FileUtils.getDirName(recordPath))).run {
                setFilename(FileUtils.getFileName(recordPath))
                setPassIfAlreadyCompleted(false)
                build()
            }
            return callbackFlow {
                downloadTask.enqueue(object : DownloadListener1() {
                    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

                    }

                    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {

                    }

                    override fun taskEnd(
                        task: DownloadTask,
                        cause: EndCause,
                        e: Exception?,
                        model: Listener1Assist.Listener1Model
                    ) {
                        // The flag is written before the path goes to safeOffer and close() ends
                        // the flow without error, so a collector that checks isResourceReady on
                        // receiving the path finds it true.
                        if (cause == EndCause.COMPLETED) {
                            val checkSp = SPUtils.getInstance("fade_download")
                            checkSp.put(fileName, true)
                            safeOffer (recordPath)
                            this@callbackFlow.channel
                            this@callbackFlow.close()
                        } else {
                            // Any other end cause deletes the partial file, so the next call
                            // starts over. The flow then fails with the error message.
                            FileUtils.delete(recordPath)
                            val errorMsg = e?.message ?: "download error"
                            this@callbackFlow.close(Exception(errorMsg, e))
                        }
                    }

                    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

                    }

                    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {

                    }
                })

                // Keeps the flow open until taskEnd closes it; a collector that stops first
                // cancels the download.
                awaitClose { downloadTask.cancel() }
            }
        } else {
            return flow {
                emit(recordPath)
            }
        }
    }

    /**
     * Runs the same test as the first step of ensureResource and never copies or downloads
     * anything. It returns true only when the file exists and its "fade_download" flag is set.
     */
    fun isResourceReady(context: Context, fileName: String): Boolean {
        //检查本地文件
        val filePath = "${context.filesDir.absolutePath}${File.separator}${fileName}"
        if (FileUtils.isFileExists(filePath)) {
            val checkSp = SPUtils.getInstance("fade_download")
            if (checkSp.getBoolean(fileName, false)) {
                return true
            }
        }
        return false
    }

    /**
     * Each key is a MediaInfo.data value stored by unlockMusic.
     */
    fun getUnlockedMusicKeys() : MutableList<String>{
        return SPUtils.getInstance("fade_unlock_music").all.keys.toMutableList()
    }

    /**
     * The data string serves as both key and value. A null data throws NullPointerException before
     * anything is stored.
     */
    fun unlockMusic(mediaInfo: MediaInfo) {
        SPUtils.getInstance("fade_unlock_music").put(
            mediaInfo.data ?: throw NullPointerException(),mediaInfo.data
        )
    }

    suspend fun loadMusicItems(context: Context, name: String): MutableList<MediaInfo> {
        // Stays empty if the name is unknown, the asset is missing or its JSON doesn't parse,
        // because the catch below swallows the error.
        var data = mutableListOf<MediaInfo>()
        val jsonFile = when (name) {
            "music" -> "music.json"
            "beat" -> "beat.json"
            "effect" -> "effect.json"
            else -> ""
        }

        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(jsonFile)
            val jsonStr = ConvertUtils.inputStream2String(inputStream, "utf-8")
            data = gson.fromJson(jsonStr, MusicItemListTypeToken().type)
        } catch (e: Exception) {
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }

        // For "music", a catalog of three tracks with one unlocked returns all three, with only
        // the unlocked one at 0 coins. Other categories set every item to 0 coins when the user is
        // VIP.
        if (name == "music") {
            // filter returns the same MediaInfo objects, so zeroing coins here changes them inside
            // data, which is the list returned. The unlocked keys are read from preferences again
            // for each item.
            var newData = data.filter {
                getUnlockedMusicKeys().contains(it.data)
            }

            newData?.forEach {
                it.coins = 0
            }

        } else {
            // Only a value of exactly true counts as VIP. A false or still-null value leaves coins
            // as loaded.
            if (UserState.instance.vipLiveData.value == true) {
                data?.forEach {
                    it.coins = 0
                }
            }
        }
        return data
    }
}
