/*
 * Callbacks for GCMManager's registration outcome. The two codes are the errorCode values it
 * passes to onGCMError.
 */
package com.garvora.android.tool.pushmanager2;

public interface GCMListener {

    public static final int DEVICE_NOT_SUPPORT_GOOGLE_PLAY_SERVICE = 0xCD10 ;
    public static final int REGISTER_ERROR = 0xCD11 ;

    public void onGCMRegistered(String deviceToken) ;

    public void onGCMAlreadyRegistered() ;

    public void onGCMError(int errorCode,String message) ;
}
