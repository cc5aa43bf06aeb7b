/*
 * Asks for the camera permission, then gives the camera app a content uri for a new timestamped
 * jpg and remembers that file's path. The caller must forward its onActivityResult calls here to
 * receive the path.
 */
package com.elrero.mcqglfzc.imagepick

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.PermissionUtils
import java.io.File

/**
 * Takes a picture with the camera app into a file of the app's and hands its path on.
 */
object ImagePicker {

    private const val REQUEST_CAMERA = 3396

    /**
     * Held in memory between launch and the result, and replaced by each launch; the handler
     * receives null if it was never set in this process.
     */
    private var photoPath: String? = null

    fun launch(activity: Activity, camera: Boolean) {
        if (!camera) return
        PermissionUtils.permission(Manifest.permission.CAMERA).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // Falls back to internal storage when external files are unavailable.
                val dir = activity.getExternalFilesDir("camera") ?: File(activity.filesDir, "camera")
                dir.mkdirs()
                val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
                photoPath = file.absolutePath
                // utilcode's file provider (manifest) serves the app's files to the camera app.
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".utilcode.fileprovider", file)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                activity.startActivityForResult(intent, REQUEST_CAMERA)
            }

            override fun onDenied() {}
        }).request()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, handler: (String?) -> Unit) {
        // The intent data is ignored because the camera writes to the file given as EXTRA_OUTPUT.
        // A cancelled capture calls nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            handler(photoPath)
        }
    }
}
