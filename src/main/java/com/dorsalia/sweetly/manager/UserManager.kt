/*
 * Reads the signed-in user's request values from AppConfig.userConfig through one lazily created
 * instance.
 */
package com.dorsalia.sweetly.manager

import app.config.AppConfig

/**
 * The signed-in user's request values, kept in the user config store.
 */
class UserManager private constructor() {
    companion object {
        const val KEY_AUTHORIZATION = "authorization"
        const val KEY_USER_AGENT = "userAgent"
        const val KEY_OAID = "oaid"

        val instance: UserManager by lazy { UserManager() }
    }

    /**
     * An unset key gives an empty string, both through the default and through the elvis fallback,
     * so callers never get null.
     */
    fun authorization(): String = AppConfig.userConfig.decodeString(KEY_AUTHORIZATION, "") ?: ""

    fun userAgent(): String = AppConfig.userConfig.decodeString(KEY_USER_AGENT, "") ?: ""

    fun oaid(): String = AppConfig.userConfig.decodeString(KEY_OAID, "") ?: ""
}
