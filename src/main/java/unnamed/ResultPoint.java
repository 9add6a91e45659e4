package unnamed;

/**
 * One point of a ResultListener result.
 */
public class ResultPoint {
}
