/*
 * Callback receiving a tapped expandable item's data packed in a Bundle.
 */
package com.lanratro.csl.callback;

import android.os.Bundle;

public interface ExpandableClickInterface {
    void onItemClick(Bundle bundle);
}
