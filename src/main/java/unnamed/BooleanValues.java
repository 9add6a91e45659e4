/*
 * Holds one shared constant that always refers to the Boolean.TRUE instance.
 */
package unnamed;

public final class BooleanValues {
    //这是一个常量，本属于你整个类而不是某个对象，所以通过静态来修饰
    public static final Boolean TRUE = Boolean.TRUE;
}
