/*
 * When tracking finishes, calls onSuccess on the stored target if success was true at
 * construction, otherwise onFailure.
 */
package unnamed;

public class ConditionalCallback implements TrackingDispatcher.TrackingFinishListener {
  public final ActionTarget target;
  public final boolean success;

  public ConditionalCallback(ActionTarget target, boolean success) {
    this.target = target;
    this.success = success;
  }

  @Override
  public void onFinished() {
    if (!success)
      target.onFailure();
    else
      target.onSuccess();
  }
}
