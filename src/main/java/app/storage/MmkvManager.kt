/*
 * Sets up MMKV and hands out its instances: init with the Application must run before
 * getDefaultMmkv or openMmkv, which returns a named store, optionally in multi-process mode.
 */
package app.storage

import android.app.Application
import com.tencent.mmkv.MMKV

object MmkvManager {
    /**
     * Key string for the agreement-dialog flag; its value equals its name.
     */
    const val isShowAgreeDialog = "isShowAgreeDialog"

    fun init(application: Application) {
        MMKV.initialize(application)
    }

    /**
     * 获取默认MMKV实例
     */
    fun getDefaultMmkv(): MMKV {
        return MMKV.defaultMMKV()
    }


    /**
     * 获取指定名的MMKV实例
     * @param string MMKV实例的名称
     * @param isMulti 是否支持多进程
     * @return MMKV实例
     */
    fun openMmkv(string: String, isMulti: Boolean = false): MMKV {
        return if (isMulti) {
            MMKV.mmkvWithID(string, MMKV.MULTI_PROCESS_MODE)
        } else {
            MMKV.mmkvWithID(string)
        }

    }

    
}
