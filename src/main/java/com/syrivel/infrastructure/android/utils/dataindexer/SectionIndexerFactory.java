/*
 * Builds list section indexers over a cursor column.
 */
package com.syrivel.infrastructure.android.utils.dataindexer;

import android.database.Cursor;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;

public class SectionIndexerFactory {

    /**
     * Section letters. The leading space makes its own first section, ahead of A.
     */
    private static final String ALPHABET = " ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Sections by first letter of the (sorted) column's values.
     */
    public static SectionIndexer createAlphabetIndexer(Cursor cursor, int column) {
        return new AlphabetIndexer(cursor, column, ALPHABET);
    }
}
