package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.velvovik.hdcamera.cameraforiphone14.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

import java.util.Objects

/**
 * Scans a code with the camera and opens ScanResultActivity with the decoded text.
 */
class QrCodeActivity : AppCompatActivity() {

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
        codeScannerView.g()

        // Camera id: an initialized scanner is released and set up again if it was active
        synchronized(codeScannerView.a) {
            if (codeScannerView.y != -1) {
                codeScannerView.y = -1
                if (codeScannerView.u) {
                    // Read before the teardown below so the restart depends on the state the
                    // scanner was in beforehand.
                    val wasActive = codeScannerView.A
                    if (codeScannerView.u) {
                        if (codeScannerView.A && codeScannerView.u && codeScannerView.A) {
                            codeScannerView.e.removeCallback(codeScannerView.f)
                            codeScannerView.i(false)
                        }
                        codeScannerView.b()
                    }
                    if (wasActive) {
                        val previewView = codeScannerView.d
                        // The preview view's current width and height are passed in, so this needs
                        // a laid-out view to get a real size.
                        codeScannerView.a(previewView.width, previewView.height)
                    }
                }
            }
        }

        // Barcode formats, also passed to the running decoder as hints
        val formats: List<BarcodeFormat> = CodeScanner.H
        synchronized(codeScannerView.a) {
            // Throws before the field is assigned, so a null list never reaches the scanner.
            Objects.requireNonNull(formats)
            codeScannerView.n = formats
            if (codeScannerView.u) {
                val decoderHolder = codeScannerView.s
                if (decoderHolder != null) {
                    val decoder = decoderHolder.b
                    val hints = decoder.d
                    // POSSIBLE_FORMATS is the ZXing hint that limits which symbologies the reader
                    // tries.
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, formats)
                    decoder.a.setHints(hints)
                }
            }
        }

        synchronized(codeScannerView.a) {
            codeScannerView.p = 1
            if (codeScannerView.u && codeScannerView.w) {
                codeScannerView.e(true)
            }
        }
        codeScannerView.o = 1
        codeScannerView.d(true)
        codeScannerView.f(false)

        val decodeCallback = DecodeCallback { showResult(this, it) }
        // The callback is stored on the scanner and, when a decoder holder exists, on that holder
        // too, so both paths use the same handler.
        synchronized(codeScannerView.a) {
            codeScannerView.q = decodeCallback
            if (codeScannerView.u) {
                val decoderHolder = codeScannerView.s
                if (decoderHolder != null) {
                    decoderHolder.b.f = decodeCallback
                }
            }
        }
        // Assigned without the lock, unlike the decode callback above.
        codeScannerView.r = ErrorCallback { reportError(this, it) }

        // Tapping the preview makes the same call as onResume, to scan again after a result.
        scannerView.setOnClickListener { restartScanning(this, it) }
    }

    /**
     * Runs the same teardown as the camera-id block in onCreate, before super.onPause.
     */
    override fun onPause() {
        if (codeScannerView.u) {
            if (codeScannerView.A && codeScannerView.u && codeScannerView.A) {
                codeScannerView.e.removeCallback(codeScannerView.f)
                codeScannerView.i(false)
            }
            codeScannerView.b()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        codeScannerView.g()
    }

    companion object {
        private fun backClick(activity: QrCodeActivity, view: View) {
            activity.onBackPressed()

        }

        private fun restartScanning(activity: QrCodeActivity, view: View) {
            activity.codeScannerView.g()
        }

        private fun showResult(activity: QrCodeActivity, result: Result) {
            // runOnUiThread lets the Toast and startActivity work whichever thread the scanner
            // calls back from.
            activity.runOnUiThread {
                openScanResult(activity, result)
            }
        }

        private fun showCameraError(activity: QrCodeActivity, error: Throwable) {
            Toast.makeText(
                activity,
                "Camera initialization error: " + error.message,
                Toast.LENGTH_LONG
            ).show()
        }

        private fun openScanResult(activity: QrCodeActivity, result: Result) {
            Toast.makeText(activity, "Scan result: " + result.text, Toast.LENGTH_LONG)
                .show()

            val intent = Intent(activity, ScanResultActivity::class.java)
            // The key "result" must match the getStringExtra call in ScanResultActivity.
            intent.putExtra("result", result.text)
            activity.startActivity(intent)
        }

        private fun reportError(activity: QrCodeActivity, error: Throwable) {
            activity.runOnUiThread { showCameraError(activity, error) }
        }

    }

}
