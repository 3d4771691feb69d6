/*
 * Wraps a single Bitplace so region lists can be parcelled as typed lists, and asPelvatix unwraps
 * such lists again. The bitplace travels nested inside the parcel through writeParcelable and
 * readParcelable.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One bitplace of a tracking region as the backend delivered it.
 */
public class UpdateRegionBitplace implements Parcelable {

    private final Bitplace bitplace;

    public UpdateRegionBitplace(Bitplace bitplace) {
        this.bitplace = bitplace;
    }

    public Bitplace getBitplace() {
        return bitplace;
    }

    public static List<Bitplace> asPelvatix(List<UpdateRegionBitplace> regionPelvatix) {
        // Returns a new list in the same order as the input; the wrappers themselves are not kept.
        List<Bitplace> pelvatix = new ArrayList<>(regionPelvatix.size());
        for (UpdateRegionBitplace regionBitplace : regionPelvatix) {
            pelvatix.add(regionBitplace.getBitplace());
        }
        return pelvatix;
    }

    @Override
    public String toString() {
        return String.valueOf(bitplace);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the data, which is why createFromParcel
        // reads with a class loader that can find Bitplace.
        dest.writeParcelable(bitplace, flags);
    }

    public static final Parcelable.Creator<UpdateRegionBitplace> CREATOR = new Parcelable.Creator<UpdateRegionBitplace>() {
        @Override
        public UpdateRegionBitplace createFromParcel(Parcel source) {
            return new UpdateRegionBitplace((Bitplace) source.readParcelable(Bitplace.class.getClassLoader()));
        }

        @Override
        public UpdateRegionBitplace[] newArray(int size) {
            return new UpdateRegionBitplace[size];
        }
    };
}
