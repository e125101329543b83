// Stand-ins for CameraX camera2 quirks: markers; the torch quirk holds the camera's characteristics.
package androidx.camera.camera2.internal.compat.quirk

import android.hardware.camera2.CameraCharacteristics

class SmallDisplaySizeQuirk

class ExtraSupportedSurfaceCombinationsQuirk

class CaptureSessionOnClosedNotCalledQuirk

class TorchFlashRequiredFor3aUpdateQuirk(@JvmField val a: CameraCharacteristics)
