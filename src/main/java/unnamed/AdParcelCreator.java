/*
 * Parcelable creator that builds c instances from a parcel and allocates arrays of c of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new com.iusmob.adklein.c(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new com.iusmob.adklein.c[size];
    }
}
