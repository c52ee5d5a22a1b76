/*
 * Contract for logic objects that report results to registered listeners. Each result is one
 * Event, either success with data or failure with an error code and message. Complete listeners
 * receive every Event, while success and fail listeners receive only the matching kind. The add,
 * remove and clear methods return the logic itself so registrations can be chained, and data()
 * exposes the last successful result.
 */
package com.wellero.trueir.presentation2.logic;

public interface IEventBaseLogic<D> extends IBaseLogic {

    IEventBaseLogic<D> addOnCompleteListener(OnCompleteListener<D> listener);

    IEventBaseLogic<D> removeOnCompleteListener(OnCompleteListener<D> listener);

    IEventBaseLogic<D> clearOnCompleteListener();

    IEventBaseLogic<D> addOnSuccessListener(OnSuccessListener<D> listener);

    IEventBaseLogic<D> removeOnSuccessListener(OnSuccessListener<D> listener);

    IEventBaseLogic<D> clearOnSuccessListener();

    IEventBaseLogic<D> addOnFailListener(OnFailListener listener);

    IEventBaseLogic<D> removeOnFailListener(OnFailListener listener);

    IEventBaseLogic<D> clearOnFailListener();

    D data();

    interface OnCompleteListener<D> {
        void onCompleted(Event<D> response);
    }

    interface OnSuccessListener<D> {
        void onSuccess(D data);
    }

    interface OnFailListener {
        void onFail(int errorCode, String error);
    }

    /**
     * Immutable to outside callers: the two factories set either the success data or the error
     * fields. A failure leaves mIsSuccess false and mData null, and a success leaves the error
     * code at 0 and the message null.
     */
    final class Event<D> {
        public static <D> Event<D> success(D data) {
            return new Event<>(data);
        }

        /**
         * Returns a raw Event because a failure carries no data of type D.
         */
        public static Event fail(int errorCode, String error) {
            return new Event<>(errorCode, error);
        }

        private int mErrorCode;
        private String mError;
        private boolean mIsSuccess;
        private D mData;

        private Event(D data) {
            mIsSuccess = true;
            mData = data;
        }

        private Event(int errorCode, String error) {
            mErrorCode = errorCode;
            mError = error;
        }

        /**
         * Protected, so the data can only be replaced from code with access to this nested class,
         * not by listeners holding the Event.
         */
        protected Event<D> data(D data) {
            mData = data;
            return this;
        }

        public boolean isSuccess() {
            return mIsSuccess;
        }

        public D data() {
            return mData;
        }

        public int errorCode() {
            return mErrorCode;
        }

        public String error() {
            return mError;
        }
    }
}
