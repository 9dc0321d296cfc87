/*
 * Scans barcodes from the back camera and hands the decoded text to ScanResultActivity. onCreate
 * builds a CodeScanner over the layout's scanner view, sets it up, and wires the decode, error and
 * tap callbacks to static helpers in the companion object. Those helpers reach back into the
 * activity's scanner field. The scanner is released in onPause and its preview restarted in
 * onResume, so the camera is held only while the activity is in the foreground. A decode moves to
 * the UI thread, shows a toast and starts the result screen with the text under the "result"
 * extra.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.velvovik.hdcamera.cameraforiphone14.R
import com.google.zxing.Result

class QrCodeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any callback is attached; the companion helpers read it through
     * the activity passed to them.
     */
    private lateinit var codeScannerView: CodeScanner

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        val scannerView = findViewById<CodeScannerView>(R.id.scanner_view)

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            backClick(this, it)
        }

        codeScannerView = CodeScanner(this, scannerView)
        codeScannerView.startPreview()

        codeScannerView.camera = CodeScanner.CAMERA_BACK
        // Barcode formats, also passed to the running decoder as hints
        codeScannerView.formats = CodeScanner.ALL_FORMATS
        codeScannerView.autoFocusMode = AutoFocusMode.SAFE
        // SINGLE mode stops scanning after one decode, which is why a tap on the scanner view
        // calls startPreview again.
        codeScannerView.scanMode = ScanMode.SINGLE
        codeScannerView.isAutoFocusEnabled = true
        codeScannerView.isFlashEnabled = false

        codeScannerView.decodeCallback = DecodeCallback { showResult(this, it) }
        codeScannerView.errorCallback = ErrorCallback { reportError(this, it) }

        scannerView.setOnClickListener { restartScanning(this, it) }
    }

    override fun onPause() {
        // Released before super.onPause so the camera is not held while the activity is in the
        // background; onResume starts the preview again.
        codeScannerView.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        codeScannerView.startPreview()
    }

    companion object {
        @JvmStatic
        fun backClick(activity: QrCodeActivity, view: View) {
            activity.onBackPressed()

        }

        @JvmStatic
        fun restartScanning(activity: QrCodeActivity, view: View) {
            activity.codeScannerView.startPreview()
        }

        @JvmStatic
        fun showResult(activity: QrCodeActivity, result: Result) {
            // The decode callback is not assumed to run on the main thread, so the toast and
            // startActivity are posted to the UI thread here; reportError does the same.
            activity.runOnUiThread {
                openScanResult(activity, result)
            }
        }

        @JvmStatic
        fun showCameraError(activity: QrCodeActivity, error: Throwable) {
            Toast.makeText(
                activity,
                "Camera initialization error: " + error.message,
                Toast.LENGTH_LONG
            ).show()
        }

        @JvmStatic
        fun openScanResult(activity: QrCodeActivity, result: Result) {
            Toast.makeText(activity, "Scan result: " + result.text, Toast.LENGTH_LONG)
                .show()

            val intent = Intent(activity, ScanResultActivity::class.java)
            // The key "result" must match the getStringExtra call in ScanResultActivity.onCreate.
            intent.putExtra("result", result.text)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun reportError(activity: QrCodeActivity, error: Throwable) {
            activity.runOnUiThread { showCameraError(activity, error) }
        }

    }

}
