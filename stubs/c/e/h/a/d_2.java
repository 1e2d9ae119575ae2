// Stand-in for the Huawei task failure listener (obfuscated c.e.h.a.d_2).
package c.e.h.a;

public interface d_2 {
    void onFailure(Exception e);
}
