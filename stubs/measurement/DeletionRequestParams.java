// Stand-in for androidx.privacysandbox.ads.adservices.measurement's request class that measurement.MeasurementWrapper takes (not on this machine's registry); the code touches no member.
package measurement;

public class DeletionRequestParams {
}
