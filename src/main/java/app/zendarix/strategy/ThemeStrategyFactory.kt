/*
 * Supplies one shared factory that builds a ThemeOperator for a theme type string; each
 * createStrategy call makes a new strategy, stores it in the strategy field and returns it.
 */
package app.zendarix.strategy

import androidx.lifecycle.LifecycleOwner

class ThemeStrategyFactory private constructor(){

    companion object {
        fun getInstance(): ThemeStrategyFactory = Holder.getInstance()
    }

    private lateinit var strategy: ThemeOperator

    fun createStrategy(lifecycleOwner: LifecycleOwner, type: String) : ThemeOperator {
        // Any type besides the three listed strings throws IllegalArgumentException, and the
        // previously stored strategy is left unchanged.
        strategy =  when (type) {
            "hua_wei_theme" -> ZendaRixStrategy(lifecycleOwner)
            "we_chat_theme" -> WeChatConfigStrategy(lifecycleOwner)
            "qq_theme" -> QQThemeStrategy(lifecycleOwner)
            else -> throw IllegalArgumentException("do not have this strategy")
        }

        return strategy
    }

    /**
     * The instance is created when Holder is first accessed, through getInstance.
     */
    private object Holder {
        private val instance = ThemeStrategyFactory()

        fun getInstance(): ThemeStrategyFactory {
            return instance
        }
    }
}
