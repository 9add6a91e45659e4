/*
 * Adapts a player's source-network callbacks for one PlayerController, reading and writing its
 * state only through PlayerController's static accessors. In onSourceNetCtrl, an external
 * listener, if registered, takes full precedence: its answer is returned and nothing local runs.
 * Without one, the method logs TCP control codes, and for the HTTP-open code with a nonzero error
 * it stores the URL, error, retry counter and IO type on the controller, then decides whether to
 * return true. onSourceNetEvent records DNS, TCP, HTTP and buffering timings on the controller,
 * logs HTTP steps and forwards a pause or play flag to the MgtvPlayer's AV listener.
 */
package unnamed;

import android.os.Bundle;

import com.hunantv.media.player.MgtvPlayerListener;
import com.hunantv.media.player.utils.UrlUtil;

public class NetEventListener implements MediaPlayerApi.OnSourceNetHandledListener {
    /**
     * The controller whose state both callbacks read and update.
     */
    public final PlayerController player;

    public NetEventListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public boolean onSourceNetCtrl(MediaPlayerApi mp, int what, Bundle args) {
        // The getter is called twice; the second result is the one used and returned.
        if (PlayerController.getSourceNetHandledListener(player) != null) {
            return PlayerController.getSourceNetHandledListener(player).onSourceNetCtrl(what, args);
        }

        // Local handling below runs only when no external listener is registered.
        PlayerLog.debug(PlayerController.getLogTag(player), "OnSourceNetHandledListener.onSourceNetCtrl 0x%5x", what);

        switch (what) {
            // Only logs the "ip" entry of the Bundle.
            case 131073:
                String ip = args.getString("ip");
                PlayerLog.debug(PlayerController.getLogTag(player), "OnSourceNetHandledListener will tcp connect ip:%s", ip);
                break;
            // Reads port, family, error and ip purely for the log line; nothing is stored.
            case 131074:
                int port = args.getInt("port");
                int family = args.getInt("family");
                int error_code = args.getInt("error");
                ip = args.getString("ip");
                PlayerLog.debug(PlayerController.getLogTag(player), "OnSourceNetHandledListener did tcp connect: ip:%s, port:%d, family:%d, error_code:%d",
                        ip, port, family, error_code);
                break;
            case 131075: {
                // An error_code of 0 records nothing and ends in the final return false.
                int current_http_connect_error = args.getInt("error_code");
                if (current_http_connect_error != 0) {
                    // The stored source URL comes from passing the Bundle's "url" through
                    // extractHttpUrl, and later checks read it back through getSourceUrl.
                    PlayerController.setSourceUrl(player, PlayerController.extractHttpUrl(player, args.getString("url")));
                    PlayerController.setHttpConnectError(player, current_http_connect_error);
                    // This retry counter from the Bundle may be overwritten below with the maximum
                    // reconnect count.
                    PlayerController.setRetryCounter(player, args.getInt("retry_counter"));
                    PlayerController.setIoType(player, args.getInt("io_type"));
                    // Error 300005 always returns true at once. So does 300600 when
                    // isTimeoutAfterFrameDisabled is true. In both cases the maximum-count and
                    // range checks below are skipped.
                    if (current_http_connect_error == 300005 || (PlayerController.isTimeoutAfterFrameDisabled(player) && current_http_connect_error == 300600)) {
                        PlayerLog.warn(PlayerController.getLogTag(player), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) network broken,RetryCount:%d,error_code:%d", PlayerController.getRetryCount(player), current_http_connect_error);
                        return true;
                    }

                    // In start-time mode the counter is pushed to the maximum when speed play is
                    // on and an m3u8 source is reading a segment URL. It is also pushed there
                    // whenever timeout-after-frame is not disabled.
                    if (PlayerController.isUseVideoStartTime(player)) {
                        if ((PlayerController.isSpeedPlayMode(player) && player.isM3u8Source() && UrlUtil.isSegment(PlayerController.getSourceUrl(player))) ||
                                !PlayerController.isTimeoutAfterFrameDisabled(player)) {
                            PlayerController.setRetryCounter(player, PlayerController.getMaxReconnectCount(player));
                        } else {
                            UrlUtil.isM3u8(PlayerController.getSourceUrl(player));
                        }
                    } else {
                        // Outside start-time mode, speed play alone or timeout-after-frame not
                        // being disabled is enough to push the counter to the maximum.
                        if (PlayerController.isSpeedPlayMode(player) || !PlayerController.isTimeoutAfterFrameDisabled(player)) {
                            PlayerController.setRetryCounter(player, PlayerController.getMaxReconnectCount(player));
                        }
                    }

                    PlayerLog.info(PlayerController.getLogTag(player), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN)  url:%s,iotype:%d, RetryCount:%d,error_code:%d",
                            PlayerController.getSourceUrl(player), PlayerController.getIoType(player), PlayerController.getRetryCount(player), current_http_connect_error);
                    // Returns true only while getRetryCount is below getMaxReconnectCount and the
                    // error lies outside both 300400 to 300499 and 300500 to 300599. For example,
                    // with a maximum of 3, a count of 1 and error 300100, it returns true. Error
                    // 300404 logs "skip" and falls through to return false, as does any case where
                    // the counter was pushed to the maximum above.
                    if (!((PlayerController.getMaxReconnectCount(player) <= PlayerController.getRetryCount(player)) || (current_http_connect_error >= 300400 && current_http_connect_error <= 300499)
                            || ((current_http_connect_error >= 300500 && current_http_connect_error <= 300599)))) {
                        return true;
                    } else {
                        PlayerLog.warn(PlayerController.getLogTag(player), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) skip,RetryCount:%d,error_code:%d", PlayerController.getRetryCount(player), current_http_connect_error);
                    }
                }
                break;
            }
            case 131076:
                PlayerLog.debug(PlayerController.getLogTag(player), "OnSourceNetHandledListener did tcp close");
                break;
        }

        // Reached by every code not handled above, by a zero error, and by the skip path.
        return false;
    }

    /**
     * Logs the event and records timings. Unlike onSourceNetCtrl, it always runs local handling
     * and then notifies the external listener.
     */
    @Override
    public void onSourceNetEvent(MediaPlayerApi mp, int what, Bundle args) {
        // Defaults are only overwritten inside some branches.
        long time_consume = -1;
        int http_code = -1;

        PlayerLog.debug(PlayerController.getLogTag(player), "OnSourceNetHandledListener.onSourceNetEvent 0x%5x", what);
        switch (what) {
            // Only the "will open" event changes controller state: the opened http_url becomes the
            // data source path. Events 2 to 6 only log.
            case 1: {
                long http_offset = args.getLong("http_offset");
                int http_error = args.getInt("http_error");
                String http_url = args.getString("http_url");

                PlayerController.setDataSourcePath(player, http_url);
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent http will open: url:%s, offset:%d, error:%d", http_url, http_offset, http_error);
                break;
            }
            case 2: {
                long http_offset = args.getLong("http_offset");
                int http_error = args.getInt("http_error");
                http_code = args.getInt("http_code");
                String http_url = args.getString("http_url");
                long http_filesize = args.getLong("http_filesize");
                PlayerLog.info(PlayerController.getLogTag(player), "onSourceNetEvent http did open: url:%s, offset:%d, error:%d, http_code:%d, http_filesize:%d", http_url, http_offset, http_error, http_code, http_filesize);
                break;
            }
            case 3: {
                long http_offset = args.getLong("http_offset");
                int http_error = args.getInt("http_error");
                String http_url = args.getString("http_url");
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent http will seek: url:%s, offset:%d, error:%d", http_url, http_offset, http_error);
                break;
            }
            case 4: {
                long http_offset = args.getLong("http_offset");
                int http_error = args.getInt("http_error");
                http_code = args.getInt("http_code");
                String http_url = args.getString("http_url");
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent http did seek: url:%s, offset:%d, error:%d, http_code:%d", http_url, http_offset, http_error, http_code);
                break;
            }
            case 5: {
                long http_offset = args.getLong("http_offset");
                int http_error = args.getInt("http_error");
                String http_url = args.getString("http_url");
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent http will close: url:%s, offset:%d, error:%d", http_url, http_offset, http_error);
                break;
            }
            case 6: {
                long http_offset = args.getLong("http_offset");
                int http_error = args.getInt("http_error");
                http_code = args.getInt("http_code");
                String http_url = args.getString("http_url");
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent http did close: url:%s, offset:%d, error:%d, http_code:%d", http_url, http_offset, http_error, http_code);
                break;
            }
            case 78337: {
                int host_error = args.getInt("host_error");
                int host_family = args.getInt("host_family");
                String host_hostname = args.getString("host_hostname");
                String host_ip = args.getString("host_ip");
                int host_port = args.getInt("host_port");
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent tcp will host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d", host_hostname, host_family, host_error, host_ip, host_port);
                break;
            }
            case 78338: {
                int host_error = args.getInt("host_error");
                int host_family = args.getInt("host_family");
                String host_hostname = args.getString("host_hostname");
                String host_ip = args.getString("host_ip");
                int host_port = args.getInt("host_port");
                int host_dns_type = args.getInt("host_dns_type");
                int host_dns_time = args.getInt("host_dns_time");
                // The DNS time and type are stored only when host_dns_time exceeds getDnsTime. For
                // example, a stored 40 and an incoming 55 replace it, while an incoming 30 leaves
                // it.
                if (host_dns_time > PlayerController.getDnsTime(player)) {
                    PlayerController.setMaxDnsMs(player, host_dns_time);
                    PlayerController.setMaxDnsType(player, host_dns_type);

                }
                PlayerLog.info(PlayerController.getLogTag(player), "loading video data(dns) " + host_dns_time + " ms");
                PlayerLog.info(PlayerController.getLogTag(player), "onSourceNetEvent tcp did host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d, dns_type:%d, dns_time:%d ms", host_hostname, host_family, host_error, host_ip, host_port, host_dns_type, host_dns_time);
                break;
            }

            // Events 17 to 20 store the raw time_consume value on the controller. Only the log
            // line passes it through TimeUtil.toMillis.
            case 17:
                time_consume = args.getLong("time_consume");
                PlayerController.setTcpConnectTime(player, time_consume);
                PlayerLog.info(PlayerController.getLogTag(player), "onSourceNetEvent loading video data(tcp connect):%d ms", TimeUtil.toMillis(time_consume));
                break;
            case 18:
                time_consume = args.getLong("time_consume");
                PlayerController.setHttpResponseTime(player, time_consume);
                PlayerLog.info(PlayerController.getLogTag(player), "onSourceNetEvent loading video data(http response):%d ms", TimeUtil.toMillis(time_consume));
                break;
            case 19:
                time_consume = args.getLong("time_consume");
                PlayerController.setFindStreamInfoTime(player, time_consume);
                PlayerLog.info(PlayerController.getLogTag(player), "onSourceNetEvent loading video data(find stream info):%d ms", TimeUtil.toMillis(time_consume));
                break;
            case 20:
                time_consume = args.getLong("time_consume");
                PlayerController.setFirstBufferTime(player, time_consume);
                PlayerLog.info(PlayerController.getLogTag(player), "onSourceNetEvent loading video data(fist buffer):%d ms", TimeUtil.toMillis(time_consume));
                break;

            // Here the "time_consume" key carries a pause flag. A value of 1 reports paused, and
            // any other value reports play. Each step is null-checked, so without a player or AV
            // listener nothing is forwarded.
            case 22: {
                long is_paused = args.getLong("time_consume");
                PlayerLog.info(PlayerController.getLogTag(player), "jdoe paused status is_paused:%d ", is_paused);
                if (PlayerController.getMgtvPlayer(player) != null) {
                    MgtvPlayerListener.OnAVPlayListener onAVPlayListener = PlayerController.getMgtvPlayer(player).getOnAVPlayListener();
                    if (onAVPlayListener != null) {
                        onAVPlayListener.onAVPauseOrPlay(is_paused == 1);
                    }
                }
                break;
            }

            // Unknown codes are logged and still reach the external listener below.
            default:
                PlayerLog.debug(PlayerController.getLogTag(player), "onSourceNetEvent %5x", what);
                break;
        }


        if (PlayerController.getSourceNetHandledListener(player) != null) {
            PlayerController.getSourceNetHandledListener(player).onSourceNetEvent(what, args);
        }
    }
}
