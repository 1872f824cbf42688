/*
 * Sizes and fills a MsgView badge as a fixed square, a 5dp dot for counts of zero or less, or an
 * 18dp-high pill for positive counts. Both methods return silently on a null view. Both require
 * the view's layout params to be RelativeLayout.LayoutParams, because they cast without checking.
 */
package app.ui.tabs;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorsalia.base.view.MsgView;

public class BadgeViewUtils {

    /**
     * size is in pixels and is used for both width and height, with no density scaling.
     */
    public static void setBadgeSize(MsgView msgView, int size) {
        if (msgView == null) return;
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lps.width = size;
        lps.height = size;
        msgView.setLayoutParams(lps);
    }

    public static void setBadgeCount(MsgView msgView, int count) {
        if (msgView == null) return;
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        //保证绑定之前一直是显示状态
        msgView.setVisibility(View.VISIBLE);
        //没有数字时为小点，也算固定显示，所以无需处理gone状态
        if (count <= 0) {
            // For a count of zero or less, stroke and text are cleared; at density 2.0 the dot is
            // (int)(5*2.0) = 10 px square.
            msgView.setStrokeWidth(0);
            msgView.setText("");
            //设置固定大小，使其看起来是一个圆形
            lps.width = (int) (5f * dm.density);
            lps.height = (int) (5f * dm.density);
            msgView.setLayoutParams(lps);
        } else {
            //设置固定高度
            lps.height = (int) (18f * dm.density);
            // For 1 to 9 the width equals the 18dp height, so at density 3.0 both are 54 px and
            // the badge is round.
            if (count > 0 && count < 10) {//包含边界，固定圆角半径，呈现圆形效果
                lps.width = (int) (18f * dm.density);
                msgView.setText(count + "");
            } else if (count > 9 && count < 100) {//包含边界，因为高度固定，需重新设置水平Padding，让其恢复初始的圆弧大小
                // For 10 to 99, e.g. 42, the width follows the text, with 6dp side padding, which
                // is 12 px at density 2.0.
                lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6f * dm.density), 0, (int) (6f * dm.density), 0);//还原Padding
                msgView.setText(count + "");
            } else {
                // For 100 and above, e.g. 150, the badge shows "99+" with narrower 2dp padding.
                lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (2f * dm.density), 0, (int) (2f * dm.density), 0);//需给予一定的padding，否则会紧贴边缘很丑陋
                msgView.setText("99+");
            }
            // Applied once for all three positive branches, after width and height are set.
            msgView.setLayoutParams(lps);
        }
    }
}
