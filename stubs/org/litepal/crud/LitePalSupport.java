// Stand-in for LitePal (not served by any registry): the base of the models, saved through LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts this model as a new row; true when the row was written. */
    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
