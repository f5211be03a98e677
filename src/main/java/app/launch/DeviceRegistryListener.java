/*
 * Keeps MainHolderActivity.deviceList in step with the Cling UPnP registry. A discovered device
 * whose model description contains "DMR" is appended. A device the registry drops is removed. Both
 * callbacks skip the update when the static list is null.
 */
package app.launch;

import com.zaldeno.screen_mirroring.MainHolderActivity;

import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public final class DeviceRegistryListener extends DefaultRegistryListener {
    @Override
    public final void deviceAdded(Registry registry, Device device) {
        // A null device, details, model details or description ends the check without adding
        // anything.
        if (device != null) {
            DeviceDetails details = device.getDetails();
            if (details != null) {
                ModelDetails modelDetails = details.getModelDetails();
                if (modelDetails != null) {
                    // The match is case-sensitive, so a description containing only "dmr" is not
                    // added. There is no duplicate check, so a device reported twice is listed
                    // twice.
                    String modelDescription = modelDetails.getModelDescription();
                    // Only media renderers are collected
                    if (modelDescription != null && StringsKt.contains(modelDescription, "DMR", false)) {
                        ArrayList arrayList = MainHolderActivity.deviceList;
                        if (arrayList != null) {
                            arrayList.add(device);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void deviceRemoved(Registry registry, Device device) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(device, "device");
        ArrayList arrayList = MainHolderActivity.deviceList;
        if (arrayList != null) {
            arrayList.indexOf(device);
        }
        ArrayList arrayList2 = MainHolderActivity.deviceList;
        if (arrayList2 != null) {
            // remove(Object) drops only the first equal entry.
            arrayList2.remove(device);
        }
    }
}
