package com.dorsalia.sweetly.bean

/**
 * One page of the home screen's icons.
 */
data class HomeIconData(val total: Int, val list: List<IconBean>) {
    /**
     * One icon of the page: its id, its title and its image URL.
     */
    data class IconBean(val id: Int, val title: String, val iconUrl: String)
}
