/*
 * Opens the booth page with the given booth id as parameter.
 */
package com.syrivel.smartaction.command;

import com.syrivel.smartaction.R;

public class ViewBooth extends OpenPageWithParameter {

    public ViewBooth(String boothId) {
        super(R.string.booth_page_id, boothId);
    }
}
