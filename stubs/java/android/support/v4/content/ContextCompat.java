// Stand-in for the support library's ContextCompat (android.support.v4.content), which the registry
// serves only as an AAR: getColor hands on to Context.getColor (API 23+).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
