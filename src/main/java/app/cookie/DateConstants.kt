package app.cookie

// Latest expiry a cookie can carry: 9999-12-31T23:59:59.999Z in epoch milliseconds.
internal const val MAX_DATE: Long = 253_402_300_799_999L
