package com.obdatix.common.component.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrarel.signin.R;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of JumpEntity pictures with rounded corners. The shown page is reported through
 * BannerCallBack (also the first page of new data), a tap reports its page, and while the timer
 * runs the pages turn every few seconds, wrapping to the first after the last. Images are not
 * loaded from the network: each page is a plain placeholder carrying the entity's title.
 */
public class BannerView extends FrameLayout {
    private static final long TURN_INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final List<JumpEntity> data = new ArrayList<>();
    /**
     * Main-looper handler, so the page turns and the first show report run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 pages the timer does not post itself again; it stays stopped until
            // startTimer.
            if (data.size() > 1) {
                // Wraps with modulo: with 3 pages, page 2 turns to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
                handler.postDelayed(this, TURN_INTERVAL_MS);
            }
        }
    };
    private int roundingRadius;
    private BannerCallBack bannerCallBack;

    public interface BannerCallBack {
        void onBannerClicked(int position, JumpEntity entity);

        void onBannerShow(int position, JumpEntity entity);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reports each page selected by a swipe or a timer turn.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reportShow(position);
            }
        });
    }

    public void setRoundingRadius(int radius) {
        roundingRadius = radius;
    }

    public void setBannerCallBack(BannerCallBack callBack) {
        bannerCallBack = callBack;
    }

    /**
     * Replaces the pages, starts at the first and turns them from then on. The first page's show
     * is reported on the next main-loop pass, so a callback set right after this call receives it.
     */
    public void setData(List<JumpEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A new adapter rebuilds every page, so no page of the old list stays shown.
        pager.setAdapter(new BannerAdapter());
        handler.post(() -> reportShow(pager.getCurrentItem()));
        startTimer();
    }

    public void startTimer() {
        // Removed first so repeated starts never stack two timers.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, TURN_INTERVAL_MS);
    }

    public void stopTimer() {
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is not restarted on reattach; call startTimer again then.
        stopTimer();
    }

    private void reportShow(int position) {
        // An empty list still posts a report for position 0, which this drops.
        if (bannerCallBack != null && position < data.size()) {
            bannerCallBack.onBannerShow(position, data.get(position));
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            JumpEntity entity = data.get(position);
            TextView page = new TextView(container.getContext());
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setColor(ContextCompat.getColor(container.getContext(), R.color.banner_placeholder));
            // Read when a page is made: a radius set later only reaches pages made afterwards.
            placeholder.setCornerRadius(roundingRadius);
            page.setBackground(placeholder);
            page.setGravity(Gravity.CENTER);
            page.setTextColor(ContextCompat.getColor(container.getContext(), R.color.c_222222));
            page.setText(entity.title);
            // Position and entity are fixed when the page is made.
            page.setOnClickListener(v -> {
                if (bannerCallBack != null) {
                    bannerCallBack.onBannerClicked(position, entity);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
