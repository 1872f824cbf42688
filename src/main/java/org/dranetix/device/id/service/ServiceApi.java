package org.dranetix.device.id.service;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The device-id service's binder interface.
 */
public interface ServiceApi extends IInterface {
    /**
     * Must match the descriptor under which the service attaches its local interface.
     */
    String DESCRIPTOR = "org.dranetix.device.id.service.ServiceApi";

    final class Stub {
        /**
         * The local service when the binder is in this process, else a proxy over the binder.
         */
        public static ServiceApi fromBinder(IBinder binder) {
            // Null in, null out.
            if (binder == null) {
                return null;
            }
            // In the same process, the object attached under DESCRIPTOR is returned itself.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceApi) {
                return (ServiceApi) local;
            }
            // A lambda fits only while ServiceApi declares no abstract method beyond
            // IInterface.asBinder.
            return () -> binder;
        }

        private Stub() {
        }
    }
}
