/*
 * Shows one tutorial page's image, title and text. newInstance puts the page into the arguments
 * bundle and sets the shared bitmap cache. onCreate reads the page back, onCreateView finds the
 * three views, and onActivityCreated fills them, so onCreateView must run first. On a cache miss,
 * the image is decoded from assets synchronously on the calling thread and then cached, so later
 * pages with the same image path reuse it.
 */
package com.syrivel.tutorial.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.android.uicomponents.recycling.LRUBitmapCache;
import com.syrivel.tutorial.R;
import com.syrivel.tutorial.appdriver.repository.TutorialPage;

/**
 * Tutorial Page Fragment
 */
public class TutorialPageFragment extends Fragment {

	private ImageView imageView;
	private TextView titleTextView;
	private TextView textDetailTextView;
	private TutorialPage tutorialPage;
	/**
	 * Shared by all pages and replaced by every newInstance call. Pages that the system recreates
	 * without newInstance, or that come after releaseCache, make a new one.
	 */
	private static LRUBitmapCache bitmapCache;

	/**
	 * Key under which the page is stored in the fragment's arguments and read back in onCreate.
	 */
	private static final String TUTORIAL_PAGE = "tutorialPage";


	static TutorialPageFragment newInstance(TutorialPage page, LRUBitmapCache cache) {
		// Every later page uses this cache, including pages that already exist.
		bitmapCache = cache;
		TutorialPageFragment pageFragment = new TutorialPageFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(TUTORIAL_PAGE, page);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}

	public static void releaseCache() {
		bitmapCache = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Arguments are kept when the system recreates the fragment, so the page is restored
			// here without newInstance.
			tutorialPage = bundle.getParcelable(TUTORIAL_PAGE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
		imageView = (ImageView) view.findViewById(R.id.imageView);
		titleTextView = (TextView) view.findViewById(R.id.title);
		textDetailTextView = (TextView) view.findViewById(R.id.textDetail);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageView.setImageDrawable(getBitmap());
		titleTextView.setText(tutorialPage.getTitle());
		// Turns each two-character sequence backslash plus n in the stored content into a real
		// line break, so "a\\nb" shows as two lines.
		textDetailTextView.setText(tutorialPage.getContent().replace("\\n", "\n"));
		setTutorialTextColor(tutorialPage.getForeColor());
	}

	/**
	 * Checks that the image is loaded into memory and then returns the bitmap
	 *
	 * @return bitmapDrawable to show on the image view.
	 */
	private BitmapDrawable getBitmap() {
		// Lazily creates a cache when none was passed in or it was released.
		if (bitmapCache == null) {
			bitmapCache = new LRUBitmapCache(getActivity());
		}
		if (!bitmapCache.containBitmap(tutorialPage.getForegroundImage())) {
			final Bitmap bitmap;
			// ImageView.getMaxWidth and getMaxHeight exist only from Jelly Bean on, so older
			// devices pass Integer.MAX_VALUE as the target size.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				bitmap = BitmapUtils.decodeSampledBitmapFromAsset(getActivity(), tutorialPage.getForegroundImage(),
						Integer.MAX_VALUE, Integer.MAX_VALUE);
			} else {
				bitmap = BitmapUtils.decodeSampledBitmapFromAsset(getActivity(), tutorialPage.getForegroundImage(),
						imageView.getMaxWidth(), imageView.getMaxHeight());
			}
			// A failed decode stores an empty bitmap under the path, so later lookups still find
			// an entry.
			bitmapCache.addBitmapToMemoryCache(tutorialPage.getForegroundImage(), (bitmap != null) ? bitmap : BitmapUtils.createEmptyBitmap());
		}

		return bitmapCache.getBitmapFromMemCache(tutorialPage.getForegroundImage());
	}

	/**
	 * @param foregroundColor Text color
	 */
	private void setTutorialTextColor(final String foregroundColor) {
		// Color.parseColor throws IllegalArgumentException on an unrecognised color string.
		textDetailTextView.setTextColor(Color.parseColor(foregroundColor));
		titleTextView.setTextColor(Color.parseColor(foregroundColor));
	}

}
