// Stand-in for CameraX's IncorrectJpegMetadataQuirk marker.
package androidx.camera.core.internal.compat.quirk

class IncorrectJpegMetadataQuirk
