/*
 * Delivers one finished ad request to its listener. A null response, or one with a null ad list,
 * reports the stored error; otherwise the response id and ads are passed on.
 */
package unnamed;

public class AdResultDispatcher implements Runnable {

    public final AdRequestContext context;
    public final AdResponse result;
    public final RequestError error;

    public AdResultDispatcher(AdRequestContext context, AdResponse result, RequestError error) {
        this.context = context;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        if(result == null) {
            ResultNotifier.notifyError(this.context.listener, error);
        }else {
            if(result.getAds() != null){
                ResultNotifier.notifyResult(context.listener, result.getResponseId(), result.getAds());
                // Only a non-empty list has its first ad recorded with the rule manager, under the
                // request's owner and slot id.
                if(result.getAds() != null && result.getAds().size() > 0) {
                    AdItem info = result.getAds().get(0);
                    AdRuleManager.getInstance().record(context.owner, context.request.getSlotId(), result.getResponseId(), info);
                }
            }else{
                ResultNotifier.notifyError(context.listener, error);
            }
        }
    }
}
