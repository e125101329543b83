/*
 * Holds a CameraManager availability callback delegate, null until assigned.
 */
package availability;

import android.hardware.camera2.CameraManager;

public final class AvailabilityCallback {
    public CameraManager.AvailabilityCallback delegate;
}
