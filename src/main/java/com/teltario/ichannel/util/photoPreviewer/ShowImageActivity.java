/*
 * Shows a swipeable, zoomable gallery of images whose URLs and starting index arrive as the intent
 * extras "URL" and "POSITION". onCreate runs init to read the extras and bind the views, then
 * attaches an ImagePagerAdapter that builds one PhotoView per page and loads its URL with Glide.
 * The URL list and the two counter TextViews are held in static fields, which the adapter reads
 * and the package-level getters expose. Page changes keep the "current" counter in step, while the
 * "total" counter is written whenever the pager asks the adapter for its count.
 */
package com.teltario.ichannel.util.photoPreviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.ww.R;
import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity {
    private ImageButton backButton;
    private ViewPagerFixed viewPager;
    private static ArrayList<String> imageUrls ;
    private static TextView currentPositionView ;
    private static TextView totalCountView ;
    private static int currentPosition ;

    private void init() {
        backButton = findViewById(R.id.btn_back);
        currentPositionView = findViewById(R.id.tv_current_position);
        totalCountView = findViewById(R.id.tv_total_count);
        viewPager = findViewById(R.id.view_pager);
        Intent intent = getIntent();
        imageUrls =  intent.getStringArrayListExtra("URL");
        // A missing extra falls back to the first image; counters are 1-based, so index 0 displays
        // as "1".
        currentPosition =  intent.getIntExtra("POSITION",0);
        currentPositionView.setText(String.valueOf(currentPosition+1));
    }

    static ArrayList getImageUrls(){
        return imageUrls;
    }

    static TextView getCurrentPositionView(){
        return currentPositionView;
    }

    static TextView getTotalCountView(){
        return totalCountView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        init();
        // init must run first, because the adapter reads imageUrls and totalCountView as soon as
        // the pager queries it.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are 0-based, so position 2 is shown as "3".
                currentPositionView.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

   public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is built on demand from the shared URL list; the returned PhotoView itself
            // serves as the page key that isViewFromObject compares against.
            String url = imageUrls.get(position);
            PhotoView photoView = new PhotoView(container.getContext());
            GlideHelper.glideWithContext(container.getContext()).load(url).into(photoView);
            photoView.setOnViewDragListener(new OnViewDragListener() {
                @Override
                public void onDrag(float dx, float dy) {
                }
            });
            photoView.setOnSingleFlingListener(new OnSingleFlingListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A vertical swipe of more than 300px closes the previewer
                    if(e2.getY()-e1.getY() > 300 || e2.getY()-e1.getY() < -300){
                        // Either direction counts: a fling from y 100 to y 450 (difference 350)
                        // closes the screen, while one from 100 to 350 (difference 250) does not.
                        onBackPressed();
                    }
                    return true;
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position, so only the pages the
            // pager still holds stay attached to the container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Writing the total label here keeps it matched to the list size each time the pager
            // reads the count, with no separate setup step.
            totalCountView.setText(String.valueOf(imageUrls.size()));
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
