package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import wallpaper2.AnalyticsLogger
import androidx.core.content.ContextCompat
import app.camera.binding.ActivitySettingsBinding
import androidx.core.app.ActivityCompat

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Utils.MyApp
import com.velvovik.hdcamera.cameraforiphone14.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import java.util.Date

class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    lateinit var dialog_time: Dialog
    lateinit var dialog_date: Dialog

    lateinit var rb_time_auto: RadioButton
    lateinit var rb_time_first: RadioButton
    lateinit var rb_time_second: RadioButton

    lateinit var rb_date_auto: RadioButton
    lateinit var rb_date_first: RadioButton
    lateinit var rb_date_second: RadioButton
    lateinit var rb_date_third: RadioButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)


        binding.imgSettingBack.setOnClickListener { onCreateLambda0(this, it) }


        // The time and date dialogs are built once and kept in fields, unlike the other dialogs.
        // This lets check_swtich pre-check their radio buttons on every resume before the user
        // opens them.
        dialog_time = Dialog(this)
        dialog_time.setContentView(R.layout.alert_dialog_time)
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.rounded_dialog_background)
        if (dialog_time.window != null) {
            dialog_time.window!!.setBackgroundDrawable(drawable)
        }
        // Not cancelable, so only picking an option or tapping the cancel text closes it.
        dialog_time.setCancelable(false)
        rb_time_auto = dialog_time.findViewById(R.id.radio_time_auto)
        rb_time_first = dialog_time.findViewById(R.id.radio_time_first)
        rb_time_second = dialog_time.findViewById(R.id.radio_time_second)


        dialog_date = Dialog(this)
        dialog_date.setContentView(R.layout.alert_dialog_date)
        val drawable_date =
            ContextCompat.getDrawable(this, R.drawable.rounded_dialog_background)
        if (dialog_date.window != null) {
            dialog_date.window!!.setBackgroundDrawable(drawable_date)
        }
        dialog_date.setCancelable(false)
        rb_date_auto = dialog_date.findViewById(R.id.radio_date_auto)
        rb_date_first = dialog_date.findViewById(R.id.radio_date_first)
        rb_date_second = dialog_date.findViewById(R.id.radio_date_second)
        rb_date_third = dialog_date.findViewById(R.id.radio_date_third)


        // The editor is shared by every listener below. apply() updates the in-memory values at
        // once and writes to disk in the background, so check_swtich sees a change even before the
        // write completes.
        val sharedPreferences = getSharedPreferences("PREF", MODE_PRIVATE)
        val editor = sharedPreferences.edit()


        binding.layoutVolume.setOnClickListener {
            binding.switchVolumeKey.isChecked = !binding.switchVolumeKey.isChecked
        }

        // Burst mode is photo-only. In video mode a tap shows a toast and leaves the switch
        // unchanged.
        binding.layoutBrust.setOnClickListener {
            if (!CameraActivity.flag_ckeck_video) {
                binding.switchTimeBrustMode.isChecked = !binding.switchTimeBrustMode.isChecked
            } else if (CameraActivity.flag_ckeck_video) {
                Toast.makeText(this, "This Features in Only with photos", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.layoutQucik.setOnClickListener {
            binding.switchQuickReview.isChecked = !binding.switchQuickReview.isChecked
        }
        binding.layoutNight.setOnClickListener {
            binding.switchNightMode.isChecked = !binding.switchNightMode.isChecked
        }
        binding.layoutStraingth.setOnClickListener {
            binding.switchStraighten.isChecked = !binding.switchStraighten.isChecked
        }
        binding.layoutFilp.setOnClickListener {
            binding.switchFilpselfi.isChecked = !binding.switchFilpselfi.isChecked
        }
        binding.layoutCount.setOnClickListener {
            binding.switchCountdownSound.isChecked = !binding.switchCountdownSound.isChecked
        }
        binding.layoutShutter.setOnClickListener {
            binding.switchShutterSound.isChecked = !binding.switchShutterSound.isChecked
        }
        binding.layoutVibration.setOnClickListener {
            binding.switchVibration.isChecked = !binding.switchVibration.isChecked
        }
        // Time stamping has no permission check, unlike the two GPS rows above it.
        binding.layoutTimePicture.setOnClickListener { toggleLocationTime(this, it) }

        binding.switchVolumeKey.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_VOLUME_UP, isChecked).apply()
        }


        // This listener also runs when check_swtich restores the switch, so the rows below are
        // shown or hidden on every resume, not only on a tap.
        binding.switchTimeBrustMode.setOnCheckedChangeListener { button, isChecked ->

            if (!CameraActivity.flag_ckeck_video) {

                CameraActivity.flag_ckeck_video = false

                if (isChecked) {

                    binding.layoutNumOfPhotos.visibility = View.VISIBLE
                    binding.layoutInterval.visibility = View.VISIBLE
                    binding.viewInterval.visibility = View.VISIBLE
                    binding.viewInterval.visibility = View.VISIBLE
                    binding.viewNumOfPhotos.visibility = View.VISIBLE

                    // The photo-count and interval rows get their click handlers only when burst
                    // mode turns on. Until then, taps on them do nothing. Each time the switch
                    // turns on, the handlers are set again and replace the earlier ones.
                    binding.layoutNumOfPhotos.setOnClickListener { showPhotoCountDialog(this, sharedPreferences, editor,it) }
                    binding.layoutInterval.setOnClickListener { showIntervalDialog(this, sharedPreferences, editor,it) }
                    editor.putBoolean(Pref.SETTING_TIME_BRUST_MODE, true).apply()
                } else {
                    binding.viewInterval.visibility = View.VISIBLE
                    binding.layoutNumOfPhotos.visibility = View.GONE
                    binding.layoutInterval.visibility = View.GONE
                    binding.viewInterval.visibility = View.GONE
                    binding.viewNumOfPhotos.visibility = View.GONE
                    editor.putBoolean(Pref.SETTING_TIME_BRUST_MODE, false).apply()
                }
            } else if (CameraActivity.flag_ckeck_video) {
                binding.switchTimeBrustMode.isChecked = false
                Toast.makeText(this, "This Features in Only with photos", Toast.LENGTH_SHORT)
                    .show()
            }

        }

        binding.switchQuickReview.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_QUICK_REVIEW, isChecked).apply()
        }
        binding.switchNightMode.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_NIGHT_MODE, isChecked).apply()
        }
        binding.layoutPhotoVideoSize.setOnClickListener { showPhotoSizeDialog(this, sharedPreferences, editor,it) }
        binding.switchStraighten.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_STRAIGTHEN, isChecked).apply()
        }
        binding.switchFilpselfi.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_FLIP_SELFI, isChecked).apply()
        }
        binding.switchVibration.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_VIBRATION, isChecked).apply()
        }

        binding.switchShutterSound.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_SHUTTER_SOUND, isChecked).apply()
        }
        binding.layoutGps.setOnClickListener { toggleLocationDevice(this,it) }
        binding.layoutGpsLocatoion.setOnClickListener { toggleLocationName(this,it) }
        binding.switchGps.setOnCheckedChangeListener { button, isChecked ->


            editor.putBoolean(Pref.SETTING_LOCATION_DEVICE, isChecked).apply()
        }
        binding.switchLocation.setOnCheckedChangeListener { button, isChecked ->

            editor.putBoolean(Pref.SETTING_LOCATION_NAME, isChecked).apply()
        }
        binding.switchTime.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_LOCATION_TIME, isChecked).apply()
        }

        binding.layoutTimeFormate.setOnClickListener { showTimeFormatDialog(this, editor,it) }
        binding.layoutDateFormate.setOnClickListener { showDateFormatDialog(this, editor,it) }
        binding.layoutGallery.setOnClickListener {
            openGallery(
                this,
                it
            )
        }
        binding.layoutFavourite.setOnClickListener {
            openFavourites(
                this,
                it
            )
        }
        binding.layoutSaveLocation.setOnClickListener { chooseFileManager(this,it) }
        binding.switchCountdownSound.setOnCheckedChangeListener { button, isChecked ->
            editor.putBoolean(Pref.SETTING_COUNT_DOWN, isChecked).apply()
        }

        binding.layoutRate.setOnClickListener { rateApp(this,it) }
        binding.layoutPrivacyPolicy.setOnClickListener { openPrivacyPolicy(this,it) }
        binding.layoutShare.setOnClickListener { shareApp(this,it) }
        binding.layoutVersion.setOnClickListener { showAppVersion(this,it) }

    }

    private fun onCreateLambda0(`this`: SettingsActivity, it: View) {
        goBack(`this`,it)
    }

    /**
     * Handlers live in the companion and take the activity as a parameter. Being in the same
     * class, they can reach the private binding field.
     */
    companion object {

        private fun goBack(activity: SettingsActivity, view: View) {
            activity.onBackPressed()
        }

        private fun openGallery(activity: SettingsActivity, view: View) {
            // The analytics event is logged before the activity starts, so it is recorded even if
            // the launch fails.
            AnalyticsLogger.logCustomEvent(
                activity,
                "SettingsActivity",
                "SettingsActivity" + "_layoutGallery", "Activity_Tab"
            )
            activity.startActivity(Intent(activity, Activity_Tab::class.java))
        }


        private fun openFavourites(activity: SettingsActivity, view: View) {
            AnalyticsLogger.logCustomEvent(
                activity,
                "SettingsActivity",
                "SettingsActivity" + "_layoutFavourite", "FavouriteActivity"
            )
            activity.startActivity(
                Intent(
                    activity,
                    FavouriteActivity::class.java
                )
            )
        }

        private fun chooseFileManager(activity: SettingsActivity, view: View) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            activity.startActivityForResult(Intent.createChooser(intent, "View Default File Manager"), 1)
        }

        private fun openPrivacyPolicy(activity: SettingsActivity, view: View) {
            try {
                var message = ""
                // The URL is opened only after this connectivity check passes. Otherwise a toast
                // asks the user to turn on the internet and no intent is sent.
                if (CommanApplication.getInstance().checkinternetspeed(1000)) {
                    if (MyApp.instance.allAdsData != null) {
                        val urlString = MyApp.instance.allAdsData.privacyurl
                        // A missing or empty privacy URL in the ads data leads to the "not found"
                        // toast below.
                        if (urlString != null && urlString.isNotEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                            // NEW_TASK opens the viewer as a separate task from this activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                            return
                        }
                    }
                    message = "Privacypolicy Url not found!!!"
                    var toast: Toast?
                    toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                    toast.show()
                } else {
                    message = "please turn on internet!!!"
                    var toast: Toast?
                    toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                    toast.show()
                }
            } catch (anfe: Exception) {
                //Handle case where no application exists to open the URL
                val toast: Toast =
                    Toast.makeText(
                        activity,
                        "No application can handle this request. Please install a webbrowser",
                        Toast.LENGTH_LONG
                    )
                toast.show()
            }
        }

        private fun showAppVersion(activity: SettingsActivity, view: View) {
            // The version text is a fixed string, not read from the package info.
            Toast.makeText(activity, "1.0.26", Toast.LENGTH_SHORT).show()
        }


        private fun shareApp(activity: SettingsActivity, view: View) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The store link is built from this app's package name at run time, so it follows the
            // installed applicationId.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out my app and share your friends : " + "https://play.google.com/store/apps/details?id=" + activity.packageName
            )
            shareIntent.type = "text/plain"
            activity .startActivity(shareIntent)
        }

        private fun rateApp(activity: SettingsActivity, view: View) {
            // Opens the store page as a plain ACTION_VIEW intent; whichever app handles the link
            // receives it.
            val uri =
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }


//        Photo size

        private fun showPhotoSizeDialog(activity: SettingsActivity, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, view: View) {
            val sizeDialog = Dialog(activity)

            val drawable =
                ContextCompat.getDrawable(activity, R.drawable.rounded_dialog_background)
            if (sizeDialog.window != null) {
                sizeDialog.window!!.setBackgroundDrawable(drawable)
            }
            sizeDialog.setContentView(R.layout.dialog_photo_size)
            val radioGroup = sizeDialog.findViewById<RadioGroup>(R.id.radio_group_photo_size)
            val cancelText = sizeDialog.findViewById<TextView>(R.id.txt_cancle_photo_size)
            cancelText.setOnClickListener { dismissPhotoSizeDialog(sizeDialog,it) }
            // The checked index is stored, not an id or a label. Reordering or inserting children
            // in dialog_photo_size changes what every saved value means.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val rb = group.findViewById<View>(checkedId) as RadioButton
                val position = group.indexOfChild(rb)
                editor.putInt(Pref.SETTING_IMG_SIZE, position).apply()
                sizeDialog.dismiss()
            }
            // -1 means no size was ever chosen, so nothing is pre-checked. A stored index is
            // passed to getChildAt and cast to RadioButton, so it must be within the group's child
            // count and every child must be a RadioButton.
            val size = sharedPreferences.getInt(Pref.SETTING_IMG_SIZE, -1)
            if (size != -1) {
                // The group listener is already attached, so checking here fires it once: it saves
                // the same index again and dismisses a dialog not yet shown. The show() below
                // still displays it. Tapping the row that is already checked fires no change, so
                // the dialog stays open until cancelled.
                val radioButton = radioGroup.getChildAt(size) as RadioButton
                radioButton.isChecked = true
            }
            // Unlike the time, date, count and interval dialogs, this one can be dismissed with
            // back or an outside tap.
            sizeDialog.setCancelable(true)
            sizeDialog.show()
        }

        private fun dismissPhotoSizeDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

//        LLNumOfPhotos


        @SuppressLint("MissingInflatedId")
        private fun showPhotoCountDialog(activity: SettingsActivity, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, view: View) {
            val numberOfPhotos = Dialog(activity)
            numberOfPhotos.setContentView(R.layout.layout_dialog_num_of_photos)
            val drawable =
                ContextCompat.getDrawable(activity, R.drawable.rounded_dialog_background)
            if (numberOfPhotos.window != null) {
                numberOfPhotos.window!!.setBackgroundDrawable(drawable)
            }
            numberOfPhotos.setCancelable(false)
            val rb_two = numberOfPhotos.findViewById<RadioButton>(R.id.radio_2x)
            val rb_three = numberOfPhotos.findViewById<RadioButton>(R.id.radio_3x)
            val rb_four = numberOfPhotos.findViewById<RadioButton>(R.id.radio_4x)
            val rb_five = numberOfPhotos.findViewById<RadioButton>(R.id.radio_5x)
            val rb_ten = numberOfPhotos.findViewById<RadioButton>(R.id.radio_10x)
            val rb_fifteen = numberOfPhotos.findViewById<RadioButton>(R.id.radio_15x)
            val rb_twenty = numberOfPhotos.findViewById<RadioButton>(R.id.radio_20x)
            val cancelText = numberOfPhotos.findViewById<TextView>(R.id.txt_cancle)
            val radioButton = numberOfPhotos.findViewById<RadioGroup>(R.id.radio_num_of_photos)
            // Click listeners, not a group listener, are used here. Restoring the checked button
            // below saves nothing, and tapping the already-checked option still saves and closes
            // the dialog.
            rb_two.setOnClickListener { selectTwoPhotos(editor, activity, numberOfPhotos,it) }
            rb_three.setOnClickListener { selectThreePhotos(editor, activity, numberOfPhotos,it) }
            rb_four.setOnClickListener { selectFourPhotos(editor, activity, numberOfPhotos,it) }
            rb_five.setOnClickListener { selectFivePhotos(editor, activity, numberOfPhotos,it) }
            rb_ten.setOnClickListener { selectTenPhotos(editor, activity, numberOfPhotos,it) }
            rb_fifteen.setOnClickListener { selectFifteenPhotos(editor, activity, numberOfPhotos,it) }
            rb_twenty.setOnClickListener { selectTwentyPhotos(editor, activity, numberOfPhotos,it) }
            // Allowed counts are 2, 3, 4, 5, 10, 15 and 20. Any other stored value pre-checks the
            // 2 button without rewriting the preference.
            val photos = sharedPreferences.getInt(Pref.SETTING_NUM_OF_PHOTO, 2)
            when (photos) {
                3 -> rb_three.isChecked = true
                4 -> rb_four.isChecked = true
                5 -> rb_five.isChecked = true
                10 -> rb_ten.isChecked = true
                15 -> rb_fifteen.isChecked = true
                20 -> rb_twenty.isChecked = true
                2 -> rb_two.isChecked = true
                else -> rb_two.isChecked = true
            }
            cancelText.setOnClickListener { dismissDialog(numberOfPhotos,it) }
            numberOfPhotos.show()
        }

        private fun selectTwoPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 2).apply()
            activity.binding.txtNumberOfPhotos.text = "2X"
            dialog.dismiss()
        }

        private fun selectThreePhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 3).apply()
            activity.binding.txtNumberOfPhotos.text = "3X"
            dialog.dismiss()
        }

        private fun selectFourPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 4).apply()
            activity.binding.txtNumberOfPhotos.text = "4X"
            dialog.dismiss()
        }

        private fun selectFivePhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 5).apply()
            activity.binding.txtNumberOfPhotos.text = "5X"
            dialog.dismiss()
        }

        private fun selectTenPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 10).apply()
            activity.binding.txtNumberOfPhotos.text = "10X"
            dialog.dismiss()
        }

        private fun selectFifteenPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 15).apply()
            activity.binding.txtNumberOfPhotos.text = "15X"
            dialog.dismiss()
        }

        private fun selectTwentyPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 20).apply()
            activity.binding.txtNumberOfPhotos.text = "20X"
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

//        LLInterval


        @SuppressLint("MissingInflatedId")
        private fun showIntervalDialog(activity: SettingsActivity, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, view: View) {
            val numOfSecond = Dialog(activity)
            numOfSecond.setContentView(R.layout.layout_iterival)
            val drawable = ContextCompat.getDrawable(
                activity,
                R.drawable.rounded_dialog_background
            )
            if (numOfSecond.window != null) {
                numOfSecond.window!!.setBackgroundDrawable(drawable)
            }
            numOfSecond.setCancelable(false)
            val rb_two = numOfSecond.findViewById<RadioButton>(R.id.radio_2s)
            val rb_three = numOfSecond.findViewById<RadioButton>(R.id.radio_3s)
            val rb_one = numOfSecond.findViewById<RadioButton>(R.id.radio_1s)
            val rb_five = numOfSecond.findViewById<RadioButton>(R.id.radio_5s)
            val rb_ten = numOfSecond.findViewById<RadioButton>(R.id.radio_10s)
            val rb_fifteen = numOfSecond.findViewById<RadioButton>(R.id.radio_15s)
            val rb_twenty = numOfSecond.findViewById<RadioButton>(R.id.radio_20s)
            val cancelText = numOfSecond.findViewById<TextView>(R.id.txt_cancle)
            rb_one.setOnClickListener { selectOneSecond(editor, activity, numOfSecond,it) }
            rb_two.setOnClickListener { selectTwoSeconds(editor, activity, numOfSecond,it) }
            rb_three.setOnClickListener { selectThreeSeconds(editor, activity, numOfSecond,it) }
            rb_five.setOnClickListener { selectFiveSeconds(editor, activity, numOfSecond,it) }
            rb_ten.setOnClickListener { selectTenSeconds(editor, activity, numOfSecond,it) }
            rb_fifteen.setOnClickListener { selectFifteenSeconds(editor, activity, numOfSecond,it) }
            rb_twenty.setOnClickListener { selectTwentySeconds(editor, activity, numOfSecond,it) }


            // Allowed intervals are 1, 2, 3, 5, 10, 15 and 20 seconds. The default and any unknown
            // value pre-check 1 second.
            when (sharedPreferences.getInt(Pref.SETTING_NUM_OF_SECOND, 1)) {
                3 -> rb_three.isChecked = true
                5 -> rb_five.isChecked = true
                10 -> rb_ten.isChecked = true
                15 -> rb_fifteen.isChecked = true
                20 -> rb_twenty.isChecked = true
                2 -> rb_two.isChecked = true
                1 -> rb_one.isChecked = true
                else -> rb_one.isChecked = true
            }

            cancelText.setOnClickListener { dismissIntervalDialog(numOfSecond,it) }
            numOfSecond.show()
        }

        private fun selectOneSecond(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 1).apply()
            activity.binding.txtInterval.text = "1s"
            dialog.dismiss()
        }

        private fun selectTwoSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 2).apply()
            activity.binding.txtInterval.text = "2s"
            dialog.dismiss()
        }

        private fun selectThreeSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 3).apply()
            activity.binding.txtInterval.text = "3s"
            dialog.dismiss()
        }

        private fun selectFiveSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 5).apply()
            activity.binding.txtInterval.text = "5s"
            dialog.dismiss()
        }

        private fun selectTenSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 10).apply()
            activity.binding.txtInterval.text = "10s"
            dialog.dismiss()
        }

        private fun selectFifteenSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 15).apply()
            activity.binding.txtInterval.text = "15s"
            dialog.dismiss()
        }

        private fun selectTwentySeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 20).apply()
            activity.binding.txtInterval.text = "20s"
            dialog.dismiss()
        }


        private fun dismissIntervalDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }


        //Location
        private fun toggleLocationDevice(activity: SettingsActivity, view: View) {
            // The request is shown only when both fine and coarse location are denied; holding
            // coarse alone is enough to toggle. The request asks for fine location only.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The switch is not flipped on this path. Once permission is granted, a further
                // tap toggles it.
                ActivityCompat.requestPermissions(
                    activity, arrayOf<String>(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    activity.LOCATION_PERMISSION_REQUEST_CODE
                )
            } else {

                activity.binding.switchGps.isChecked = !activity.binding.switchGps.isChecked
            }
        }

        private fun toggleLocationName(activity: SettingsActivity, view: View) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf<String>(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    activity.LOCATION_PERMISSION_REQUEST_CODE
                )
            } else {
                activity.binding.switchLocation.isChecked = !activity.binding.switchLocation.isChecked
            }
        }

        private fun toggleLocationTime(activity: SettingsActivity, view: View) {
            activity.binding.switchTime.isChecked = !activity.binding.switchTime.isChecked
        }

        //Date_Time

        private fun showTimeFormatDialog(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            // Listeners are set again on each open and replace the previous ones. Click listeners
            // fire even on the already-checked option, so re-picking it still saves and closes.
            activity.rb_time_auto.setOnClickListener { selectAutoTimeFormat(activity, editor,it) }
            activity.rb_time_first.setOnClickListener { select12HourFormat(activity, editor,it) }
            activity.rb_time_second.setOnClickListener {
                select24HourFormat(
                    activity,
                    editor,
                    it
                )
            }
            // Cancel only closes the dialog. Nothing is written and the label keeps its value.
            activity.dialog_time.findViewById<TextView>(R.id.txt_cancle_time).setOnClickListener {
                dismissTimeDialog(
                    activity, it
                )
            }
            activity.dialog_time.show()
        }

        private fun selectAutoTimeFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtTimeFormate.text = "AUTO"
            editor.putString(Pref.SETTING_TIME_FORMATE, "AUTO").apply()
            activity.dialog_time.dismiss()
        }

        private fun select12HourFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtTimeFormate.text = "12 Hour"
            // The stored token is "FIRST" while the label reads "12 Hour". check_swtich maps
            // "FIRST" back to this label, so the token and that mapping must change together.
            editor.putString(Pref.SETTING_TIME_FORMATE, "FIRST").apply()
            activity.dialog_time.dismiss()
        }

        private fun select24HourFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtTimeFormate.text = "24 Hour"
            // "SECOND" is the stored token for the 24-hour label. It is matched by check_swtich.
            editor.putString(Pref.SETTING_TIME_FORMATE, "SECOND").apply()
            activity.dialog_time.dismiss()
        }

        private fun dismissTimeDialog(activity: SettingsActivity, view: View) {
            activity.dialog_time.dismiss()
        }

        private fun showDateFormatDialog(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.rb_date_auto.setOnClickListener { selectAutoDateFormat(activity, editor,it) }
            activity.rb_date_first.setOnClickListener {
                selectYearFirstDateFormat(
                    activity,
                    editor,
                    it
                )
            }
            activity.rb_date_second.setOnClickListener {
                selectDayFirstDateFormat(
                    activity,
                    editor,
                    it
                )
            }
            activity.rb_date_third.setOnClickListener {
                selectMonthFirstDateFormat(
                    activity,
                    editor,
                    it
                )
            }
            activity.dialog_date.findViewById<TextView>(R.id.txt_cancle_date).setOnClickListener {
                dismissDateDialog(
                    activity,it
                )
            }
            activity.dialog_date.show()
        }

        private fun selectAutoDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "AUTO"
            editor.putString(Pref.SETTING_DATE_FORMATE, "AUTO").apply()
            activity.dialog_date.dismiss()
        }

        private fun selectYearFirstDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "yyyy/mm/dd"
            // Date tokens map as FIRST to yyyy/mm/dd, SECOND to dd/mm/yyyy and THIRD to
            // mm/dd/yyyy. check_swtich uses the same mapping to restore the label.
            editor.putString(Pref.SETTING_DATE_FORMATE, "FIRST").apply()
            activity.dialog_date.dismiss()
        }

        private fun selectDayFirstDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "dd/mm/yyyy"
            editor.putString(Pref.SETTING_DATE_FORMATE, "SECOND").apply()
            activity.dialog_date.dismiss()
        }

        private fun selectMonthFirstDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "mm/dd/yyyy"
            editor.putString(Pref.SETTING_DATE_FORMATE, "THIRD").apply()
            activity.dialog_date.dismiss()
        }

        private fun dismissDateDialog(activity: SettingsActivity, view: View) {
            activity.dialog_date.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The location request code is 1, the same number chooseFileManager uses. Permission
        // results arrive here and activity results arrive in a separate callback, so the two do
        // not mix.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                val fineLocationResult = grantResults[0]
            }
        }
    }

    /**
     * Copies every stored setting into the switches, labels and dialog radio buttons. It reads the
     * same "PREF" file and keys the listeners write, with the same defaults: false for switches, 2
     * photos, 1 second and "AUTO" for both formats. It needs the dialogs and radio buttons built
     * in onCreate, which always runs before onResume.
     */
    fun check_swtich() {
        val sharedPreferences = getSharedPreferences("PREF", MODE_PRIVATE)
        val switch_gallery = sharedPreferences.getBoolean(Pref.SETTING_VOLUME_UP, false)
        val switch_browser = sharedPreferences.getBoolean(Pref.SETTING_TIME_BRUST_MODE, false)
        val switch_quickview = sharedPreferences.getBoolean(Pref.SETTING_QUICK_REVIEW, false)
        val switch_nightmode = sharedPreferences.getBoolean(Pref.SETTING_NIGHT_MODE, false)
        val switch_straighten = sharedPreferences.getBoolean(Pref.SETTING_STRAIGTHEN, false)
        val switch_flipselfi = sharedPreferences.getBoolean(Pref.SETTING_FLIP_SELFI, false)
        val switch_vibration = sharedPreferences.getBoolean(Pref.SETTING_VIBRATION, false)
        val switch_camerasound = sharedPreferences.getBoolean(Pref.SETTING_SHUTTER_SOUND, false)
        val switch_location_device = sharedPreferences.getBoolean(Pref.SETTING_LOCATION_DEVICE, false)
        val switch_location_name = sharedPreferences.getBoolean(Pref.SETTING_LOCATION_NAME, false)
        val switch_location_time = sharedPreferences.getBoolean(Pref.SETTING_LOCATION_TIME, false)
        val switch_count = sharedPreferences.getBoolean(Pref.SETTING_COUNT_DOWN, false)
        val num_of_photos = sharedPreferences.getInt(Pref.SETTING_NUM_OF_PHOTO, 2)
        val num_of_interval = sharedPreferences.getInt(Pref.SETTING_NUM_OF_SECOND, 1)
        // The stored interval is shown with an "s" suffix. For example, 5 shows as "5s", matching
        // what selectFiveSeconds writes.
        binding.txtInterval.text = "$num_of_interval" + "s"
        // The count is shown as the bare number here. For example, 5 shows as "5", while picking
        // it in the dialog sets "5X".
        binding.txtNumberOfPhotos.text = num_of_photos.toString()
        binding.switchVolumeKey.isChecked = switch_gallery
        binding.switchTimeBrustMode.isChecked = switch_browser
        binding.switchQuickReview.isChecked = switch_quickview
        binding.switchNightMode.isChecked = switch_nightmode
        binding.switchStraighten.isChecked = switch_straighten
        binding.switchVibration.isChecked = switch_vibration
        binding.switchFilpselfi.isChecked = switch_flipselfi
        binding.switchShutterSound.isChecked = switch_camerasound
        binding.switchGps.isChecked = switch_location_device
        binding.switchLocation.isChecked = switch_location_name
        binding.switchTime.isChecked = switch_location_time
        binding.switchCountdownSound.isChecked = switch_count
        val dateFormat = sharedPreferences.getString(Pref.SETTING_DATE_FORMATE, "AUTO")
        val timeFormat = sharedPreferences.getString(Pref.SETTING_TIME_FORMATE, "AUTO")
        val c = Date()

        // Any token other than the three written by the dialog falls back to AUTO, both in the
        // label and in the pre-checked button.
        when (timeFormat) {
            "AUTO" -> {
                binding.txtTimeFormate.text = "AUTO"
                rb_time_auto.isChecked = true
                rb_time_first.isChecked = false
                rb_time_second.isChecked = false
            }
            "FIRST" -> {
                binding.txtTimeFormate.text = "12 Hour"
                rb_time_first.isChecked = true
                rb_time_auto.isChecked = false
                rb_time_second.isChecked = false
            }
            "SECOND" -> {
                rb_time_second.isChecked = true
                rb_time_auto.isChecked = false
                rb_time_first.isChecked = false
                binding.txtTimeFormate.text = "24 Hour"
            }
            else -> {
                rb_time_auto.isChecked = true
                rb_time_first.isChecked = false
                rb_time_second.isChecked = false
                binding.txtTimeFormate.text = "AUTO"
            }
        }

        // Only the AUTO branch clears the other date buttons. The FIRST, SECOND and THIRD branches
        // set just their own button. An unrecognised token changes the label only.
        when (dateFormat) {
            "AUTO" -> {
                binding.txtDateFormate.text = "AUTO"
                rb_date_auto.isChecked = true
                rb_date_first.isChecked = false
                rb_date_second.isChecked = false
                rb_date_third.isChecked = false
            }
            "FIRST" -> {
                binding.txtDateFormate.text = "yyyy/mm/dd"
                rb_date_first.isChecked = true
            }
            "SECOND" -> {
                binding.txtDateFormate.text = "dd/mm/yyyy"
                rb_date_second.isChecked = true
            }
            "THIRD" -> {
                binding.txtDateFormate.text = "mm/dd/yyyy"
                rb_date_third.isChecked = true
            }
            else -> {
                binding.txtDateFormate.text = "AUTO"
            }
        }
    }

    override fun onResume() {
        // Runs before super.onResume so the saved state is in place before the screen resumes.
        // Setting each switch here fires the checked-change listeners attached in onCreate. Each
        // listener writes the same value back to "PREF", and the burst-mode listener also shows or
        // hides the photo-count and interval rows.
        check_swtich()
        super.onResume()
    }
}
