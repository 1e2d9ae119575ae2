// Stand-in for the on/off listener of a theme switch widget that is not in the tree (obfuscated c.f.a.d_2).
package c.f.a;

public interface d_2 {
    void a(boolean checked);
}
