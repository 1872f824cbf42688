/*
 * Receives a theme category list, possibly null, or an error message.
 */
package app.theme.callback

import com.dorsalia.sweetly.bean.ThemeCategoryBean

/**
 * 分类回调
 */
interface CategoriesCallback {
    fun onSuccess(data: ThemeCategoryBean?)

    fun onError(msg: String)
}
