package x

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata

object n_2 {
    /** The AE mode to use: mode where the camera lists it, else ON, else OFF. */
    fun v(c: CameraCharacteristics, mode: Int): Int {
        // Returns OFF when the camera lists no AE modes.
        val modes = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)
            ?: return CameraMetadata.CONTROL_AE_MODE_OFF
        // Example: a camera listing only OFF and ON, asked for any other mode, gets ON.
        return if (mode in modes) mode
            else if (CameraMetadata.CONTROL_AE_MODE_ON in modes) CameraMetadata.CONTROL_AE_MODE_ON
            else CameraMetadata.CONTROL_AE_MODE_OFF
    }
}
