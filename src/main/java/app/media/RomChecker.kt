package app.media

import android.os.Build
import java.util.Locale

/**
 * The ROMs on which the media scan broadcast is sent late (MediaHelper.scanFile).
 */
object RomChecker {
    /**
     * Locale.ROOT keeps the comparison independent of the phone's language.
     */
    private fun manufacturer() = Build.MANUFACTURER.lowercase(Locale.ROOT)

    /** A build signed with test keys, not a vendor's release. */
    fun isCustomRom(): Boolean = Build.TAGS?.contains("test-keys") == true

    /** Xiaomi's and Meizu's own ROMs. */
    fun isVendorRom(): Boolean = manufacturer() == "xiaomi" || manufacturer() == "meizu"

    /** Before Android 4.4. */
    fun isLegacyRom(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT

    /** OPPO's and vivo's ROMs, which restrict broadcasts. */
    fun isRestrictedRom(): Boolean = manufacturer() == "oppo" || manufacturer() == "vivo"
}
