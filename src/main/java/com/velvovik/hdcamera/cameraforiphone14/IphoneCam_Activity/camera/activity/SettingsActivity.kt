/*
 * Shows the camera's settings screen and keeps each option in the private "PREF" SharedPreferences
 * file, writing on every change and reading everything back into the views on every resume.
 * onCreate inflates the view binding, builds the time-format and date-format dialogs once, and
 * attaches listener objects built from the activity, the preferences, one shared editor and a
 * small integer. The companion object holds static handlers whose parameters mirror those inputs,
 * each ending with the clicked View. Toggle handlers flip a switch, save handlers write one
 * Boolean key, and the photo-size, photo-count and interval dialogs are built fresh on each open
 * and write an Int before closing. check_swtich, run from onResume, copies stored values back into
 * switches, labels and dialog radio buttons, so it needs onCreate to have set the binding and the
 * lateinit radio fields first.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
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

import java.io.File
import java.util.Date

/**
 * Instance state is limited to the binding, the location client and the two reusable format
 * dialogs with their radio buttons; every setting value lives in SharedPreferences and is read on
 * demand.
 */
class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Passed to ActivityCompat.requestPermissions by both location toggles and compared in
     * onRequestPermissionsResult. The file chooser also uses 1, but its answer comes back through
     * onActivityResult, a separate callback, so the two codes are never compared against each
     * other.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    /**
     * Built once in onCreate and shown again on each tap of the time-format row. Its radio buttons
     * are also set by check_swtich, so the dialog opens with the stored choice already checked.
     */
    lateinit var dialog_time: Dialog
    lateinit var dialog_date: Dialog

    /**
     * Looked up from dialog_time in onCreate. check_swtich reads these in onResume, which only
     * works because onCreate has already assigned them; reading a lateinit field before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rb_time_auto: RadioButton
    lateinit var rb_time_first: RadioButton
    lateinit var rb_time_second: RadioButton

    /**
     * One button per stored date-format string: AUTO, FIRST, SECOND and THIRD.
     */
    lateinit var rb_date_auto: RadioButton
    lateinit var rb_date_first: RadioButton
    lateinit var rb_date_second: RadioButton
    lateinit var rb_date_third: RadioButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before any listener or companion handler reaches
        // activity.binding.
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)


        binding.imgSettingBack.setOnClickListener(SettingsClickListenerB(this, 0))


        // The time dialog is created once and reused, unlike the photo-size, photo-count and
        // interval dialogs, which are rebuilt on each open.
        dialog_time = Dialog(this)
        dialog_time.setContentView(R.layout.alert_dialog_time)
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.rounded_dialog_background)
        // Dialog.window is nullable, so the rounded background is applied only when a window
        // exists.
        if (dialog_time.window != null) {
            dialog_time.window!!.setBackgroundDrawable(drawable)
        }
        // With cancelable off, back presses and outside touches leave the dialog open; it closes
        // only through an explicit dismiss(), such as the ones in the select and dismiss handlers.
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


        // Opens the same file name that check_swtich reads, so every value written through this
        // editor is the one restored on resume.
        val sharedPreferences = getSharedPreferences("PREF", MODE_PRIVATE)
        // One editor is shared by every listener below. Each write ends with apply(), which
        // updates the in-memory preferences at once and writes to disk in the background, so later
        // reads in this process already see the new value.
        val editor = sharedPreferences.edit()


        // Rows get listener objects built from the activity and a small index. The same class is
        // reused across rows with different indices (SettingsClickListenerB appears with 0, 4, 5,
        // 1, 2 and 3), so a row is identified by class and index together.
        binding.layoutVolume.setOnClickListener(SettingsClickListenerA(this, 1))

        binding.layoutBrust.setOnClickListener(SettingsClickListener(this, 0))

        binding.layoutQucik.setOnClickListener(SettingsClickListenerB(this, 4))
        binding.layoutNight.setOnClickListener(SettingsClickListenerC(this, 4))
        binding.layoutStraingth.setOnClickListener(SettingsClickListener(this, 2))
        binding.layoutFilp.setOnClickListener(SettingsClickListenerA(this, 4))
        binding.layoutCount.setOnClickListener(SettingsClickListenerB(this, 5))
        binding.layoutShutter.setOnClickListener(SettingsClickListenerC(this, 5))
        binding.layoutVibration.setOnClickListener(SettingsClickListener(this, 3))
        binding.layoutTimePicture.setOnClickListener(SettingsClickListenerC(this, 0))

        // Switches get listener objects built from the shared editor and an index. For example,
        // SettingsToggleListenerA is used for the volume-key, shutter-sound and GPS switches with
        // indices 0, 1 and 2.
        binding.switchVolumeKey.setOnCheckedChangeListener(SettingsToggleListenerA(editor, 0))


        // Burst mode is refused while CameraActivity.flag_ckeck_video is true. In that case the
        // switch is forced back off, a toast is shown, and the stored key is not written.
        binding.switchTimeBrustMode.setOnCheckedChangeListener { button, isChecked ->

            if (!CameraActivity.flag_ckeck_video) {

                CameraActivity.flag_ckeck_video = false

                // The count and interval rows get their click listeners only here. Until the
                // switch has been on at least once in this activity instance, those rows have no
                // handler attached.
                if (isChecked) {

                    binding.layoutNumOfPhotos.visibility = View.VISIBLE
                    binding.layoutInterval.visibility = View.VISIBLE
                    binding.viewInterval.visibility = View.VISIBLE
                    binding.viewInterval.visibility = View.VISIBLE
                    binding.viewNumOfPhotos.visibility = View.VISIBLE

                    binding.layoutNumOfPhotos.setOnClickListener(ActivityDialogClickListener(this, sharedPreferences, editor, 0))
                    binding.layoutInterval.setOnClickListener(ScanResultClickListener(this, sharedPreferences, editor, 1))
                    // Only the accepted state is stored, so the preference never records burst
                    // mode as on while the video flag blocked it.
                    editor.putBoolean(Pref.SETTING_TIME_BRUST_MODE, true).apply()
                } else {
                    binding.viewInterval.visibility = View.VISIBLE
                    binding.layoutNumOfPhotos.visibility = View.GONE
                    binding.layoutInterval.visibility = View.GONE
                    binding.viewInterval.visibility = View.GONE
                    binding.viewNumOfPhotos.visibility = View.GONE
                    // Turning the switch off hides the count and interval rows and stores false;
                    // the rows keep the listeners attached by an earlier on-state.
                    editor.putBoolean(Pref.SETTING_TIME_BRUST_MODE, false).apply()
                }
            } else if (CameraActivity.flag_ckeck_video) {
                binding.switchTimeBrustMode.isChecked = false
                Toast.makeText(this, "This Features in Only with photos", Toast.LENGTH_SHORT)
                    .show()
            }

        }

        binding.switchQuickReview.setOnCheckedChangeListener(SettingsToggleListenerB(editor, 0))
        binding.switchNightMode.setOnCheckedChangeListener(SettingsToggleListenerC(editor, 0))
        // The photo-size row gets both the preferences, so the current size can be read, and the
        // editor, so a new one can be written.
        binding.layoutPhotoVideoSize.setOnClickListener(SettingsFullScreenClickListener(this, sharedPreferences, editor, 0))
        binding.switchStraighten.setOnCheckedChangeListener(SettingsChipToggleListener(editor, 0))
        binding.switchFilpselfi.setOnCheckedChangeListener(SettingsToggleListenerB(editor, 1))
        binding.switchVibration.setOnCheckedChangeListener(SettingsToggleListenerC(editor, 1))

        binding.switchShutterSound.setOnCheckedChangeListener(SettingsToggleListenerA(editor, 1))
        binding.layoutGps.setOnClickListener(SettingsClickListenerB(this, 1))
        binding.layoutGpsLocatoion.setOnClickListener(SettingsClickListenerC(this, 1))
        binding.switchGps.setOnCheckedChangeListener(SettingsToggleListenerA(editor, 2))
        binding.switchLocation.setOnCheckedChangeListener(SettingsChipToggleListener(editor, 1))
        binding.switchTime.setOnCheckedChangeListener(SettingsToggleListenerB(editor, 2))

        // The time-format and date-format rows reuse classes from the switch wiring but with the
        // activity and editor, so the handler can both update a label and store a string.
        binding.layoutTimeFormate.setOnClickListener(SettingsSaveClickListener(this, editor, 1))
        binding.layoutDateFormate.setOnClickListener(SettingsEditorClickListener2(this, editor, 1))
        binding.layoutGallery.setOnClickListener(SettingsClickListenerA(this, 2))
        binding.layoutFavourite.setOnClickListener(SettingsClickListenerB(this, 2))
        binding.layoutSaveLocation.setOnClickListener(SettingsClickListenerC(this, 2))
        binding.switchCountdownSound.setOnCheckedChangeListener(SettingsChipToggleListener(editor, 2))

        binding.layoutRate.setOnClickListener(SettingsClickListenerB(this, 3))
        binding.layoutPrivacyPolicy.setOnClickListener(SettingsClickListenerC(this, 3))
        binding.layoutShare.setOnClickListener(SettingsClickListener(this, 1))
        binding.layoutVersion.setOnClickListener(SettingsClickListenerA(this, 3))

    }

    companion object {

        @JvmStatic
        fun goBack(activity: SettingsActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * Setting isChecked fires the OnCheckedChangeListener that onCreate attached to this
         * switch, so the preference write happens in that listener, not here. The other toggle
         * handlers below work the same way.
         */
        @JvmStatic
        fun toggleVolumeKey(activity: SettingsActivity, view: View) {
            activity.binding.switchVolumeKey.isChecked = !activity.binding.switchVolumeKey.isChecked
        }

        /**
         * Checks the video flag before flipping, so in video mode the switch never changes and
         * only the toast appears. This avoids relying on the switch listener to undo the change.
         */
        @JvmStatic
        fun toggleBrustMode(activity: SettingsActivity, view: View) {
            if (!CameraActivity.flag_ckeck_video) {
                activity.binding.switchTimeBrustMode.isChecked = !activity.binding.switchTimeBrustMode.isChecked
            } else {
                Toast.makeText(activity, "This Features in Only with photos", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun toggleQuickReview(activity: SettingsActivity, view: View) {
            activity.binding.switchQuickReview.isChecked = !activity.binding.switchQuickReview.isChecked
        }

        @JvmStatic
        fun toggleNightMode(activity: SettingsActivity, view: View) {
            activity.binding.switchNightMode.isChecked = !activity.binding.switchNightMode.isChecked
        }

        @JvmStatic
        fun toggleStraighten(activity: SettingsActivity, view: View) {
            activity.binding.switchStraighten.isChecked = !activity.binding.switchStraighten.isChecked
        }

        @JvmStatic
        fun toggleFlipSelfie(activity: SettingsActivity, view: View) {
            activity.binding.switchFilpselfi.isChecked = !activity.binding.switchFilpselfi.isChecked
        }

        @JvmStatic
        fun toggleCountDown(activity: SettingsActivity, view: View) {
            activity.binding.switchCountdownSound.isChecked = !activity.binding.switchCountdownSound.isChecked
        }

        @JvmStatic
        fun toggleShutterSound(activity: SettingsActivity, view: View) {
            activity.binding.switchShutterSound.isChecked = !activity.binding.switchShutterSound.isChecked
        }

        @JvmStatic
        fun toggleVibration(activity: SettingsActivity, view: View) {
            activity.binding.switchVibration.isChecked = !activity.binding.switchVibration.isChecked
        }

        /**
         * Takes a leading editor and then the button and state, the same shape as
         * CompoundButton.OnCheckedChangeListener. The button is ignored and only isChecked is
         * stored.
         */
        @JvmStatic
        fun saveVolumeKeyState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_VOLUME_UP, isChecked).apply()
        }

        @JvmStatic
        fun saveQuickReviewState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_QUICK_REVIEW, isChecked).apply()
        }

        @JvmStatic
        fun saveNightModeState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_NIGHT_MODE, isChecked).apply()
        }

        @JvmStatic
        fun saveStraightenState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_STRAIGTHEN, isChecked).apply()
        }

        @JvmStatic
        fun saveFlipSelfieState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_FLIP_SELFI, isChecked).apply()
        }

        @JvmStatic
        fun saveVibrationState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_VIBRATION, isChecked).apply()
        }

        @JvmStatic
        fun saveShutterSoundState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_SHUTTER_SOUND, isChecked).apply()
        }

        /**
         * check_swtich restores this key into switchGps; the name key goes to switchLocation and
         * the time key to switchTime.
         */
        @JvmStatic
        fun saveLocationDeviceState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_LOCATION_DEVICE, isChecked).apply()
        }

        @JvmStatic
        fun saveLocationNameState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_LOCATION_NAME, isChecked).apply()
        }

        @JvmStatic
        fun saveLocationTimeState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_LOCATION_TIME, isChecked).apply()
        }

        @JvmStatic
        fun saveCountDownState(editor: SharedPreferences.Editor, button: CompoundButton, isChecked: Boolean) {
            editor.putBoolean(Pref.SETTING_COUNT_DOWN, isChecked).apply()
        }

        @JvmStatic
        fun openGallery(activity: SettingsActivity, view: View) {
            // Logs an event tagged with this screen and the gallery row before starting
            // Activity_Tab.
            AnalyticsLogger.logEvent(
                activity,
                "SettingsActivity",
                "SettingsActivity" + "_layoutGallery", "Activity_Tab"
            )
            activity.startActivity(Intent(activity, Activity_Tab::class.java))
        }


        @JvmStatic
        fun openFavourites(activity: SettingsActivity, view: View) {
            // Same pattern as openGallery, tagged with the favourite row and FavouriteActivity as
            // the target.
            AnalyticsLogger.logEvent(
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

        @JvmStatic
        fun chooseFileManager(activity: SettingsActivity, view: View) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            // createChooser always shows a picker titled with the given text, even when only one
            // app can handle the intent.
            activity.startActivityForResult(Intent.createChooser(intent, "View Default File Manager"), 1)
        }

        @JvmStatic
        fun openPrivacyPolicy(activity: SettingsActivity, view: View) {
            // Any exception thrown inside the try, including a missing app for the VIEW intent,
            // ends in the same browser toast.
            try {
                var message = ""
                // The stored URL is tried only when checkinternetspeed(1000) returns true;
                // otherwise the user is told to turn on the internet.
                if (CommanApplication.getInstance().checkinternetspeed(1000)) {
                    if (MyApp.instance.allAdsData != null) {
                        val urlString = MyApp.instance.allAdsData.privacyurl
                        // A null or empty privacyurl, or missing allAdsData, falls through to the
                        // not-found toast. The return after a successful launch keeps that toast
                        // from also appearing.
                        if (urlString != null && urlString.isNotEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                            // NEW_TASK lets the browser open in its own task, apart from this
                            // activity's back stack.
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

        @JvmStatic
        fun showAppVersion(activity: SettingsActivity, view: View) {
            // The version shown is a fixed string in this method; it is not read from the package
            // info.
            Toast.makeText(activity, "1.0.26", Toast.LENGTH_SHORT).show()
        }


        @JvmStatic
        fun shareApp(activity: SettingsActivity, view: View) {
            // Sends plain text that ends with a store listing address built from this app's
            // package name. The intent is not wrapped in Intent.createChooser, so the system's
            // normal resolution picks the target.
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out my app and share your friends : " + "https://play.google.com/store/apps/details?id=" + activity.packageName
            )
            shareIntent.type = "text/plain"
            activity .startActivity(shareIntent)
        }

        @JvmStatic
        fun rateApp(activity: SettingsActivity, view: View) {
            // Builds the store page URI from packageName and opens it with ACTION_VIEW.
            val uri =
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }


//        Photo size

        @JvmStatic
        fun showPhotoSizeDialog(activity: SettingsActivity, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, view: View) {
            // A new dialog is built on every open, so no state carries over between opens apart
            // from what is read back from preferences.
            val sizeDialog = Dialog(activity)

            val drawable =
                ContextCompat.getDrawable(activity, R.drawable.rounded_dialog_background)
            if (sizeDialog.window != null) {
                sizeDialog.window!!.setBackgroundDrawable(drawable)
            }
            sizeDialog.setContentView(R.layout.dialog_photo_size)
            val radioGroup = sizeDialog.findViewById<RadioGroup>(R.id.radio_group_photo_size)
            val cancelText = sizeDialog.findViewById<TextView>(R.id.txt_cancle_photo_size)
            cancelText.setOnClickListener(DialogDismissClickListener(sizeDialog, 0))
            // The stored value is the checked button's index among the group's children. For
            // example, choosing the third child stores 2, and the next open checks getChildAt(2).
            // Picking an option closes the dialog at once.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val rb = group.findViewById<View>(checkedId) as RadioButton
                val position = group.indexOfChild(rb)
                editor.putInt(Pref.SETTING_IMG_SIZE, position).apply()
                sizeDialog.dismiss()
            }
            // -1 means no size has been stored yet, and then no button is pre-checked.
            val size = sharedPreferences.getInt(Pref.SETTING_IMG_SIZE, -1)
            if (size != -1) {
                val radioButton = radioGroup.getChildAt(size) as RadioButton
                radioButton.isChecked = true
            }
            // This dialog can be closed by back or an outside touch, unlike the count, interval,
            // time and date dialogs.
            sizeDialog.setCancelable(true)
            sizeDialog.show()
        }

        @JvmStatic
        fun dismissPhotoSizeDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

//        LLNumOfPhotos


        @SuppressLint("MissingInflatedId")
        @JvmStatic
        fun showPhotoCountDialog(activity: SettingsActivity, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, view: View) {
            // Stored values are the photo counts themselves (2, 3, 4, 5, 10, 15, 20), and the when
            // below maps each one back to its button.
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
            // Listener classes are reused with different indices here and in the interval dialog;
            // SettingsDialogClickListener gets 2 here and 0 and 1 there. A button is therefore
            // told apart by class and index together.
            rb_two.setOnClickListener(SettingsDialogClickListener(editor, activity, numberOfPhotos, 2))
            rb_three.setOnClickListener(SettingsEditorDialogClickListener(editor, activity, numberOfPhotos, 2))
            rb_four.setOnClickListener(SettingsDialogClickListener2(editor, activity, numberOfPhotos, 2))
            rb_five.setOnClickListener(SettingsDismissClickListener(editor, activity, numberOfPhotos, 1))
            rb_ten.setOnClickListener(SettingsDialogClickListener(editor, activity, numberOfPhotos, 3))
            rb_fifteen.setOnClickListener(SettingsEditorDialogClickListener(editor, activity, numberOfPhotos, 0))
            rb_twenty.setOnClickListener(SettingsDialogClickListener2(editor, activity, numberOfPhotos, 3))
            // The default of 2 matches check_swtich's default, and any count not in the list also
            // lands on the 2X button.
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
            cancelText.setOnClickListener(DialogDismissClickListener(numberOfPhotos, 1))
            numberOfPhotos.show()
        }

        /**
         * Writes the key, updates the settings row label directly through the activity's binding,
         * then closes the dialog. The label is the count followed by X, the same form check_swtich
         * builds on resume.
         */
        @JvmStatic
        fun selectTwoPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 2).apply()
            activity.binding.txtNumberOfPhotos.text = "2X"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectThreePhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 3).apply()
            activity.binding.txtNumberOfPhotos.text = "3X"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectFourPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 4).apply()
            activity.binding.txtNumberOfPhotos.text = "4X"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectFivePhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 5).apply()
            activity.binding.txtNumberOfPhotos.text = "5X"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectTenPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 10).apply()
            activity.binding.txtNumberOfPhotos.text = "10X"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectFifteenPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 15).apply()
            activity.binding.txtNumberOfPhotos.text = "15X"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectTwentyPhotos(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_PHOTO, 20).apply()
            activity.binding.txtNumberOfPhotos.text = "20X"
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

//        LLInterval


        @SuppressLint("MissingInflatedId")
        @JvmStatic
        fun showIntervalDialog(activity: SettingsActivity, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, view: View) {
            // Values here are seconds: 1, 2, 3, 5, 10, 15 or 20.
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
            rb_one.setOnClickListener(SettingsDialogClickListener(editor, activity, numOfSecond, 0))
            rb_two.setOnClickListener(SettingsDialogClickListener2(editor, activity, numOfSecond, 1))
            rb_three.setOnClickListener(SettingsDialogClickListener2(editor, activity, numOfSecond, 0))
            rb_five.setOnClickListener(SettingsDismissClickListener(editor, activity, numOfSecond, 0))
            rb_ten.setOnClickListener(SettingsDialogClickListener(editor, activity, numOfSecond, 1))
            rb_fifteen.setOnClickListener(SettingsEditorDialogClickListener(editor, activity, numOfSecond, 1))
            rb_twenty.setOnClickListener(SettingsEditorDialogClickListener(editor, activity, numOfSecond, 3))


            // The default of 1 matches check_swtich; a stored number not in the list shows as 1s
            // checked.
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

            cancelText.setOnClickListener(DialogActionClickListener(numOfSecond, 0))
            numOfSecond.show()
        }

        /**
         * The label is the number followed by s, the same form check_swtich builds with
         * "$num_of_interval" + "s"; for example, 10 shows as 10s.
         */
        @JvmStatic
        fun selectOneSecond(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 1).apply()
            activity.binding.txtInterval.text = "1s"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectTwoSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 2).apply()
            activity.binding.txtInterval.text = "2s"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectThreeSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 3).apply()
            activity.binding.txtInterval.text = "3s"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectFiveSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 5).apply()
            activity.binding.txtInterval.text = "5s"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectTenSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 10).apply()
            activity.binding.txtInterval.text = "10s"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectFifteenSeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 15).apply()
            activity.binding.txtInterval.text = "15s"
            dialog.dismiss()
        }

        @JvmStatic
        fun selectTwentySeconds(editor: SharedPreferences.Editor, activity: SettingsActivity, dialog: Dialog, view: View) {
            editor.putInt(Pref.SETTING_NUM_OF_SECOND, 20).apply()
            activity.binding.txtInterval.text = "20s"
            dialog.dismiss()
        }


        @JvmStatic
        fun dismissIntervalDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }


        //Location
        @JvmStatic
        fun toggleLocationDevice(activity: SettingsActivity, view: View) {
            // Permission is requested only when neither fine nor coarse location is granted.
            // Holding either one is enough to flip the switch directly.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When a request is made, the tap only asks for permission. The switch keeps its
                // value, and onRequestPermissionsResult does not flip it afterwards.
                ActivityCompat.requestPermissions(
                    activity, arrayOf<String>(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    activity.LOCATION_PERMISSION_REQUEST_CODE
                )
            } else {

                activity.binding.switchGps.isChecked = !activity.binding.switchGps.isChecked
            }
        }

        @JvmStatic
        fun toggleLocationName(activity: SettingsActivity, view: View) {
            // Same permission gate as toggleLocationDevice, applied to the location-name switch.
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
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    activity.LOCATION_PERMISSION_REQUEST_CODE
                )
            } else {
                activity.binding.switchLocation.isChecked = !activity.binding.switchLocation.isChecked
            }
        }

        @JvmStatic
        fun toggleLocationTime(activity: SettingsActivity, view: View) {
            // The time switch flips with no permission check, unlike the two location toggles
            // above.
            activity.binding.switchTime.isChecked = !activity.binding.switchTime.isChecked
        }

        //Date_Time

        @JvmStatic
        fun showTimeFormatDialog(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            // Listeners are attached again on every open to the buttons of the dialog built in
            // onCreate. The dialog keeps its checked state between opens, while the listeners
            // receive the current editor.
            activity.rb_time_auto.setOnClickListener(SettingsEditorClickListener(activity, editor, 0))
            activity.rb_time_first.setOnClickListener(SettingsSaveClickListener(activity, editor, 0))
            activity.rb_time_second.setOnClickListener(SettingsEditorClickListener2(activity, editor, 0))
            activity.dialog_time.findViewById<TextView>(R.id.txt_cancle_time).setOnClickListener(SettingsClickListenerA(activity, 0))
            activity.dialog_time.show()
        }

        /**
         * Label text and stored string differ: AUTO stores AUTO, 12 Hour stores FIRST and 24 Hour
         * stores SECOND. check_swtich relies on the same mapping to rebuild the label.
         */
        @JvmStatic
        fun selectAutoTimeFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtTimeFormate.text = "AUTO"
            editor.putString(Pref.SETTING_TIME_FORMATE, "AUTO").apply()
            activity.dialog_time.dismiss()
        }

        @JvmStatic
        fun select12HourFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtTimeFormate.text = "12 Hour"
            editor.putString(Pref.SETTING_TIME_FORMATE, "FIRST").apply()
            activity.dialog_time.dismiss()
        }

        @JvmStatic
        fun select24HourFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtTimeFormate.text = "24 Hour"
            editor.putString(Pref.SETTING_TIME_FORMATE, "SECOND").apply()
            activity.dialog_time.dismiss()
        }

        @JvmStatic
        fun dismissTimeDialog(activity: SettingsActivity, view: View) {
            activity.dialog_time.dismiss()
        }

        @JvmStatic
        fun showDateFormatDialog(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            // Same reattach-on-open pattern as the time dialog, covering four date buttons and the
            // date cancel text.
            activity.rb_date_auto.setOnClickListener(ActivityClickRouter(1, activity, editor))
            activity.rb_date_first.setOnClickListener(SettingsEditorClickListener(activity, editor, 1))
            activity.rb_date_second.setOnClickListener(SettingsSaveClickListener(activity, editor, 2))
            activity.rb_date_third.setOnClickListener(SettingsEditorClickListener2(activity, editor, 2))
            activity.dialog_date.findViewById<TextView>(R.id.txt_cancle_date).setOnClickListener(SettingsClickListenerA(activity, 5))
            activity.dialog_date.show()
        }

        /**
         * The stored date strings are AUTO, FIRST (yyyy/mm/dd), SECOND (dd/mm/yyyy) and THIRD
         * (mm/dd/yyyy); check_swtich maps them back to these labels.
         */
        @JvmStatic
        fun selectAutoDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "AUTO"
            editor.putString(Pref.SETTING_DATE_FORMATE, "AUTO").apply()
            activity.dialog_date.dismiss()
        }

        @JvmStatic
        fun selectYearFirstDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "yyyy/mm/dd"
            editor.putString(Pref.SETTING_DATE_FORMATE, "FIRST").apply()
            activity.dialog_date.dismiss()
        }

        @JvmStatic
        fun selectDayFirstDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "dd/mm/yyyy"
            editor.putString(Pref.SETTING_DATE_FORMATE, "SECOND").apply()
            activity.dialog_date.dismiss()
        }

        @JvmStatic
        fun selectMonthFirstDateFormat(activity: SettingsActivity, editor: SharedPreferences.Editor, view: View) {
            activity.binding.txtDateFormate.text = "mm/dd/yyyy"
            editor.putString(Pref.SETTING_DATE_FORMATE, "THIRD").apply()
            activity.dialog_date.dismiss()
        }

        @JvmStatic
        fun dismissDateDialog(activity: SettingsActivity, view: View) {
            activity.dialog_date.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request code is inspected, and only the first result is read. No
        // setting or switch is changed here, so after a grant the row has to be tapped again to
        // turn its switch on.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                val fineLocationResult = grantResults[0]
            }
        }
    }

    /**
     * The file picked through "Save location" names the folder the camera saves to (Pref.CAM_PATH,
     * which the camera and the gallery read).
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick and an intent without a data URI all return
        // without storing anything.
        if (requestCode != 1 || resultCode != RESULT_OK || uri == null) return
        // A file: URI carries the path directly. For other schemes the DATA column is queried, and
        // runCatching turns a failed query or a missing column into null.
        val path = if (uri.scheme == "file") uri.path else runCatching {
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull()
        // The picked file's parent directory becomes the folder; for example, a path
        // /a/b/photo.jpg gives /a/b. A null path, or a path with no parent, shows the toast and
        // leaves Pref.CAM_PATH unchanged.
        val folder = path?.let { File(it).parentFile } ?: run {
            Toast.makeText(this, "Unable to use the selected location", Toast.LENGTH_SHORT).show()
            return
        }
        Pref.CAM_PATH = folder.absolutePath
    }

    /**
     * Rebuilds the screen from storage. Setting isChecked fires a switch's listener only when the
     * value actually changes, because CompoundButton notifies on a change. That is how the
     * burst-mode rows' visibility, and the refusal while in video mode, follow the stored value.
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
        // These defaults (2 photos, 1 second) are the same ones the count and interval dialogs use
        // when nothing is stored.
        val num_of_photos = sharedPreferences.getInt(Pref.SETTING_NUM_OF_PHOTO, 2)
        val num_of_interval = sharedPreferences.getInt(Pref.SETTING_NUM_OF_SECOND, 1)
        binding.txtInterval.text = "$num_of_interval" + "s"
        // The count is shown as the dialog sets it. For example, 5 shows as "5X".
        binding.txtNumberOfPhotos.text = num_of_photos.toString() + "X"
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

        // Every time branch sets all three time buttons explicitly, and any unknown string falls
        // back to the AUTO display and button.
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

        // Only the AUTO branch clears the other date buttons; FIRST, SECOND and THIRD check their
        // own button only. An unknown string shows AUTO without changing any date button.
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

    /**
     * check_swtich runs before super.onResume() on every return to this screen, so values written
     * elsewhere to the same preferences file appear here.
     */
    override fun onResume() {
        check_swtich()
        super.onResume()
    }
}
