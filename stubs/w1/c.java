// Stand-in for the billing library's flow params (here under their obfuscated names).
package w1;

import java.util.List;

public final class c {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public n2.s_2 e;
    public List<Object> f;
    public boolean g;

    // One product to buy: its details and offer token.
    public static final class a_2 {
        public final f_2 a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_3 {
            public f_2 a;
            public String b;
        }
    }

    // Subscription replacement: the old purchase token and the replacement mode.
    public static final class b_2 {
        public String a;
        public int b;
    }
}
