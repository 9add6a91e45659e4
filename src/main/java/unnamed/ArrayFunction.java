/*
 * Adapts a five-argument Function5 to a one-argument Function over an Object array, spreading
 * elements 0 to 4 into the wrapped call.
 */
package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;

public final class ArrayFunction implements Function {
    public final Function5 f;

    public ArrayFunction(Function5 f) {
        this.f = f;
    }

    public Object apply(Object[] a) throws Exception {
        // An array of any other length, for example three elements, is rejected before f is
        // called.
        if (a.length != 5) {
            throw new IllegalArgumentException("Array of size 5 expected but got " + a.length);
        }
        return this.f.apply(a[0], a[1], a[2], a[3], a[4]);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return apply((Object[]) o);
    }

}
