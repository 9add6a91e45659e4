/*
 * set unboxes the value and forwards it to setValue, which subclasses implement, while get stays
 * abstract. A null Float fails on unboxing.
 */
package unnamed;

import android.util.Property;

/**
 * A float property that animators set without boxing in subclasses.
 */
public abstract class AnimatorFloatProperty<T> extends Property<T, Float> {

    public AnimatorFloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
