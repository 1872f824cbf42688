package com.dorsalia.sweetly.bean

/**
 * The theme categories of one list (hot, new or recommended).
 */
data class ThemeCategoryBean(val list: List<CategoryBean>) {
    /**
     * One category: its id and the name shown for it.
     */
    data class CategoryBean(val id: Int, val name: String)
}
