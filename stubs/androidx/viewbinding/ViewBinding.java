// Stand-in for androidx.viewbinding.ViewBinding, whose artifact group is not served here: the one-method interface
// that the binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
