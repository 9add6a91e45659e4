package unnamed;

/**
 * Java heap buffers for platforms below API 19.
 */
public class LegacyPool extends Pool {
}
