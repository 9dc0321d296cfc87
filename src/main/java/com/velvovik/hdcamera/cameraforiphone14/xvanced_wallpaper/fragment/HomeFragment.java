/*
 * Shows the wallpaper categories as a searchable vertical list. Data comes from a JSON copy kept
 * in Constant.preferences under "walldatas" when that string is non-empty, and otherwise from the
 * network through LoadCategoriesTask, whose HomeCategoryCallback hands the parsed CategoryModal
 * back to showCategories. showCategories rebuilds the adapter and the category name list on each
 * call, and the search box filters that adapter as the text changes.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiClient;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiInterface;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapter.CategoryAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public RecyclerView recyclerView;
    public SearchView searchView;
    public CategoryAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Filled by showCategories with one name per category, in data order; it is final, so the
     * adapter receives the same list object on every call.
     */
    public final ArrayList<String> categoryNames = new ArrayList<>();

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        searchView = view.findViewById(R.id.searchView);
        progressBar = view.findViewById(R.id.progress_bar);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's own handling; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter is null until showCategories runs, so text typed before the categories
                // arrive throws here and the exception is dropped.
                try {
                    adapter.getFilter().filter(newText);
                } catch (Exception ignored) {

                }
                return true;
            }
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // If data is already in SharedPreferences
        if (Constant.preferences != null && Constant.preferences.getString("walldatas", "").length() > 0) {
            Gson gson = new Gson();
            String json = Constant.preferences.getString("walldatas", "");
            // The TypeToken gives Gson the full CategoryModal type; a malformed stored string
            // makes fromJson throw, and nothing here catches it.
            CategoryModal announcements = gson.fromJson(json, new TypeToken<CategoryModal>() {}.getType());
            showCategories(announcements);
        } else {
            // A new task is made each time the view is created, since an AsyncTask instance can
            // run only once.
            new LoadCategoriesTask().execute();
        }

        return view;
    }

    public final class LoadCategoriesTask extends AsyncTask<String, String, String> {
        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only enqueues the Retrofit call, so this returns at once, and the answer arrives
            // later on the main thread through HomeCategoryCallback.
            try {
                // If enqueuing throws, onPostExecute hides the progress bar.
                ApiClient.getClient().create(ApiInterface.class).getData(Constant.basicoth,Constant.key_id).enqueue(new HomeCategoryCallback(this));

            } catch (Exception e) {
                return "error";
            }
            // null means the call was enqueued, so onPostExecute leaves the progress bar showing
            // until the callback hides it.
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) progressBar.setVisibility(View.GONE);
        }

        /**
         * Lets HomeCategoryCallback reach the outer fragment's views and showCategories.
         */
        HomeFragment getFragment() {
            return HomeFragment.this;
        }

    }

    @SuppressLint("WrongConstant")
    public final void showCategories(CategoryModal categoryItems) {
        // categoryNames is cleared first, so names added by earlier calls do not stay in the
        // list.
        categoryNames.clear();
        // Example: data with categories A, B and C gives categoryNames [A, B, C], which is handed
        // to the adapter together with the full model.
        for (int i = 0; i < categoryItems.getData().size(); i++) {
            categoryNames.add(categoryItems.getData().get(i).getCategory());
        }

        progressBar.setVisibility(View.GONE);
        adapter = new CategoryAdapter(categoryItems.getData(), getActivity(), categoryNames,categoryItems);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The search box is hidden when there are no categories to filter.
        if (categoryNames == null || categoryNames.size() <= 0) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.VISIBLE);
        }
    }
}
