package app.launch;

public final class SuspendWrapper extends U6.c_2 {
    public Object result;
    public final EventBus receiver;
    public int label;
    public String name;
    public EventBus owner;

    public SuspendWrapper(EventBus helper, S6.d_2 continuation) {
        super(continuation);
        this.receiver = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resumed before post runs again.
        this.label |= Integer.MIN_VALUE;
        // Re-enters post with this continuation so it continues from the saved label.
        return this.receiver.post(null, this);
    }
}
