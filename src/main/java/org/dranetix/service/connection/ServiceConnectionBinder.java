/*
 * Receives Android service-binding callbacks: it stores the ServiceApi proxy in the shared holder
 * and wakes a thread waiting on the holder's lock once connected, and it clears the stored proxy
 * on disconnect.
 */
package org.dranetix.service.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dranetix.device.id.service.ServiceApi;

public class ServiceConnectionBinder implements ServiceConnection {
    public final ServiceHolder holder;

    public ServiceConnectionBinder(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Set before the notify so that a woken thread finds the service already stored.
        holder.service = ServiceApi.Stub.fromBinder(service);
        // Wake the thread waiting for the binding to complete
        synchronized (holder.lock) {
            holder.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Callers reading the holder see null until a later connection stores a new proxy.
        holder.service = null;
    }
}
