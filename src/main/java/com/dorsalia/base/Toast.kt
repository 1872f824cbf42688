package com.dorsalia.base

import android.widget.Toast

/**
 * Shows this text in a short toast.
 */
fun String.toast() {
    // Uses the application context, so no activity is needed. Call from the main thread.
    Toast.makeText(App.getContext(), this, Toast.LENGTH_SHORT).show()
}
