/*
 * Shows product rows from a cursor as a name, an exhibitor and an image loaded from a URL.
 * newHolder looks up a row view's child views and stores them in a holder. bindHolder fills that
 * holder from the cursor's current row and starts the image load. One image loader, made in the
 * constructor, serves every row. The image view is shown or hidden depending on whether a path
 * exists and on how the load ends.
 */
package com.syrivel.android.uicomponents.cells.ui.product;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.cells.adapter.AbstractEntityListAdapter;
import com.syrivel.atouch.infrastructure.android.image.ImageLoadListener;
import com.syrivel.atouch.infrastructure.android.image.ImageLoaderException;
import com.syrivel.atouch.infrastructure.android.image.ImageLoaderFacade;
import com.syrivel.atouch.infrastructure.android.image.ImageResourceLoader;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

class ProductListAdapter extends AbstractEntityListAdapter<ProductListEntityHolder> {

	/**
	 * Created once per adapter and passed into loadProductImageInRow on every bind, so all rows
	 * share it.
	 */
	private final ImageLoaderFacade imageLoader;

	ProductListAdapter(Context context) {
		super(context, R.layout.product_list_component);
		imageLoader = new ImageLoaderFacade(context);
	}

	@Override
	protected Object newHolder(View convertView, Cursor cursor) {
		ProductListEntityHolder holder = new ProductListEntityHolder();
		holder.frame = (LinearLayout) convertView.findViewById(R.id.datalist_item_frame);
		holder.productName = (TextView) convertView.findViewById(R.id.db_name);
		holder.exhibitor = (TextView) convertView.findViewById(R.id.db_exhibitor);
		holder.productImage = (ImageView) convertView.findViewById(R.id.db_path);
		return holder;
	}

	@Override
	protected void bindHolder(final Context context, final ProductListEntityHolder holder, Cursor cursor) {
		holder.productName.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "name"));
		holder.exhibitor.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "exhibitor"));
		// The text is set synchronously here, but the image may arrive later through the listener
		// callback.
		loadProductImageInRow(cursor, holder, context, imageLoader);
	}

	/**
	 * The image URL is built from the path column, the file_resource_full_path column and the
	 * show's resource base URL.
	 */
	private void loadProductImageInRow(final Cursor cursor, final ProductListEntityHolder holder, Context context, ImageResourceLoader imageLoader) {
		final String fileId = SQLiteQueryUtils.getStringFromFieldName(cursor, "path");
		// The image view goes to initView on every bind, before the path check, whether or not an
		// image will be loaded.
		imageLoader.initView(holder.productImage);
		if (StringUtils.isNotNullAndNotEmpty(fileId)) {
			String resourceName = cursor.getString(cursor.getColumnIndex("file_resource_full_path"));
			// These are plain concatenations with no separator added, so the column values must
			// carry their own slashes, e.g. base "B/", resource "R/" and file "f" give "B/R/f".
			String backendPath = resourceName + fileId;
			String url = ShowService.resolveShowParameters(context).getResourceUrl() + backendPath;
			imageLoader.loadImageInto(url, holder.productImage, new ImageLoadListener() {

				@Override
				public void onImageLoaded(Bitmap bitmap) {
					holder.productImage.setVisibility(View.VISIBLE);
				}

				@Override
				public void onImageFailed(ImageLoaderException ex) {
					// A failed load hides the image view instead of leaving an empty slot.
					holder.productImage.setVisibility(View.GONE);
				}
			});
		} else {
			// A null or empty path means there is no image, so the view is hidden without calling
			// the loader.
			holder.productImage.setVisibility(View.GONE);
		}
	}

}
