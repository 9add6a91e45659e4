/*
 * Passes every Throwable it receives to the global ErrorHooks handler.
 */
package unnamed;

public final class ErrorLogConsumer implements ValueConsumer<Throwable> {

    /**
     * 将异常交给全局错误处理
     * @param throwable
     */
    @Override
    public void accept(Throwable throwable) {
        ErrorHooks.onError(throwable);
    }
}
