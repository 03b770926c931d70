/*
 * Builds and launches image intents for camera capture, gallery picking and a square crop, each
 * through an ActivityResultLauncher the caller supplies. The crop path runs on the IO dispatcher:
 * it checks that the primary image can be decoded, falls back to a re-encoded copy of the backup
 * image if not, and then switches to Main to launch the crop. Crop failures are only logged.
 * Camera and gallery failures are rethrown to the caller as a plain Exception carrying a localized
 * message. The only state shared by the methods is the Context.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getCachePhoto
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getCachePhotoUri
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultPhotoResultCoordinator(
    private val context: Context
) : PhotoResultCoordinator {

    /**
     * Returns without launching when primaryUri is null, when neither URI decodes, or when writing
     * the fallback copy throws; the outer catch also swallows the rewrapped launch errors, so the
     * caller never sees a failure.
     */
    override suspend fun startCropPhotoIntent(
        primaryUri: Uri?, backupUri: Uri?, launcher: ActivityResultLauncher<Intent>
    ): Unit = withContext(Dispatchers.IO) {
        if (primaryUri == null) return@withContext
        try {
            var inputUri = primaryUri
            // getBitmapFromUri yields null for a missing stream, undecodable data or any
            // exception, so each of these cases sends control into the fallback block.
            val bitmap = getBitmapFromUri(context, primaryUri) ?: kotlin.run {
                // Fall back to the backup image, copied into the cache photo file
                try {
                    backupUri ?: return@withContext
                    val bitmapFailed = getBitmapFromUri(context, backupUri) ?: return@withContext
                    val fileNew = context.getCachePhoto()
                    val outputStream = FileOutputStream(fileNew)
                    bitmapFailed.compress(
                        Bitmap.CompressFormat.JPEG, 100, outputStream
                    )
                    // inputUri is switched only after compress has written the file, so the crop
                    // reads the JPEG copy instead of the unreadable primary image.
                    inputUri = context.getCachePhotoUri(fileNew)
                    bitmapFailed
                } catch (e: Exception) {
                    return@withContext
                }
            }

            // The same output URI goes into EXTRA_OUTPUT and into the ClipData below, so the crop
            // activity writes to the file it has been granted access to.
            val outputUri = context.getCachePhotoUri()
            val cropIntent = Intent("com.android.camera.action.CROP").apply {
                setDataAndType(inputUri, "image/*")
                putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                // A 512 by 512 output with a 1:1 aspect ratio gives a square crop of the chosen
                // region.
                putExtra("outputX", 512)
                putExtra("outputY", 512)
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                putExtra("crop", "true")
                putExtra("scale", "true")
                putExtra("scaleUpIfNeeded", "true")

                // Grant flags on an intent apply to URIs in its data and ClipData, not to plain
                // extras, so outputUri is also placed in ClipData to let the crop activity read
                // and write it.
                clipData =
                    ClipData("Attachment", arrayOf("text/uri-list"), ClipData.Item(outputUri))
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                // The launcher is invoked on the main thread, so the call switches out of the IO
                // context.
                withContext(Dispatchers.Main) {
                    launcher.launch(cropIntent)
                }
            } catch (e: ActivityNotFoundException) {
                throw Exception(context.getString(R.string.no_photo_found))
            } catch (e: Exception) {
                throw Exception(context.getString(R.string.found_error))
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error startCropPhotoIntent ${e.printStackTrace()}")
        }
    }

    /**
     * The camera app writes the full image to photoUri. A missing camera activity is rethrown with
     * the no_photo_found message, and any other launch error with found_error.
     */
    override fun openCamera(photoUri: Uri, launcher: ActivityResultLauncher<Intent>) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        try {
            launcher.launch(cameraIntent)
        } catch (e: ActivityNotFoundException) {
            throw Exception(context.getString(R.string.no_photo_found))
        } catch (e: Exception) {
            throw Exception(context.getString(R.string.found_error))
        }
    }

    /**
     * ACTION_PICK filtered to images; cachePhotoUri is passed as EXTRA_OUTPUT and in ClipData with
     * read and write grants. Launch errors are rethrown the same way as in openCamera.
     */
    override fun openGallery(cachePhotoUri: Uri, launcher: ActivityResultLauncher<Intent>) {
        val galleryIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            clipData =
                ClipData("Attachment", arrayOf("text/uri-list"), ClipData.Item(cachePhotoUri))
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(MediaStore.EXTRA_OUTPUT, cachePhotoUri)
            putExtra("return-data", true)
        }

        try {
            launcher.launch(galleryIntent)
        } catch (e: ActivityNotFoundException) {
            throw Exception(context.getString(R.string.no_photo_found))
        } catch (e: Exception) {
            throw Exception(context.getString(R.string.found_error))
        }
    }

    /**
     * Reads through the ContentResolver so that content URIs work, and use() closes the stream.
     * decodeStream returns null for non-image data, and any exception is logged and turned into
     * null.
     */
    private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                inputStream.use { BitmapFactory.decodeStream(it) }
            } else {
                null
            }
        } catch (e: Exception) {
            Log.w("TAG", "Error getBitmapFromUri: ${e.printStackTrace()}")
            null
        }
    }
}
