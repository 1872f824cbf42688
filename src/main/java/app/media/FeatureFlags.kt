package app.media

import android.os.Build
import java.util.Locale

object FeatureFlags {
    /**
     * Theme replacing works on Huawei phones only, Honor ones included.
     */
    fun isHuawei(): Boolean {
        // Both fields are checked, and Locale.ROOT keeps the lowercasing independent of the
        // phone's language.
        val maker = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase(Locale.ROOT)
        return maker.contains("huawei") || maker.contains("honor")
    }
}
