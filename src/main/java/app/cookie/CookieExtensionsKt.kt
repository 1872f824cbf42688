package app.cookie

import h.m

// Copies this cookie's attributes into a new builder.
fun m.newBuilder(): m.a {
    // Each cookie attribute is copied into a fresh builder, so the original cookie is never
    // changed.
    val builder = m.a()
        .g(s())
        .j(z())
        .d(this.o())
        .h(v())

    if (p()) {
        builder.e(n()).f()
    } else {
        builder.b(n())
    }

    if (x()) {
        builder.i()
    }
    return builder
}
