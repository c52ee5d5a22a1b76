/*
 * Parses a connection's body as a JSON object and collects records. read sets itself as the
 * connection's listener and starts the connection. On the UI thread the body is parsed, readData
 * builds the items, and finish records the codes and error before calling the reader listener once
 * for each outcome. Connection failures and parse failures both end in finish.
 */
package com.cyneno.android.tool.data.datareader;

import android.text.TextUtils;

import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.handler.ErrorHandler;
import com.cyneno.android.tool.data.IDataHolder;
import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.data.IDataReaderListener;
import com.cyneno.android.tool.utils.IOUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Reads a JSON object from the connection. Every object under the data holder's tag (an array
 * gives one record per element) becomes a new holder filled with the holder's keys; the top-level
 * values are kept for getTableData.
 */
public class JSONDataReader<T> implements IDataReader<T> {

    public static final int	READ_SUCCESS		= 200;
    /**
     * Read code of a body that is not a JSON object.
     */
    public static final int	ERROR_JSON_FORMAT	= -1;

    private IConnection2		mConnection;
    private T					mDataHolder;
    private ErrorHandler		mErrorHandler;
    private IDataReaderListener	mDataReaderListener;

    private int			mReadCode;
    private int			mErrorCode;
    private String		mError;
    private String		mResponse;
    private JSONObject	mTable;
    /**
     * Empty until the first successful parse and replaced only after readData returns, so a failed
     * read keeps the earlier items.
     */
    private Vector<T>	mAllData	= new Vector<>();

    protected JSONDataReader() {
    }

    protected JSONDataReader( Builder<T> builder ) {
        mConnection = builder.mConnection;
        mDataHolder = builder.mDataHolder;
        mErrorHandler = builder.mErrorHandler;
        mDataReaderListener = builder.mDataReaderListener;
    }

    @Override
    public void read() {
        mConnection.setConnectionListener( new ConnectionListener() {
            @Override
            public void onConnected( IConnection2 connection, InputStream inputStream ) {
                // Called on the UI thread, so parsing and readData run there too.
                onRead( IOUtils.readStringFromInputStream( inputStream ) );
            }

            @Override
            public void onConnectFailed( IConnection2 connection, int errorCode, String message ) {
                // When this reader has a handler, read gave it to the connection, so the message
                // arrives already mapped and is not handled again.
                finish( errorCode, message );
            }
        } );
        // A null handler leaves the connection's own handler in place.
        if ( mErrorHandler != null ) {
            mConnection.setErrorHandler( mErrorHandler );
        }
        mConnection.connect();
    }

    @Override
    public void setDataReaderListener( IDataReaderListener listener ) {
        mDataReaderListener = listener;
    }

    private void onRead( String response ) {
        // Stored before parsing, so getResponse returns even a body that is not JSON.
        mResponse = response;
        try {
            mTable = new JSONObject( response );
            mAllData = readData( mTable );
        } catch ( Exception e ) {
            String error = e.getMessage();
            finish( ERROR_JSON_FORMAT, mErrorHandler != null ? mErrorHandler.handlerError( ERROR_JSON_FORMAT, error ) : error );
            return;
        }
        finish( READ_SUCCESS, null );
    }

    private void finish( int readCode, String error ) {
        mReadCode = readCode;
        // Success maps to error code 0; a failure such as 404 gives 404 for both codes.
        mErrorCode = readCode == READ_SUCCESS ? 0 : readCode;
        mError = error;
        if ( mDataReaderListener != null ) {
            mDataReaderListener.onFinish( this );
        }
    }

    /**
     * The items of the response; here one holder per object under the holder's tag.
     */
    protected Vector<T> readData( JSONObject root ) {
        Vector<T> data = new Vector<>();
        // Without a data holder nothing is collected, but the table is still kept.
        if ( mDataHolder != null ) {
            // In this class T has to be an IDataHolder; subclasses can override readData for other
            // item types.
            IDataHolder holder = (IDataHolder) mDataHolder;
            addHolders( data, findNode( root, holder.getTag() ), holder );
        }
        return data;
    }

    @SuppressWarnings( { "unchecked", "rawtypes" } )
    private void addHolders( List list, Object node, IDataHolder holder ) {
        // Arrays flatten recursively: [[{..},{..}],{..}] yields three records, while strings,
        // numbers and JSON nulls in arrays are skipped.
        if ( node instanceof JSONArray ) {
            JSONArray array = (JSONArray) node;
            for ( int i = 0; i < array.length(); i++ ) {
                addHolders( list, array.opt( i ), holder );
            }
        } else if ( node instanceof JSONObject ) {
            list.add( readHolder( (JSONObject) node, holder ) );
        }
    }

    private IDataHolder readHolder( JSONObject object, IDataHolder prototype ) {
        // The prototype itself is never filled; each JSON object gets a fresh holder.
        IDataHolder holder = prototype.initDataHolder();
        List<String> keys = Arrays.asList( prototype.getKeys() );
        Iterator<String> names = object.keys();
        while ( names.hasNext() ) {
            String name = names.next();
            Object value = object.opt( name );
            IDataHolder child = prototype.getChildHolderByTag( name );
            // A child tag wins over the key list; its value, object or array, becomes a Vector,
            // which is empty when the value is neither.
            if ( child != null ) {
                Vector<IDataHolder> children = new Vector<>();
                addHolders( children, value, child );
                holder.put( name, children );
            } else if ( keys.contains( name ) && value != JSONObject.NULL ) {
                holder.put( name, value );
            }
        }
        return holder;
    }

    /**
     * The value named tag: looked up at the top level first, then level by level in the nested
     * objects. An empty tag means the root itself; null when nothing has that name.
     */
    protected static Object findNode( JSONObject root, String tag ) {
        if ( TextUtils.isEmpty( tag ) ) {
            return root;
        }
        // Breadth-first: each level is checked before deeper ones, and arrays are not searched.
        LinkedList<JSONObject> objects = new LinkedList<>();
        objects.add( root );
        while ( !objects.isEmpty() ) {
            JSONObject object = objects.removeFirst();
            Object node = object.opt( tag );
            // opt gives null only for an absent key; an explicit JSON null is returned as the
            // node, which stops the search and yields no records.
            if ( node != null ) {
                return node;
            }
            Iterator<String> names = object.keys();
            while ( names.hasNext() ) {
                Object child = object.opt( names.next() );
                if ( child instanceof JSONObject ) {
                    // Example: tag items in {"a":{"b":{"items":[]}},"c":{"items":{}}} finds the
                    // items under c first, since c sits one level higher.
                    objects.add( (JSONObject) child );
                }
            }
        }
        return null;
    }

    protected T getDataHolder() {
        return mDataHolder;
    }

    @Override
    public int getReadCode() {
        return mReadCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getError() {
        return mError;
    }

    @Override
    public String getResponse() {
        return mResponse;
    }

    @Override
    public String getTableData( String key ) {
        Object value = mTable != null ? mTable.opt( key ) : null;
        // Numbers and booleans come back as their text, nested objects and arrays as JSON text;
        // JSON null gives null.
        return value != null && value != JSONObject.NULL ? value.toString() : null;
    }

    @Override
    public Vector<T> getAllData() {
        return mAllData;
    }

    public static class Builder<T> {

        /**
         * Package-private so the reader's constructor can copy them; a connection must be set
         * before read is called.
         */
        IConnection2		mConnection;
        T					mDataHolder;
        ErrorHandler		mErrorHandler;
        IDataReaderListener	mDataReaderListener;

        public Builder<T> setConnection( IConnection2 connection ) {
            mConnection = connection;
            return this;
        }

        /**
         * The record kind to fill: an IDataHolder here, any item object for Xson.
         */
        public Builder<T> setDataHolder( T dataHolder ) {
            mDataHolder = dataHolder;
            return this;
        }

        public Builder<T> setErrorHandler( ErrorHandler errorHandler ) {
            mErrorHandler = errorHandler;
            return this;
        }

        public Builder<T> setDataReaderListener( IDataReaderListener listener ) {
            mDataReaderListener = listener;
            return this;
        }

        public JSONDataReader<T> build() {
            return new JSONDataReader<>( this );
        }
    }
}
