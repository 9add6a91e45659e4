package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Drawable that owns a list of AnimatedDrawables.
 */
public abstract class CompositeDrawable extends AnimatedDrawable {

  /**
   * createChildren() runs here, while CompositeDrawable itself is being constructed. A subclass's
   * own field initializers have not run yet, so its createChildren() must not depend on them. It
   * is called once, and the array it returns is used from then on.
   */
  public AnimatedDrawable[] children = createChildren();
  public int color;

  @Override
  public int getColor() {
    return color;
  }

  /**
   * Stores the color, then pushes it to every child, so children always share the composite's
   * color. With no children the loop does nothing.
   */
  @Override
  public void setColor(int color) {
    this.color = color;
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      AnimatedDrawable child = getChild(i);
      child.setColor(color);
    }
  }

  /**
   * The base drawing runs first, then the children are drawn on top.
   */
  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    drawChildren(canvas);
  }

  /**
   * Nothing of its own to draw; the children are drawn in {@link #draw(Canvas)}.
   */
  @Override
  public void drawContent(Canvas canvas) {
  }

  /**
   * Returns a list of AnimatedDrawables to be owned by this drawable. Will only be called once,
   * after which the returned array will be used.
   * @return A list of {@link AnimatedDrawable}s.
   */
  public abstract AnimatedDrawable[] createChildren();

  /**
   * Subclasses can implement this method to perform initialization once {@link #children} was
   * created.
   */
  public void onChildrenChanged(AnimatedDrawable... children) {
  }

  public AnimatedDrawable getChild(int i) {
    return children == null ? null : children[i];
  }

  /**
   * This composite has no animator of its own; animation comes from the children started in
   * start().
   */
  @Override
  public ValueAnimator createAnimator() {
    return null;
  }

  @Override
  public boolean isRunning() {
    // Running means at least one child is running, or the base reports running.
    return ChildAnimators.isAnyRunning(this.children) || super.isRunning();
  }

  /**
   * Every child gets exactly the same bounds as this drawable.
   */
  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    for (AnimatedDrawable child : this.children) {
      child.setBounds(bounds);
    }
  }

  public int getChildCount() {
    return children == null ? 0 : children.length;
  }

  @Override
  public void start() {
    super.start();
    ChildAnimators.startAll(this.children);
  }

  @Override
  public void stop() {
    super.stop();
    ChildAnimators.stopAll(this.children);
  }

  public final void setChildCallbacks() {
    if (this.children != null) {
      for (AnimatedDrawable child : children) {
        child.setCallback(this);
      }
    }
  }

  /**
   * Each child draws between save and restoreToCount, so one child's transforms or clips never
   * reach the next child.
   */
  public void drawChildren(Canvas canvas) {
    if (children != null) {
      for (AnimatedDrawable child : children) {
        int save = canvas.save();
        child.draw(canvas);
        canvas.restoreToCount(save);
      }
    }
  }

  {
    setChildCallbacks();
    onChildrenChanged(children);
  }
}
