package com.dorsalia.sweetly.bean

/**
 * One page of a category's themes.
 */
data class ThemeConfig(val total: Int, val list: List<ConfigBean>) {
    /**
     * A theme: its chat background and one zip per range of supported app versions (for the Huawei theme, the
     * version names hold the range of Android SDK levels).
     */
    data class ConfigBean(
        val id: String,
        val title: String,
        val chatBgUrl: String,
        val isVip: Boolean,
        val zipList: List<ZipBean>
    )

    /**
     * One zip, with the version bounds it fits, given both by name and by code, each as a minimum
     * and a maximum.
     */
    data class ZipBean(
        val zipUrl: String,
        val wxVersionNameMin: String,
        val wxVersionNameMax: String,
        val wxVersionCodeMin: Int,
        val wxVersionCodeMax: Int
    )
}
