// Stand-in for the PG (Parcelable Generator) library class com.baoyz.pg.PGUtils: not served by any
// registry; written from the app's callers (DeliveryAddressEntity$$Parcelable,
// HandleReplyListEntity$$Parcelable, NoteReplyList$$Parcelable).
package com.baoyz.pg;

import android.os.Parcel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Field copy by reflection behind the "$$Parcelable" forms of the entities. Every instance field of
 * the entity and of its superclasses (static and transient ones left out) is written and read in
 * the same order: class by class from the object's own class upwards, each class's fields by name.
 * Values of plain types go through Parcel.writeValue; lists are written element by element; any
 * other object of the app is written as its class name followed by its fields, so entities that
 * hold entities or lists of entities come back equal.
 */
public class PGUtils {

    private static final int VALUE = 0;
    private static final int LIST = 1;
    private static final int OBJECT = 2;

    private static final Comparator<Field> BY_NAME = new Comparator<Field>() {
        @Override
        public int compare(Field f1, Field f2) {
            return f1.getName().compareTo(f2.getName());
        }
    };

    private PGUtils() {
    }

    /**
     * Copies every field of source into target, which is source's class or a subclass of it.
     */
    public static void clone(Object source, Object target) {
        try {
            for (Field field : fieldsOf(source.getClass())) {
                field.set(target, field.get(source));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes every field of source to dest.
     */
    public static void write(Object source, Parcel dest) {
        writeFields(source, dest);
    }

    /**
     * Reads into target what {@link #write(Object, Parcel)} wrote for an object of the same class.
     */
    public static void read(Object target, Parcel in) {
        readFields(target, in);
    }

    private static void writeFields(Object source, Parcel dest) {
        try {
            for (Field field : fieldsOf(source.getClass())) {
                writeValue(field.get(source), dest);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readFields(Object target, Parcel in) {
        try {
            for (Field field : fieldsOf(target.getClass())) {
                field.set(target, readValue(in));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeValue(Object value, Parcel dest) {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            dest.writeInt(LIST);
            dest.writeInt(list.size());
            for (Object element : list) {
                writeValue(element, dest);
            }
        } else if (value == null || isPlain(value.getClass())) {
            dest.writeInt(VALUE);
            dest.writeValue(value);
        } else {
            dest.writeInt(OBJECT);
            dest.writeString(value.getClass().getName());
            writeFields(value, dest);
        }
    }

    private static Object readValue(Parcel in) {
        int kind = in.readInt();
        if (kind == LIST) {
            int size = in.readInt();
            List<Object> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(readValue(in));
            }
            return list;
        } else if (kind == OBJECT) {
            String className = in.readString();
            try {
                Class<?> type = Class.forName(className, true, PGUtils.class.getClassLoader());
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();
                readFields(object, in);
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot rebuild " + className, e);
            }
        }
        return in.readValue(PGUtils.class.getClassLoader());
    }

    /**
     * Types that Parcel.writeValue handles itself: the platform's and Java's own classes,
     * primitives' boxes, enums, arrays and Parcelables.
     */
    private static boolean isPlain(Class<?> type) {
        String name = type.getName();
        return type.isPrimitive() || type.isArray() || type.isEnum()
                || android.os.Parcelable.class.isAssignableFrom(type)
                || name.startsWith("java.") || name.startsWith("android.");
    }

    private static List<Field> fieldsOf(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();
            Arrays.sort(declared, BY_NAME);
            for (Field field : declared) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
