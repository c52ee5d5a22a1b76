/*
 * Every entry point (fromJson, fromDatabase, and readData for the reader) passes its input to
 * toValue. toValue chooses a conversion from the target class and recurses: arrays and collections
 * convert each element, and plain classes go to readObject. readObject creates the item and sends
 * each field's JSON value back through setField and toValue. fromDatabase goes through readRow
 * instead, which feeds column text into the same setField, so cursor rows and JSON follow one set
 * of conversion rules. Calls share no state except the tag copied from the Builder, so one
 * instance can convert any number of inputs.
 */
package com.cyneno.android.tool.data.datareader;

import android.database.Cursor;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.cyneno.android.tool.data.annotations.DateFormat;
import com.cyneno.android.tool.data.annotations.Path;
import com.cyneno.android.tool.data.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Maps JSON objects and cursor rows onto plain item classes through their fields.
 * <p>
 * JSON: a field reads the key named by @Path, else by @SerializedName, else its own name; a dotted
 * name walks nested objects. Cursor: a field reads the column named by @ColumnName, other fields
 * are skipped. A missing, null or unconvertible value leaves the field's default. Strings take any
 * value as text; numbers and booleans are also read from text; a long with @DateFormat takes a
 * date text as epoch milliseconds; other classes are filled from a nested object; arrays and lists
 * take each element of a JSON array (a single object gives one element). Static and final fields
 * are skipped; superclass fields are filled too.
 * <p>
 * As a reader (Builder), the items are the objects under the tag: one for an object, one per
 * element for an array.
 */
public class Xson<T> extends JSONDataReader<T> {

    /**
     * The JSON node holding the items. Only the Builder sets it, so an instance made with the
     * public constructor keeps it null.
     */
    private String	mTag;

    public Xson() {
    }

    private Xson( Builder<T> builder ) {
        super( builder );
        mTag = builder.mTag;
    }

    /**
     * The T[] class comes from an empty array of the data holder's class, and toValue converts the
     * node found under mTag into it. With no data holder, or when the node converts to null, the
     * returned Vector is empty.
     */
    @Override
    @SuppressWarnings( "unchecked" )
    protected Vector<T> readData( JSONObject root ) {
        Vector<T> data = new Vector<>();
        if ( getDataHolder() != null ) {
            T[] items = (T[]) toValue( Array.newInstance( getDataHolder().getClass(), 0 ).getClass(), null,
                    findNode( root, mTag ), null );
            if ( items != null ) {
                for ( T item : items ) {
                    data.add( item );
                }
            }
        }
        return data;
    }

    /**
     * A JSON object text, or a JSON array text when type is an array class; null if it does not
     * parse.
     */
    public <E> E fromJson( String json, Class<E> type ) {
        // Parse errors of JSONArray and JSONObject are caught with every other exception, so
        // malformed text or text of the wrong shape (an object text for an array class) gives
        // null.
        try {
            return fromJson( type.isArray() ? new JSONArray( json ) : new JSONObject( json ), type );
        } catch ( Exception e ) {
            return null;
        }
    }

    public <E> E fromJson( JSONObject object, Class<E> type ) {
        return fromJson( (Object) object, type );
    }

    public <E> E fromJson( JSONArray array, Class<E> type ) {
        return fromJson( (Object) array, type );
    }

    /**
     * Both public overloads arrive here with no generic type and no date format, so a top-level
     * List class gets Object items (see getItemType).
     */
    @SuppressWarnings( "unchecked" )
    private <E> E fromJson( Object json, Class<E> type ) {
        return (E) toValue( type, null, json, null );
    }

    /**
     * For an array class, one item per row (an empty array when there is none); otherwise the
     * first row, or null when there is none. The cursor is closed.
     */
    @SuppressWarnings( "unchecked" )
    public <E> E fromDatabase( Cursor cursor, Class<E> type ) {
        // A null cursor gives null even for an array class, while an empty cursor gives an empty
        // array.
        if ( cursor == null ) {
            return null;
        }
        Class<?> itemType = type.isArray() ? type.getComponentType() : type;
        List<Object> items = new ArrayList<>();
        // The loop condition stops after the first row unless an array was asked for, so a single
        // item never walks the rest of the cursor.
        if ( cursor.moveToFirst() ) {
            do {
                items.add( readRow( cursor, itemType ) );
            } while ( type.isArray() && cursor.moveToNext() );
        }
        // Closed once the rows are read, also when the cursor held none.
        cursor.close();
        if ( type.isArray() ) {
            Object array = Array.newInstance( itemType, items.size() );
            for ( int i = 0; i < items.size(); i++ ) {
                Array.set( array, i, items.get( i ) );
            }
            return (E) array;
        }
        return items.isEmpty() ? null : (E) items.get( 0 );
    }

    private Object readRow( Cursor cursor, Class<?> type ) {
        Object item = newInstance( type );
        if ( item != null ) {
            for ( Field field : getFields( type ) ) {
                ColumnName column = field.getAnnotation( ColumnName.class );
                int index = column != null ? cursor.getColumnIndex( column.value() ) : -1;
                if ( index != -1 && !cursor.isNull( index ) ) {
                    setField( item, field, cursor.getString( index ) );
                }
            }
        }
        return item;
    }

    /**
     * Each field is looked up on its own, so a JSON key with no matching field is ignored and a
     * field with no matching key keeps its default. An item that cannot be created comes back
     * null.
     */
    private Object readObject( JSONObject object, Class<?> type ) {
        Object item = newInstance( type );
        if ( item != null ) {
            for ( Field field : getFields( type ) ) {
                Path path = field.getAnnotation( Path.class );
                SerializedName name = field.getAnnotation( SerializedName.class );
                String key = path != null ? path.value() : name != null ? name.value() : field.getName();
                setField( item, field, findValue( object, key ) );
            }
        }
        return item;
    }

    /**
     * Walks the key one dotted segment at a time: "user.name" reads opt("user") and then
     * opt("name") on that result. When a segment meets anything other than a JSON object (text, an
     * array, nothing), the result is null.
     */
    private static Object findValue( JSONObject object, String key ) {
        Object value = object;
        for ( String name : key.split( "\\." ) ) {
            if ( !( value instanceof JSONObject ) ) {
                return null;
            }
            value = ( (JSONObject) value ).opt( name );
        }
        return value;
    }

    /**
     * Passing the generic type lets a List<Foo> field know its element class. A null conversion
     * leaves whatever value the field already held, and setAccessible allows private fields to be
     * written.
     */
    private void setField( Object item, Field field, Object value ) {
        Object fieldValue = toValue( field.getType(), field.getGenericType(), value, field.getAnnotation( DateFormat.class ) );
        if ( fieldValue != null ) {
            try {
                field.setAccessible( true );
                field.set( item, fieldValue );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * value (JSON value or cursor text) as an instance of type, or null when it cannot be one.
     */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    private Object toValue( Class<?> type, Type genericType, Object value, DateFormat dateFormat ) {
        // JSONObject.NULL is the org.json marker for an explicit null, treated like a missing
        // value.
        if ( value == null || value == JSONObject.NULL ) {
            return null;
        }
        if ( type.isArray() || Collection.class.isAssignableFrom( type ) ) {
            // A lone JSON object is wrapped in a one-element array, so list and array fields
            // accept either shape. Text or a number cannot fill a collection and gives null.
            JSONArray array = value instanceof JSONObject ? new JSONArray().put( value ) : value instanceof JSONArray ? (JSONArray) value : null;
            if ( array == null ) {
                return null;
            }
            Class<?> itemType = type.isArray() ? type.getComponentType() : getItemType( genericType );
            // ArrayList serves arrays and every collection class that can hold one (List,
            // Collection, ArrayList). Other classes start from a Vector, which is returned as is
            // when the class accepts it.
            List list = type.isAssignableFrom( ArrayList.class ) || type.isArray() ? new ArrayList() : new Vector();
            for ( int i = 0; i < array.length(); i++ ) {
                // Elements get no generic type, so nested generics are not followed. Elements that
                // convert to null are dropped, not kept as gaps: JSON [1, "x", 2] into int[] gives
                // {1, 2}.
                Object item = toValue( itemType, null, array.opt( i ), null );
                if ( item != null ) {
                    list.add( item );
                }
            }
            if ( !type.isArray() ) {
                if ( type.isInstance( list ) ) {
                    return list;
                }
                // Set, HashSet or LinkedHashSet gets a LinkedHashSet, which keeps JSON order and
                // drops duplicates. Any other class, such as LinkedList, is created through its
                // no-argument constructor, and the result is null when that fails.
                Collection collection = type.isAssignableFrom( LinkedHashSet.class ) ? new LinkedHashSet() : (Collection) newInstance( type );
                if ( collection == null ) {
                    return null;
                }
                collection.addAll( list );
                return collection;
            }
            // Array.set unwraps boxed values, so primitive component types such as int[] are
            // filled too.
            Object items = Array.newInstance( itemType, list.size() );
            for ( int i = 0; i < list.size(); i++ ) {
                Array.set( items, i, list.get( i ) );
            }
            return items;
        }
        if ( type == String.class ) {
            // Any value becomes text; a nested object or array gives its JSON text.
            return value.toString();
        }
        if ( type == boolean.class || type == Boolean.class ) {
            // Never null: a JSON boolean is kept, text "true" in any case or "1" gives true, and
            // anything else gives false. A JSON number 1 matches through its text, but 1.0 does
            // not.
            return value instanceof Boolean ? value : "true".equalsIgnoreCase( value.toString() ) || "1".equals( value.toString() );
        }
        if ( dateFormat != null && ( type == long.class || type == Long.class ) ) {
            // Locale.US makes month and day names parse the same whatever the device language.
            SimpleDateFormat format = new SimpleDateFormat( dateFormat.format(), Locale.US );
            format.setTimeZone( TimeZone.getTimeZone( dateFormat.timezone() ) );
            try {
                // Text the pattern cannot match falls through to the number conversion below
                // instead of failing the field.
                return format.parse( value.toString() ).getTime();
            } catch ( ParseException e ) {
                // not a date text: read as a number below
            }
        }
        // Primitive and Number classes other than int, long, float and double (short, byte, char,
        // BigDecimal) reach the final return null and keep their default. Whole types cut
        // fractions toward zero: text "3.7" into an int gives 3.
        if ( type.isPrimitive() || Number.class.isAssignableFrom( type ) ) {
            Number number = toNumber( value );
            if ( number == null ) {
                return null;
            } else if ( type == int.class || type == Integer.class ) {
                return number.intValue();
            } else if ( type == long.class || type == Long.class ) {
                return number.longValue();
            } else if ( type == float.class || type == Float.class ) {
                return number.floatValue();
            } else if ( type == double.class || type == Double.class ) {
                return number.doubleValue();
            }
            return null;
        }
        // Any other class must come from a JSON object, so text or a number aimed at such a field
        // gives null. Cursor values are always text, so class-typed fields are never filled from a
        // row.
        return value instanceof JSONObject ? readObject( (JSONObject) value, type ) : null;
    }

    /**
     * Long is tried before Double so whole numbers keep full precision. "12" gives 12L, " 1.5 "
     * gives 1.5 after trimming, and "abc" gives null.
     */
    private static Number toNumber( Object value ) {
        if ( value instanceof Number ) {
            return (Number) value;
        }
        String text = value.toString().trim();
        try {
            return Long.valueOf( text );
        } catch ( NumberFormatException e ) {
            // not a whole number
        }
        try {
            return Double.valueOf( text );
        } catch ( NumberFormatException e ) {
            return null;
        }
    }

    /**
     * List<Foo> yields Foo. A raw collection, a wildcard such as List<? extends Foo>, a nested
     * List<List<Foo>>, or a null type yields Object, and for Object only JSON objects convert,
     * each into a bare Object.
     */
    private static Class<?> getItemType( Type genericType ) {
        if ( genericType instanceof ParameterizedType ) {
            Type itemType = ( (ParameterizedType) genericType ).getActualTypeArguments()[ 0 ];
            if ( itemType instanceof Class ) {
                return (Class<?>) itemType;
            }
        }
        return Object.class;
    }

    /**
     * Needs a no-argument constructor. Any failure, such as an interface, an abstract class or a
     * missing constructor, is printed and becomes null, which callers treat as no value.
     */
    private static Object newInstance( Class<?> type ) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch ( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The instance fields of type and its superclasses that are not final.
     */
    private static List<Field> getFields( Class<?> type ) {
        // Subclass fields come before superclass fields. A field that shadows a superclass field
        // appears twice, and each copy is filled by its own annotations.
        List<Field> fields = new ArrayList<>();
        for ( Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass() ) {
            for ( Field field : current.getDeclaredFields() ) {
                int modifiers = field.getModifiers();
                // Synthetic fields, such as an inner class's reference to its enclosing instance,
                // are not part of the data.
                if ( !Modifier.isStatic( modifiers ) && !Modifier.isFinal( modifiers ) && !field.isSynthetic() ) {
                    fields.add( field );
                }
            }
        }
        return fields;
    }

    /**
     * Adds the tag to the settings of JSONDataReader.Builder. build passes the builder to the
     * private constructor, which copies the tag.
     */
    public static class Builder<T> extends JSONDataReader.Builder<T> {

        private final String	mTag;

        /**
         * tag: the JSON node holding the items (see JSONDataReader).
         */
        public Builder( String tag ) {
            mTag = tag;
        }

        @Override
        public Xson<T> build() {
            return new Xson<>( this );
        }
    }
}
