package com.drameria.yee.common.ui.snapRecyclerView

/**
 * A lazy value for use on one thread only (no locking).
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
