/*
 * Keeps one shared factory in a nested holder class; it maps a theme type string to a newly built
 * replace strategy.
 */
package app.theme.strategy

class StrategyFactory private constructor() {
    private lateinit var strategy: ReplaceStrategy

    private class InstanceHolder {

        companion object {
            val INSTANCE = StrategyFactory()
        }

    }

    companion object {

        fun getInstance() = InstanceHolder.INSTANCE

    }

    /**
     * 获取策略
     */
    fun createStrategy(type: String): ReplaceStrategy {
        // Every call builds a new strategy and overwrites the stored one, so the field holds only
        // the latest.
        strategy = when (type) {
            "hua_wei_theme" -> DefaultReplaceStrategy()
            "we_chat_theme" -> WeChatReplaceStrategy()
            "qq_theme" -> QqThemeStrategy()
            else -> {
                // Any unknown type throws here rather than falling back to a default strategy.
                throw IllegalArgumentException("do not have this strategy")
            }
        }
        return strategy
    }

}
