// Stand-in for the on/off listener (c.f.a.d_2) of a theme switch widget that is not in the tree.
package c.f.a;

public interface d_2 {
    void a(boolean checked);
}
