/*
 * Drives the full-screen pager of ImageDetailActivity. As pages scroll or settle, it reads the
 * current ModelImage from openimageAdapter and refreshes the time labels, the favourite icon and
 * the bottom-bar handlers for that position. All shared state lives on the activity (dialog,
 * flag_check_favourite, txt_path, Menuinflater), so each handler sees whatever the latest page
 * callback stored there. onPageScrolled builds a fresh details dialog and wires the Info button
 * and the overflow menu, whose choices reach onItemSelected for rename, details, wallpaper, print
 * and move. The companion holds static actions that listener and callback objects can call, each
 * looking the item up again by position when it runs.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ViewClickDispatcher
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.GenericItemClickListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor
import com.google.android.material.bottomsheet.BottomSheetDialog
import wallpaper2.AnalyticsLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no state of its own: every read and write goes through the activity passed in.
 */
class ImageDetailPageListener(private val activity: ImageDetailActivity) :
    ViewPager.OnPageChangeListener {
    /**
     * ViewPager calls this many times during a drag and also after layout, and position is the
     * leftmost visible page, so while dragging forward it still names the old page until the next
     * one settles. Every call rebuilds the dialog and re-binds all handlers, each capturing this
     * position.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Schedules PositionRunnable 100 ms later on the Looper of the calling thread, which is
        // the main thread for pager callbacks.
        Handler().postDelayed(PositionRunnable(activity, position, 1), 100)
        // Replaces activity.dialog on every call. The Info handler and option_Detail fill
        // whichever dialog was stored last, and the close functions in the companion dismiss that
        // same field.
        activity.dialog = Dialog(activity)
        activity.dialog!!.setContentView(R.layout.dialog_details)
        val drawable: Drawable? = ContextCompat.getDrawable(activity,R.drawable.rounded_dialog_background)
        val window: Window? = activity.dialog.getWindow()
        window?.setBackgroundDrawable(drawable)
        // Not cancelable, so back or an outside tap won't close it; only its OK button does.
        activity.dialog!!.setCancelable(false)
        val dbHandler = DBHandler(activity)
        // Loads every stored favourite row; the !! throws if readCourses returns null.
        val favouriteList = dbHandler.readCourses()!!
        // One timestamp feeds both labels. With no adapter or item it is null, and both labels get
        // null text, which shows as empty.
        var dateTimestamp: Long? = activity.openimageAdapter?.getImageAtPosition(position)?.date
        activity.binding.txtAgo.text = dateTimestamp?.let { activity.timeAgo(it) }
        activity.binding.txtTime.text = dateTimestamp?.let { activity.formatTimestampToTime(it) }
        // Net effect: the flag ends true with the green icon once a row matches the path, and
        // false with the outline icon if rows exist but none match. For rows [a, b] and page path
        // b, the first pass sets false and the second sets true and breaks. With an empty list
        // nothing runs, so the flag and icon keep their earlier values.
        for (favo in favouriteList) {
            if (favo.img != activity.openimageAdapter?.getImageAtPosition(position)?.img) {
                activity.flag_check_favourite = false
                activity.binding.bottomBar.imageThree.setImageResource(R.drawable.gallery_fav3)
            } else {
                activity.flag_check_favourite = true
                activity.binding.bottomBar.imageThree.setImageResource(R.drawable.ic_favorite_green)
                break
            }
        }
        // These listeners replace the ones from the previous call and carry this call's position.
        activity.binding.bottomBar.imageThree.setOnClickListener(GalleryActionClickListener(activity, position, dbHandler, 0))
        activity.binding.bottomBar.imageTwo.setOnClickListener(FavouriteClickListener(position, 0, activity))

        activity.binding.bottomBar.imageFive.setOnClickListener(OpenImageClickListener(position, 0, activity))

        // The popup is built on each tap, so the menu matches the item at the captured position at
        // that moment.
        activity.binding.imgMore.setOnClickListener { view: View? ->
            val contextThemeWrapper: Context =
                ContextThemeWrapper(activity, R.style.Widget_MyApp_PopupMenu)
            val popup = PopupMenu(contextThemeWrapper, activity.binding.imgMore)
            activity.Menuinflater = popup.getMenuInflater()
            val image: ModelImage? = activity.openimageAdapter?.getImageAtPosition(position)
            val menuResId =
                if (image?.type == 0 || image?.type == 3) R.menu.more_video else R.menu.more
            activity.Menuinflater.inflate(menuResId, popup.getMenu())
            // API 29 is Android 10, so rename is hidden at that level and below.
            if (Build.VERSION.SDK_INT <= 29) {
                val renameItem = popup.getMenu().findItem(R.id.option_rename)
                renameItem.isVisible = false
            }
            popup.setOnMenuItemClickListener { item ->
                onItemSelected(this.activity, position, item)
                true
            }
            popup.show()
        }

        // Info button: fills the details dialog at tap time from the item at the captured
        // position.
        activity.binding.bottomBar.imageFour.setOnClickListener { view: View? ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = sdf.format(
                Date(
                    activity.openimageAdapter?.getImageAtPosition(position)?.date!!
                )
            )
            // 12-hour time with its marker, like 02:05:09 PM. Locale.US fixes the AM/PM marker,
            // while the date above follows the device locale.
            val sdf2 = SimpleDateFormat("hh:mm:ss a", Locale.US)
            val time = sdf2.format(
                Date(
                    activity.openimageAdapter?.getImageAtPosition(position)?.date!!
                )
            )
            // Kept on the activity so the path view stays reachable outside this handler.
            activity.txt_path = activity.dialog.findViewById<TextView>(R.id.txt_path)
            val txt_type = activity.dialog.findViewById(R.id.txt_type) as TextView?
            val txt_size = activity.dialog.findViewById(R.id.txt_size) as TextView?
            val txt_resolution = activity.dialog.findViewById(R.id.txt_resolution) as TextView?
            val txt_date = activity.dialog.findViewById(R.id.txt_date) as TextView?
            val txt_time = activity.dialog.findViewById(R.id.txt_time) as TextView?
            val txt_location = activity.dialog.findViewById(R.id.txt_location) as TextView?
            val txt_location_url = activity.dialog.findViewById(R.id.txt_location_url) as TextView?
            val txtOk = activity.dialog.findViewById(R.id.txt_ok) as TextView?


            // Types 0 and 3 are measured as videos, everything else as images
            val resolution = if (activity.openimageAdapter?.getImageAtPosition(position)?.type == 0 || activity.openimageAdapter?.getImageAtPosition(position)?.type == 3) {
                activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { it1 ->
                    activity.getVideoResolution(
                        it1
                    )
                }
            }

            else {
                activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { it1 ->
                    activity.getImageResolution(
                        it1
                    )
                }
            }
            // resolution is a pair such as (4032, 3024), shown as "4032 x 3024". When no pair
            // comes back, the text reads "null x null".
            txt_resolution!!.text = "${resolution?.first} x ${resolution?.second}"
            activity.txt_path!!.text =
                activity.openimageAdapter?.getImageAtPosition(position)?.img.toString()
            txt_type!!.text =
                activity.openimageAdapter?.getImageAtPosition(position)?.mime_type.toString()

            // Location is read for videos as well as images, through the same getImageLocation
            // call.
            val latLong = activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { it1 ->
                activity.getImageLocation(activity, it1
                )
            }

            var locationText: String?=null


            // Three cases. No coordinates gives "Location Not find" and leaves the link view as
            // laid out. Latitude or longitude exactly 0.0 gives "-" in both views. Otherwise the
            // link view gets a maps query with latitude and longitude joined by a comma, and the
            // address text is looked up.
            if (latLong != null) {
                val latitude = latLong.first.toDouble()
                val longitude = latLong.second.toDouble()
                if (latitude != 0.0 && longitude != 0.0) {
                    // The fromHtml overload that takes flags exists only from API 24.
                    txt_location_url!!.text = Html.fromHtml(
                        "http://maps.google.com/maps?q=$latitude,$longitude",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                    // toString turns a null address into the text "null".
                    locationText = activity.getAddressFromLocation(activity, latitude, longitude).toString()
                } else {
                    locationText = "-"
                    txt_location_url!!.text = "-"
                }
            } else {
                locationText = "Location Not find"
            }
            txt_location!!.text = locationText

            // A missing size becomes the text "null" through toString.
            txt_size!!.text =
                activity.openimageAdapter?.getImageAtPosition(position)?.size?.let { it1 ->
                    activity.formatFileSize(
                        it1
                    )
                }.toString()
            txt_date!!.text = date
            txt_time!!.text = time


            // Closing is delegated to FoulderActivityClickListener with mode 1.
            txtOk!!.setOnClickListener(FoulderActivityClickListener(activity, 1))

            // Shows the dialog created in this same scroll callback, with fields filled at tap
            // time.
            activity.dialog.show()

        }
        // imageOne uses the same listener class as imageTwo, with a different mode argument.
        activity.binding.bottomBar.imageOne.setOnClickListener(FavouriteClickListener(position,1,activity))


    }



    /**
     * Runs once per settled page. It hides Edit for types 0 and 3 and sets the favourite flag and
     * icon from the database, with the same icon pair as onPageScrolled.
     */
    override fun onPageSelected(position: Int) {

        // Types 0 and 3 hide imageTwo; any other type, or a missing item, shows it.
        var visibility: Int =
            if (activity.openimageAdapter?.getImageAtPosition(position)?.type == 0) {
                View.GONE
            } else if (activity.openimageAdapter?.getImageAtPosition(position)?.type == 3) {
                View.GONE
            } else {
                View.VISIBLE
            }
        activity.binding.bottomBar.imageTwo.visibility = visibility
        // Keeps the thumbnail strip's selection in step with the pager.
        activity.thumbnailAdapter?.select(position)
        val path = activity.openimageAdapter?.getImageAtPosition(position)?.img
        // Asks the database for this exact path; a null path counts as not a favourite.
        activity.flag_check_favourite = path != null && DBHandler(activity).doesStringExist(path)
        activity.binding.bottomBar.imageThree.setImageResource(
            if (activity.flag_check_favourite) R.drawable.ic_favorite_green else R.drawable.gallery_fav3
        )
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * The activity parameter shadows the property, and position is the one captured when the popup
     * was built.
     */
    fun onItemSelected(activity: ImageDetailActivity, position: Int, item: MenuItem) {
        when (item.itemId) {
            R.id.option_rename -> {

                // Captured before the dialog opens and used as the rename source even if the pager
                // moves in the meantime.
                val outgoingFileSelected: String? =
                    activity.openimageAdapter?.getImageAtPosition(position)?.img
                val renameDialog: Dialog = Dialog(activity)
                renameDialog.setContentView(R.layout.layout_rename_dialog)
                val cancle: ConstraintLayout =
                    renameDialog.findViewById(R.id.layoutCancle) as ConstraintLayout
                val update: ConstraintLayout =
                    renameDialog.findViewById(R.id.layoutUpdate) as ConstraintLayout
                val renameEdit: EditText = renameDialog.findViewById(R.id.rename_edit) as EditText
                // Example: "/dir/IMG_01.jpg" gives "IMG_01.jpg" and then "IMG_01". A path without
                // "/" keeps the whole name, because lastIndexOf returns -1 and adding 1 gives 0. A
                // name without "." makes substring(0, -1) throw; the catch logs it and the field
                // stays empty.
                try {
                    // Prefill the file name without folder and extension
                    val oldName = activity.openimageAdapter?.getImageAtPosition(position)?.img
                    val firstName = oldName?.substring(
                        oldName.lastIndexOf(
                            "/"
                        ) + 1
                    )
                    renameEdit.setText(firstName?.substring(0, firstName.lastIndexOf(".")).toString())
                } catch (e: java.lang.Exception) {
                    Log.e("TAG", "onPageSelected: " + e)
                }
                cancle.setOnClickListener(
                    SingleTargetClickListener(
                        renameDialog,
                        3
                    )
                )
                // Runs on Update with whatever text the user typed, with no check for blank or
                // unchanged names.
                update.setOnClickListener {
                    val newFileName: String = renameEdit.text.toString()
                    val applyRename: Boolean? =
                        outgoingFileSelected?.let { it1 ->
                            activity.renameFile(
                                activity, it1, newFileName
                            )
                        }
                    // applyRename is null only when there was no source path, and then the !!
                    // throws.
                    if (applyRename!!) {
                        // Updates the item at the pager's current page, not the captured position.
                        // The two match when the menu was opened on a settled page.
                        val currentPosition: Int = activity.binding.viewPager.currentItem
                        var fileExtension: String? = null
                        val imageModel: ModelImage? =
                            activity.openimageAdapter?.getItem(currentPosition)
                        val itemPath: String? = imageModel?.img
                        if (imageModel != null) {
                            // The extension comes from the item's old path. If it is null the
                            // model keeps its old path, but the success toast still shows.
                            fileExtension = itemPath?.let {
                                activity.getFileExtension(
                                    it
                                )
                            }
                        }
                        if (fileExtension != null) {
                            // Writes the new path into the model in place; notifyDataSetChanged
                            // makes the pager show it.
                            outgoingFileSelected?.let { activity.getNewFilePath(it, newFileName, fileExtension!!) }?.let {
                                imageModel?.img = it.toString()
                                activity.openimageAdapter?.notifyDataSetChanged()
                            }
                        }
                        Toast.makeText(activity, "File renamed successfully!", Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Dismissed whether or not the rename succeeded.
                    renameDialog.dismiss()
                }
                val drawable: Drawable? = ContextCompat.getDrawable(activity,R.drawable.rounded_dialog_update_background)
                val window: Window? = renameDialog.window
                window?.setBackgroundDrawable(drawable)
                // Not cancelable, so only Cancel or Update closes it.
                renameDialog.setCancelable(false)
                renameDialog.show()
            }

            // Same fill as the Info button, applied to activity.dialog from the latest
            // onPageScrolled, but OK is wired to ViewClickDispatcher with mode 5.
            R.id.option_Detail -> {

                var dateTimestamp: Long? = activity.openimageAdapter?.getImageAtPosition(position)?.date
                dateTimestamp?.let { activity.timeAgo(it) }
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = sdf.format(
                    Date(
                        activity.openimageAdapter?.getImageAtPosition(position)?.date!!
                    )
                )
                // 12-hour time with a US AM/PM marker, as in the Info button handler.
                val sdf2 = SimpleDateFormat("hh:mm:ss a", Locale.US)
                val time = sdf2.format(
                    Date(
                        activity.openimageAdapter?.getImageAtPosition(position)?.date!!
                    )
                )
                activity.txt_path = activity.dialog.findViewById<TextView>(R.id.txt_path)
                val txt_type = activity.dialog.findViewById(R.id.txt_type) as TextView?
                val txt_size = activity.dialog.findViewById(R.id.txt_size) as TextView?
                val txt_resolution = activity.dialog.findViewById(R.id.txt_resolution) as TextView?
                val txt_date = activity.dialog.findViewById(R.id.txt_date) as TextView?
                val txt_time = activity.dialog.findViewById(R.id.txt_time) as TextView?
                val txt_location = activity.dialog.findViewById(R.id.txt_location) as TextView?
                val txt_location_url = activity.dialog.findViewById(R.id.txt_location_url) as TextView?
                val txtOk = activity.dialog.findViewById(R.id.txt_ok) as TextView?

                val resolution = if (activity.openimageAdapter?.getImageAtPosition(position)?.type == 0 || activity.openimageAdapter?.getImageAtPosition(position)?.type == 3) {

                    val videoPath = activity.openimageAdapter?.getImageAtPosition(position)
                    // The !! throws if the adapter has no item at this position.
                    activity.getVideoResolution(videoPath!!.img)
                } else {
                    activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { it1 ->
                        activity.getImageResolution(
                            it1
                        )
                    }
                }
                txt_resolution!!.text = "${resolution?.first} x ${resolution?.second}"
                activity.txt_path!!.text =
                    activity.openimageAdapter?.getImageAtPosition(position)?.img.toString()
                txt_type!!.text =
                    activity.openimageAdapter?.getImageAtPosition(position)?.mime_type.toString()

                val latLong = activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { it1 ->
                    activity.getImageLocation(activity, it1
                    )
                }

                var locationText: String?=null

                if (latLong != null) {
                    val latitude = latLong.first.toDouble()
                    val longitude = latLong.second.toDouble()
                    if (latitude != 0.0 && longitude != 0.0) {
                        txt_location_url!!.text = Html.fromHtml(
                            "http://maps.google.com/maps?q=$latitude,$longitude",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                        locationText = activity.getAddressFromLocation(activity, latitude, longitude).toString()
                    } else {
                        locationText = "-"
                        txt_location_url!!.text = "-"
                    }
                } else {
                    locationText = "Location Not find"
                }
                txt_location!!.text = locationText

                txt_size!!.text =
                    activity.openimageAdapter?.getImageAtPosition(position)?.size?.let { it1 ->
                        activity.formatFileSize(
                            it1
                        )
                    }.toString()
                txt_date!!.text = date
                txt_time!!.text = time

                txtOk!!.setOnClickListener(ViewClickDispatcher(activity, 5))

                activity.dialog.show()
            }


            R.id.option_set_as_wallpaper -> {

                // Bottom sheet offering home, lock or both. Each choice gets the sheet and the
                // position, so it can dismiss the sheet and act on that page.
                var bottomSheetDialogSet = BottomSheetDialog(activity, R.style.BottomSheetDialog)
                var view = activity.layoutInflater.inflate(R.layout.bottom_sheet_dialog, null)
                var txt_Home = view.findViewById<TextView>(R.id.txt_home)
                var txt_Lock = view.findViewById<TextView>(R.id.txt_lock)
                var txt_Home_Lock = view.findViewById<TextView>(R.id.txt_home_lock)

                bottomSheetDialogSet.setContentView(view)

                txt_Home.setOnClickListener(PositionedClickListener(activity, bottomSheetDialogSet, position, 0))

                txt_Lock.setOnClickListener(PositionedAdapterClickListener(activity, bottomSheetDialogSet, position, 0))
                txt_Home_Lock.setOnClickListener(GalleryActionClickListener(activity, bottomSheetDialogSet, position))

                bottomSheetDialogSet.show()
            }

            R.id.option_print -> {

                // Print runs through AdsPositionCallback with the position once the interstitial
                // flow calls back.
                AdsManager.getInstance().showInterstitial(activity, AdsPositionCallback(position, 1, activity))

            }

            R.id.option_move_to -> {
                // Passes the path as "imagePath"; request code 1 identifies this launch when a
                // result comes back.
                val moveToIntent: Intent = Intent(activity, FoulderActivity::class.java)
                val outgoingFileSelected: String? =
                    activity.openimageAdapter?.getImageAtPosition(position)?.img
                moveToIntent.putExtra("imagePath", outgoingFileSelected)
                activity.startActivityForResult(moveToIntent, 1)
            }

        }
    }

    companion object {


        /**
         * Flips flag_check_favourite first, then brings the database and icon in line with the new
         * value. Example: flag false with the path not stored gives flag true, the green icon and
         * a new row. Flag true gives flag false, the row deleted and the outline icon.
         */
        @JvmStatic
        fun toggleFavourite(activity: ImageDetailActivity, position: Int, dbHandler: DBHandler, view: View) {
            activity. flag_check_favourite = !activity. flag_check_favourite
            val bool: Boolean? =
                activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { str ->
                     dbHandler.doesStringExist(str)
                }
            if (activity.flag_check_favourite) {
                activity.binding.bottomBar.imageThree.setImageResource(R.drawable.ic_favorite_green)
                // The existence check keeps a path from being stored twice. bool is null when the
                // item has no path, and then the !! throws.
                if (!bool!!) {
                    dbHandler.addNewCourse(activity.openimageAdapter?.getImageAtPosition(position)?.img)
                }
            } else {
                activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { str2 ->
                    dbHandler.deleteCourse(str2)
                }
                activity.binding.bottomBar.imageThree.setImageResource(R.drawable.gallery_fav3)
            }
        }

        /**
         * The wallpaper work runs inside the interstitial callback, while the sheet is dismissed
         * right after the request, without waiting for the ad.
         */
        @JvmStatic
        fun setHomeWallpaperClick(activity: ImageDetailActivity, dialog: BottomSheetDialog, position: Int, view: View) {
            AdsManager.getInstance().showInterstitial(activity) {
                activity.showProgressBar()
                activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { str ->
                    activity.setWallpaper(str, "home", HideProgressBarAction1(activity))
                }
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun setLockWallpaperClick(activity: ImageDetailActivity, dialog: BottomSheetDialog, position: Int, view: View) {
            // Lock goes through GenericItemClickListener with mode 2 after the interstitial.
            AdsManager.getInstance().showInterstitial(activity, GenericItemClickListener(position, 2, activity))
            dialog.dismiss()
        }

        @JvmStatic
        fun setHomeLockWallpaperClick(activity: ImageDetailActivity, dialog: BottomSheetDialog, position: Int, view: View) {
            // Home and lock together go through AdsPositionCallback with mode 0, while print uses
            // mode 1.
            AdsManager.getInstance().showInterstitial(activity, AdsPositionCallback(position, 0, activity))
            dialog.dismiss()
        }

        /**
         * Dismisses activity.dialog, the one most recently built by onPageScrolled, as do
         * onDeleteClick and closeInfoDialog.
         */
        @JvmStatic
        fun closeDetailDialog(activity: ImageDetailActivity, view: View) {
            activity.dialog.dismiss()
        }

        /**
         * Does nothing when the page has no path.
         */
        @JvmStatic
        fun shareImage(activity: ImageDetailActivity, position: Int, view: View) {
            var imagePath = activity.openimageAdapter?.getImageAtPosition(position)?.img
            imagePath?.let { activity.shareImage(it) }
        }

        /**
         * Hands the page's path to createPdfWithImage; nothing happens when there is no path.
         */
        @JvmStatic
        fun createPdf(activity: ImageDetailActivity, position: Int, bottomSheetDialogFull: String) {
            var imagePath = activity.openimageAdapter?.getImageAtPosition(position)?.img
            imagePath?.let { activity.createPdfWithImage(it) }
        }

        /**
         * Opens the editor only when checkInternetConnection passes and checkinternetspeed(1000)
         * returns true; otherwise it shows the no-internet alert.
         */
        @JvmStatic
        fun openImageEditor(activity: ImageDetailActivity, position: Int, view: View) {
            if (activity.checkInternetConnection() && CommanApplication.getInstance()
                    .checkinternetspeed(1000)
            ) {
                AnalyticsLogger.logEvent(
                    activity,
                    "ActivityImageEditor",
                    "imgEdit",
                    "ActivityImageEditor"
                )
                val intent = Intent(activity, ActivityImageEditor::class.java)
                // A missing path is sent as the text "null" because of toString.
                intent.putExtra(
                    "imagepath",
                    activity.openimageAdapter?.getImageAtPosition(position)?.img.toString()
                )

                // These flags and the position are passed to the editor together with the path.
                intent.putExtra("flag_chk", true)
                intent.putExtra("position1", position)
                intent.putExtra("flagfc_gallery", true)
                intent.putExtra("camera", 0)
                activity.startActivity(intent)
                // Finishes the detail screen, so back from the editor does not return here.
                activity.finish()
            } else {
                activity.noInternetAlertDialog()
            }
        }

        // The OK button of the details dialog opened from the menu.
        @JvmStatic
        fun onDeleteClick(activity: ImageDetailActivity, view: View) {
            // Dismisses the shared dialog field, as closeDetailDialog does.
            activity.dialog.dismiss()
        }

        @JvmStatic
        fun closeInfoDialog(activity: ImageDetailActivity, view: View) {
            // Same dismissal of the shared dialog field.
            activity.dialog.dismiss()
        }

        @JvmStatic
        fun dismissDialog(renameDialog: Dialog, view: View) {
            // Closes only the rename dialog it was given.
            renameDialog.dismiss()
        }

        /**
         * Target "both"; HideProgressBarAction2 goes to setWallpaper with the path after the
         * progress bar is shown.
         */
        @JvmStatic
        fun setBothWallpaper(activity: ImageDetailActivity, position: Int, bottomSheetDialogSet: String) {
            activity.showProgressBar()
            activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { str ->
                activity.setWallpaper(str, "both", HideProgressBarAction2(activity))
            }
        }

        /**
         * Records the path in url_selected before the delete request, then asks
         * deleteFileWithConfirmation to remove the file through its content URI.
         */
        @JvmStatic
        fun deleteImage(activity: ImageDetailActivity, position: Int, view: View) {
            activity.url_selected = activity.openimageAdapter?.getImageAtPosition(position)?.img
            // Types 0 and 3 are deleted through the video content URI, everything else through the image one
            if (activity.openimageAdapter?.getImageAtPosition(position)?.type == 0 || activity.openimageAdapter?.getImageAtPosition(position)?.type == 3) {
                val baseUri =
                    activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { str ->
                        activity.getVideoContentUri(str)
                    }
                // For videos with no content URI, nothing is deleted and nothing is logged.
                if (baseUri != null) {
                    activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { path ->
                        activity.deleteFileWithConfirmation(baseUri, false, path)
                    }
                }
            } else {
                val baseUri2 =
                    activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { imagePath ->
                        activity.getImageContentUri(imagePath)
                    }
                if (baseUri2 != null) {
                    val image = activity.openimageAdapter?.getImageAtPosition(position)
                    // true marks an image, while the video branch passes false. The !! throws if
                    // the item disappeared between the calls.
                    activity.deleteFileWithConfirmation(baseUri2, true, image!!.img)
                } else {
                    // Logs when no image content URI is found; nothing is deleted.
                    Log.e("TAG", "Could not get content URI for the video")
                }
            }
        }

        @JvmStatic
        fun setLockWallpaper(activity: ImageDetailActivity, position: Int, bottomSheetDialogSet: String) {
            // Same flow as setBothWallpaper with target "lock" and HideProgressBarAction3.
            activity.showProgressBar()
            activity.openimageAdapter?.getImageAtPosition(position)?.img?.let { str ->
                activity.setWallpaper(str, "lock", HideProgressBarAction3(activity))
            }
        }

        @JvmStatic
        fun scrollToPosition(activity: ImageDetailActivity, position: Int) {
            // Moves the thumbnail strip so the given position's thumbnail is in view.
            activity.binding.rcvThumbImageBottom.scrollToPosition(position)
        }
    }
}
