// Stand-in for androidx.privacysandbox.ads.adservices.measurement's request class that measurement.MeasurementWrapper takes (not a dependency of this build); the code touches no member.
package measurement;

public class WebTriggerRequestParams {
}
