/*
 * Maps a click on one of the tab group's five tab views to switchTab with that tab's number, 1 to
 * 5, and true. A null view selects tab 1 with false instead.
 */
package com.zenratra.stalls.seller;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final AbstractTabViewActivityGroup tabGroup;

    TabClickListener(final AbstractTabViewActivityGroup owner) {
        this.tabGroup = owner;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Tabs are matched by view id in order 1 to 5, so if two tab views share an id the
            // lower number wins. Unset tabs are skipped, and a view that matches none does
            // nothing.
            if (tabGroup.tabView1 != null && v.getId() == tabGroup.tabView1.getId()) {
                tabGroup.switchTab(1, true);
            } else if (tabGroup.tabView2 != null && v.getId() == tabGroup.tabView2.getId()) {
                tabGroup.switchTab(2, true);
            } else if (tabGroup.tabView3 != null && v.getId() == tabGroup.tabView3.getId()) {
                tabGroup.switchTab(3, true);
            } else if (tabGroup.tabView4 != null && v.getId() == tabGroup.tabView4.getId()) {
                tabGroup.switchTab(4, true);
            } else if (tabGroup.tabView5 != null && v.getId() == tabGroup.tabView5.getId()) {
                tabGroup.switchTab(5, true);
            }
        } else {
            tabGroup.switchTab(1, false);
        }
    }
}
