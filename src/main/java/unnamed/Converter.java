package unnamed;

/**
 * Converter
 */
public interface Converter<R, I> {

    R convert(I input);
}
