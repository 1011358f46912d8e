/*
 * Opens the route page with the destination as its parameter.
 */
package com.syrivel.smartaction.command;

import com.syrivel.smartaction.R;

public class RouteTo extends OpenPageWithParameter {

    public RouteTo(String to) {
        super(R.string.route_page_id, to);
    }
}
