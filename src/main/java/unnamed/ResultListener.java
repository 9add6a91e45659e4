/*
 * Callback that receives either a list of result points or an error number with a message.
 */
package unnamed;

import java.util.List;

public interface ResultListener {
    void onResult(List<ResultPoint> points);

    void onError(int errno, String errmsg);
}
