// Stand-in for an AdKlein SDK parcelable whose fields are not known here: it carries no data.
package com.iusmob.adklein;

import android.os.Parcel;
import android.os.Parcelable;

public class c implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.AdParcelCreator();

    public c(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
