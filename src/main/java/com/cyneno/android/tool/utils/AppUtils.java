/*
 * Static helpers that read the app's own package data through PackageManager (version, signing
 * certificates, manifest meta-data), plus a random id and a browser launch.
 */
package com.cyneno.android.tool.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

public class AppUtils {

    /** Subject of the certificate in the SDK's generated debug keystore. */
    private static final String DEBUG_DN = "CN=Android Debug,O=Android,C=US";

    /**
     * Throws NameNotFoundException instead of catching it, unlike the other helpers here, which
     * return a fallback.
     */
    public static String getAppVersion( Context context ) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).versionName;
    }

    /**
     * A new random id on each call; callers store the first one they get.
     */
    public static String getUniqueId() {
        return UUID.randomUUID().toString();
    }

    public static void openBrowser( Context context, String url ) {
        // Throws ActivityNotFoundException when no installed app can view the URL.
        context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
    }

    /**
     * True when the app is signed with the debug keystore, told by the certificate's subject.
     */
    public static boolean isDebugKeyStore( Context context ) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo( context.getPackageName(),
                    PackageManager.GET_SIGNATURES );
            if ( info.signatures == null ) {
                return false;
            }
            // Each signature's bytes are an encoded certificate, read with the standard X.509
            // factory.
            CertificateFactory factory = CertificateFactory.getInstance( "X.509" );
            for ( Signature signature : info.signatures ) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream( signature.toByteArray() ) );
                // getName gives the RFC 2253 form, comma-separated without spaces, which is how
                // DEBUG_DN is written. A match on any one signature is enough.
                if ( DEBUG_DN.equals( certificate.getSubjectX500Principal().getName() ) ) {
                    return true;
                }
            }
        } catch ( PackageManager.NameNotFoundException e ) {
            // Either exception is printed, and the method falls through to false.
            e.printStackTrace();
        } catch ( CertificateException e ) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The application's manifest meta-data value under name, as text, or null when there is none.
     */
    public static String getMetaData( Context context, String name ) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo( context.getPackageName(),
                    PackageManager.GET_META_DATA );
            if ( info.metaData != null && info.metaData.containsKey( name ) ) {
                // String.valueOf turns values that are not text into text; an integer entry 5
                // gives "5".
                return String.valueOf( info.metaData.get( name ) );
            }
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
        return null;
    }
}
