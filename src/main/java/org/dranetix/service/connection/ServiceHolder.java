package org.dranetix.service.connection;

import org.dranetix.device.id.service.ServiceApi;

/**
 * The bound device-id service, and the lock a thread waits on until ServiceConnectionBinder stores it.
 */
public class ServiceHolder {
    /**
     * Volatile, so a thread woken on lock sees the service stored by the binding thread.
     */
    public volatile ServiceApi service;

    /**
     * Waiters must hold this monitor to wait on it.
     */
    public final Object lock = new Object();
}
