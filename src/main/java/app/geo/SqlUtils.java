/*
 * Helpers for kotlinx.serialization descriptors and polymorphic serializers, Android view lookup,
 * reading a database file header, closing a resource without losing an earlier error, and running
 * a Room query. Both polymorphic lookups end in throwSubclassNotRegistered when no serializer is
 * found, and closeWithSuppression hands a close failure to GeoUtils.addSuppressedSafely.
 * queryCopyingWindows returns either the cursor from RoomDatabase.query or an in-memory copy,
 * closing the original only when it copies.
 */
package app.geo;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import kotlin.reflect.KClass;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;

public class SqlUtils {
    /**
     * In the SQLite file format the four bytes at offset 60 hold the user version.
     */
    private static final int USER_VERSION_OFFSET = 60;

    public static final int computeHashCode(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        Intrinsics.checkParameterIsNotNull(descriptor, "$this$hashCodeImpl");
        Intrinsics.checkParameterIsNotNull(typeParams, "typeParams");
        // Serial name, type parameters, element names and element kinds are combined with the 31
        // multiplier; elements are iterated twice, once per running hash, both starting at 1. With
        // no elements the result is (hash * 31 + 1) * 31 + 1.
        int hash = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        Intrinsics.checkParameterIsNotNull(descriptor, "$this$elementDescriptors");
        Iterable elements = SerialDescriptorKt.getElementDescriptors(descriptor);
        Iterator it = elements.iterator();
        int kindsHash = 1;
        int namesHash = 1;
        while (it.hasNext()) {
            String name = ((SerialDescriptor) it.next()).getSerialName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }
        for (SerialDescriptor element : (Iterable<SerialDescriptor>) elements) {
            SerialKind kind = element.getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (hash * 31 + namesHash) * 31 + kindsHash;
    }

    public static final DeserializationStrategy findPolymorphicDeserializer(AbstractPolymorphicSerializer serializer, CompositeDecoder decoder, String className) {
        Intrinsics.checkParameterIsNotNull(serializer, "$this$findPolymorphicSerializer");
        Intrinsics.checkParameterIsNotNull(decoder, "decoder");
        Intrinsics.checkParameterIsNotNull(decoder, "decoder");
        // A null className reaches throwSubclassNotRegistered as the missing-discriminator case.
        DeserializationStrategy decoding = serializer.findPolymorphicSerializerOrNull(decoder, className);
        if (decoding == null) {
            throwSubclassNotRegistered(className, serializer.getBaseClass());
            // throwSubclassNotRegistered always throws, so this is never reached; it only ends the
            // branch with a statement the compiler accepts.
            throw null;
        }
        return decoding;
    }

    public static final SerializationStrategy findPolymorphicEncoder(AbstractPolymorphicSerializer serializer, Encoder encoder, Object obj) {
        Intrinsics.checkParameterIsNotNull(serializer, "$this$findPolymorphicSerializer");
        Intrinsics.checkParameterIsNotNull(encoder, "encoder");
        Intrinsics.checkParameterIsNotNull(obj, "value");
        Intrinsics.checkParameterIsNotNull(encoder, "encoder");
        Intrinsics.checkParameterIsNotNull(obj, "value");
        SerializationStrategy encoding = serializer.findPolymorphicSerializerOrNull(encoder, obj);
        if (encoding != null) {
            return encoding;
        }
        KClass subClass = Reflection.getOrCreateKotlinClass(obj.getClass());
        KClass baseClass = serializer.getBaseClass();
        Intrinsics.checkParameterIsNotNull(subClass, "subClass");
        Intrinsics.checkParameterIsNotNull(baseClass, "baseClass");
        // The cast throws ClassCastException unless subClass is a ClassReference; a null simple
        // name falls back to the class's string form.
        String subClassName = ((ClassReference) subClass).getSimpleName();
        if (subClassName == null) {
            subClassName = String.valueOf(subClass);
        }
        throwSubclassNotRegistered(subClassName, baseClass);
        throw null;
    }

    public static final Void throwSubclassNotRegistered(String subClassName, KClass baseClass) {
        Intrinsics.checkParameterIsNotNull(baseClass, "baseClass");
        // Both branches throw, and the Void return type lets callers write throw after the call.
        String scope = "in the scope of '" + baseClass.getSimpleName() + "'";
        if (subClassName == null) {
            throw new SerializationException(StringConcat.concat("Class discriminator was missing and no default polymorphic serializers were registered ", scope));
        }
        throw new SerializationException("Class '" + subClassName + "' is not registered for polymorphic serialization " + scope
                + ".\nMark the base class as 'sealed' or register the serializer explicitly.");
    }

    public static View findDescendantView(View view, int id) {
        // Only children are searched, each by findViewById, which also matches the child itself;
        // the view passed in is never matched, and the first match in child order wins.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View findViewById = viewGroup.getChildAt(i).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /** Reads the 4-byte big-endian integer at offset 60 of a database file header. */
    public static int readVersion(File dbFile) throws IOException {
        FileChannel channel = null;
        try {
            // A ByteBuffer defaults to big-endian, so getInt reads the most significant byte
            // first.
            ByteBuffer buffer = ByteBuffer.allocate(4);
            FileInputStream fis = new FileInputStream(dbFile);
            channel = fis.getChannel();
            channel.tryLock(USER_VERSION_OFFSET, 4L, true);
            channel.position(USER_VERSION_OFFSET);
            // A file too short to hold bytes 60 to 63 gives fewer than four bytes, or -1 at end of
            // file, and so an IOException.
            if (channel.read(buffer) != 4) {
                throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
            }
            ((Buffer) buffer).rewind();
            return buffer.getInt();
        } finally {
            if (channel != null) {
                channel.close();
            }
        }
    }

    public static final void closeWithSuppression(Closeable closeable, Throwable th) throws IOException {
        // With no earlier error a close failure propagates; otherwise it is attached to th as
        // suppressed and nothing is thrown here.
        if (th == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            GeoUtils.addSuppressedSafely(th, closeError);
        }
    }

    /** Runs the query and, if requested, copies a partially windowed cursor into memory. */
    public static Cursor queryCopyingWindows(RoomDatabase db, SupportSQLiteQuery query, boolean copyWindows, CancellationSignal cancellationSignal) {
        Cursor cursor = db.query(query, cancellationSignal);
        // Any cursor that need not be copied is returned still open.
        if (!copyWindows || !(cursor instanceof AbstractWindowedCursor)) {
            return cursor;
        }
        AbstractWindowedCursor abstractWindowedCursor = (AbstractWindowedCursor) cursor;
        int count = abstractWindowedCursor.getCount();
        // Without a window numRows equals count, so no copy is made. Example: count 500 with a
        // 200-row window is copied; a window holding all 500 is not.
        int numRows = abstractWindowedCursor.hasWindow() ? abstractWindowedCursor.getWindow().getNumRows() : count;
        if (numRows >= count) {
            return cursor;
        }
        try {
            MatrixCursor matrixCursor = new MatrixCursor(abstractWindowedCursor.getColumnNames(), abstractWindowedCursor.getCount());
            // Rows are copied from the cursor's current position on, with NULL, INTEGER, FLOAT,
            // STRING and BLOB mapped to null, Long, Double, String and byte[].
            while (abstractWindowedCursor.moveToNext()) {
                Object[] row = new Object[abstractWindowedCursor.getColumnCount()];
                for (int i = 0; i < abstractWindowedCursor.getColumnCount(); i++) {
                    // Any other type throws.
                    int type = abstractWindowedCursor.getType(i);
                    if (type == Cursor.FIELD_TYPE_NULL) {
                        row[i] = null;
                    } else if (type == Cursor.FIELD_TYPE_INTEGER) {
                        row[i] = Long.valueOf(abstractWindowedCursor.getLong(i));
                    } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                        row[i] = Double.valueOf(abstractWindowedCursor.getDouble(i));
                    } else if (type == Cursor.FIELD_TYPE_STRING) {
                        row[i] = abstractWindowedCursor.getString(i);
                    } else {
                        if (type != Cursor.FIELD_TYPE_BLOB) {
                            throw new IllegalStateException();
                        }
                        row[i] = abstractWindowedCursor.getBlob(i);
                    }
                }
                matrixCursor.addRow(row);
            }
            return matrixCursor;
        } finally {
            // The original is closed whether copying succeeds or throws; on success the caller
            // owns only the MatrixCursor.
            abstractWindowedCursor.close();
        }
    }
}
