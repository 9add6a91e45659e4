/*
 * Property adapter that lets an animator drive an AnimatedDrawable's animated value, reading it
 * with get and writing it with setValue.
 */
package unnamed;

public final class FloatProperty extends AnimatorFloatProperty<AnimatedDrawable> {

    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(AnimatedDrawable object, float value) {
        object.setAnimatedValue(value);
    }

    @Override
    public Float get(AnimatedDrawable object) {
        return object.getAnimatedValue();
    }
}
