/*
 * Keeps a fixed list of fragments attached to one container and shows one at a time by toggling
 * visibility instead of replacing them. The constructor adds each fragment hidden, then shows
 * index 0. setCurrentIndex later shows the chosen fragment and hides the rest, and currentIndex
 * records the choice for the getters. The FragmentManager must be usable when the constructor
 * runs, because the constructor already begins and commits transactions.
 */
package app.ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {

    /**
     * The caller's list object; its order defines the indices.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Index last passed to setCurrentIndex; 0 right after construction.
     */
    private int currentIndex;
    private FragmentManager fragmentManager;
    private int containerId;


    /**
     * Fragment的初始化
     *
     * @param fragmentManager activity中的 fragmentManager
     * @param containerId     对应容器布局的 id
     * @param fragments       要管理的fragment列表
     */
    public FragmentSwitcher(FragmentManager fragmentManager, int containerId,
                            ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    /**
     * 通过控制器的显示和隐藏来控制fragmen，因为一个屏幕只能显示一个controller所以把其他的Controller都隐藏
     */
    private void initFragments() {
        for (Fragment fragment : fragments) {
            // 添加fragment后先隐藏
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        // 默认显示索引为0的fragment
        setCurrentIndex(0);
    }

    /**
     * 获取当前选中的fragment
     */
    public Fragment getCurrentFragment() {
        // Throws IndexOutOfBoundsException if the list is empty or the stored index lies outside
        // it, because setCurrentIndex does not check the range.
        return fragments.get(currentIndex);
    }

    /**
     * 获取当前索引值
     */
    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * 设置当前应该显示的Fragment
     */
    public void setCurrentIndex(int currentIndex) {
        // 遍历所有的Controller隐藏其他的Controller，显示当前index的Controller
        for (int i = 0; i < fragments.size(); i++) {
            // A separate transaction per fragment, so N fragments mean N commits.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            // An index outside 0..size-1 matches no position, so every fragment is hidden.
            if (i == currentIndex) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            // 最终要commit()
            transaction.commit();
        }
        // 更新当前的currentIndex为传进来的当前应该显示的
        this.currentIndex = currentIndex;
    }
}
