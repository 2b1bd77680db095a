// Stand-in for the billing library's immutable list (here under its obfuscated name).
package n2;

import java.util.AbstractList;
import java.util.Collection;

public final class s_2 extends AbstractList<Object> {
    private final Object[] items;

    private s_2(Object[] items) {
        this.items = items;
    }

    public static s_2 i(Collection<?> items) {
        return new s_2(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
