/*
 * Gathers template Data for a callback on a background AsyncTask. It reads a list already saved
 * under "save_temp_list" first; if there is none, it downloads a template JSON from Firebase
 * Storage and then reads the saved list again. Results reach the caller only through
 * TemplateFetcherCallback, because doInBackground's return value goes to onPostExecute, which does
 * nothing. In both paths the entries at positions 0 and 4 are left out. On a download failure or
 * an exception the callback still fires, with an empty list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.MultiTaskSuccessHandler;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;

public class TemplateFetcherTask extends AsyncTask<Void, Void, ArrayList<Data>> {
    private TemplateFetcherCallback callback;
    private Context context;

    public interface TemplateFetcherCallback {
        void onTemplatesFetched(ArrayList<Data> templates);
    }

    public TemplateFetcherTask(Context context, TemplateFetcherCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public ArrayList<Data> doInBackground(Void... voids) {
        ArrayList<Data> templates = new ArrayList<>();
        templates.clear();

        com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.TempletModel templateList = SaveListUtil.INSTANCE.readArrayListFromFile(context,"save_temp_list");
        if (templateList == null) {
            try {
                StorageReference refNormal = FirebaseStorage.getInstance().getReference("templates").child("template271.json");
                // The download target is .camera/save_temp_list.json inside the app's files
                // directory, and the folder is created if missing.
                File localFile = new File(context.getFilesDir(), ".camera");
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }
                File templateFile = new File(localFile, Util.LIST+".json");
                refNormal.getFile(templateFile)
                        .addOnSuccessListener(new MultiTaskSuccessHandler(3, this,templates))
                        .addOnFailureListener(e -> onDownloadFailed(templates, e));
            } catch (Exception e) {
                Log.e("firebase", "Error fetching templates: " + e.getMessage());
                if (callback != null) {
                    callback.onTemplatesFetched(templates);
                }
            }
        } else {
            // Example: with six saved entries, indices 1, 2, 3 and 5 are kept, giving four
            // templates.
            for (int i = 0; i < templateList.getData().size(); i++) {
                if (i != 0 && i != 4) {
                    templates.add(templateList.getData().get(i));
                }
            }
            if (callback != null) {
                callback.onTemplatesFetched(templates);
            }
        }
        return templates;
    }

    @Override
    public void onPostExecute(ArrayList<Data> data) {
    }

    // Entry point used by the download success listener.
    public static void handleDownloadSuccess(TemplateFetcherTask task, ArrayList<Data> templates, FileDownloadTask.TaskSnapshot taskSnapshot) {
        task.loadLocalTemplates(templates, taskSnapshot);
    }

    private void loadLocalTemplates(ArrayList<Data> templates, FileDownloadTask.TaskSnapshot taskSnapshot) {
        com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.TempletModel templateList = SaveListUtil.INSTANCE.readArrayListFromFile(context,"save_temp_list");
        // If the saved list still cannot be read after the download, the callback is never called.
        if (templateList != null) {
            for (int i = 0; i < templateList.getData().size(); i++) {
                if (i != 0 && i != 4) {
                    templates.add(templateList.getData().get(i));
                }
            }
            if (callback != null) {
                callback.onTemplatesFetched(templates);
            }
        }
    }

    private void onDownloadFailed(ArrayList<Data> templates, Exception e) {
        Log.e("firebase", "local tem file not created: " + e.getMessage());
        if (callback != null) {
            callback.onTemplatesFetched(templates);
        }
    }
}
