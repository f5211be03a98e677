/*
 * Static entry points for platform ad-services request builders: one returns a fresh topics
 * request builder, one creates a deletion request builder and discards it, and the two web
 * preparation methods have empty bodies.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;

public abstract class MeasurementApis {

    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void prepareWebSourceRegistration() {
    }

    public static void prepareWebTriggerRegistration() {
    }
}
