/*
 * Rebuilds TagGroup.SavedState from a parcel for the framework's state restore, delegating to
 * SavedState's parcel constructor.
 */
package com.brarotec.widgets;

import android.os.Parcel;
import android.os.Parcelable;

final class TagGroupSavedStateCreator
        implements Parcelable.Creator {

    public TagGroup.SavedState readSavedState(Parcel parcel) {
        return new TagGroup.SavedState(parcel);
    }

    public TagGroup.SavedState[] newSavedStateArray(int size) {
        return new TagGroup.SavedState[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return readSavedState(parcel);
    }

    /**
     * Returns a SavedState array, so arrays the framework builds have that element type.
     */
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    TagGroupSavedStateCreator() {
    }
}
