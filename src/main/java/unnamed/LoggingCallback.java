package unnamed;

import android.util.Log;

import com.game.strategy.receiver.BootReceiver1;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Only logs the outcome of the call under the tag "call"; the response body is closed unread.
 */
public class LoggingCallback implements Callback {

    public final BootReceiver1 receiver;

    public LoggingCallback(BootReceiver1 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("call", String.valueOf(e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i("call", "成功");
        response.close();
    }
}
