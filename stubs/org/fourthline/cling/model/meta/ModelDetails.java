// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.meta;

public class ModelDetails {
    private final String modelDescription;

    public ModelDetails(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getModelDescription() { return modelDescription; }
}
