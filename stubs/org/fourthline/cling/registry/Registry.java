// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.fourthline.cling.model.meta.Device;

/** Known devices by UDN; listeners are told on the thread that adds or removes. */
public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();

    public void addListener(RegistryListener listener) { listeners.add(listener); }

    /** Adds a device not yet known by its UDN and notifies; returns false (no notice) if already known. */
    public boolean addDevice(Device device) {
        synchronized (this) {
            if (devices.putIfAbsent(device.getUdn(), device) != null) return false;
        }
        // Listeners run on this thread here; Cling passes notices to an executor.
        for (RegistryListener l : listeners) l.deviceAdded(this, device);
        return true;
    }

    public void removeAllDevices() {
        List<Device> removed;
        synchronized (this) {
            removed = new ArrayList<>(devices.values());
            devices.clear();
        }
        for (Device d : removed) for (RegistryListener l : listeners) l.deviceRemoved(this, d);
    }
}
