// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves. The push service can't be
// reached, so this keeps the alias and tags the device is bound to in memory and answers the callback
// on the main thread; getAlias and getTags let a test read what was set.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();

    /**
     * A null alias or null tags leave that value unchanged; an empty alias or an empty set clears it.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        final String resultAlias;
        final Set<String> resultTags;
        synchronized (JPushInterface.class) {
            if (alias != null) {
                sAlias = alias.isEmpty() ? null : alias;
            }
            if (tags != null) {
                sTags.clear();
                sTags.addAll(tags);
            }
            resultAlias = sAlias;
            resultTags = new LinkedHashSet<>(sTags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, resultAlias, resultTags);
                }
            });
        }
    }

    /** The alias now set, or null when none is. */
    public static synchronized String getAlias(Context context) {
        return sAlias;
    }

    /** The tags now set (empty when none are). */
    public static synchronized Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(sTags));
    }
}
