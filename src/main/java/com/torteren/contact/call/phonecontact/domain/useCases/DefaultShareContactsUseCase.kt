/*
 * Shares contacts as a single vCard file. The file gets a singular or plural name, is placed in a
 * subfolder of the app cache, and is filled by the vCard export use case. If the export reports
 * EXPORT_OK, a send chooser is opened with a URI for the file. Its MIME type comes from the file
 * extension or, failing that, from the content resolver. Exceptions thrown during this flow are
 * logged rather than rethrown.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getCachePhotoUri
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class DefaultShareContactsUseCase(
    private val createVCardContactsUseCase: CreateVCardContactsUseCase,
) : ShareContactsUseCase {

    private val contactCachePath = "contactCache"

    override fun invoke(
        context: Context,
        contacts: List<Contact>
    ) {
        try {
            val filename = if (contacts.size == 1) {
                context.getString(R.string.share_contact_filename) + ".vcf"
            } else {
                context.getString(R.string.share_contacts_filename) + ".vcf"
            }

            val tmpFile = getTempFile(context, filename)
            // Null means the cache subfolder could not be created, so the user gets a generic
            // error toast and nothing is shared.
            if (tmpFile == null) {
                Toast.makeText(context, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
                return
            }

            // The share step runs only from the result callback. Any result other than EXPORT_OK
            // ends silently without an intent.
            createVCardContactsUseCase.exportContacts(
                context = context,
                contacts = contacts,
                outputStream = FileOutputStream(tmpFile)
            ) {
                if (it == CreateVCardContactsUseCase.ExportResult.EXPORT_OK) {
                    val path = tmpFile.absolutePath
                    val uri = context.getCachePhotoUri(tmpFile)
                    sharePathIntent(context, path, uri)
                }
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error share contact ${e.printStackTrace()}")
        }
    }

    /**
     * The read-URI flag lets the app picked in the chooser open the cached file through the given
     * URI.
     */
    private fun sharePathIntent(context: Context, path: String, newUri: Uri) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, newUri)
            type = context.getUriMimeType(path, newUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(Intent.createChooser(this, context.getString(R.string.share_via)))
            } catch (e: Exception) {
            }
        }
    }

    // get/create the folder for temporary files if needed. Put the vcf file there
    private fun getTempFile(context: Context, filename: String): File? {
        // The folder and the names are fixed, so sharing the same number of contacts again reuses
        // and overwrites the previous file.
        val folder = File(context.cacheDir, contactCachePath)
        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null
            }
        }

        return File(folder, filename)
    }

    private fun Context.getUriMimeType(path: String, newUri: Uri): String {
        // The lookup by extension comes first, and the URI is queried only when the extension
        // gives an empty result.
        return path.getMimeType().ifEmpty {
            getMimeTypeFromUri(newUri)
        }
    }

    private fun String.getMimeType(): String {
        val extensionToMimeType = mapOf(
            "vcf" to "text/vcard",
            "vcard" to "text/vcard",
            "xvcard" to "text/x-vcard"
        )

        // For example, "Contacts.VCF" lowercases to "vcf" and maps to "text/vcard". A name without
        // a dot gives an empty extension and therefore an empty type.
        val extension = getFilenameExtension().lowercase(Locale.getDefault())
        return extensionToMimeType[extension] ?: ""
    }

    /**
     * With no dot present, this returns the empty default instead of the whole string.
     */
    private fun String.getFilenameExtension() = substringAfterLast('.', "")


    private fun Context.getMimeTypeFromUri(uri: Uri): String {
        // First tries the extension of the URI path, then asks the content resolver. A null type
        // from the resolver returns empty.
        var mimetype = uri.path?.getMimeType() ?: ""
        if (mimetype.isEmpty()) {
            try {
                mimetype = contentResolver.getType(uri) ?: return ""
            } catch (ignored: IllegalStateException) {
            }
        }
        return mimetype
    }
}
