/*
 * Shows the album fragment for a move only while the media read permission is held, and otherwise
 * reveals a permission layout with an Allow button. onCreate registers the permission launcher,
 * wires the back and Allow buttons to listener objects, and picks which of the two views to show.
 * The companion's static functions take the activity as their first argument and reach its private
 * members. One goes back, one launches the request, and one handles the answer: it calls
 * showFolders on a grant and only shows a toast on a denial.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ViewClickDispatcher
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment.GalleryImageFragment
import com.velvovik.hdcamera.cameraforiphone14.R

/**
 * "Move to": lists the albums, and a tap moves the photo named by the "imagePath" extra into the
 * chosen album (GalleryImageFragment does the move and finishes this screen). The albums are only
 * shown once the media read permission is granted.
 */
class FoulderActivity : AppCompatActivity() {
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var permissionLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foulder)
        // registerForActivityResult has to run before the activity is started, so the launcher is
        // registered here on every creation; the suppression covers the unchecked cast of the
        // callback.
        @Suppress("UNCHECKED_CAST")
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ResultCallbackListener(this, 0) as ActivityResultCallback<Boolean>
        )
        findViewById<View>(R.id.img_back).setOnClickListener(FoulderActivityClickListener(this, 0))
        permissionLayout = findViewById(R.id.layout_permission)
        findViewById<View>(R.id.btn_allow).setOnClickListener(ViewClickDispatcher(this, 4))
        // After a recreation the fragment manager restores the fragment that showFolders added, so
        // the permission check and the replace run only on a fresh start.
        if (savedInstanceState == null) {
            if (ContextCompat.checkSelfPermission(this, readPermission()) == PackageManager.PERMISSION_GRANTED) {
                showFolders()
            } else {
                permissionLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun showFolders() {
        permissionLayout.visibility = View.GONE
        // replace rather than add, so a second call still leaves a single album fragment in the
        // container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.folder_container, GalleryImageFragment.newInstance("", ""))
            .commit()
    }

    companion object {
        /**
         * Android 13 (API 33, TIRAMISU) split storage reading into per-media permissions, so older
         * versions ask for READ_EXTERNAL_STORAGE instead.
         */
        private fun readPermission(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE

        @JvmStatic
        fun onBackClick(activity: FoulderActivity, v: View?) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun requestStoragePermissions(activity: FoulderActivity, v: View?) {
            activity.permissionLauncher.launch(readPermission())
        }

        @JvmStatic
        fun onReadPermissionResult(activity: FoulderActivity, granted: Boolean) {
            // A denial leaves the permission layout showing, so Allow can be tapped again.
            if (granted) {
                activity.showFolders()
            } else {
                Toast.makeText(activity, "Permission is needed to list the albums", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
