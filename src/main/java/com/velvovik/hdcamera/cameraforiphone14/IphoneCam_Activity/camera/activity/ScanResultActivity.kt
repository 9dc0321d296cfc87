/*
 * Shows a scanned string, labels its kind from its prefix, and offers open, copy and share
 * actions. onCreate reads the "result" extra, fills the text and type views, and binds three click
 * listeners to companion helpers that call back into the activity's private methods. The type
 * label chosen once by determineQRCodeType later picks the intent in handleQRCodeResult, so both
 * must use the same set of strings. When no app can handle an intent, a toast reports it instead
 * of the activity crashing.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import app.camera.binding.ActivityScanResultBinding

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class ScanResultActivity : AppCompatActivity() {
    private lateinit var binding: ActivityScanResultBinding

    private fun determineQRCodeType(inputString: String): String {
        return if (inputString.startsWith(
                "http://",
                true
            ) || inputString.startsWith("https://", true)
        ) {
            "URL"
        } else if (inputString.startsWith("mailto:", true)) {
            "Email"
        } else if (inputString.startsWith("tel:", true)) {
            "Phone Number"
        } else if (inputString.startsWith("sms:", true)) {
            "SMS"
        } else if (inputString.startsWith("geo:", true)) {
            "Location"
        } else {
            "Text"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanResultBinding.inflate(
            layoutInflater
        )
        setContentView(
            binding.root
        )
        (binding.header.titleText as TextView).setText("Scan Result")
        binding.header.imageBack.setOnClickListener { backClick(this, it) }
        (binding.header.imageSave as ImageView).setVisibility(View.INVISIBLE)
        // May be null when the extra is absent; the toString calls below then turn it into the
        // literal text "null", which is shown and classified as "Text".
        val afterTextChanged = intent.getStringExtra(
            "result"
        )
        binding.linkText.setText(
            afterTextChanged.toString()
        )
        val typeString = determineQRCodeType(
            afterTextChanged.toString()
        )
        binding.typeText.setText(
            typeString
        )
        // The listeners capture the nullable original value, not the string shown, and the helpers
        // convert it again.
        binding.openLayout.setOnClickListener {
            openByType(
                this,
                afterTextChanged,
                typeString,
                it
            )
        }
        binding.copyLinkLayout.setOnClickListener {
            copyToClipboard(
                this,
                afterTextChanged,
                it
            )
        }
        binding.shareLayout.setOnClickListener {
            shareResult(
                this,
                afterTextChanged,
                it
            )
        }
    }

    private fun handleQRCodeResult(string: String, str: String) {
        val intent: Intent
        try {
        // VIEW is used for URL, SMS and Location, SENDTO for Email and DIAL for Phone Number;
        // normalizeScheme lowercases the scheme, matching the case-insensitive prefix test.
        when (str) {
            "URL" -> {
                intent = Intent("android.intent.action.VIEW", Uri.parse(string).normalizeScheme())
                startActivity(intent)
            }

            "Email" -> {
                intent = Intent("android.intent.action.SENDTO", Uri.parse(string).normalizeScheme())
                startActivity(intent)
            }

            "Phone Number" -> {
                intent = Intent("android.intent.action.DIAL", Uri.parse(string).normalizeScheme())
                startActivity(intent)
            }

            "SMS" -> {
                intent = Intent("android.intent.action.VIEW", Uri.parse(string).normalizeScheme())
                startActivity(intent)
            }

            "Text" -> Toast.makeText(this, string, Toast.LENGTH_LONG).show()
            "Location" -> {
                intent = Intent("android.intent.action.VIEW", Uri.parse(string).normalizeScheme())
                startActivity(intent)
            }

            else -> Toast.makeText(this, string, Toast.LENGTH_LONG).show()
        }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No app found to open this.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the clipboard system service and stores the text as plain-text ClipData labelled
     * "Copied Text", replacing the current primary clip.
     */
    private fun setClipboard(context: Context, text: String) {
        (context.getSystemService("clipboard")
                as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                "Copied Text",
                text
            )
        )
    }


    companion object {
        @JvmStatic
        fun backClick(activity: ScanResultActivity, view: View) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun openByType(
            activity: ScanResultActivity,
            afterTextChanged: String?,
            str: String?,
            view: View
        ) {
            // Nullable arguments become strings via toString, so null arrives as "null".
            activity.handleQRCodeResult(
                afterTextChanged.toString(),
                str.toString()
            )
        }

        @JvmStatic
        fun copyToClipboard(activity: ScanResultActivity, copyText: String?, view: View) {
            Toast.makeText(activity, "Copy to Clipboard", Toast.LENGTH_SHORT).show()
            activity.setClipboard(
                activity, copyText.toString()
            )
        }

        @JvmStatic
        fun shareResult(activity: ScanResultActivity, shareText: String?, view: View) {
            // Builds a plain-text ACTION_SEND intent carrying the text in EXTRA_TEXT and wraps it
            // in a chooser titled "Share via".
            val shareIntent = Intent("android.intent.action.SEND")
            shareIntent.setType("text/plain")
            shareIntent.putExtra(
                "android.intent.extra.TEXT", shareText.toString()
            )
            try {
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
            } catch (e: RuntimeException) {
                e.printStackTrace()
                Toast.makeText(activity, "Error sharing text.", Toast.LENGTH_SHORT).show()
            }
        }

    }


}
