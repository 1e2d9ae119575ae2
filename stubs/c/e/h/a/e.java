// Stand-in for the Huawei task success listener (obfuscated c.e.h.a.e).
package c.e.h.a;

public interface e<TResult> {
    void onSuccess(TResult result);
}
