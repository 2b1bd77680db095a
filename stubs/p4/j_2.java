// Stand-in for the Play review library's task completion source (here under its obfuscated name).
package p4;

public final class j_2 {
    public final l_2<Object> a = new l_2<>();

    public void setResult(Object result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        a.complete(null, exception);
    }
}
