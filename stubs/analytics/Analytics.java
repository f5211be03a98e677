// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the analytics instance that owns the tracker.
package analytics;

public class Analytics extends BaseComponent {
    public final Object tracker;

    public Analytics(ComponentContext context, Tracker tracker) {
        super(context);
        this.tracker = tracker;
    }

    @Override
    public void onInitialize() {
    }
}
