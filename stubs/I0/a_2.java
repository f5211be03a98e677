// Stand-in for an unidentified obfuscated library type that app.tasks.PostedTask kind 1 reaches: a holder whose D is the target (an I0.c_2).
package I0;

public final class a_2 {
    public final Object D;

    public a_2(Object target) {
        this.D = target;
    }
}
