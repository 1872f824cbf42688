/*
 * Holds a lazily opened MMKV store named "user", created on first access.
 */
package app.config

import app.storage.MmkvManager
import com.tencent.mmkv.MMKV

object AppConfig {
    /**
     * 用户配置
     */
    val userConfig: MMKV by lazy {
        MmkvManager.openMmkv("user")
    }
}
