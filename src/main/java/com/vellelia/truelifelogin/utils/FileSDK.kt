/*
 * Keeps per-environment marker and token files in shared external storage, under a root folder
 * chosen from the environment saved in PreferencesTrueID. The data folder holds one file per
 * package name, each holding the encrypted first-install time of the app that wrote it. The root
 * folder holds an encrypted ".token" JSON built from the stored tokens. getFilesDirectory scans
 * the data folder and deletes entries that UtilsSDK.launchApplication rejects. Everything written
 * or read passes through Security, so readers need the same key resources as the writer.
 */
package com.vellelia.truelifelogin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.constants.SDKEnvironment
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONObject

class FileSDK {

    companion object {

        private val TAG = FileSDK::class.java.simpleName

        @SuppressLint("NewApi")
        private fun getDirectory(path: String): File {
            val pathSDK: File
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                pathSDK = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), path)
                if(!pathSDK.exists()) pathSDK.mkdirs()
            }
            else
            {
                pathSDK = File(Environment.getExternalStorageDirectory(), path)
                if(!pathSDK.exists()) pathSDK.mkdirs()
            }

            return pathSDK

        }

        @JvmStatic
        fun getFilePath(context: Context, packageName: String): File {

            return File(getDirectory(pathData(context)), "$packageName")

        }

        @JvmStatic
        fun getFileToken(context: Context): File {

            return File(getDirectory(pathRoot(context)), ".token")

        }

        @JvmStatic
        fun getFilesDirectory(context: Context): ArrayList<String> {

            val directoryPath = pathData(context)

            val listPackage = ArrayList<String>()

            try {

                // listFiles gives null when the folder cannot be listed, which yields an empty
                // list.
                val listFiles = getDirectory(directoryPath).listFiles() ?: return listPackage

                for (file: File in listFiles) {

                    val fileName = file.name

                    if (UtilsSDK.launchApplication(context, fileName)) {

                        // Has Installed
                        listPackage.add(fileName)

                    } else {

                        // Not installed
                        deleteFile(getFilePath(context, fileName))

                    }
                }

                Logcat.i(TAG, "getFilesDirectory Size : ${listPackage.size}")

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return listPackage

        }

        /**
         * Converts firstInstallTime from milliseconds to whole seconds, for example 1234567
         * becomes "1234". It returns an empty string when context is null or the package lookup
         * fails.
         */
        private fun currentTimeInstall(context: Context?): String {

            var installed: Long? = null

            try {

                val currentTime = context?.packageManager?.getPackageInfo(context.packageName, 0)?.firstInstallTime

                if (currentTime != null) {

                    installed = currentTime / 1000L

                }

            } catch (e: PackageManager.NameNotFoundException) {

                e.printStackTrace()

            }

            return installed?.toString() ?: ""

        }

        @JvmStatic
        fun writeFile(context: Context, file: File) {

            try {

                // The file is overwritten. If the install time is unavailable, the encryption of
                // an empty string is stored. Failures are logged and not thrown.
                file.writeText(Security(context = context).encrypt(currentTimeInstall(context)))

                Logcat.i(TAG, "writeFile \"${file.name}\" is created")

            } catch (e: Exception) {

                Logcat.e(TAG, "writeFile Exception : $e")

            }

        }

        @JvmStatic
        fun deleteFile(file: File) {

            file.delete()
            // The log line is written whatever delete returns.
            Logcat.i(TAG, "deleteFile \"${file.name}\" is deleted")
        }

        /**
         * Saves a snapshot of the current PreferencesTrueID token fields as encrypted JSON,
         * overwriting any earlier content.
         */
        fun writeFileToken(context: Context, file: File) {

            try {

                val pTrueID = PreferencesTrueID(context)

                val jsonObject = JSONObject()
                jsonObject.put("package_name", pTrueID.package_name)
                jsonObject.put("client_id", pTrueID.client_id)
                jsonObject.put("expires_in", pTrueID.token_expires_second)
                jsonObject.put("root_access_token", pTrueID.access_token_root)
                jsonObject.put("root_refresh_token", pTrueID.refresh_token_root)

                file.writeText(Security(context = context).encrypt(jsonObject.toString()))

            } catch (e: Exception) {

                Logcat.e(TAG, "writeFileToken Exception : $e")

            }

        }

        @JvmStatic
        fun readFile(context: Context, file: File): String {

            var dataContent = ""

            try {

                val fileInputStream = FileInputStream(file)

                val inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")

                val text = BufferedReader(inputStreamReader).use(BufferedReader::readText)

                // If decryption fails, the raw file content is returned
                dataContent = text

                dataContent = Security(context = context).decrypt(text)

            } catch (e: FileNotFoundException) {

                Logcat.e(TAG, "readFile FileNotFoundException : $e")

            } catch (e: IOException) {

                Logcat.e(TAG, "readFile IOException : $e")

            } catch (e: Exception) {

                Logcat.e(TAG, "readFile Exception : $e")

            }

            return dataContent

        }

        @Throws(IOException::class)
        @JvmStatic
        fun readJsonAssets(context: Context, fileName: String): String {

            val streamReader = InputStreamReader(context.assets.open(fileName), "UTF-8")

            return BufferedReader(streamReader).use(BufferedReader::readText)

        }

        private fun pathRoot(context: Context): String {

            val environment = PreferencesTrueID(context).environment

            if (environment == SDKEnvironment.ALPHA.value){

                return context.getString(R.string.path_alpha)

            } else if (environment == SDKEnvironment.STAGING.value){

                return context.getString(R.string.path_staging)

            } else if (environment == SDKEnvironment.PRODUCTION.value){

                return context.getString(R.string.path_production)

            }

            return ""

        }

        @JvmStatic
        fun pathData(context: Context): String {

            return "${pathRoot(context)}package"

        }

    }

}
