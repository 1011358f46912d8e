/*
 * Decorates another DataListAdapter with a star icon that shows, and on click toggles, whether
 * each row's entity is shortlisted. A per-adapter map from entity id to state takes precedence
 * over the cursor's "shortlist" column, so a toggle stays visible across rebinds even while the
 * cursor is stale. A click defers to a login step, then broadcasts a smart-action intent off the
 * main thread and flips the icon and cache when that finishes. Each row's tag holds this adapter's
 * holder, which wraps the decorated adapter's holder and is swapped out while that adapter binds.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.cells.util.LoginDSL;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.common.Closure;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

import java.util.HashMap;
import java.util.Map;

class ShortlistableListAdapter implements DataListAdapter {

    /**
     * Featured rows use a different star only when not shortlisted; both shortlisted constants
     * name the same drawable.
     */
    private static final int NOT_SHORTLISTED = R.drawable.star_off_m;
    private static final int SHORTLISTED = R.drawable.star_m;
    private static final int FEATURED_NOT_SHORTLISTED = R.drawable.star_white_off_m;
    private static final int FEATURED_SHORTLISTED = R.drawable.star_m;

    /**
     * Entries are only added or replaced, so a state once cached lasts as long as this adapter.
     */
    private Map<String, Boolean> shortListedCache = new HashMap<String, Boolean>();
    /**
     * Two shared listeners; which one is attached to an icon decides the action its next click
     * sends.
     */
    private ShortListButtonListener unshortlistListener = new ShortListButtonListener("unshortlist");
    private ShortListButtonListener shortlistListener = new ShortListButtonListener("shortlist");

    private final DataListAdapter decoratedAdapter;
    private final String entityType;

    ShortlistableListAdapter(DataListAdapter decoratedAdapter, String entityType) {
        this.decoratedAdapter = decoratedAdapter;
        this.entityType = entityType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = decoratedAdapter.newView(context, cursor, parent);
        ShortListedEntityHolder shortListedHolder = new ShortListedEntityHolder(view.getTag());
        shortListedHolder.icon = (ImageView) view.findViewById(R.id.iconContainer);
        view.setTag(shortListedHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ShortListedEntityHolder holder = (ShortListedEntityHolder) view.getTag();
        // Pointing the icon's tag at the holder lets the click listener recover the row's data
        // from the clicked view.
        holder.icon.setTag(holder);
        // The id and featured flag must be read before initializeState, since the state lookup and
        // the display methods use them.
        holder.id = SQLiteQueryUtils.getStringFromFieldName(cursor, "id");
        holder.featured = SQLiteQueryUtils.getBoolean(cursor, "featured");
        initializeState(cursor, holder);

        view.setTag(holder.decoratedHolder);
        decoratedAdapter.bindView(view, context, cursor);
        view.setTag(holder);
    }


    private void initializeState(Cursor cursor, ShortListedEntityHolder holder) {
        if (getIsShortlisted(cursor)) {
            displayAsShortlisted(holder);
            saveStateToCache(holder, true);
        } else {
            displayAsNotShortlisted(holder);
            saveStateToCache(holder, false);
        }
    }

    private void saveStateToCache(ShortListedEntityHolder holder, boolean isShortlisted) {
        if (shortListedCache.containsKey(holder.id)) {
            shortListedCache.remove(holder.id);
        }
        shortListedCache.put(holder.id, isShortlisted);
    }

    // Cached state wins over the cursor value so that recent clicks survive rebinding
    private boolean getIsShortlisted(Cursor cursor) {
        String id = SQLiteQueryUtils.getStringFromFieldName(cursor, "id");
        // Example: the cursor says "shortlist" is false, but the user shortlisted id "42" a moment
        // ago, so the cache holds true and the row is shown starred.
        return shortListedCache.containsKey(id) ? shortListedCache.get(id) : SQLiteQueryUtils.getBoolean(cursor, "shortlist");
    }

    private void displayAsShortlisted(ShortListedEntityHolder holder) {
        if (holder.featured) {
            holder.res = FEATURED_SHORTLISTED;
            holder.icon.setImageResource(FEATURED_SHORTLISTED);
        } else {
            holder.res = SHORTLISTED;
            holder.icon.setImageResource(SHORTLISTED);
        }
        saveStateToCache(holder, true);
        holder.icon.setOnClickListener(unshortlistListener);
    }

    private void displayAsNotShortlisted(ShortListedEntityHolder holder) {
        if (holder.featured) {
            holder.res = FEATURED_NOT_SHORTLISTED;
            holder.icon.setImageResource(FEATURED_NOT_SHORTLISTED);
        } else {
            holder.res = NOT_SHORTLISTED;
            holder.icon.setImageResource(NOT_SHORTLISTED);
        }
        saveStateToCache(holder, false);
        holder.icon.setOnClickListener(shortlistListener);
    }

    private void switchState(ShortListedEntityHolder holder) {
        // The choice follows the drawable last set on the row rather than the cache; because both
        // shortlisted constants are equal, either comparison matches a starred row.
        if (holder.res == SHORTLISTED || holder.res == FEATURED_SHORTLISTED) {
            displayAsNotShortlisted(holder);
        } else {
            displayAsShortlisted(holder);
        }
    }

    private class ShortListedEntityHolder {
        public ImageView icon;
        public String id;
        public int res;
        public boolean featured;
        public String type;
        private final Object decoratedHolder;

        private ShortListedEntityHolder(Object decoratedHolder) {
            this.decoratedHolder = decoratedHolder;
            // Every holder takes the adapter's single entity type, which later becomes part of the
            // broadcast action.
            this.type = entityType;
        }
    }

    /**
     * Sends the shortlist or unshortlist action for the clicked row and then updates its star.
     */
    private class ShortListButtonListener implements View.OnClickListener {

        private final String actionName;

        private ShortListButtonListener(String actionName) {
            this.actionName = actionName;
        }

        @Override
        public void onClick(final View view) {
            Context context = view.getContext();
            // The clicked row's id is read now, before the row can be recycled for another item.
            final ShortListedEntityHolder clickedHolder = (ShortListedEntityHolder) view.getTag();
            // The id is kept separately because the holder's own id changes if the row is rebound
            // before the task completes.
            final String clickedId = clickedHolder.id;
            // The broadcast and the toggle sit inside the closure given to onLoginSuccess, and
            // login is then started with the view's context.
            new LoginDSL().onLoginSuccess(new Closure<Void>() {
                @Override
                public void execute(Void aVoid) {
                    new AsyncTask<Void, Void, ShortListedEntityHolder>() {
                        @Override
                        protected ShortListedEntityHolder doInBackground(Void... params) {
                            Context context = view.getContext();
                            // Example: action "shortlist", type "SESSION" and id "42" give the
                            // action string "shortlistSESSION/42".
                            context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(actionName + clickedHolder.type + "/" + clickedId, context));
                            // The holder is passed on so that onPostExecute, which runs on the UI
                            // thread, can change the icon.
                            return clickedHolder;
                        }

                        @Override
                        protected void onPostExecute(ShortListedEntityHolder holder) {
                            super.onPostExecute(holder);
                            // Switching also rewrites the cache, so rebinding shows the new state
                            // even if the cursor still holds the old value. A row bound to another
                            // item since the click keeps its icon; only the clicked item's state is
                            // cached.
                            if (clickedId.equals(holder.id)) {
                                switchState(holder);
                            } else {
                                // The listener's identity gives the new state: true after a
                                // shortlist click, false after an unshortlist click.
                                shortListedCache.put(clickedId, ShortListButtonListener.this == shortlistListener);
                            }
                        }

                    }.execute();
                }
            }).login(context);
        }
    }
}
