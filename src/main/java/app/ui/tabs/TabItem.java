/*
 * Supplies a tab's title and drawable resource ids for its selected and normal icons.
 */
package app.ui.tabs;

import androidx.annotation.DrawableRes;

/**
 * 1、TabItem一个接口，可以自己定义Tab是什么形式的View
 * 2、需要单独设置：
 * 标题文字
 * 选中状态下的图标
 * 未选中状态下的图标
 */
public interface TabItem {

    @DrawableRes int getSelectedIconRes();

    @DrawableRes int getNormalIconRes();

    String getTitle();

}
