/*
 * Shows a three-column grid holding one randomly chosen wallpaper per category, in shuffled order,
 * fed to GalleryAdapter. It reads the CategoryModal from the "walldatas" JSON in
 * Constant.preferences when that string is non-empty, and otherwise requests it with the Retrofit
 * getData call. Picks come from the first eight images of a category, and each network outcome
 * other than a body hides the progress bar and shows a toast.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiClient;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiInterface;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapter.GalleryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;


public class TrendingFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public GalleryAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recyclerView_trending);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, which
        // lets it skip some layout passes.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // If data is already in SharedPreferences
        if (Constant.preferences != null && Constant.preferences.getString("walldatas", "").length() > 0) {
            Gson gson = new Gson();
            String json = Constant.preferences.getString("walldatas", "");
            // The TypeToken carries the CategoryModal type for Gson; a malformed string throws
            // here, outside any try.
            CategoryModal announcements = gson.fromJson(json, new TypeToken<CategoryModal>() {}.getType());
            showImages(announcements);
        } else {
            try {
                // The header values are taken from Constant.basicoth and Constant.key_id as they
                // stand when the view is created. Callbacks arrive on the main thread through
                // ApiClient's executor.
                ApiClient.getClient().create(ApiInterface.class).getData(Constant.basicoth,Constant.key_id)
                        .enqueue(new Callback<CategoryModal>() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void onResponse(@NonNull Call<CategoryModal> call,
                                          @NonNull Response<CategoryModal> response) {
                                // The body goes to showImages. An error answer has none, so, as on failure, the progress bar
                                // is hidden and a message shown.
                                if (response.body() != null) {
                                    showImages(response.body());
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(), "Unable to load wallpapers", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onFailure(@NonNull Call<CategoryModal> call,
                                             @NonNull Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "Unable to load wallpapers", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } catch (Exception e) {
                // Reached if creating or enqueueing the call throws, for example when Retrofit
                // rejects Constant.url as a base URL; it shows the same message as the callbacks.
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load wallpapers", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return view;
    }

    @SuppressLint("WrongConstant")
    public final void showImages(CategoryModal categoryModal) {
        ArrayList<ImageModal> list = new ArrayList<>();

        // Every category needs at least one image, since nextInt throws IllegalArgumentException
        // for a bound of zero. Example: image counts of 12, 5 and 8 give bounds 8, 5 and 8, so
        // three images are picked, one per category.
        for (int i = 0; i < categoryModal.getData().size(); i++) {
            if (categoryModal.getData() != null) {
                // The index is in the range 0 to 7, or below the image count of a smaller category.
                int randomPosition = new Random().nextInt(Math.min(8, categoryModal.getData().get(i).getImages().size()));
                list.add(categoryModal.getData().get(i).getImages().get(randomPosition));
            }
        }

        // Shuffling hides the category order of the picks.
        Collections.shuffle(list);

        // The bar is hidden whichever path supplied the data.
        progressBar.setVisibility(View.GONE);
        // GalleryAdapter receives the picks together with the whole CategoryModal.
        adapter = new GalleryAdapter(list, categoryModal, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
