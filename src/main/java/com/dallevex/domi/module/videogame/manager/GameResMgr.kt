/*
 * Unpacks bundled game assets into a cache folder keyed by the app version, and reports which game
 * ids are supported. init runs on a background thread. It clears the cache when the current
 * version's folder is missing, then recursively copies each Game's asset directory to that game's
 * local path. Each Game entry defines both an asset folder and a numeric id.
 */
package com.dallevex.domi.module.videogame.manager

import android.content.Context
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.utils.FileUtil
import com.dallevex.domi.application.DomiApplication
import com.dallevex.domi.utils.StorageUtils
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.utils.ThreadUtils
import java.io.File

object GameResMgr {

    private var  TAG = "GameResMgr"

    private val GAME_RES_FOLDER =  "${StorageUtils.getDiskCacheDir(CommonApplication.getContext(), "gameRes")}"

    fun init() {
        ThreadUtils.runAsync {
            val versionName = ArkValue.versionName()
            removeOldVersionFile(versionName, GAME_RES_FOLDER)
            for (game in Game.values()) {
                val resFolderName = game.assetPath
                val path = game.getLocalPath()
                copyDirectoryFromAsset(DomiApplication.getContext(), resFolderName, path)
            }
        }
        // Logged right away on the calling thread, before the async copy has finished.
        KLog.info(TAG, "copyGameResFromAsset $GAME_RES_FOLDER")
    }


    fun supportGame(gameId: Int): Boolean {
        Game.values().forEach {
            if (it.id == gameId) {
                return true
            }
        }
        return false
    }

    /**
     * The bounds are hard-coded to the enum entries: 3 for GAME_CROSSBLOCK here and 2 for
     * GAME_LAUGH in minSupportGame.
     */
    fun maxSupportGame(): Int {
        return Game.GAME_CROSSBLOCK.id
    }
    fun minSupportGame(): Int {
        return Game.GAME_LAUGH.id
    }

    enum class Game(val assetPath: String, val id: Int): GameOperator {
        GAME_CROSSBLOCK("crossblocks", 3),
        GAME_LAUGH("laugh", 2);

        /**
         * Layout is cache folder, then version name, then asset folder.
         */
        override fun getLocalPath(): String {
            return "$GAME_RES_FOLDER${File.separator}${ArkValue.versionName()}${File.separator}$assetPath"
        }
    }

    fun getFilePath(): String {
        return Game.GAME_CROSSBLOCK.getLocalPath()
    }


    interface GameOperator {
        fun getLocalPath(): String
    }

    /**
     * 删除文件夹下所有老版本号的包，返回该版本号包的路径
     */
    private fun removeOldVersionFile(versionName: String, newPath: String): String {
        // If a folder for this version already exists, nothing is deleted. Otherwise the whole
        // gameRes folder, including other versions' folders, is removed and recreated with an
        // empty version folder.
        val file = File(newPath + File.separator + versionName)
        if (file.exists()) {
            return file.path
        }
        FileUtil.delFolder(newPath)
        File(newPath).mkdir()
        file.mkdir()
        return file.path
    }

    /**
     * 拷贝资源
     */
    private fun copyDirectoryFromAsset(context: Context, oldPath: String, newPath: String) {
        try {
            // An empty or null listing is treated as a single file, because listing an asset file
            // path returns no children.
            val fileNames = context.assets.list(oldPath)
            if (fileNames == null || fileNames.size == 0) {
                val newDir = File(newPath)
                // An existing target file is kept, so repeated init calls copy only what is
                // missing.
                if (newDir.exists()) {
                    return
                } else {
                    KLog.info(TAG,"fileNames == null %b ,empty %b", fileNames == null, fileNames == null || fileNames.size == 0)
                    FileUtil.copyFileFromAsset(context, oldPath, newPath)
                }
            } else {
                val newDir = File(newPath)
                if (!newDir.exists()) {
                    // mkdir creates one level only, so the first level succeeds only because
                    // removeOldVersionFile has already made the version folder.
                    newDir.mkdir() //如果文件夹不存在 则建立新文件夹
                }
                for (fileName in fileNames) {
                    copyDirectoryFromAsset(context, oldPath + File.separator + fileName, newPath + File.separator + fileName)
                }
            }
        } catch (e: Exception) {
            // A failure is logged and stops only this branch, because the caller's loop catches
            // nothing and continues with the sibling entries.
            MTPApi.LOGGER.error("FileUtil", e)
        }

    }
}
