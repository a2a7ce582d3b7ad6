package insets;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a bar below the status bar, for screens that draw behind it.
 */
public final class InsetsHelper {

    private static int statusBarHeight(View view) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public static void applyTopInset(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(view),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyTopInsetMargin(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += statusBarHeight(view);
        view.setLayoutParams(params);
    }
}
