/*
 * Contract for getting a photo from the camera or the gallery through Intent launchers, then a
 * suspending crop step with nullable primary and backup sources.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

interface PhotoResultCoordinator {
    fun openCamera(photoUri: Uri, launcher: ActivityResultLauncher<Intent>)
    fun openGallery(cachePhotoUri: Uri, launcher: ActivityResultLauncher<Intent>)
    suspend fun startCropPhotoIntent(
        primaryUri: Uri?,
        backupUri: Uri?,
        launcher: ActivityResultLauncher<Intent>,
    )
}
