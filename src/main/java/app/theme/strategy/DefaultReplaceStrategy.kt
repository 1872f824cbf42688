/*
 * Implements ReplaceStrategy with a backup that does nothing and inherits the default restore.
 */
package app.theme.strategy

import app.theme.callback.ReplaceCallback

class DefaultReplaceStrategy : ReplaceStrategy {
    override suspend fun backup(
        themeFileName: String,
        filePath: String,
        callback: ReplaceCallback
    ) {

    }
}
