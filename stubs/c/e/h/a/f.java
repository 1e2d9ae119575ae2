// Stand-in for the Huawei task (obfuscated c.e.h.a.f): already complete, it calls a listener as it is added.
package c.e.h.a;

public class f<TResult> {
    private final TResult result;
    private final Exception exception;

    public f(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public f<TResult> b(e<TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public f<TResult> a(d_2 listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
