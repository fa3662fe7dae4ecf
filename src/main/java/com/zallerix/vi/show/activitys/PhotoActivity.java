/*
 * Shows a list of image strings as full-screen pages. startPhotoActivity puts the list and a start
 * index into the intent under "photos" and "position", and onCreate reads both back. The adapter
 * creates one ImageView per page and loads the image into it. The activity jumps to the start page
 * and keeps a "current/total" label in step with the selected page. Every page image shares the
 * activity as its click listener.
 */
package com.zallerix.vi.show.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.settings.MyApplication;

import java.util.ArrayList;

/** Photos full screen, one a page, opened at the tapped one; a tap on a photo closes the screen. */
public class PhotoActivity extends BaseActivity {
    private ArrayList<String> photos;
    private TextView photoIndex;

    /**
     * The position must lie within the list, since it becomes the pager's first page and the
     * label's page number.
     */
    public static void startPhotoActivity(Context context, ArrayList<String> photos, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        photos = getIntent().getStringArrayListExtra("photos");
        photoIndex = (TextView) findViewById(R.id.photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, as returned by instantiateItem, so an
                // identity comparison matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(PhotoActivity.this);
                // Passing the activity makes every page share one click handler instead of
                // creating one per page.
                img.setOnClickListener(PhotoActivity.this);
                MyApplication.loadImg(img, photos.get(position));
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView returned by instantiateItem, so this undoes the
                // addView made there.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the first of five pages reads "1/5".
                photoIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        // A missing extra falls back to the first page.
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Setting the current item to 0 is no page change, so onPageSelected may not fire and the
        // label is written here directly.
        photoIndex.setText((position + 1) + "/" + photos.size());
    }

    @Override
    public void onClickEvent(View view) {
        finish();
    }
}
