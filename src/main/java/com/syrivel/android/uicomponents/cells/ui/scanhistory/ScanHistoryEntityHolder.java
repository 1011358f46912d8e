/*
 * Holds a scan-history row's frame, title and subtitle views, filled by newHolder and read on each
 * bind.
 */
package com.syrivel.android.uicomponents.cells.ui.scanhistory;

import android.widget.LinearLayout;
import android.widget.TextView;

class ScanHistoryEntityHolder {

    public LinearLayout frame;
    public TextView title;
    public TextView subtitle;

}
