/*
 * Stores encrypted text files in the app's private files directory, with bundled assets as a
 * fallback. write encrypts through Security and overwrites the file. read decrypts it, and on any
 * failure (missing file, I/O error or bad ciphertext) returns readAssets for the same name. Every
 * method builds the path as filesDir plus "/" plus the name.
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

object FileSecurity {

    private val TAG = FileSecurity::class.java.simpleName

    fun write(context: Context, fileName: String, json: String?) {

        try {


            // A null json writes nothing and leaves any existing file in place.
            if (json != null) {

                val file = File(getJsonPath(context, fileName))
                // Append is false, so earlier content is replaced.
                val fos = BufferedOutputStream(FileOutputStream(file, false))
                // The Base64 text is written as UTF-8 bytes, matching the UTF-8 decoding in read.
                val encrypted = Security(context = context).encrypt(json).toByteArray()

                fos.write(encrypted)
                fos.flush()
                fos.close()
                Logcat.d(TAG, "Created $fileName file success.")

            }

        } catch (e: FileNotFoundException) {

            e.printStackTrace()

        } catch (e: IOException) {

            e.printStackTrace()

        }

    }


    fun read(context: Context, fileName: String): String {

        var dataContent = ""

        try {

            val file = File(getJsonPath(context, fileName))

            val fileInputStream = FileInputStream(file)

            val inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")

            dataContent = BufferedReader(inputStreamReader).use(BufferedReader::readText)

            dataContent = Security(context = context).decrypt(dataContent)

        } catch (e: FileNotFoundException) {

            Logcat.e(TAG, "read FileNotFoundException : $e")
            // Exceptions thrown by readAssets are not caught here and propagate out of read.
            dataContent = readAssets(context, fileName)

        } catch (e: IOException) {

            Logcat.e(TAG, "read IOException : $e")
            dataContent = readAssets(context, fileName)

        } catch (e: Exception) {

            Logcat.e(TAG, "read Exception : $e")
            dataContent = readAssets(context, fileName)

        }

        return dataContent

    }

    fun delete(context: Context, fileName: String) {

        val path = context.filesDir.absolutePath+"/"+fileName
        val file = File(path)
        file.delete()
        Logcat.d(TAG, "deleted $fileName file success")

    }


    /**
     * The asset must be encrypted in the same format as written files. A missing asset throws
     * IOException and a decryption failure throws as well.
     */
    fun readAssets(context: Context, fileName: String): String{

        val streamReader = InputStreamReader(context.assets.open(fileName), "UTF-8")

        return BufferedReader(streamReader).use (BufferedReader::readText).run {

            Security(context = context).decrypt(this)

        }

    }

    /**
     * Checks presence only, not whether the content decrypts. A null name becomes the text "null"
     * in the path.
     */
    fun isExists(context: Context, fileName: String?): Boolean{

        val file = File(getJsonPath(context, fileName))
        return file.exists()

    }


    private fun getJsonPath(context: Context, fileName: String?): String{

        return context.filesDir.absolutePath+"/" +fileName

    }

}
