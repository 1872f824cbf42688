/*
 * Callbacks reporting a tab's index when it is selected or unselected.
 */
package app.ui.tabs;

public interface OnTabChangeListener {

    //回调方法
    void onTabSelected(int tabIndex);

    void onTabUnselected(int tabIndex);

}
