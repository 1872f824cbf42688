/*
 * Sends an analytics event through MobclickAgent, adding a single key/value property only when
 * both the key and the value are non-empty.
 */
package app.analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

object EventTracker {
    /**
     * @param context 上下文
     * @param reportKey 事件标识
     * @param valueKey 属性key
     * @param value 属性Values
     */
    fun reportEvent(
        context: Context?,
        reportKey: String,
        valueKey: String = "",
        value: String = ""
    ) {
        // If either string is empty, the event is sent without properties and the other string is
        // dropped.
        if (valueKey.isEmpty() || value.isEmpty()) {
            MobclickAgent.onEvent(context, reportKey)
        } else {
            val params: HashMap<String, String> = HashMap()
            params[valueKey] = value
            MobclickAgent.onEvent(context, reportKey, params)
        }
    }
}
