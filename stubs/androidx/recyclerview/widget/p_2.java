// Stand-in for a RecyclerView internal that comparators.SortComparator kind 3 orders: GapWorker.Task (a needs the next frame, b view velocity, c distance to the item, d its RecyclerView).
package androidx.recyclerview.widget;

public final class p_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
