/*
 * Shows a tutorial as swipeable pages over a full-screen background image. The pages are loaded
 * once in onCreate from the id in the launch intent. The pager's fragments and the background
 * loader share one bitmap cache, which is cleared when the activity is destroyed. Whenever a page
 * is selected, a new background image is loaded for that page.
 */
package com.syrivel.tutorial.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.syrivel.android.uicomponents.recycling.LRUBitmapCache;
import com.syrivel.tutorial.R;
import com.syrivel.tutorial.appdriver.repository.TutorialPage;
import com.syrivel.tutorial.appdriver.repository.TutorialRepository;

import java.util.List;

/**
 * Shows the pages of the tutorial TUTORIAL_ID_EXTRA, one per swipe, over the current page's
 * background image.
 */
public class TutorialActivity extends FragmentActivity {

	/**
	 * The key for the intent extra whose value is passed as the tutorial id to
	 * TutorialRepository.loadPages.
	 */
	public static final String TUTORIAL_ID_EXTRA = "tutorialId";

	/**
	 * A single cache handed both to every page fragment and to each BitmapWorkerTask. It is
	 * created in onCreate and cleared in onDestroy.
	 */
	private LRUBitmapCache bitmapCache;
	private List<TutorialPage> pages;
	private ImageView background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		bitmapCache = new LRUBitmapCache(this);
		pages = TutorialRepository.loadPages(this, getIntent().getStringExtra(TUTORIAL_ID_EXTRA));
		background = (ImageView) findViewById(R.id.tutorial_background);

		ViewPager viewPager = (ViewPager) findViewById(R.id.tutorial_pager);
		// getCount bounds the positions the pager asks for, so pages.get(position) stays in range.
		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return TutorialPageFragment.newInstance(pages.get(position), bitmapCache);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				loadBackground(position);
			}
		});
		// ViewPager does not call onPageSelected for the page it starts on, so page 0 is loaded
		// here. The guard skips an empty tutorial, where get(0) would throw.
		if (!pages.isEmpty()) {
			loadBackground(0);
		}
	}

	private void loadBackground(int position) {
		// Each selection starts a separate task that decodes the page's background image into the
		// shared ImageView.
		new BitmapWorkerTask(background, bitmapCache).execute(pages.get(position).getBackgroundImage());
	}

	@Override
	protected void onDestroy() {
		TutorialPageFragment.releaseCache();
		bitmapCache.clear();
		super.onDestroy();
	}
}
