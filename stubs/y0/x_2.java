// Stand-in for a navigation destination as NavController's back-press handling sees it (its id).
package y0;

public class x_2 {
    public final int I;

    public x_2(int id) {
        this.I = id;
    }
}
