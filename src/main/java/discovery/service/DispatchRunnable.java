/*
 * Runnable that carries one deferred call and chooses it by kind when run. Kind 0 tells the device
 * of a FireTvRemote that pairing is required. Kind 1 passes the target set, value and event to
 * ListenerSet.a, and kind 2 passes the listener and value to EventDispatcher.c. Any other kind
 * goes to DeviceProfileWriter.a with value and payload.
 */
package discovery.service;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import device.RemoteDevice;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object payload;

    /**
     * Always builds kind 0 with value fixed at 3 and no payload, so run passes 3 to
     * onPairingRequired.
     */
    public DispatchRunnable(FireTvRemote service) {
        this.kind = 0;
        this.target = service;
        this.value = 3;
        this.payload = null;
    }

    public void run() {
        switch (kind) {
            case 0:
                FireTvRemote service = (FireTvRemote) target;
                RemoteDevice device = service.device;
                // The device may not be attached yet; the null check skips the notice instead of
                // throwing.
                if (device != null) {
                    device.onPairingRequired(service, value);
                }
                break;

            case 1:
                ListenerSet.a((CopyOnWriteArraySet) target, value, (ListenerSet.Event) this.payload);
                break;

            case 2:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) this.payload, value);
                break;

            default:
                DeviceProfileWriter.a((DeviceProfileWriter) target, value, payload);
        }
    }

    /**
     * Note the argument order: value comes before kind.
     */
    public DispatchRunnable(Object target, int value, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Always kind 2, the DRM listener path.
     */
    public DispatchRunnable(DrmSessionEventListener.EventDispatcher handler, DrmSessionEventListener drmSessionEventListener, int value) {
        this.kind = 2;
        this.target = handler;
        this.payload = drmSessionEventListener;
        this.value = value;
    }
}
