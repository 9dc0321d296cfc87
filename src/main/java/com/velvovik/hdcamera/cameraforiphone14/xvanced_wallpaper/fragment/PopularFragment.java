/*
 * Shows a three-column grid of wallpapers, one picked at random from each category and then
 * shuffled. The CategoryModal comes from the JSON string cached in Constant.preferences under
 * "walldatas" when it is non-empty, and otherwise from the Retrofit getData call built through
 * ApiClient. Every network outcome ends with the progress bar hidden: a body, an error answer, the
 * failure callback, or an exception while setting up the call. All of these except a body also
 * show a short toast.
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

import adapter.PopularAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;


public class PopularFragment extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public PopularAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);

        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recyclerView_popular);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Both conditions must hold; a null preferences object or an empty stored string sends the
        // fragment to the network.
        if (Constant.preferences != null && Constant.preferences.getString("walldatas", "").length() > 0) {
            Gson gson = new Gson();
            String json = Constant.preferences.getString("walldatas", "");
            // A malformed stored string makes fromJson throw here, outside any catch.
            CategoryModal announcements = gson.fromJson(json, new TypeToken<CategoryModal>() {}.getType());
            showImages(announcements);
        } else {
            try {

                // The call runs in the background, and ApiClient posts these callbacks to the main
                // thread, so they can touch the views directly.
                ApiClient.getClient().create(ApiInterface.class).getData(Constant.basicoth,Constant.key_id)
                        .enqueue(new Callback<CategoryModal>() {
                            @SuppressLint({"WrongConstant", "NotifyDataSetChanged"})
                            @Override
                            public void onResponse(@NonNull Call<CategoryModal> call,
                                          @NonNull Response<CategoryModal> response) {
                                // The body goes to showImages. An error answer has none, so, as in the failure callback
                                // below, the progress bar is hidden and a message shown.
                                if (response.body() != null) {
                                    showImages(response.body());
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(), "Unable to load wallpapers", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @SuppressLint({"WrongConstant", "NotifyDataSetChanged"})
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
                // Reached when building or enqueueing the call throws, for example when Retrofit
                // rejects Constant.url as a base URL.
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

        // Each category must hold at least one image, because nextInt throws
        // IllegalArgumentException on a bound of zero. Example: categories with 15, 3 and 8 images
        // give bounds 10, 3 and 8, and one pick from each, so three images in all.
        for (int i = 0; i < categoryModal.getData().size(); i++) {
            // The index is in the range 0 to 9, or below the image count of a smaller category.
            int position = new Random().nextInt(Math.min(10, categoryModal.getData().get(i).getImages().size()));
            list.add(categoryModal.getData().get(i).getImages().get(position));
        }
        // Shuffling drops the category order, so the grid does not list the picks in category
        // sequence.
        Collections.shuffle(list);

        // The bar is hidden before the adapter is attached, whichever source supplied the data.
        progressBar.setVisibility(View.GONE);
        // PopularAdapter gets the picked images together with the full CategoryModal.
        adapter = new PopularAdapter(list, categoryModal, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
