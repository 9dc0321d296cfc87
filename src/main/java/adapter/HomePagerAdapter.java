/*
 * Supplies the four pages of a fragment pager. Positions 0 to 3 give a new HomeFragment,
 * TrendingFragment, PopularFragment and IphoneFragment, in that order.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.HomeFragment;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.IphoneFragment;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.PopularFragment;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.TrendingFragment;

public final class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed. Other added fragments go no
        // further than STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
        // each call must build a new instance.
        if (i == 0) {
            return new HomeFragment();
        }

        if (i == 1) {
            return new TrendingFragment();
        }

        if (i == 2) {
            return new PopularFragment();
        }

        // Any index outside 0 to 3 returns null. getCount keeps the pager within that range.
        if (i != 3) {
            return null;
        }

        return new IphoneFragment();

    }
}
