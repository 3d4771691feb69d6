/*
 * Names the file where an image from the backend is stored on the device, and writes the image's
 * bytes there. The public constructor derives the file path once from the id. writeImageFile saves
 * bytes to the same path for that id, and fileExists tells whether the file is present yet.
 * Parcelling carries the id and the already resolved path, so unpacking needs no Context.
 */
package com.pelvatix.sdk.android.datatypes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An image from the SDK's backend, kept as a file in the app's files directory under its id.
 */
public class PelvatixImage implements Parcelable {

    private final long imageId;
    private final String path;

    public PelvatixImage(Context context, long imageId) {
        this.imageId = imageId;
        this.path = fileFor(context, imageId).getAbsolutePath();
    }

    private PelvatixImage(long imageId, String path) {
        this.imageId = imageId;
        this.path = path;
    }

    private static File fileFor(Context context, long imageId) {
        // Id 42 maps to the file pelvatix_image_42 in the app's private files directory, so each
        // id has exactly one file.
        return new File(context.getFilesDir(), "pelvatix_image_" + imageId);
    }

    public static void writeImageFile(Context context, byte[] imageBytes, long imageId) throws IOException {
        // FileOutputStream without append replaces any existing file for this id.
        FileOutputStream out = new FileOutputStream(fileFor(context, imageId));
        try {
            out.write(imageBytes);
        } finally {
            out.close();
        }
    }

    public long getImageId() {
        return imageId;
    }

    public String getPath() {
        return path;
    }

    public boolean fileExists() {
        // Returns false when nothing has been written yet, and also when the path names a
        // directory.
        return new File(path).isFile();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(imageId);
        dest.writeString(path);
    }

    public static final Parcelable.Creator<PelvatixImage> CREATOR = new Parcelable.Creator<PelvatixImage>() {
        @Override
        public PelvatixImage createFromParcel(Parcel in) {
            return new PelvatixImage(in.readLong(), in.readString());
        }

        @Override
        public PelvatixImage[] newArray(int size) {
            return new PelvatixImage[size];
        }
    };
}
