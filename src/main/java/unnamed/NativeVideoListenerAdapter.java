/*
 * Receives the video callbacks of a native express ad view, from init, loading and ready through
 * start, pause, completion, errors, page open and close, and caching. Every callback body is
 * empty, so none of these events changes any state.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 视频回调事件
 */
public class NativeVideoListenerAdapter implements NativeExpressMediaListener {

  public final AdController owner;

  public NativeVideoListenerAdapter(AdController owner) {
    this.owner = owner;
  }

  @Override
  public void onVideoInit(NativeExpressADView nativeExpressADView) {}

  @Override
  public void onVideoLoading(NativeExpressADView nativeExpressADView) {}

  @Override
  public void onVideoReady(NativeExpressADView nativeExpressADView, long durationMs) {}

  @Override
  public void onVideoStart(NativeExpressADView nativeExpressADView) {}

  @Override
  public void onVideoPause(NativeExpressADView nativeExpressADView) {}

  @Override
  public void onVideoComplete(NativeExpressADView nativeExpressADView) {}

  /**
   * Errors are dropped as well, so a failed ad video produces no signal through this listener.
   */
  @Override
  public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {}

  @Override
  public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {}

  @Override
  public void onVideoPageClose(NativeExpressADView nativeExpressADView) {}

  @Override
  public void onVideoCached(NativeExpressADView nativeExpressADView) {}
}
