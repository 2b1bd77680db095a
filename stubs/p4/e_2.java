// Stand-in for the Play review library's executors (here under their obfuscated names).
package p4;

public final class e_2 {
    public static final c2.o_2 a = new c2.o_2();
}
