package grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;

import config.ApiConfig;

import java.util.ArrayList;

/**
 * The iPhone wallpaper grid: one cell per wallpaper, showing its thumb from ApiConfig.baseUrl + "/wallpapers/".
 * A cell is as wide as the grid's column and as tall as a phone screen of that width.
 */
public class ImageGridAdapter extends BaseAdapter {

    public final Context context;

    public final ArrayList<ImageList> items;

    public ImageGridAdapter(Context context, ArrayList<ImageList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int width = ((GridView) parent).getColumnWidth();
        imageView.setLayoutParams(new GridView.LayoutParams(width, width * 16 / 9));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(ApiConfig.baseUrl + "/wallpapers/" + items.get(position).thumb.trim())
                .placeholder(R.drawable.customplaceholder).into(imageView);
        return imageView;
    }
}
