// Plain stand-in of the host class net.minecraft.client.Options, written from the mod's calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Client settings: the camera perspective and the registered key mappings.
 */
public class Options {
    /** Key mappings registered through RegisterKeyMappingsEvent, in order. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
