// Stand-in for the billing library's result (here under its obfuscated name).
package w1;

public final class d_2 {
    public int a;
    public String b;
}
