package x

import android.hardware.camera2.CameraCharacteristics

object n_2 {
    /** The AE mode to use: mode where the camera lists it, else ON (1), else OFF (0). */
    fun v(c: CameraCharacteristics, mode: Int): Int {
        val modes = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES) ?: return 0
        return if (mode in modes) mode else if (1 in modes) 1 else 0
    }
}
