/*
 * Copies an asset directory tree onto external storage under a folder named after the app version,
 * then lists the copied file names. The asynchronous entry point runs three steps in order: clear
 * out other versions, make sure the package folder exists, then copy recursively. The copy skips
 * any destination file that already exists. Because of that, a version folder filled once is
 * reused on later launches. Separate helpers read the copied names in sorted order and map a name
 * to a drawable resource id.
 */
package com.dallevex.domi.module.videocall.manager

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.duowan.ark.ArkValue
import com.duowan.ark.util.ThreadUtils
import com.dallevex.commonlib.utils.FileUtil
import com.dallevex.domi.application.DomiApplication
import com.dallevex.mtp.api.MTPApi
import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * 美颜贴纸素材管理
 *
 */
object BeautyStickersFileMgr {
    private const val TAG = "BeautyStickersFileMgr"

    /**
     * FILE_PATH_ROOT and FILE_PATH are built from this value once, when the object is first
     * initialised, so changing it afterwards does not move them.
     */
    internal var FILE_PATH_ASSET = "aiwidget"
    /**
     * Resolves to <external storage>/<package name>/aiwidget and is computed a single time.
     */
    internal val FILE_PATH_ROOT =
            Environment.getExternalStorageDirectory().toString() + File.separator + DomiApplication.getContext().packageName + File.separator + FILE_PATH_ASSET
    /**
     * Each app version gets its own subfolder under the root, for example <root>/<versionName>.
     */
    internal val FILE_PATH = FILE_PATH_ROOT + File.separator + ArkValue.versionName()

    fun getFILE_PATH(): String {
        return FILE_PATH
    }

    /**
     * 异步将assets目录copy到sd上
     */
    fun copyDirectoryBeautyAiWidgetFromAsset() {
        // The work runs off the calling thread, with 1000 passed to runAsync as its delay
        // argument. The removal must run before the copy so that a stale tree never sits beside
        // the new one.
        ThreadUtils.runAsync({
            // 移除旧版本的素材文件夹
            removeOldVersionFile(ArkValue.versionName(), FILE_PATH_ROOT)
            // 初始化
            initFolder()
            copyDirectoryFromAsset(DomiApplication.getContext(), FILE_PATH_ASSET, FILE_PATH)

        }, 1000)
    }


    /**
     * mkdir creates only this single level, so it relies on the external storage root already
     * existing.
     */
    internal fun initFolder() {
        val sdPath = (Environment.getExternalStorageDirectory().toString() + File.separator
                + DomiApplication.getContext().packageName)
        val dirFile = File(sdPath)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
    }

    /**
     * 读取素材文件名字
     * @return
     */
    val beautyAiWidgetFileNameAll: List<String>
        get() {
            val dirFile = File(FILE_PATH)
            // listFiles returns null when the folder is missing or unreadable, and that case
            // yields an empty list.
            val files = dirFile.listFiles()
            return if (files != null) {
                val list = ArrayList<String>()
                for (file in files) {
                    list.add(file.name)
                }
                // The sort is plain string order, so "b10" comes before "b2".
                list.sortBy { it }
                list
            } else {
                ArrayList()
            }
        }

    /**
     * An empty name returns 0 without a lookup. getIdentifier also returns 0 when no drawable
     * matches. Names are lowercased with Locale.ENGLISH, so "Cat_Ears" looks up "cat_ears"
     * whatever the device locale.
     */
    fun getAiWidgetIconResId(fileName: String): Int {
        var resId = 0
        if (!TextUtils.isEmpty(fileName)) {
            resId = DomiApplication.getContext().resources
                    .getIdentifier(fileName.lowercase(Locale.ENGLISH), "drawable", DomiApplication.getContext().packageName)
        }
        return resId
    }

    /**
     * 移除旧版本的文件夹
     *
     * @param versionName
     * @param newPath
     * @return
     */
    internal fun removeOldVersionFile(versionName: String, newPath: String): String {
        val targetFile = File(newPath + File.separator
                + versionName)
        // If this version's folder already exists, nothing is deleted.
        if (targetFile.exists()) {
            return targetFile.path
        }
        // Otherwise the whole root, including every other version's folder, is deleted before the
        // root and version folders are recreated.
        FileUtil.delFolder(newPath)
        File(newPath).mkdirs()
        targetFile.mkdir()
        return targetFile.path
    }

    /**
     * 读取Assets文件夹的文件夹，并copy到sd上
     *
     * @param oldPath
     * @param newPath
     */
    internal fun copyDirectoryFromAsset(context: Context, oldPath: String, newPath: String) {

        try {
            // assets.list gives an empty array for a plain file, so that case is treated as a
            // single file to copy.
            val fileNames = context.assets.list(oldPath)
            if (fileNames == null || fileNames.isEmpty()) {
                // An existing destination file is kept rather than overwritten.
                if (File(newPath).exists()) {
                    return
                }
                FileUtil.copyFileFromAsset(context, oldPath, newPath)
            } else {
                val folderFile = File(newPath)
                if (!folderFile.exists()) {
                    // mkdir is enough here because the recursion creates each parent folder before
                    // visiting its children.
                    folderFile.mkdir()
                }

                for (fileName in fileNames) {
                    // Asset paths always use "/", whatever the platform separator.
                    copyDirectoryFromAsset(context, oldPath + "/" + fileName, newPath + "/"
                            + fileName)
                }
            }


        } catch (e: Exception) {
            // A failure is logged and swallowed at this level only. A parent call keeps looping
            // over its remaining children.
            MTPApi.LOGGER.error("FileUtil", e)
        }

    }
}
