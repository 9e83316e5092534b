// Stand-in for Play services' SafeParcelWriter as R8 left it in the app (renamed
// app.parcelwriter.ParcelWriter, with its header helpers inlined under their own names). The
// public writers go to the real SafeParcelWriter (play-services-basement).
package app.parcelwriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Writes safe-parcel fields: a header (field id, size) before each value.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Starts an object with the given header id (20293 for a safe parcelable); returns its start. */
    public static int beginHeader(int id, Parcel dest) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    /** Writes a field header for a value of the given size in bytes. */
    public static void writeFieldHeader(Parcel dest, int field, int size) {
        dest.writeInt((size << 16) | field);
    }

    /** Ends the object begun at start (writes its size). */
    public static void finishHeader(int start, Parcel dest) {
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static void writeString(Parcel dest, int field, String value, boolean writeNull) {
        SafeParcelWriter.writeString(dest, field, value, writeNull);
    }

    public static void writeByteArray(Parcel dest, int field, byte[] value, boolean writeNull) {
        SafeParcelWriter.writeByteArray(dest, field, value, writeNull);
    }

    /** A boxed double; null writes nothing. */
    public static void writeDouble(Parcel dest, int field, Double value) {
        SafeParcelWriter.writeDoubleObject(dest, field, value, false);
    }

    /** A boxed int; null writes nothing. */
    public static void writeInteger(Parcel dest, int field, Integer value) {
        SafeParcelWriter.writeIntegerObject(dest, field, value, false);
    }

    /** A boxed long; null writes nothing. */
    public static void writeLong(Parcel dest, int field, Long value) {
        SafeParcelWriter.writeLongObject(dest, field, value, false);
    }

    public static void writeList(Parcel dest, int field, List value, boolean writeNull) {
        SafeParcelWriter.writeTypedList(dest, field, value, writeNull);
    }

    public static void writeParcelable(Parcel dest, int field, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(dest, field, value, flags, writeNull);
    }
}
