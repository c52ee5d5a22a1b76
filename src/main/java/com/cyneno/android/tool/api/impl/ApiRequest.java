/*
 * Runs one api call. A Builder copies its params, error handler and listener into the request its
 * subclass makes. request asks the subclass for a data reader, registers itself as that reader's
 * listener and starts the read. onFinish then turns the outcome into a single IApiResponse, unless
 * the request was stopped or replaced by a later one.
 */
package com.cyneno.android.tool.api.impl;

import android.content.Context;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.api.IApiRequest;
import com.cyneno.android.tool.api.IApiResponse;
import com.cyneno.android.tool.connection2.handler.ErrorHandler;
import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.data.IDataReaderListener;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One call of an api: the subclass makes the data reader (URL from getParams), this class runs it
 * and answers the listener once. The answer is a success when the read succeeded (read code 200)
 * and isSuccess agrees; its error is then getApiDescription, or for a failed read the reader's
 * error passed through the error handler.
 */
public abstract class ApiRequest implements IApiRequest, IDataReaderListener {

    private Context					mContext;
    private String					mTag;
    /**
     * The live table returned by getParams; build replaces it with a copy of the builder's params.
     */
    private Hashtable<String, String>	mParams	= new Hashtable<>();
    private ErrorHandler			mErrorHandler;
    private OnApiResponseListener	mOnApiResponseListener;
    /**
     * Set by request and cleared by stopRequest or by the first accepted finish, so one request
     * answers at most once.
     */
    private boolean					mIsRequesting;
    private IDataReader				mReader;

    protected ApiRequest( Context context, String tag ) {
        mContext = context;
        mTag = tag;
    }

    public Hashtable<String, String> getParams() {
        return mParams;
    }

    /**
     * Called on every request; a null reader would fail at once in request.
     */
    protected abstract IDataReader onInitialRequest( Context context );

    /**
     * By default every read with code 200 counts as a success; a subclass can judge the reader's
     * content.
     */
    protected boolean isSuccess( IDataReader reader ) {
        return true;
    }

    protected String getApiDescription( IDataReader reader ) {
        return null;
    }

    @Override
    public void request() {
        mIsRequesting = true;
        IDataReader reader = onInitialRequest( mContext );
        mReader = reader;
        // Set after onInitialRequest, so it replaces any listener the subclass gave the reader,
        // and before read, so the finish comes here.
        reader.setDataReaderListener( this );
        reader.read();
    }

    @Override
    public void stopRequest() {
        // Only drops the flag: the reader keeps working, and onFinish ignores its finish.
        mIsRequesting = false;
    }

    @Override
    public void onFinish( final IDataReader reader ) {
        // Example: request, stopRequest, then request again replaces mReader, so the first
        // reader's finish fails reader != mReader and is dropped.
        if ( !mIsRequesting || reader != mReader ) {
            return;
        }
        mIsRequesting = false;

        final boolean isRead = reader.getReadCode() == 200;
        final boolean isSuccess = isRead && isSuccess( reader );
        // After a read the code is the read code itself, 200, not the reader's error code; after a
        // failure, such as a 404, it is 404.
        final int errorCode = isRead ? reader.getReadCode() : reader.getErrorCode();
        final String error;
        if ( isRead ) {
            error = getApiDescription( reader );
        } else if ( mErrorHandler != null ) {
            error = mErrorHandler.handlerError( errorCode, reader.getError() );
        } else {
            error = reader.getError();
        }
        if ( !isSuccess ) {
            Log.e( mTag + " failed: " + errorCode + " " + error );
        }

        if ( mOnApiResponseListener != null ) {
            // The response captures the final values above; getDatas asks the reader again each
            // time it is called.
            mOnApiResponseListener.onApiResponse( new IApiResponse() {
                @Override
                public boolean isSuccess() {
                    return isSuccess;
                }

                @Override
                public Vector getDatas() {
                    return reader.getAllData();
                }

                @Override
                public int getErrorCode() {
                    return errorCode;
                }

                @Override
                public String getError() {
                    return error;
                }

                @Override
                public IDataReader getDataReader() {
                    return reader;
                }
            } );
        }
    }

    /**
     * Collects the params, error handler and listener; every build makes a new request with a copy
     * of them, so the builder can be changed and built again.
     */
    public static abstract class Builder<B extends Builder<B, R>, R extends ApiRequest> {

        private Context						mContext;
        private Hashtable<String, String>	mParams	= new Hashtable<>();
        private ErrorHandler				mErrorHandler;
        private OnApiResponseListener		mOnApiResponseListener;

        public Builder( Context context ) {
            mContext = context;
        }

        protected Context getContext() {
            return mContext;
        }

        /**
         * A null value removes the param.
         */
        public B putParam( String key, String value ) {
            // Hashtable rejects null values, hence the remove; a null key still throws.
            if ( value == null ) {
                mParams.remove( key );
            } else {
                mParams.put( key, value );
            }
            return self();
        }

        public B setErrorHandler( ErrorHandler errorHandler ) {
            mErrorHandler = errorHandler;
            return self();
        }

        public B setOnApiResponseListener( OnApiResponseListener onApiResponseListener ) {
            mOnApiResponseListener = onApiResponseListener;
            return self();
        }

        protected abstract R onBuild();

        public R build() {
            R built = onBuild();
            // Private fields are not members of the type variable R, so they are reached through
            // an ApiRequest reference.
            ApiRequest request = built;
            // A copy, so putParam calls after build don't change requests already built.
            request.mParams = new Hashtable<>( mParams );
            request.mErrorHandler = mErrorHandler;
            request.mOnApiResponseListener = mOnApiResponseListener;
            return built;
        }

        /**
         * Unchecked, but it holds as long as each subclass names itself as B.
         */
        @SuppressWarnings( "unchecked" )
        private B self() {
            return (B) this;
        }
    }
}
